// Stand-in for the GMA SDK's wrapper that shows an internal install ad as the public
// NativeAppInstallAd: only the constructor app.core's files use.
package app.core;

public class AppInstallAdWrapper extends com.google.android.gms.ads.formats.NativeAppInstallAd {
    public AppInstallAdWrapper(com.google.android.gms.internal.ads.i0 ad) {
    }
}
