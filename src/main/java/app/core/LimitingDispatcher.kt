/*
 * Coroutine dispatcher backed by one WorkScheduler built from the pool sizes, keep-alive and name
 * given at construction; each dispatch path first tries the scheduler and, on
 * RejectedExecutionException, hands the block to BackupExecutor instead.
 */
package app.core

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Dispatcher that runs blocks on a [WorkScheduler] and hands them to [BackupExecutor]
 * when the scheduler rejects them.
 */
internal open class LimitingDispatcher internal constructor(
    @JvmField val corePoolSize: Int,
    @JvmField val maxPoolSize: Int,
    @JvmField val keepAlive: Long,
    @JvmField val name: String
) : CoroutineDispatcher() {

    /**
     * Runs during construction after the primary constructor's fields are assigned, so
     * createScheduler sees their values.
     */
    private var scheduler = createScheduler()

    /**
     * Lets callers omit any argument; keep-alive always comes from SchedulerDefaults.
     */
    internal constructor(
        corePoolSize: Int = SchedulerDefaults.CORE_POOL_SIZE,
        maxPoolSize: Int = SchedulerDefaults.MAX_POOL_SIZE,
        name: String = "DefaultDispatcher"
    ) : this(corePoolSize, maxPoolSize, SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS, name)

    private fun createScheduler(): WorkScheduler = WorkScheduler(corePoolSize, maxPoolSize, keepAlive, name)

    fun dispatchInternal(block: Runnable, context: Pageable, tailDispatch: Boolean) {
        try {
            scheduler.dispatch(block, context, tailDispatch)
        } catch (e: RejectedExecutionException) {
            // A rejected block is wrapped as a scheduler task with its context before queuing,
            // whereas dispatch passes the raw block on.
            BackupExecutor.enqueue(scheduler.createTask(block, context))
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.dispatch(block)
        } catch (e: RejectedExecutionException) {
            BackupExecutor.dispatch(context, block)
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.dispatch(block, tailDispatch = true)
        } catch (e: RejectedExecutionException) {
            BackupExecutor.dispatchYield(context, block)
        }
    }

}
