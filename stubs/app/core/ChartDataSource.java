// Stand-in for MPAndroidChart's data set interface that BubbleDataSource extends (IBarLineScatterCandleBubbleDataSet): type only.
package app.core;

public interface ChartDataSource<E> {
}
