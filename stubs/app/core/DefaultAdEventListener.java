// Stand-in for the GMA SDK's ad event listener implementation: only the constructor app.core's
// files use.
package app.core;

import android.content.Context;

public class DefaultAdEventListener implements AdEventListener {
    public DefaultAdEventListener(Context context, com.google.android.gms.internal.ads.zzazb config,
            com.google.android.gms.internal.ads.rg signalGenerator, AdRequestSettings settings) {
    }

    @Override
    public void onEvent(com.google.android.gms.internal.ads.ky event) {
    }
}
