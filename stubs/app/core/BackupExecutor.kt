// Stand-in for kotlinx.coroutines' internal DefaultExecutor: only the members app.core's files use.
package app.core

import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

object BackupExecutor {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "BackupExecutor").apply { isDaemon = true } }

    fun enqueue(task: Runnable) = executor.execute(task)

    fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)

    fun dispatchYield(context: CoroutineContext, block: Runnable) = executor.execute(block)
}
