package app.core

import java.util.NoSuchElementException

/**
 * A generic base class to help implementing [Iterator]s.
 */
abstract class BufferedIterator<T> : Iterator<T> {
    private var state = State.NotReady

    private var nextValue: T? = null

    override fun hasNext(): Boolean {
        require(state != State.Failed)
        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> tryToComputeNext()
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Reset so that the following hasNext computes a fresh element instead of returning this
        // one again.
        state = State.NotReady
        // Unchecked cast rather than !!, so a nullable T can yield null elements.
        return nextValue as T
    }

    private fun tryToComputeNext(): Boolean {
        // Marked Failed before computing: if computeNext throws, or returns without calling
        // setNext or setDone, this returns false and the next hasNext fails its require check.
        state = State.Failed
        computeNext()
        return state == State.Ready
    }

    /**
     * Computes the next item in the iterator.
     *
     * This callback method is called when the next element is requested with a call to [next] or [hasNext].
     */
    protected abstract fun computeNext()

    /**
     * Sets the next item in the iterator.
     * To be called from implementations of [computeNext].
     *
     * After this function has been called, [hasNext] will return `true`.
     */
    protected fun setNext(value: T) {
        nextValue = value
        state = State.Ready
    }

    /**
     * Sets that there's no more items in the iterator.
     * To be called from implementations of [computeNext].
     *
     * After this function has been called, [hasNext] will return `false`.
     */
    protected fun setDone() {
        state = State.Done
    }
}
