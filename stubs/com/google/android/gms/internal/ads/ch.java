// Stand-in for the GMA SDK's obfuscated internal type ads.ch (the ad format): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public enum ch {
    Rewarded
}
