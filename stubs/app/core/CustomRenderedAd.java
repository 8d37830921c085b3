// Stand-in for the GMA SDK's wrapper that shows an internal ad as the public CustomRenderedAd: only the
// constructor app.core's files use.
package app.core;

public class CustomRenderedAd implements com.google.android.gms.ads.doubleclick.CustomRenderedAd {
    public CustomRenderedAd(com.google.android.gms.internal.ads.e ad) {
    }
}
