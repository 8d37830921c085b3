// Stand-in for kotlinx.coroutines' internal completion sentinels: only the members app.core's files use.
package app.core

object SuspendMarker {
    val WAITING: Any = Any()
}
