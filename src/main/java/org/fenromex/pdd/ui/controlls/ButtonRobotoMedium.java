/*
 * Material button that sets the Roboto Medium font from the app's assets in each constructor, so
 * buttons inflated from layouts and made in code look the same.
 */
package org.fenromex.pdd.ui.controlls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

public class ButtonRobotoMedium extends MaterialButton {

    public ButtonRobotoMedium(Context context) {
        super(context);
        applyRobotoMedium(context);
    }

    public final void applyRobotoMedium(Context context) {
        // Unlike the text views, this does not check isInEditMode, and each button reads the asset
        // into its own Typeface.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        this.setTypeface(tf);
    }

    public ButtonRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoMedium(context);
    }

    public ButtonRobotoMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoMedium(context);
    }
}
