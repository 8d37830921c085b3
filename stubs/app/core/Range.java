// Stand-in for MPAndroidChart's stacked-bar range (highlight.Range) under the name BarChartHighlighter uses: type only.
package app.core;

public class Range {
}
