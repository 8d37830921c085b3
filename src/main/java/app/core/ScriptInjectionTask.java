/*
 * Background task that calls u on the g9 object with a function name and its arguments, then posts
 * a ScriptCompletionRunnable to e8.h. The constructor hands the new task to zzq.zzlm().b.
 */
package app.core;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.e8;
import com.google.android.gms.internal.ads.g9;

public final class ScriptInjectionTask extends BackgroundTask {
    public final ScriptCallback callback;
    public final g9 webView;
    public final String functionName;
    public final String[] arguments;

    public ScriptInjectionTask(ScriptCallback callback, g9 webView, String functionName, String[] arguments) {
        this.callback = callback;
        this.webView = webView;
        this.functionName = functionName;
        this.arguments = arguments;
        // Registration comes after every field is assigned, so the task is fully set up before it
        // is handed off.
        zzq.zzlm().b(this);
    }

    @Override
    public final void runTask() {
        try {
            this.webView.u(this.functionName, this.arguments);
        } finally {
            // The post is in finally, so the completion runnable is queued even if u throws.
            e8.h.post(new ScriptCompletionRunnable(this));
        }
    }
}
