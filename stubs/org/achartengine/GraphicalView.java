// Stand-in for AChartEngine's GraphicalView: a View that draws its chart and, when the renderer
// allows panning, takes touches and drags the chart's range with the finger.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.TimeChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {
    private final TimeChart chart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public GraphicalView(Context context, TimeChart chart) {
        super(context);
        this.chart = chart;
    }

    public TimeChart getChart() {
        return chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        XYMultipleSeriesRenderer renderer = chart.getRenderer();
        if (!renderer.isPanXEnabled() && !renderer.isPanYEnabled()) {
            return super.onTouchEvent(event);
        }
        // Only one-finger panning is handled; AChartEngine's GraphicalView also zooms on a pinch
        // when the renderer allows zoom.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                chart.pan(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
