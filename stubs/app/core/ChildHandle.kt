// Stand-in for kotlinx.coroutines.ChildHandle (a parent's handle on a child): only the members app.core's files use.
package app.core

interface ChildHandle {
    fun getParent(): CoroutineJob
    fun childCancelled(cause: Throwable): Boolean
}
