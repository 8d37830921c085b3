// Stand-in for the GMA SDK's obfuscated internal type ads.zzbai (video player the ticker updates): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public interface zzbai {
    void G();
}
