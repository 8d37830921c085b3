/*
 * Chart data source for bubble entries that also reports X-axis bounds and an enabled flag.
 */
package app.core;

import com.github.mikephil.charting.data.BubbleEntry;

public interface BubbleDataSource extends ChartDataSource<BubbleEntry> {
    float getXMaxValue();
    float getXMinValue();

    boolean isEnabled();
}
