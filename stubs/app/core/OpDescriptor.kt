// Stand-in for kotlinx.coroutines' internal OpDescriptor: only the members app.core's files use.
package app.core

open class OpDescriptor {
    open fun perform(affected: Any?): Any? = null

    open fun prepare(op: OpDescriptor): Boolean = false
}
