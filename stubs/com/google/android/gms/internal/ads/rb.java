// Stand-in for the GMA SDK's obfuscated internal type ads.rb (a view WeakViewListener holds): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public abstract class rb {
    public static rb o(rb view) {
        return view;
    }

    public abstract void l0();
}
