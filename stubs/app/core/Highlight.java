// Stand-in for MPAndroidChart's highlight (highlight.Highlight) under the name BarChartHighlighter uses: only the members it calls.
package app.core;

public interface Highlight {
    int getDataSetIndex();

    void reset();
}
