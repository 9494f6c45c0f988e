/*
 * Robolectric tests of the shop's 30-day statistics screen. open signs in, opens the screen from
 * Home, and waits until the chart frame holds exactly one chart and the headline views total is
 * filled, so both tests start from loaded figures. The first test reads the views tab. It then
 * switches tabs, waiting each time for a new chart view and a summary line that names the new
 * figure. The second test taps day columns with synthetic touch events and reads each day's split
 * from the summary line.
 */
package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.activity.ServiceSaleCountActivity;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The shop's 30-day chart of views, orders and money; the chart's daily values. */
@Config(qualifiers = "w800dp-h1280dp")
public class SaleCountTest extends ShopToolsCase {

    private static String text(ServiceSaleCountActivity screen, int id) {
        // Casts the view to TextView, so an id of any other kind of view throws
        // ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ServiceSaleCountActivity open() {
        MainActivity main = signIn("13800000005", "123456");
        ServiceSaleCountActivity screen = openFromHome(main, ServiceSaleCountActivity.class);
        FrameLayout chart = screen.findViewById(R.id.chart_layout);
        // Waiting on both conditions means neither an empty chart frame nor a blank total is read
        // as a loaded screen.
        waitFor("chart", () -> chart.getChildCount() == 1 && text(screen, R.id.sale_view).length() > 0);
        return screen;
    }

    @Test
    public void shopReadsItsThirtyDayFigures() throws Exception {
        ServiceSaleCountActivity screen = open();
        // Views, the first tab: the last 30 days' total and today's split.
        assertEquals("90", text(screen, R.id.sale_view));
        assertTrue(text(screen, R.id.sale_totaltv).endsWith("浏览量:42  电脑端:12  手机端:30"));
        screenshot(screen, "salecount.png");

        FrameLayout chart = screen.findViewById(R.id.chart_layout);
        // The current chart view is kept so the wait below can tell when the tab switch has put a
        // different view in the frame.
        View viewsChart = chart.getChildAt(0);
        tap(screen.findViewById(R.id.sale_title02));
        // A changed summary line alone could show up before the new chart is drawn, so the wait
        // also needs the chart child to be replaced.
        waitFor("orders chart", () -> chart.getChildAt(0) != viewsChart && text(screen, R.id.sale_totaltv).contains("订单量"));
        assertEquals("成交量", text(screen, R.id.sale_name02));
        assertEquals("退单量", text(screen, R.id.sale_name03));
        View ordersChart = chart.getChildAt(0);
        tap(screen.findViewById(R.id.sale_title03));
        waitFor("money chart", () -> chart.getChildAt(0) != ordersChart && text(screen, R.id.sale_totaltv).contains("流水量"));
        assertEquals("收入(元)", text(screen, R.id.sale_name02));
    }

    /** Taps the chart on the day column (0 to 6, today being 6) of the week shown. */
    private static void tapDay(ServiceSaleCountActivity screen, int column) {
        View chart = ((FrameLayout) screen.findViewById(R.id.chart_layout)).getChildAt(0);
        // Spreads seven columns evenly inside a 20 px inset on each side. With a width of 740,
        // column 3 gives 20 + 700 * 3 / 6 = 370 and column 6 gives 720.
        float x = 20 + (chart.getWidth() - 40) * column / 6f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same x, 50 ms apart, make one tap rather than a drag; y = 1 is
        // just inside the chart's top edge.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /**
     * Each of the 30 values belongs to its own day, oldest first and today last: a tap on a day
     * shows that day's values, a day without views shows 0, and a view older than 30 days counts
     * in no day and not in the total.
     */
    @Test
    public void chartShowsEachDaysValues() throws Exception {
        ServiceSaleCountActivity screen = open();
        screenshot(screen, "salecount-views.png");
        tapDay(screen, 5);
        assertTrue(text(screen, R.id.sale_totaltv).endsWith("浏览量:29  电脑端:8  手机端:21"));
        tapDay(screen, 4);
        // Column 4 is a day with no views, which still shows all three counts as 0.
        assertTrue(text(screen, R.id.sale_totaltv).endsWith("浏览量:0  电脑端:0  手机端:0"));
        tapDay(screen, 3);
        assertTrue(text(screen, R.id.sale_totaltv).endsWith("浏览量:19  电脑端:5  手机端:14"));
        // sale_num02 follows the tapped day: on column 3 it reads 14, the same as that day's
        // mobile count.
        assertEquals("14", text(screen, R.id.sale_num02));
        tapDay(screen, 6);
        assertTrue(text(screen, R.id.sale_totaltv).endsWith("浏览量:42  电脑端:12  手机端:30"));
        // The 30-day total stays 90 after the taps. Today's 42, column 5's 29 and column 3's 19
        // already sum to 90, so no other day in the window holds a view.
        assertEquals("90", text(screen, R.id.sale_view));
    }
}
