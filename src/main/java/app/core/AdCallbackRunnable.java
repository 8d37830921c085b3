/*
 * Runnable that fetches an object through zzazx.s for the held zzazx instance and calls b on it,
 * doing nothing when that is null.
 */
package app.core;

import com.google.android.gms.internal.ads.zzazx;

public final class AdCallbackRunnable implements Runnable {
    public final zzazx adSwizzler;

    public AdCallbackRunnable(zzazx source) {
        this.adSwizzler = source;
    }

    @Override
    public final void run() {
        if (zzazx.s(this.adSwizzler) != null) {
            zzazx.s(this.adSwizzler).b();
        }
    }
}
