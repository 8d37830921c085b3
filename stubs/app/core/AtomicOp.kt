// Stand-in for kotlinx.coroutines' internal AtomicOp: only the members app.core's files use.
package app.core

abstract class AtomicOp<T> : OpDescriptor() {
    abstract fun complete(affected: T, failure: Any?)

    @Suppress("UNCHECKED_CAST")
    override fun perform(affected: Any?): Any? {
        complete(affected as T, null)
        return null
    }
}
