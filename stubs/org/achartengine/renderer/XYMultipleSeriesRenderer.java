// Stand-in for AChartEngine's XYMultipleSeriesRenderer: settings of one chart. The stand-in chart
// draws with the range, margins and their colour, grid, axes, labels, pan settings, selectable
// buffer and series renderers; title, legend and zoom settings are only kept (no titles or legend
// are drawn, and there is no zoom).
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
    private final Map<Double, String> xTextLabels = new TreeMap<>();
    /** NaN means "fit the data". */
    private double xMin = Double.NaN;
    private double xMax = Double.NaN;
    private double yMin = Double.NaN;
    private double yMax = Double.NaN;
    private double[] panLimits;
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private boolean zoomEnabled = true;
    /** Top, left, bottom, right, in pixels. */
    private int[] margins = {20, 20, 20, 20};
    private int marginsColor = Color.TRANSPARENT;
    private boolean showGridX;
    private boolean showGridY;
    private int gridColor = Color.LTGRAY;
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    private float labelsTextSize = 10;
    private int xLabels = 5;
    private int yLabels = 5;
    private Paint.Align yLabelsAlign = Paint.Align.RIGHT;
    private int selectableBuffer = 15;
    private float axisTitleTextSize = 12;
    private float chartTitleTextSize = 15;
    private float legendTextSize = 12;

    /**
     * AChartEngine's renderer takes and returns SimpleSeriesRenderer here; this stub narrows both
     * to XYSeriesRenderer.
     */
    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    /** Shows text at x on the x axis (instead of, or besides, the numeric labels). */
    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    /** {xMin, xMax, yMin, yMax}. */
    public void setRange(double[] range) {
        // AChartEngine marks an unset bound with MathHelper.NULL_VALUE (Double.MAX_VALUE) rather
        // than NaN, and it keeps the y bounds per y scale, where this stub has a single scale.
        xMin = range[0];
        xMax = range[1];
        yMin = range[2];
        yMax = range[3];
    }

    public double getXAxisMin() {
        return xMin;
    }

    public double getXAxisMax() {
        return xMax;
    }

    public double getYAxisMin() {
        return yMin;
    }

    public double getYAxisMax() {
        return yMax;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    /** {xMin, xMax, yMin, yMax} that panning may not go past; null when unlimited. */
    public double[] getPanLimits() {
        return panLimits;
    }

    public void setPanLimits(double[] panLimits) {
        this.panLimits = panLimits;
    }

    public boolean isPanXEnabled() {
        return panXEnabled;
    }

    public boolean isPanYEnabled() {
        return panYEnabled;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
        panXEnabled = enabledX;
        panYEnabled = enabledY;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    /** Vertical grid lines (at the x labels) and horizontal ones (at the y labels). */
    public void setShowGrid(boolean showGrid) {
        showGridX = showGrid;
        showGridY = showGrid;
    }

    public boolean isShowGridX() {
        return showGridX;
    }

    public boolean isShowGridY() {
        return showGridY;
    }

    /** Horizontal grid lines, at the y labels. */
    public void setShowGridY(boolean showGridY) {
        this.showGridY = showGridY;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    /** How many evenly spaced date labels the x axis gets; 0 for none. */
    public int getXLabels() {
        return xLabels;
    }

    public void setXLabels(int xLabels) {
        this.xLabels = xLabels;
    }

    /** How many steps the y axis labels divide the range into; 0 for no labels. */
    public int getYLabels() {
        return yLabels;
    }

    public void setYLabels(int yLabels) {
        this.yLabels = yLabels;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    /** How far, in pixels, a screen position may be from a point and still select it. */
    public int getSelectableBuffer() {
        return selectableBuffer;
    }

    public void setSelectableBuffer(int buffer) {
        selectableBuffer = buffer;
    }

    public void setAxisTitleTextSize(float size) {
        axisTitleTextSize = size;
    }

    public void setChartTitleTextSize(float size) {
        chartTitleTextSize = size;
    }

    public void setLegendTextSize(float size) {
        legendTextSize = size;
    }
}
