package app.core

open class LinkedListHead : LinkedListNode() {
    /**
     * A head never reports itself removed.
     */
    override fun isRemoved(): Boolean = false

    /**
     * Reading isValid on a head always throws IllegalStateException.
     */
    final override fun isValid(): Boolean = error("head cannot be removed")
    // True when the next node is this head itself
    val isHead get() = getNext() === this
}
