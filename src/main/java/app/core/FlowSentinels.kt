package app.core

object FlowSentinels {
    /**
     * Sentinel objects are compared by identity, so each one is a unique marker value.
     */
    @JvmStatic
    val conditionFalse: Any = Sentinel("CONDITION_FALSE")

    @Suppress("unused")
    val mapSomething: Any = Sentinel("LIST_EMPTY")

    /** Returns the holder inside a [ResultWrapper], or this value itself as a [ResultHolder]. */
    @JvmStatic
    internal fun Any.unwrap(): ResultHolder =
        (this as? ResultWrapper)?.node
            ?: ((this) as ResultHolder)
}
