/*
 * Takes a one-time snapshot of a native ad image's drawable, URI, scale, width and height in the
 * constructor. After that, the getters return the cached fields without any further remote calls.
 * Each of the five reads has its own try/catch. A RemoteException on one read is logged and
 * replaced by a fallback, which is null, null, 1.0, -1 and -1 in that order, while the other
 * fields are still read normally.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeImageAdapter extends NativeAd.Image {
    public final com.google.android.gms.internal.ads.v delegate;
    public final Uri uri;
    public final Drawable drawable;
    public final double scale;
    public final int width;
    public final int height;

    public NativeImageAdapter(com.google.android.gms.internal.ads.v nativeImage) {
        // The values go into locals first because a final field cannot be assigned in both a try
        // and its catch. Each field is then assigned exactly once after its block.
        Drawable drawable;
        Uri uri;
        double scale;
        int width;
        int height;

        this.delegate = nativeImage;

        try {
            NativeAdImageBackend backend = this.delegate.getWrappedDrawable();
            // A null backend gives a null drawable. Otherwise the wrapped object is unwrapped and
            // cast to Drawable.
            drawable = backend != null ? (Drawable) ObjectWrapper.unwrap(backend) : null;
        } catch (RemoteException e) {
            AdLog.error("", e);
            drawable = null;
        }

        this.drawable = drawable;

        try {
            uri = this.delegate.getUri();
        } catch (RemoteException e) {
            AdLog.error("", e);
            uri = null;
        }

        this.uri = uri;

        try {
            scale = this.delegate.getScale();
        } catch (RemoteException e) {
            AdLog.error("", e);
            // A failed read falls back to 1.0, so callers that scale by this value leave the image
            // size unchanged.
            scale = 1.0d;
        }

        this.scale = scale;

        try {
            width = this.delegate.getWidth();
        } catch (RemoteException e) {
            AdLog.error("", e);
            width = -1;
        }

        this.width = width;

        try {
            height = this.delegate.getHeight();
        } catch (RemoteException e) {
            AdLog.error("", e);
            height = -1;
        }

        this.height = height;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
