// Stand-in for the GMA SDK's obfuscated internal type ads.g9 (web-view player adapter): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class g9 {
    public static void i(g9 adapter, String event, Map params) {
    }

    public void u(String functionName, String[] arguments) {
    }
}
