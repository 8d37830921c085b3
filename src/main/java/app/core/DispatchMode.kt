package app.core

import kotlin.coroutines.Continuation

internal enum class DispatchMode {
    /**
     * Starts the block with [startCancellable].
     */
    DEFAULT,

    /**
     * The block is not started by [dispatch].
     */
    LAZY,

    /**
     * Starts the block with [startDirect].
     */
    ATOMIC,

    /**
     * Starts the block with [startUndispatched].
     */
    UNDISPATCHED;

    /**
     * `true` for [LAZY].
     */
    fun isLazy(): Boolean = this === LAZY

    /**
     * Starts [block] in this mode.
     *
     * See the documentation of the entries for the behaviors corresponding to each [DispatchMode].
     */
    fun <R, T> dispatch(
        block: ScopeBlock<R, Continuation<T>, Any?>,
        receiver: R,
        cont: Continuation<T>
    ) {
        when (this) {
            // Each of the other modes maps to exactly one start function on block, as listed on
            // the entries.
            DEFAULT -> block.startCancellable(receiver, cont)
            // Nothing runs here; a LAZY block has to be started elsewhere.
            LAZY -> return // not started here
            ATOMIC -> block.startDirect(receiver, cont)
            UNDISPATCHED -> block.startUndispatched(receiver, cont)
        }
    }
}
