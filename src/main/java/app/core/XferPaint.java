/*
 * Extends Paint with constructors that set a PorterDuff transfer mode at creation, plus an empty
 * setTextLocales override.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class XferPaint extends Paint {

    public XferPaint() {
        super();
    }

    public XferPaint(int flags) {
        super(flags);
    }

    public XferPaint(PorterDuff.Mode mode) {
        super();
        // Each call creates a new PorterDuffXfermode for the given mode.
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XferPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Text locale changes are ignored.
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
    }
}
