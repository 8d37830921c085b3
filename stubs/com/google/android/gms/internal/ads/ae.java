// Stand-in for an obfuscated GMA SDK internal class (com.google.android.gms.internal.ads.ae): only the
// constructor app/core/AdServiceFactory.java uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public class ae {
    public ae(Context context, app.core.AdClient client, Executor executor) {
    }
}
