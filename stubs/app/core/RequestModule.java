// Stand-in for the GMA SDK's request module of the ad component: only the members app.core's files use.
package app.core;

import com.google.android.gms.internal.ads.rg;

public class RequestModule {
    public RequestModule(AdRequestContext request, rg config, Object extra) {
    }
}
