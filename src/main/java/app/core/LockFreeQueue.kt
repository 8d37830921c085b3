package app.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Chain of QueueCore segments, the first with capacity 8; single is passed to that core.
 */
open class LockFreeQueue<E>(single: Boolean) {
    companion object {
        @JvmField
        val curUpdater: AtomicReferenceFieldUpdater<LockFreeQueue<*>, Any> = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java,
            Any::class.java,
            "_cur"
        )
    }

    @Volatile
    private var _cur: Any = QueueCore<E>(8, single)

    fun addLast(element: E): Boolean {
        while (true) { // lock-free loop on cur
            val cur = _cur as QueueCore<E> // read current
            // 0 means added, 1 means move to the next core and retry, and 2 means rejected.
            when (cur.addLast(element)) {
                0 -> return true // added successfully
                // A failed CAS means another thread already advanced, so the loop just rereads.
                1 -> curUpdater.compareAndSet(this,cur, cur.next()) // move to next core
                2 -> return false
            }
        }
    }

    /**
     * Closes this queue.
     */
    fun close() {
        while (true) { // lock-free loop on cur
            val cur = _cur as QueueCore<E> // read current
            // False means this core hands over to the next, which must be closed too.
            if (cur.close()) return // closed this copy
            curUpdater.compareAndSet(this,cur, cur.next()) // move to next
        }
    }

    fun removeFirstOrNull(): E? {
        while (true) { // lock-free loop on cur
            val cur = _cur as QueueCore<E>
            val result = cur.removeFirstOrNull()
            // EMPTY means this core is drained; any other value, null included, is returned.
            if (result !== QueueCore.EMPTY) return result as E
            curUpdater.compareAndSet(this,cur, cur.next()) // move to next core
        }
    }

    /**
     * Counts only the current core.
     */
    val size: Int get() = (_cur as QueueCore<E>).size
}
