// Stand-in for kotlin.Unit under the name app.core's coroutine files use.
package app.core

typealias UnitValue = Unit
