package app.core

@PublishedApi
internal class LaunchCoroutine(
    parentContext: CoroutineContextHolder,
    block: ScopeBlock<in TaskScope, in TaskContinuation<UnitValue>, out Any?>
): DetachedCoroutine(parentContext, false) {
    /**
     * Created without interception; runBody starts it, so it does not run at construction.
     */
    private val lock: TaskContinuation<UnitValue> = CoroutineIntrinsics.createUnintercepted(block, this, this)
    override fun runBody() {
        // Started so that cancellation before or during the first step is observed.
        CancellableLauncher.startCancellable(lock, this)
    }
}
