// Stand-in for the GMA SDK's obfuscated internal type ads.zzcgr (the ad-request failure exception): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public class zzcgr extends Exception {
    public zzcgr(int errorCode) {
    }
}
