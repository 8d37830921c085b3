// Stand-in for MPAndroidChart's bar data set interface (interfaces.datasets.IBarDataSet): only the members BarChartHighlighter calls.
package app.core;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    boolean isStacked();

    BarEntry getEntryForXValue(float xValue, float closestToY);

    Object getAxisDependency();
}
