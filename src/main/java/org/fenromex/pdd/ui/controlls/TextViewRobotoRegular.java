/*
 * Text view that applies Roboto Regular from the app's assets in each constructor. The system
 * sans-serif face stands in while the layout editor renders it, where assets cannot be read.
 */
package org.fenromex.pdd.ui.controlls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRobotoRegular extends AppCompatTextView {

    public TextViewRobotoRegular(Context context) {
        super(context);
        applyRobotoRegular(context);
    }

    public final void applyRobotoRegular(Context context) {
        // Assets are not available in the layout editor, use the system font there
        if (isInEditMode())
            this.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        else {
            // Each view reads the asset into its own Typeface, and a missing asset makes
            // createFromAsset throw.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            this.setTypeface(tf);
        }
    }

    public TextViewRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoRegular(context);
    }

    public TextViewRobotoRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoRegular(context);
    }
}
