/*
 * TextView that draws progress in its background: setValue maps a value between 0 and maxValue
 * onto the level of the ClipDrawable that forms layer 1 of the background LayerDrawable.
 */
package org.fenromex.pdd.ui.controlls;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ProgressTextView extends TextView {

    public int maxValue = 10000;

    public ProgressTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxValue(int max) {
        maxValue = max;
    }

    synchronized public void setValue(int value) {
        // The second background layer is clipped to the progress, 10000 being full
        LayerDrawable d = (LayerDrawable) getBackground();
        ClipDrawable progress = (ClipDrawable) d.getDrawable(1);
        // Example: maxValue 20 and value 5 give 5 * 10000 / 20 = 2500. The division rounds down,
        // and maxValue must not be 0. value * 10000 overflows int once value passes about 214
        // thousand.
        progress.setLevel(value * 10000 / maxValue);
        drawableStateChanged();
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressTextView(Context context) {
        super(context);
    }
}
