// Stand-in for AChartEngine's TimeSeries: (time, value) points in the order added; x is the time
// in milliseconds.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSeries {
    private final String title;
    private final List<Double> xs = new ArrayList<>();
    private final List<Double> ys = new ArrayList<>();

    public TimeSeries(String title) {
        this.title = title;
    }

    /**
     * AChartEngine's series keeps its points sorted by x; this one does not.
     */
    public synchronized void add(Date x, double y) {
        xs.add((double) x.getTime());
        ys.add(y);
    }

    public synchronized int getItemCount() {
        return xs.size();
    }

    public synchronized double getX(int index) {
        return xs.get(index);
    }

    public synchronized double getY(int index) {
        return ys.get(index);
    }
}
