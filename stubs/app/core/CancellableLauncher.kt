// Stand-in for kotlinx.coroutines' internal startCoroutineCancellable: only the members app.core's files use.
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object CancellableLauncher {
    fun startCancellable(cont: Continuation<Unit>, fatalCompletion: Continuation<*>) {
        try {
            cont.resume(Unit)
        } catch (e: Throwable) {
            fatalCompletion.resumeWithException(e)
        }
    }
}
