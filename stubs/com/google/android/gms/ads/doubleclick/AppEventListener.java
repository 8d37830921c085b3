// Stand-in for the GMA SDK's app event listener (com.google.android.gms.ads.doubleclick.AppEventListener):
// only the callback app.core's files call.
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener {
    void onAppEvent(String name, String info);
}
