// Stand-in for AChartEngine's ChartFactory: builds the chart views.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.TimeChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    private ChartFactory() {
    }

    /** A line chart over time; dateFormat (SimpleDateFormat) formats the x axis date labels. */
    public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String dateFormat) {
        return new GraphicalView(context, new TimeChart(dataset, renderer, dateFormat));
    }
}
