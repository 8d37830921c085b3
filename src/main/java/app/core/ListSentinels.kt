package app.core

object ListSentinels {
    /**
     * Sentinel objects are compared by identity, so each one is a unique marker value.
     */
    @JvmStatic
    val conditionFalse: Any = Sentinel("CONDITION_FALSE")

    @Suppress("unused")
    val mapSomething: Any = Sentinel("LIST_EMPTY")

    /** Returns the node inside a [RemovedMarker], or this value itself as a [LinkedListNode]. */
    @JvmStatic
    internal fun Any.unwrap(): LinkedListNode =
        (this as? RemovedMarker)?.node
            ?: ((this) as LinkedListNode)
}
