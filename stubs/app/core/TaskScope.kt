// Stand-in for kotlinx.coroutines.CoroutineScope under the name app.core's coroutine files use.
package app.core

typealias TaskScope = kotlinx.coroutines.CoroutineScope
