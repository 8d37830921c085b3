// Stand-in for the GMA SDK's obfuscated internal type ads.jg (a rewarded ad loader with a timeout): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import app.core.NoOpAdListener;
import app.core.RequestConfig;

import java.util.concurrent.Executor;

public class jg<T> {
    public jg(Object policy, RequestConfig requests, lg<T> loader, NoOpAdListener<T> listener, Executor executor) {
    }
}
