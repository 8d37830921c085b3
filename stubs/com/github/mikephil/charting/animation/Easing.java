// Stand-in for MPAndroidChart's easing holder (com.github.mikephil.charting.animation.Easing): only
// the EasingFunction type that PieChart.animateXY takes.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
        float getInterpolation(float input);
    }
}
