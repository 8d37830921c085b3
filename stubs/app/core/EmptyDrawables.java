// Stand-in for the image-loading library's empty-drawable helper under the name CrossfadeDrawable uses: only create().
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class EmptyDrawables {
    private EmptyDrawables() {
    }

    public static Drawable create() {
        return new ColorDrawable();
    }
}
