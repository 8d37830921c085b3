// Stand-in for MPAndroidChart's bar entry (com.github.mikephil.charting.data.BarEntry): only the members app.core's files use.
package com.github.mikephil.charting.data;

import app.core.Range;

public abstract class BarEntry {
    public abstract float[] getYVals();

    public abstract Range[] getRanges();
}
