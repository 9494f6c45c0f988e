package com.dormelia.module.shopmgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;

/** Helpers for the service shop tests: list rows as shown, pager pages, results, toasts. */
abstract class ServiceShopTestCase extends AppTestCase {

    static final String OWNER = "13800000005";
    static final String PASSWORD = "123456";

    /**
     * The event bus is one per process, and screens of earlier tests stay subscribed (nothing
     * destroys them): forget them, so a scan reaches only this test's Home tab.
     */
    @Before
    public void forgetEarlierSubscribers() throws Exception {
        Field f = EventBus.class.getDeclaredField("mSubscriptions");
        f.setAccessible(true);
        ((List<?>) f.get(EventBus.getDefault())).clear();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The list of a pager page (FragmentPagerAdapter tags its fragments by pager id and position). */
    static ListView page(FragmentActivity a, int pagerId, int position) {
        waitFor("page " + position, () -> {
            android.support.v4.app.Fragment f = a.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + pagerId + ":" + position);
            return f != null && f.getView() != null;
        });
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position)
                .getView().findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
    }

    /** The list's own adapter, without the pull-to-refresh header and footer. */
    static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Waits until the list holds the given number of rows. */
    static ListView awaitRows(ListView list, int count) {
        waitFor(count + " rows", () -> rows(list) != null && rows(list).getCount() == count);
        return list;
    }

    /** The texts a row shows, joined by " | ". */
    static String row(ListView list, int i) {
        StringBuilder sb = new StringBuilder();
        collect(rows(list).getView(i, null, list), sb);
        return sb.toString();
    }

    /** All rows' texts, one row per line. */
    static String allRows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows(list).getCount(); i++) {
            sb.append(row(list, i)).append('\n');
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Taps data row i of a pull-to-refresh list (its header is position 0). */
    static void tapRow(ListView list, int i) {
        list.performItemClick(rows(list).getView(i, null, list), i + list.getHeaderViewsCount(), i);
    }

    /** Hands the result a finished screen set back to the screen that asked for it. */
    static void returnResult(Activity from, Activity to, Intent asked) {
        shadowOf(to).receiveResult(asked, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static void awaitToast(String part) {
        waitFor("toast " + part, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part));
    }
}
