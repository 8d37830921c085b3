// Stand-in for the GMA SDK's obfuscated internal type ads.od (the object ModuleFactory builds): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.core.AdComponentBuilder;

import java.util.concurrent.Executor;

public class od {
    public od(Context context, Executor executor, AdComponentBuilder builder, pg config) {
    }
}
