package app.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a circular doubly linked list; a new node points to itself both ways. _next holds a
 * ResultHolder, a ResultWrapper marking this node removed, or an OpDescriptor still in progress.
 */
open class ResultHolder {
    companion object {
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ResultHolder::class.java, Any::class.java, "_next"
        )

        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ResultHolder::class.java, Any::class.java, "_prev"
        )

        @JvmField
        val removedRefUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ResultHolder::class.java, Any::class.java, "_removedRef"
        )

        @JvmStatic
        fun correctPrevOf(node: ResultHolder, next: ResultHolder) {
            node.correctPrev(next)
        }
    }


    @kotlin.jvm.JvmField
    @Volatile
    var _next: Any = this

    @kotlin.jvm.JvmField
    @Volatile
    var _prev: Any = this

    @Volatile
    private var _removedRef: Any? = null

    fun addBefore(node: ResultHolder, next: ResultHolder): Boolean {
        // lazySet is enough for the new node's fields because the CAS below publishes the node.
        prevUpdater.lazySet(node, this)
        nextUpdater.lazySet(node, next)
        // Fails if this node's next is no longer next, leaving nothing linked.
        if (!nextUpdater.compareAndSet(this, next, node)) return false
        correctPrevOf(node, next)
        return true
    }

    /**
     * Links node only while this node is alone, that is while its next points to itself.
     */
    fun addPrevIfNotRemoved(node: ResultHolder): Boolean {
        prevUpdater.lazySet(node, this)
        nextUpdater.lazySet(node, this)
        while (true) {
            val next = getNext() // volatile read
            if (next !== this) return false // something is already linked after this node
            if (nextUpdater.compareAndSet(this, this, node)) break
        }
        correctPrevOf(node, this)
        return true
    }

    /**
     * Walks forward from _prev to the node whose next is this one, repairing _prev on the way. It
     * helps finish descriptors it meets and unlinks removed nodes. Returns null if this node is
     * removed or op.prepare succeeds.
     */
    fun findPrevNode(op: OpDescriptor?): ResultHolder? {
        retry@ while (true) {
            val refCandidate = _prev as ResultHolder
            var right = refCandidate
            while (true) {
                // Predecessor of right, needed to CAS past a removed right.
                var node: ResultHolder? = null // last node seen before the cursor
                // Walk forward from the previous pointer in search of this node
                while (true) {
                    val e = right._next
                    if (e === this) { // Found this node right after the cursor
                        if (refCandidate === right) return right // prev pointer is already correct
                        // Correct this.prev to the found node
                        if (!prevUpdater.compareAndSet(this, refCandidate, right)) {
                            continue@retry // try again if CAS of prev failed
                        }
                        return right
                    }
                    if (isRemoved()) return null // "this" node was removed -- cannot insert any more
                    if (e === op) return right
                    if (e is OpDescriptor) {
                        if (op != null && op.prepare(e)) {
                            return null
                        }
                        e.perform(right)
                        continue@retry
                    }
                    if (e is ResultWrapper) {
                        // the cursor node is removed, unlink it from the chain
                        if (node != null) {
                            // Splice the removed right out by pointing node past it to the wrapped
                            // successor.
                            if (!nextUpdater.compareAndSet(node, right, e.node)) continue@retry
                            right = node
                            break
                        }
                        // No predecessor seen yet, so step back along prev before retrying.
                        right = right._prev as ResultHolder
                        continue
                    }
                    node = right
                    right = e as ResultHolder
                }
            }
        }
    }

    /**
     * Follows _prev until it reaches a node that is not marked removed.
     */
    fun findLiveNode(start: ResultHolder): ResultHolder {
        var node = start
        while (node.isRemoved()) node = node._prev as ResultHolder
        return node
    }

    /**
     * Sets n's prev to this only while this node's next is still n. If this node was removed
     * meanwhile, n looks up its real predecessor again.
     */
    fun correctPrev(n: ResultHolder) {
        while (true) {
            val oldPrev = n._prev as ResultHolder
            if (getNext() !== n) return // nothing to do, next of this node has changed
            if (prevUpdater.compareAndSet(n, oldPrev, this)) {
                if (isRemoved()) n.findPrevNode(null)
                return
            }
        }
    }

    /**
     * Completes any descriptor found in _next first, so callers never get an OpDescriptor back.
     */
    fun getNext() : Any{
        while(true){
            val next = _next
            if (next !is OpDescriptor) return next
            next.perform(this@ResultHolder)

        }
    }
    fun getNextNode(): ResultHolder {
        return with(FlowSentinels) { getNext().unwrap() }
    }

    /**
     * Returns the previous node, skipping removed nodes when the previous pointer cannot be corrected.
     */
    fun getPrev(): ResultHolder {
        return findPrevNode(null) ?: findLiveNode(_prev as ResultHolder)
    }

    /**
     * Finishes the removal of the node referenced by the removal marker in the next field.
     */
    fun helpRemoveNext() {
        ((getNext() as ResultWrapper).node).findPrevNode(null)
    }

    /**
     * Follows the removal markers from this node and finishes unlinking at the first node that is not marked.
     */
    fun removeSelf() {
        var n = this
        while (true) {
            val next = n.getNext()
            if (next !is ResultWrapper) break
            n = next.node
        }
        n.findPrevNode(null)
    }

    open fun isRemoved(): Boolean = getNext() is ResultWrapper

    /**
     * unlinkNext mutates: a null result means it has just marked the following node removed.
     */
    open fun isValid(): Boolean = unlinkNext() == null

    /**
     * Returns the first following node that is still valid, helping to remove invalid ones,
     * or `null` if the next node is this node itself.
     */
    fun nextValid(): ResultHolder? {
        while (true) {
            val node = getNext() as ResultHolder
            if (node === this) return null
            if (node.isValid()) return node
            node.helpRemoveNext() // remove node, keep hunting
        }
    }

    override fun toString(): String = "${this::class.java.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"

    /**
     * Returns the wrapped node if already marked, and this node if nothing follows. Otherwise it
     * swaps the successor for its removal wrapper, finishes the unlink and returns null.
     */
    fun unlinkNext(): ResultHolder? {
        while (true) {
            val next = getNext()
            if (next is ResultWrapper)
                return next.node // already marked as removed
            if (next === this)
                return next as ResultHolder // nothing is linked after this node
            val n = next as ResultHolder
            val removed = n.getRemoved()
            if (nextUpdater.compareAndSet(this, next, removed)) {
                n.findPrevNode(null)
                return null // unlinked ok
            }
        }
    }

    /**
     * Returns the [ResultWrapper] for this node, creating and caching it on first use.
     */
    fun getRemoved(): ResultWrapper {
        // Created on the first call and then cached in _removedRef.
        var removed = _removedRef as ResultWrapper?
        if (removed == null) {
            removed = ResultWrapper(this)
            removedRefUpdater.lazySet(this, removed)
        }
        return removed
    }

    /**
     * Links [node] before [next] through [op] and returns 0 if the next field has changed,
     * 1 if the operation succeeded and 2 if it failed.
     */
    fun addWithOp(node: ResultHolder, next: ResultHolder, op: RemoveOp): Int {
        // Installs op in _next; any thread that later reads it calls perform and finishes the
        // link.
        prevUpdater.lazySet(node, this)
        nextUpdater.lazySet(node, next)
        // Set before the CAS publishes op, so complete() always sees it.
        op.target = next
        if (!nextUpdater.compareAndSet(this, next, op)) return 0
        return if (op.perform(this) == null) 1 else 2
    }

    /**
     * Operation that sets the next field to the new node on success or back to [target] on failure.
     */
    abstract class RemoveOp(@kotlin.jvm.JvmField val node: ResultHolder) : AtomicOp<ResultHolder>() {    @kotlin.jvm.JvmField
    var target: ResultHolder? = null // filled before it becomes visible

        /**
         * On success next becomes node and node's prev is fixed. On failure next goes back to
         * target. The CAS from this op lets only one completer apply it.
         */
        override fun complete(affected: ResultHolder, failure: Any?) {
            val success = failure == null
            val updateNode = if (success) node else target ?: return
            if (nextUpdater.compareAndSet(affected, this, updateNode) && success) {
                correctPrevOf(node, target!!)
            }
        }
    }

    class ClosedMarker : OpDescriptor()
}
