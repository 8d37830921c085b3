/*
 * Read-only view of an integer state, a current value of type T and a settings object, marked for
 * API level 16.
 */
package app.core;

import android.annotation.TargetApi;

import com.google.android.gms.internal.ads.zzix;

@TargetApi(16)
public interface StateHolder<T extends StateValue> {
    int getState();

    T getCurrent();

    zzix getSettings();
}
