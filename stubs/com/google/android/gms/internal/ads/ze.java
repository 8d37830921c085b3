// Stand-in for the GMA SDK's obfuscated internal type ads.ze (host NativeViewFactory registers a listener on): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public class ze {
    public void a(Object listener) {
    }
}
