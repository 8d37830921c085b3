// Stand-in for the GMA SDK's public NativeAd (not on the classpath): only the image type app.core's files extend.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();

        public abstract int getWidth();

        public abstract int getHeight();
    }
}
