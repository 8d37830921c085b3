// Stand-in for kotlinx.coroutines' internal list marker of a removed node ("Removed"): only the members app.core's files use.
package app.core

class RemovedMarker(@JvmField val node: LinkedListNode)
