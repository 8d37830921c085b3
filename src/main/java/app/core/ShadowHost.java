package app.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Operations a host exposes for shadow handling: setting padding and a background drawable, and
 * reporting whether it is attached.
 */
public interface ShadowHost {
    void setShadowPadding(int left, int top, int right, int bottom);

    void setBackgroundDrawable(@Nullable Drawable drawable);

    boolean isAttached();
}
