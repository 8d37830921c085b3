// Stand-in for an obfuscated GMA SDK internal class (com.google.android.gms.internal.ads.jc): only the
// constructor app/core/CoreFactory.java uses.
package com.google.android.gms.internal.ads;

public class jc {
    public jc(String key, app.core.SettingsSource settings, app.core.ClockSource clock) {
    }
}
