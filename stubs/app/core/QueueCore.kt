// Stand-in for kotlinx.coroutines' internal LockFreeTaskQueueCore: only the members app.core's
// LockFreeQueue uses, as a plain synchronized queue that never fills up.
package app.core

class QueueCore<E>(capacity: Int, @Suppress("unused") single: Boolean) {
    companion object {
        @JvmField
        val EMPTY: Any = Any()
    }

    private val items = ArrayDeque<E>(capacity)
    private var closed = false

    @Synchronized
    fun addLast(element: E): Int {
        if (closed) return 2
        items.addLast(element)
        return 0
    }

    fun next(): QueueCore<E> = this

    @Synchronized
    fun close(): Boolean {
        closed = true
        return true
    }

    @Synchronized
    fun removeFirstOrNull(): Any? = items.removeFirstOrNull()

    val size: Int @Synchronized get() = items.size
}
