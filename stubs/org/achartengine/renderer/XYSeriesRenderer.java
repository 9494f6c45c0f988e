// Stand-in for AChartEngine's XYSeriesRenderer: the look of one series. Colour, line width and
// point style are drawn; fill, legend and value-text settings are only kept (no legend or value
// text is drawn).
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    private int color = Color.BLUE;
    private float lineWidth = 1;
    /**
     * This is null until it is set; AChartEngine's XYSeriesRenderer starts at PointStyle.POINT.
     */
    private PointStyle pointStyle;
    private boolean fillPoints;
    private boolean showLegendItem = true;
    private float chartValuesTextSize = 10;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    public void setShowLegendItem(boolean showLegendItem) {
        this.showLegendItem = showLegendItem;
    }

    public void setChartValuesTextSize(float chartValuesTextSize) {
        this.chartValuesTextSize = chartValuesTextSize;
    }
}
