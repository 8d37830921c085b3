// Stand-in for MPAndroidChart's base highlighter (highlight.ChartHighlighter) under the name BarChartHighlighter uses: only the members it uses.
package app.core;

public abstract class ChartHighlighter<T> {
    protected T mChart;

    public ChartHighlighter(T chart) {
        this.mChart = chart;
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    public PointD getPixelForValues(float x, float y) {
        return null;
    }

    public abstract BarData getBarData();

    public abstract float getDistance(float x1, float y1, float x2, float y2);
}
