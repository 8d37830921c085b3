/*
 * Text view that applies Roboto Medium from the app's assets in each constructor. The system
 * sans-serif-medium face stands in while the layout editor renders it, where assets cannot be
 * read.
 */
package org.fenromex.pdd.ui.controlls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRobotoMedium extends AppCompatTextView {

    public TextViewRobotoMedium(Context context) {
        super(context);
        applyRobotoMedium(context);
    }

    public final void applyRobotoMedium(Context context) {
        // Assets are not available in the layout editor, use the system font there
        if (isInEditMode())
            this.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        else {
            // Each view reads the asset into its own Typeface, and a missing asset makes
            // createFromAsset throw.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
            this.setTypeface(tf);
        }
    }

    public TextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoMedium(context);
    }

    public TextViewRobotoMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoMedium(context);
    }
}
