/*
 * Adapts a target to the completion-callback interface: create() wraps the target, and
 * onComplete() calls its o0() method.
 */
package app.core;

public final class DelegatingAction implements CompletionCallback2 {

    public final com.google.android.gms.internal.ads.i9 target;

    public DelegatingAction(com.google.android.gms.internal.ads.i9 target) {
        this.target = target;
    }

    public static CompletionCallback2 create(com.google.android.gms.internal.ads.i9 target) {
        return new DelegatingAction(target);
    }

    @Override
    public final void onComplete() {
        this.target.o0();
    }
}
