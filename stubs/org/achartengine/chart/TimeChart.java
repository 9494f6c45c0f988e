// Stand-in for AChartEngine's TimeChart: draws each series of the dataset as straight lines
// between its points, scaled into the plot area (the view less the margins and, when there are x
// labels, room for them at the bottom), with the grid, axes and labels the renderer asks for.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TimeChart {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final String dateFormat;
    /** Points drawn last, as {screen x, screen y, x value}. */
    private final List<double[]> drawnPoints = new ArrayList<>();
    /** Plot area width and height of the last draw; 0 before the first. */
    private float plotWidth;
    private float plotHeight;

    public TimeChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String dateFormat) {
        this.dataset = dataset;
        this.renderer = renderer;
        this.dateFormat = dateFormat;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return renderer;
    }

    /**
     * No legend, chart title or axis titles are drawn, unlike AChartEngine, which draws them when
     * the renderer has them set.
     */
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        drawnPoints.clear();
        plotWidth = 0;
        plotHeight = 0;

        // The renderer's range where set, else the data's extent.
        double minX = renderer.getXAxisMin();
        double maxX = renderer.getXAxisMax();
        double minY = renderer.getYAxisMin();
        double maxY = renderer.getYAxisMax();
        double[] extent = dataExtent();
        if (Double.isNaN(minX)) minX = extent[0];
        if (Double.isNaN(maxX)) maxX = extent[1];
        if (Double.isNaN(minY)) minY = extent[2];
        if (Double.isNaN(maxY)) maxY = extent[3];
        if (Double.isNaN(minX)) minX = 0;
        if (Double.isNaN(minY)) minY = 0;
        if (Double.isNaN(maxX) || maxX <= minX) maxX = minX + 1;
        if (Double.isNaN(maxY) || maxY <= minY) maxY = minY + 1;

        int[] m = renderer.getMargins();
        float textSize = renderer.getLabelsTextSize();
        boolean hasXLabels = !renderer.getXTextLabels().isEmpty() || renderer.getXLabels() > 0;
        float left = x + m[1];
        float top = y + m[0];
        float right = x + width - m[3];
        float bottom = y + height - m[2] - (hasXLabels ? textSize * 2 : 0);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getMarginsColor());
        canvas.drawRect(x, y, x + width, y + height, paint);
        if (right <= left || bottom <= top) {
            return;
        }
        plotWidth = right - left;
        plotHeight = bottom - top;
        double sx = plotWidth / (maxX - minX);
        double sy = plotHeight / (maxY - minY);

        paint.setTextSize(textSize);
        paint.setStrokeWidth(1);
        // x labels: the text labels, then evenly spaced dates.
        paint.setTextAlign(Paint.Align.CENTER);
        float labelBaseline = bottom + textSize * 1.5f;
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            double v = label.getKey();
            if (v >= minX && v <= maxX) {
                drawXLabel(canvas, paint, (float) (left + (v - minX) * sx), top, bottom, labelBaseline, label.getValue());
            }
        }
        int xLabels = renderer.getXLabels();
        if (xLabels > 0) {
            // dateFormat is used as given; AChartEngine's TimeChart, when no format was set, picks
            // one from the length of the x range.
            SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
            for (int i = 0; i < xLabels; i++) {
                double v = xLabels == 1 ? minX : minX + i * (maxX - minX) / (xLabels - 1);
                drawXLabel(canvas, paint, (float) (left + (v - minX) * sx), top, bottom, labelBaseline,
                        format.format(new Date((long) v)));
            }
        }
        // y labels, yLabels steps from minY to maxY.
        int yLabels = renderer.getYLabels();
        Paint.Align align = renderer.getYLabelsAlign();
        paint.setTextAlign(align);
        float labelX = align == Paint.Align.RIGHT ? left - 4 : align == Paint.Align.LEFT ? left + 4 : left;
        // The steps are exact fractions of the range, so minY 0, maxY 10 and 3 labels give 0,
        // 3.33, 6.67 and 10; AChartEngine rounds y labels to even steps.
        for (int i = 0; yLabels > 0 && i <= yLabels; i++) {
            double v = minY + i * (maxY - minY) / yLabels;
            float py = (float) (bottom - (v - minY) * sy);
            if (renderer.isShowGridY()) {
                paint.setColor(renderer.getGridColor());
                canvas.drawLine(left, py, right, py, paint);
            }
            paint.setColor(renderer.getLabelsColor());
            canvas.drawText(formatValue(v), labelX, py - 2, paint);
        }
        // Axes along the left and bottom of the plot.
        paint.setColor(renderer.getAxesColor());
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        // The series, clipped to the plot area.
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            TimeSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = s < renderer.getSeriesRendererCount()
                    ? renderer.getSeriesRendererAt(s) : new XYSeriesRenderer();
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            float prevX = 0;
            float prevY = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                double vx = series.getX(i);
                float px = (float) (left + (vx - minX) * sx);
                float py = (float) (bottom - (series.getY(i) - minY) * sy);
                if (i > 0) {
                    canvas.drawLine(prevX, prevY, px, py, paint);
                }
                if (seriesRenderer.getPointStyle() == PointStyle.POINT) {
                    canvas.drawPoint(px, py, paint);
                }
                if (vx >= minX && vx <= maxX) {
                    drawnPoints.add(new double[]{px, py, vx});
                }
                prevX = px;
                prevY = py;
            }
        }
        canvas.restore();
    }

    private void drawXLabel(Canvas canvas, Paint paint, float px, float top, float bottom, float baseline, String text) {
        if (renderer.isShowGridX()) {
            paint.setColor(renderer.getGridColor());
            canvas.drawLine(px, top, px, bottom, paint);
        }
        paint.setColor(renderer.getLabelsColor());
        canvas.drawText(text, px, baseline, paint);
    }

    /** {min x, max x, min y, max y} over all series; NaN when there are no points. */
    private double[] dataExtent() {
        double[] e = {Double.NaN, Double.NaN, Double.NaN, Double.NaN};
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            TimeSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                double vx = series.getX(i);
                double vy = series.getY(i);
                if (Double.isNaN(e[0]) || vx < e[0]) e[0] = vx;
                if (Double.isNaN(e[1]) || vx > e[1]) e[1] = vx;
                if (Double.isNaN(e[2]) || vy < e[2]) e[2] = vy;
                if (Double.isNaN(e[3]) || vy > e[3]) e[3] = vy;
            }
        }
        return e;
    }

    private static String formatValue(double v) {
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.valueOf(Math.round(v * 100) / 100.0);
    }

    /**
     * The drawn point nearest to screenPoint, if one lies within the renderer's selectable buffer
     * of it in both directions; null otherwise (also before the first draw).
     */
    public SeriesSelection getSeriesAndPointForScreenCoordinate(Point screenPoint) {
        int buffer = renderer.getSelectableBuffer();
        double[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (double[] p : drawnPoints) {
            double dx = Math.abs(p[0] - screenPoint.getX());
            double dy = Math.abs(p[1] - screenPoint.getY());
            if (dx <= buffer && dy <= buffer && dx * dx + dy * dy < bestDistance) {
                best = p;
                bestDistance = dx * dx + dy * dy;
            }
        }
        return best == null ? null : new SeriesSelection(best[2]);
    }

    /**
     * Moves the renderer's range by a drag of dx, dy pixels on the axes that allow panning and
     * have a set range, keeping within the pan limits. Nothing happens before the first draw.
     */
    public void pan(float dx, float dy) {
        if (plotWidth <= 0 || plotHeight <= 0) {
            return;
        }
        double minX = renderer.getXAxisMin();
        double maxX = renderer.getXAxisMax();
        double minY = renderer.getYAxisMin();
        double maxY = renderer.getYAxisMax();
        double[] limits = renderer.getPanLimits();
        if (renderer.isPanXEnabled() && !Double.isNaN(minX) && !Double.isNaN(maxX)) {
            double span = maxX - minX;
            minX = clamp(minX - dx * span / plotWidth, span, limits, 0);
            maxX = minX + span;
        }
        if (renderer.isPanYEnabled() && !Double.isNaN(minY) && !Double.isNaN(maxY)) {
            double span = maxY - minY;
            // Screen y grows downwards, values upwards.
            minY = clamp(minY + dy * span / plotHeight, span, limits, 2);
            maxY = minY + span;
        }
        renderer.setRange(new double[]{minX, maxX, minY, maxY});
    }

    private static double clamp(double min, double span, double[] limits, int at) {
        if (limits == null) {
            return min;
        }
        if (min + span > limits[at + 1]) {
            min = limits[at + 1] - span;
        }
        if (min < limits[at]) {
            min = limits[at];
        }
        return min;
    }
}
