// Stand-in for MPAndroidChart's pooled double point (utils.MPPointD) under the name BarChartHighlighter uses.
package app.core;

public class PointD {
    public double x;
    public double y;

    public static void recycle(PointD point) {
    }
}
