/*
 * Links a child job to this node's owner: the owner's cancellation reaches the child through
 * parentCancelled, and childCancelled passes the child's cause upward.
 */
package app.core

internal class ChildHandleNode(
    @JvmField val job: ChildJob
) : CancellingNode(), ChildHandle {
    override fun getParent(): CoroutineJob =
        owner()

    override fun childCancelled(cause: Throwable): Boolean =
        owner().handleChildCancelled(cause)

    override fun invoke(cause: Throwable?) {
        onCancellation(cause)
    }

    override fun onCancellation(cause: Throwable?) {
        job.parentCancelled(owner())
    }
}
