/*
 * CheckBox that applies the Roboto Medium font in each constructor. On a device the font comes
 * from the app's assets; in the layout editor the system sans-serif-medium face stands in.
 */
package org.fenromex.pdd.ui.controlls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxRobotoMedium extends CheckBox {

    public CheckBoxRobotoMedium(Context context) {
        super(context);
        applyRobotoMedium(context);
    }

    public final void applyRobotoMedium(Context context) {
        // Assets are not available in the layout editor, use the system font there
        if (isInEditMode())
            this.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        else {
            // Each checkbox reads the asset into its own Typeface, and a missing file makes
            // createFromAsset throw.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
            this.setTypeface(tf);
        }
    }

    public CheckBoxRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoMedium(context);
    }

    public CheckBoxRobotoMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoMedium(context);
    }
}
