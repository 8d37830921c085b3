// Stand-in for the GMA SDK's obfuscated internal type ads.wf (the package signal PackageSignalFactory builds): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.content.pm.PackageInfo;

import app.core.AdSessionState;
import app.core.BackgroundExecutor;
import app.core.AdRequestSettings;

public class wf {
    public wf(BackgroundExecutor executor, AdRequestSettings config, PackageInfo packageInfo, AdSessionState deviceInfo) {
    }
}
