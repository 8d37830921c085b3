// Stand-in for kotlinx.coroutines' JobKt statics as app.core's CoroutineScopeKt calls them, on app.core's CoroutineJob:
// only the members it uses, with plain bodies.
package app.core;

import java.util.Iterator;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class CoroutineScopeFunctions {
    /**
     * Ignores parent and always returns a new root job, unlike kotlinx.coroutines' Job(parent),
     * which makes the new job a child of parent, so it is cancelled along with parent.
     */
    public static CompletableJob Job(CoroutineJob parent) {
        return JobKt.Job((Job) null);
    }

    /**
     * Ignores mask, which in the Kotlin default-argument form would null out parent when bit 1 is
     * set.
     */
    public static CompletableJob newJobDefault(CoroutineJob parent, int mask, Object marker) {
        return Job(parent);
    }

    public static CoroutineJob scopeOf(CoroutineContext context) {
        CoroutineJob job = context.get(CoroutineJob.Key);
        if (job == null) throw new IllegalStateException("Current context doesn't contain Job in it: " + context);
        return job;
    }

    public static Object awaitScope(CoroutineJob job, Continuation<? super Unit> continuation) {
        job.cancel(null);
        return job.join(continuation);
    }

    public static void cancelScope(CoroutineContext context, CancellationException cause) {
        CoroutineJob job = context.get(CoroutineJob.Key);
        if (job != null) job.cancel(cause);
    }

    public static void cancelScopeDefault(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        cancelScope(context, (mask & 1) != 0 ? null : cause);
    }

    public static DisposableHandle plusContext(CoroutineJob job, DisposableHandle handle) {
        return job.invokeOnCompletion(cause -> {
            handle.dispose();
            return Unit.INSTANCE;
        });
    }

    public static void failScope(CoroutineJob job, String message, Throwable cause) {
        CancellationException e = new CancellationException(message);
        e.initCause(cause);
        job.cancel(e);
    }

    public static void failScopeDefault(CoroutineJob job, String message, Throwable cause, int mask, Object marker) {
        failScope(job, message, (mask & 2) != 0 ? null : cause);
    }

    public static void cancelChildren(CoroutineContext context) {
        CoroutineJob job = context.get(CoroutineJob.Key);
        if (job == null) return;
        for (Iterator<CoroutineJob> it = job.getChildren().iterator(); it.hasNext(); ) it.next().cancel(null);
    }

    public static void ensureActive(CoroutineJob job) {
        if (!job.isActive()) throw job.getCancellationException();
    }

    public static boolean isScopeActive(CoroutineContext context) {
        CoroutineJob job = context.get(CoroutineJob.Key);
        return job == null || job.isActive();
    }
}
