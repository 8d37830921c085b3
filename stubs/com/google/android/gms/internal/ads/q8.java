// Stand-in for the GMA SDK's obfuscated internal type ads.q8 (owner of ManagedReceiver): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public class q8 {
    public static void d(q8 owner, Context context, Intent intent) {
    }
}
