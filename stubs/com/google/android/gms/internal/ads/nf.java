// Stand-in for an obfuscated GMA SDK internal type (com.google.android.gms.internal.ads.nf): only the
// member app.core's files call.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class nf {
    public Set<String> a() {
        return null;
    }
}
