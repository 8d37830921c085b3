// Stand-in for MPAndroidChart's bar data (data.BarData) under the name BarChartHighlighter uses: only getDataSetByIndex().
package app.core;

public interface BarData {
    IBarDataSet getDataSetByIndex(int index);
}
