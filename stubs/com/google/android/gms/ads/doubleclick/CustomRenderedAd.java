// Stand-in for the GMA SDK's custom-rendered ad (com.google.android.gms.ads.doubleclick.CustomRenderedAd),
// named as a type only by app.core's files.
package com.google.android.gms.ads.doubleclick;

public interface CustomRenderedAd {
}
