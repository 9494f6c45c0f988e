/*
 * Helpers for the trading screens' tests, built on Robolectric shadows. They tap and type, fix the
 * phone's location, and find the latest popup, dialog and toast. List rows are read by building
 * each row anew from the list's adapter: rows() feeds row(), tapRow() and awaitRows(). What a row
 * or screen shows is decided by one depth-first walk that skips any view not VISIBLE, in collect()
 * for texts() and in find() for textView() and shows(). record() reads the running server's data,
 * so a test can check what a screen sent.
 */
package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** Helpers for the parts-trade screens: pager pages, list rows, texts and the server's records. */
public abstract class TradeTestCase extends AppTestCase {

    /** Takes the screen an activity started for a result, as the system would hand it over. */
    protected static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", r);
        // The same start is also taken off the application's queue of plain starts, so a later
        // nextIntent() does not find it still waiting.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return r;
    }

    /** Taps a view as a person does, a moment after the last tap. */
    protected static void tap(View v) {
        // The wait comes before the click, so two taps in a row are always at least 2000 ms apart.
        later(2000);
        v.performClick();
        // Idling the main looper runs the work the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's last location fix, as its location service would give it. */
    protected static void locateAt(double lng, double lat) {
        // The location permission is granted before the provider is enabled and the fix set.
        // Screens that check the permission then find a usable last-known location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        // The fix is stamped with the current time, so it does not look stale next to the clock.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The content of the popup window shown last, once it shows. */
    protected static View popup() {
        waitFor("a popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        // The condition above passes only for a popup that exists and is showing, so this latest
        // popup is never null here.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types into a field one key at a time, as amount fields take it. */
    protected static void type(EditText field, String text) {
        // The field is cleared first, so a field holding "12" given "5" ends with "5", not "125".
        field.setText("");
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** Picks the row with the text in the dialog shown last (a ListWindow). */
    protected static void pickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.lsw_windowlist);
        tapRow(list, text);
    }

    /** The list of the pager's page, shown as a person taps that tab, once it has loaded. */
    protected static ListView page(ViewPager pager, int index) {
        // Passing false switches the page at once, with no scroll animation.
        pager.setCurrentItem(index, false);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The page's fragment has a view only once the pager has created and attached it.
        waitFor("page " + index, () -> f.getView() != null);
        ListView list = f.getView().findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
        return list;
    }

    /** The data rows of a list (headers and footers left out), each made by the list's adapter. */
    protected static List<View> rows(ListView list) {
        List<View> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        // Headers come first and footers last in the adapter's count. With 1 header, 3 data rows
        // and 1 footer the count is 5, and i runs over 1 to 3.
        for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
            // Passing null makes a fresh view for every row. Taps on it reach the row's own
            // listeners, not the list's item click.
            View row = a.getView(i, null, list);
            // Laid out as the list would, so that lists inside the row make their own rows.
            row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            out.add(row);
        }
        return out;
    }

    /** Waits until the list has n data rows. */
    protected static List<View> awaitRows(ListView list, int n) {
        // The adapter is checked for null because a list is often empty until its data arrives.
        // The count left after removing headers and footers must equal n exactly.
        waitFor(n + " rows", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n);
        return rows(list);
    }

    /** The row showing the text. */
    protected static View row(ListView list, String text) {
        for (View r : rows(list)) {
            if (texts(r).contains(text)) return r;
        }
        // The row count in the message tells a list that never filled apart from one whose rows
        // show other text.
        throw new AssertionError("no row shows " + text + " in " + rows(list).size() + " rows");
    }

    /** Taps a row as the list does. */
    protected static void tapRow(ListView list, String text) {
        List<View> rs = rows(list);
        for (int i = 0; i < rs.size(); i++) {
            if (texts(rs.get(i)).contains(text)) {
                // rows() leaves out headers, so the header count is added back to give the list's
                // own position.
                int pos = i + list.getHeaderViewsCount();
                // The adapter's id for that position is passed, just as the list would pass it to
                // its item-click listener.
                list.performItemClick(rs.get(i), pos, list.getAdapter().getItemId(pos));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Every visible text under the view, one per line. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is INVISIBLE or GONE is skipped together with everything under it.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditText is a TextView, so text typed into a field is included too.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The visible view under root whose text is exactly the given one. */
    protected static TextView textView(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    /** Whether a visible view under root shows exactly the text. */
    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The text must match the whole of the view's text, not part of it. The first match in
        // depth-first order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static void awaitToast(String text) {
        try {
            waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // The last toast's text is added to the failure message; it is null if no toast was
            // shown.
            throw new AssertionError(e.getMessage() + "; the last toast said " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** A record of the running server (a copy, read under its lock). */
    protected JSONObject record(String collection, String key, String value) {
        // Reads from the running server through TradeRecords.find, matching records of the
        // collection whose key equals the value.
        return apiserver.TradeRecords.find(server, collection, key, value);
    }

    /** The started intent, not yet taken. */
    protected static Intent nextIntent() {
        // Peeking leaves the intent in the queue for a later step to take.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views and loading run
        // as if the system had started it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
