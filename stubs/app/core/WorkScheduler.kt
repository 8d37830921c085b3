// Stand-in for kotlinx.coroutines' internal CoroutineScheduler: only the members app.core's
// LimitingDispatcher uses, on a plain thread pool.
package app.core

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class WorkScheduler(corePoolSize: Int, maxPoolSize: Int, keepAlive: Long, name: String) {
    private val executor = ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAlive, TimeUnit.NANOSECONDS, LinkedBlockingQueue()) {
        Thread(it, name).apply { isDaemon = true }
    }

    fun dispatch(block: Runnable, context: Pageable? = null, tailDispatch: Boolean = false) {
        executor.execute(createTask(block, context))
    }

    fun createTask(block: Runnable, context: Pageable?): Runnable = block
}
