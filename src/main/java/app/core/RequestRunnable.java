/*
 * Captures a manager, a transaction, a configuration and a listener so that se.d can be called
 * with them later, on whichever thread runs this Runnable.
 */
package app.core;

public final class RequestRunnable implements Runnable {
    public final AdapterInitListener manager;
    public final AdTransaction request;
    public final com.google.android.gms.internal.ads.rg context;
    public final AdLoadListener listener;

    @Override
    public final void run() {
        // The manager's executor is passed along for the load to use.
        com.google.android.gms.internal.ads.se.d(manager.executor, request, context, listener);
    }

    public RequestRunnable(AdapterInitListener manager, AdTransaction request,
                           com.google.android.gms.internal.ads.rg context, AdLoadListener listener) {
        this.manager = manager;
        this.request = request;
        this.context = context;
        this.listener = listener;
    }
}
