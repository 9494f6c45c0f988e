// Stand-in for AChartEngine's PointStyle: how a series marks its values.
package org.achartengine.chart;

public enum PointStyle {
    /** A dot at each value, as wide as the line. */
    POINT
}
