/*
 * Static Java entry points for coroutine job and scope operations, each of which forwards its
 * arguments unchanged to CoroutineScopeFunctions and returns that result. Callers can create jobs,
 * cancel or fail a scope, cancel its children, check or require activity, and await a job. The
 * methods hold no state, so call order matters only as far as the delegated functions require it.
 */
package app.core;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;

public final class CoroutineScopeKt {
    public static final CompletableJob Job(CoroutineJob parent) {
        return CoroutineScopeFunctions.Job(parent);
    }

    public static final CoroutineJob scopeOf(CoroutineContext context) {
        return CoroutineScopeFunctions.scopeOf(context);
    }

    /**
     * Suspend-style signature: the caller passes a Continuation, and the Object result must be
     * handled by the caller.
     */
    public static final Object awaitScope(CoroutineJob job, Continuation<? super Unit> continuation) {
        return CoroutineScopeFunctions.awaitScope(job, continuation);
    }

    /**
     * The mask and marker arguments are passed through unchanged; this class does not interpret
     * them.
     */
    public static void cancelScopeDefault(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        CoroutineScopeFunctions.cancelScopeDefault(context, cause, mask, marker);
    }

    public static DisposableHandle plusContext(CoroutineJob job, DisposableHandle handle) {
        return CoroutineScopeFunctions.plusContext(job, handle);
    }

    public static void failScopeDefault(CoroutineJob job, String message, Throwable cause, int mask, Object marker) {
        CoroutineScopeFunctions.failScopeDefault(job, message, cause, mask, marker);
    }

    public static void cancelChildren(CoroutineContext context) {
        CoroutineScopeFunctions.cancelChildren(context);
    }

    public static void ensureActive(CoroutineJob job) {
        CoroutineScopeFunctions.ensureActive(job);
    }

    public static boolean isScopeActive(CoroutineContext context) {
        return CoroutineScopeFunctions.isScopeActive(context);
    }

    public static void cancelScope(CoroutineContext context, CancellationException cause) {
        CoroutineScopeFunctions.cancelScope(context, cause);
    }

    public static void failScope(CoroutineJob job, String message, Throwable cause) {
        CoroutineScopeFunctions.failScope(job, message, cause);
    }

    /**
     * Like Job, but also passes mask and marker through unchanged.
     */
    public static CompletableJob newJobDefault(CoroutineJob parent, int mask, Object marker) {
        return CoroutineScopeFunctions.newJobDefault(parent, mask, marker);
    }
}
