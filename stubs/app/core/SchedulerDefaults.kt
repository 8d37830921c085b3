// Stand-in for kotlinx.coroutines' internal scheduler defaults: only the members app.core's files use.
package app.core

import java.util.concurrent.TimeUnit

object SchedulerDefaults {
    val CORE_POOL_SIZE: Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
    val MAX_POOL_SIZE: Int = CORE_POOL_SIZE
    val IDLE_WORKER_KEEP_ALIVE_NS: Long = TimeUnit.SECONDS.toNanos(60)
}
