/*
 * Tests app-wide helpers one at a time under Robolectric. They cover the JSON route that starts a
 * screen, the pull list's refresh and load-more callbacks, emoji detection and removal, the date
 * wheels' day count per month and year, and price formatting. Widgets are built in a bare
 * Robolectric Activity, not an app screen. Touches go straight to dispatchTouchEvent, so each test
 * drives one widget alone.
 */
package com.zalnetec.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormelia.module.shopmgr.activity.ServiceListActivity;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.zalnetec.utils.CacheTool.CashTextFormat;
import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.wheelview.WheelView;
import com.zalnetec.wheelwidget.DateWheelPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** The shared helpers and views the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    @Test
    public void routeOpensItsScreenByClassNameWithPropertiesAsLowerCaseExtras() {
        KuServiceJumpUtil.startActivity(RuntimeEnvironment.getApplication(),
                "{\"page\":\"" + ServiceListActivity.class.getName() + "\",\"property\":{\"Index\":\"-1\"}}");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), started.getComponent().getClassName());
        // The property key "Index" arrives as the extra "index", and the value stays the string
        // "-1".
        assertEquals("-1", started.getStringExtra("index"));
    }

    @Test
    public void pullListCallsRefreshOnAPullAndLoadMoreFromItsFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshSwipeMenuListView list = new PullToRefreshSwipeMenuListView(activity);
        activity.setContentView(list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Collections.nCopies(3, "row"))));
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        // calls[0] counts onRefresh and calls[1] counts onLoadMore. An array is used so the
        // anonymous listener can change the counts.
        final int[] calls = new int[2];
        list.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        // Runs queued main-thread work before the touches start.
        shadowOf(Looper.getMainLooper()).idle();

        long t = SystemClock.uptimeMillis();
        // A drag from y 10 to y 610 in 30 moves of 20 px, 600 px down in all, then a release. The
        // assert expects exactly one onRefresh from it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 610, 0));
        assertEquals(1, calls[0]);
        list.stopRefresh();  // as a screen does when the first page has come

        TextView footer = null;
        // The loop keeps the last TextView with a click listener. If there is none, footer stays
        // null and performClick fails the test with a NullPointerException.
        for (TextView v : findTexts(list)) {
            if (v.hasOnClickListeners()) {
                footer = v;
            }
        }
        footer.performClick();
        assertEquals(1, calls[1]);
    }

    /**
     * Walks the tree depth first in child order. TextViews are collected, and other ViewGroups are
     * searched in place, so nested views keep their order in the list.
     */
    private static ArrayList<TextView> findTexts(android.view.ViewGroup group) {
        ArrayList<TextView> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof TextView) {
                found.add((TextView) child);
            } else if (child instanceof android.view.ViewGroup) {
                found.addAll(findTexts((android.view.ViewGroup) child));
            }
        }
        return found;
    }

    @Test
    public void emojiIsFoundAndFilteredOut() {
        // The escaped pair at the end is one emoji written as a UTF-16 surrogate pair.
        assertTrue(EmojiFilter.containsEmoji("轮胎\uD83D\uDE97"));
        // CJK characters, Latin letters, a space, digits and a slash together hold no emoji.
        assertFalse(EmojiFilter.containsEmoji("轮胎 tyre 205/55"));
        // Only the surrogate pair is removed, so the CJK text before it is kept unchanged.
        assertEquals("轮胎", EmojiFilter.filterEmoji("轮胎\uD83D\uDE97"));
    }

    @Test
    public void dateWheelDaysFollowTheMonthAndLeapYears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The popup's content holds the year, month and day wheels as children 0, 1 and 2.
        LinearLayout wheels = (LinearLayout) new DateWheelPopup(activity).getContent();
        WheelView year = (WheelView) wheels.getChildAt(0);
        WheelView month = (WheelView) wheels.getChildAt(1);
        WheelView day = (WheelView) wheels.getChildAt(2);

        // Year items start at 2010, so 2024 is index 14. Month index 1 is February, since index 0
        // is January.
        year.setCurrentItem(2024 - 2010);
        month.setCurrentItem(1);
        assertEquals(29, lastDay(day));
        year.setCurrentItem(2023 - 2010);
        // The month is set again after the year changes, so the check does not depend on whether a
        // year change alone updates the days.
        month.setCurrentItem(1);
        assertEquals(28, lastDay(day));
        // Index 3 is April, which has 30 days.
        month.setCurrentItem(3);
        assertEquals(30, lastDay(day));
    }

    /** The last day the day wheel lets a person pick. */
    private static int lastDay(WheelView day) {
        // Tries indices from 30 down, and the first that sticks is the last day. In February 2023,
        // indices 30, 29 and 28 are beyond the wheel's items and do not take, while index 27 does,
        // giving 28.
        for (int d = 31; d > 1; d--) {
            day.setCurrentItem(d - 1);
            if (day.getCurrentItem() == d - 1) {
                return d;
            }
        }
        // Reached only when no index above 0 sticks.
        return 1;
    }

    @Test
    public void pricesShowWithThousandsSeparatorsAndTwoDecimals() {
        TextView price = new TextView(RuntimeEnvironment.getApplication());
        // "1234.5" gains a thousands separator and a second decimal place, with the currency sign
        // in front.
        CashTextFormat.setPrice2(price, "1234.5");
        assertEquals("¥1,234.50", price.getText().toString());
    }
}
