// Stand-in for an obfuscated GMA SDK internal class (com.google.android.gms.internal.ads.t00), the
// internal app-event callback: only the member app.core's files override.
package com.google.android.gms.internal.ads;

public abstract class t00 {
    public abstract void onAppEvent(String name, String info);
}
