// Stand-in for AChartEngine's SeriesSelection: the chart value found at a screen position.
package org.achartengine.model;

public class SeriesSelection {
    /**
     * Only the x value is kept; AChartEngine's SeriesSelection also carries the series index, the
     * point index and the y value.
     */
    private final double xValue;

    public SeriesSelection(double xValue) {
        this.xValue = xValue;
    }

    /** For a time series, the point's time in milliseconds. */
    public double getXValue() {
        return xValue;
    }
}
