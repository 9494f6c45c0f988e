// Stand-in for AChartEngine's XYMultipleSeriesDataset: the series of one chart, in order.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<TimeSeries> series = new ArrayList<>();

    /**
     * AChartEngine's dataset takes any XYSeries, not only TimeSeries.
     */
    public synchronized void addSeries(TimeSeries s) {
        series.add(s);
    }

    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized TimeSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
