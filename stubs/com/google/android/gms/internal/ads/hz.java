// Stand-in for an obfuscated GMA SDK internal builder (com.google.android.gms.internal.ads.hz): only
// the fields app/core/ConfigApplier.java writes (e.d).
package com.google.android.gms.internal.ads;

public class hz {
    public static class Fields {
        public gz d;
    }

    public final Fields e = new Fields();
}
