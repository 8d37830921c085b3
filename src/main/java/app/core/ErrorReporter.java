/*
 * Future callback that ignores success; on failure, it passes the error and the stored tag to the
 * h method of the object returned by zzq.zzku().
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzq;
import com.google.common.util.concurrent.FutureCallback;

public final class ErrorReporter implements FutureCallback<Object> {
    public final String tag;

    public ErrorReporter(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onSuccess(@Nullable Object obj) {
    }

    @Override
    public final void onFailure(Throwable error) {
        zzq.zzku().h(error, this.tag);
    }
}
