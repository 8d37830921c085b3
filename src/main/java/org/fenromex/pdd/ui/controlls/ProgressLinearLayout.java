/*
 * LinearLayout whose background shows progress: setValue scales a value against maxValue onto the
 * 0 to 10000 level of the ClipDrawable in the background's second layer.
 */
package org.fenromex.pdd.ui.controlls;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ProgressLinearLayout extends LinearLayout {

    public int maxValue = 10000;

    public ProgressLinearLayout(Context context) {
        super(context);
    }

    public void setMaxValue(int max) {
        maxValue = max;
    }

    synchronized public void setValue(int value) {
        // The second background layer is clipped to the progress, 10000 being full
        LayerDrawable d = (LayerDrawable) getBackground();
        ClipDrawable progress = (ClipDrawable) d.getDrawable(1);
        // Example: value 3 with maxValue 12 gives level 2500, a quarter filled. maxValue must not
        // be 0, and the background must be a LayerDrawable with a ClipDrawable at index 1.
        progress.setLevel(value * 10000 / maxValue);
        drawableStateChanged();
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
