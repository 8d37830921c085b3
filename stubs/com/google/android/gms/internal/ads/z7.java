// Stand-in for the GMA SDK's obfuscated internal type ads.z7 (a bundle signal source): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

public interface z7 {
    ListenableFuture<Bundle> s();
}
