// Stand-in for kotlinx.coroutines' internal ASSERTIONS_ENABLED flag: only the members app.core's files use.
package app.core

object DebugFlags {
    fun assertionsEnabled(): Boolean = DebugFlags::class.java.desiredAssertionStatus()
}
