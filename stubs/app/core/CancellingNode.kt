// Stand-in for kotlinx.coroutines' internal JobCancellingNode: only the members app.core's files use.
package app.core

abstract class CancellingNode {
    lateinit var ownerJob: JobSupport

    fun owner(): JobSupport = ownerJob

    open fun invoke(cause: Throwable?) {}

    open fun onCancellation(cause: Throwable?) {}
}
