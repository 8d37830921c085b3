// Stand-in for MPAndroidChart's bar chart interface (interfaces.dataprovider.BarDataProvider): only the members BarChartHighlighter calls.
package app.core;

public interface BarDataProvider {
    BarData getBarData();

    Object getTransformer(Object axisDependency);
}
