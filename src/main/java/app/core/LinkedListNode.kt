package app.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a circular doubly linked list; a new node points to itself both ways. _next holds a
 * LinkedListNode, a RemovedMarker marking this node removed, or an OpDescriptor still in progress.
 */
open class LinkedListNode {
    companion object {
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LinkedListNode::class.java, Any::class.java, "_next"
        )

        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LinkedListNode::class.java, Any::class.java, "_prev"
        )

        @JvmField
        val removedRefUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LinkedListNode::class.java, Any::class.java, "_removedRef"
        )

        @JvmStatic
        fun correctPrevOf(node: LinkedListNode, next: LinkedListNode) {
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

    fun addBefore(node: LinkedListNode, next: LinkedListNode): Boolean {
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
    fun addPrevIfNotRemoved(node: LinkedListNode): Boolean {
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
    fun findPrevNode(op: OpDescriptor?): LinkedListNode? {
        retry@ while (true) {
            val refCandidate = _prev as LinkedListNode
            var right = refCandidate
            while (true) {
                // Predecessor of right, needed to CAS past a removed right.
                var node: LinkedListNode? = null // last node seen before the cursor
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
                    if (e is RemovedMarker) {
                        // the cursor node is removed, unlink it from the chain
                        if (node != null) {
                            // Splice the removed right out by pointing node past it to the wrapped
                            // successor.
                            if (!nextUpdater.compareAndSet(node, right, e.node)) continue@retry
                            right = node
                            break
                        }
                        // No predecessor seen yet, so step back along prev before retrying.
                        right = right._prev as LinkedListNode
                        continue
                    }
                    node = right
                    right = e as LinkedListNode
                }
            }
        }
    }

    /**
     * Follows _prev until it reaches a node that is not marked removed.
     */
    fun findLiveNode(start: LinkedListNode): LinkedListNode {
        var node = start
        while (node.isRemoved()) node = node._prev as LinkedListNode
        return node
    }

    /**
     * Sets n's prev to this only while this node's next is still n. If this node was removed
     * meanwhile, n looks up its real predecessor again.
     */
    fun correctPrev(n: LinkedListNode) {
        while (true) {
            val oldPrev = n._prev as LinkedListNode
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
            next.perform(this@LinkedListNode)

        }
    }
    fun getNextNode(): LinkedListNode {
        return with(ListSentinels) { getNext().unwrap() }
    }

    /**
     * Returns the previous node, skipping removed nodes when the previous pointer cannot be corrected.
     */
    fun getPrev(): LinkedListNode {
        return findPrevNode(null) ?: findLiveNode(_prev as LinkedListNode)
    }

    /**
     * Finishes the removal of the node referenced by the removal marker in the next field.
     */
    fun helpRemoveNext() {
        ((getNext() as RemovedMarker).node).findPrevNode(null)
    }

    /**
     * Follows the removal markers from this node and finishes unlinking at the first node that is not marked.
     */
    fun removeSelf() {
        var n = this
        while (true) {
            val next = n.getNext()
            if (next !is RemovedMarker) break
            n = next.node
        }
        n.findPrevNode(null)
    }

    open fun isRemoved(): Boolean = getNext() is RemovedMarker

    /**
     * unlinkNext mutates: a null result means it has just marked the following node removed.
     */
    open fun isValid(): Boolean = unlinkNext() == null

    /**
     * Returns the first following node that is still valid, helping to remove invalid ones,
     * or `null` if the next node is this node itself.
     */
    fun nextValid(): LinkedListNode? {
        while (true) {
            val node = getNext() as LinkedListNode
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
    fun unlinkNext(): LinkedListNode? {
        while (true) {
            val next = getNext()
            if (next is RemovedMarker)
                return next.node // already marked as removed
            if (next === this)
                return next as LinkedListNode // nothing is linked after this node
            val n = next as LinkedListNode
            val removed = n.getRemoved()
            if (nextUpdater.compareAndSet(this, next, removed)) {
                n.findPrevNode(null)
                return null // unlinked ok
            }
        }
    }

    /**
     * Returns the [RemovedMarker] for this node, creating and caching it on first use.
     */
    fun getRemoved(): RemovedMarker {
        // Created on the first call and then cached in _removedRef.
        var removed = _removedRef as RemovedMarker?
        if (removed == null) {
            removed = RemovedMarker(this)
            removedRefUpdater.lazySet(this, removed)
        }
        return removed
    }

    /**
     * Links [node] before [next] through [op] and returns 0 if the next field has changed,
     * 1 if the operation succeeded and 2 if it failed.
     */
    fun addWithOp(node: LinkedListNode, next: LinkedListNode, op: AddOp): Int {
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
    abstract class AddOp(@kotlin.jvm.JvmField val node: LinkedListNode) : AtomicOp<LinkedListNode>() {    @kotlin.jvm.JvmField
    var target: LinkedListNode? = null // filled before it becomes visible

        /**
         * On success next becomes node and node's prev is fixed. On failure next goes back to
         * target. The CAS from this op lets only one completer apply it.
         */
        override fun complete(affected: LinkedListNode, failure: Any?) {
            val success = failure == null
            val updateNode = if (success) node else target ?: return
            if (nextUpdater.compareAndSet(affected, this, updateNode) && success) {
                correctPrevOf(node, target!!)
            }
        }
    }

    class ClosedMarker : OpDescriptor()
}
