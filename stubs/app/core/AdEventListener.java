// Stand-in for the GMA SDK's ad event listener: only the member app.core's files use.
package app.core;

public interface AdEventListener {
    void onEvent(com.google.android.gms.internal.ads.ky event);
}
