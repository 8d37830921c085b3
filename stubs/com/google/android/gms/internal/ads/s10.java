// Stand-in for the GMA SDK's obfuscated internal type ads.s10 (the video lifecycle callbacks binder): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public abstract class s10 {
    public abstract void onVideoEnd();

    public abstract void onVideoMute(boolean muted);

    public abstract void onVideoPause();

    public abstract void onVideoPlay();

    public abstract void onVideoStart();
}
