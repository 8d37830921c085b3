// Stand-in for kotlinx.coroutines' internal marker of flows that check cancellation: only what app.core's files use.
package app.core

interface FlowMarker
