/*
 * Helpers shared by the service shop tests, built on AppTestCase. page finds the list of a pager
 * page. awaitRows waits on that list's unwrapped adapter, and row and allRows render adapter views
 * to text by walking their visible TextViews. tap and tapRow wait before clicking so repeated taps
 * get through. type edits fields one key at a time. returnResult passes one screen's result to
 * another, and awaitToast matches part of the latest toast.
 */
package com.dormelia.module.shopmgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;

import org.robolectric.shadows.ShadowToast;


/** Helpers for the service shop tests: list rows as shown, pager pages, results, toasts. */
abstract class ServiceShopTestCase extends AppTestCase {

    /**
     * The shop account every subclass signs in with.
     */
    static final String OWNER = "13800000005";
    static final String PASSWORD = "123456";

    /** Taps a view as a person does, a moment after the last tap (tap guards let it through). */
    static void tap(Activity a, int id) {
        // Waits the 2000 given to later before clicking, so a guard against quick repeated taps
        // does not drop this tap.
        later(2000);
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clears a field key by key from its end, then types the value one key at a time, as money
     * fields' filters only take single keys (and keep a decimal point that digits follow).
     */
    static void type(Activity a, int id, String value) {
        TextView field = a.findViewById(id);
        if (!(field instanceof EditText)) {
            // A field that isn't editable takes the whole value at once.
            field.setText(value);
            return;
        }
        Editable text = ((EditText) field).getText();
        while (text.length() > 0) {
            // Each delete removes one character, so every change passes the field's filters as a
            // single key.
            text.delete(text.length() - 1, text.length());
        }
        for (char c : value.toCharArray()) {
            // Appending char by char means "35" arrives as "3", then "35".
            text.append(c);
        }
    }

    /** The list of a pager page (FragmentPagerAdapter tags its fragments by pager id and position). */
    static ListView page(FragmentActivity a, int pagerId, int position) {
        // Waits until the pager has created the fragment and inflated its view; the tag looks like
        // android:switcher:<pagerId>:2.
        waitFor("page " + position, () -> {
            android.support.v4.app.Fragment f = a.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + pagerId + ":" + position);
            return f != null && f.getView() != null;
        });
        // The fragment is looked up again after the wait, and its list found by its shared id.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position)
                .getView().findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
    }

    /** The list's own adapter, without the pull-to-refresh header and footer. */
    static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // A list with header or footer views wraps its adapter, and the wrapper's count includes
        // them; unwrapping leaves only the data rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Waits until the list holds the given number of rows. */
    static ListView awaitRows(ListView list, int count) {
        // The adapter is null until data is set, so it is checked before its count.
        waitFor(count + " rows", () -> rows(list) != null && rows(list).getCount() == count);
        return list;
    }

    /** The texts a row shows, joined by " | ". */
    static String row(ListView list, int i) {
        StringBuilder sb = new StringBuilder();
        // A null convertView makes the adapter build a fresh row each time, so the text does not
        // depend on scrolling.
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
        // Hidden or gone views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing; every shown text is followed by " | ", including the last
        // one.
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
        later(2000);
        // The list position is shifted past the header, while the id passed is the data index i.
        list.performItemClick(rows(list).getView(i, null, list), i + list.getHeaderViewsCount(), i);
    }

    /** Hands the result a finished screen set back to the screen that asked for it. */
    static void returnResult(Activity from, Activity to, Intent asked) {
        // Passes the result code and intent that from set to to, as its answer for the captured
        // request.
        shadowOf(to).receiveResult(asked, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static void awaitToast(String part) {
        // String.valueOf turns a null (no toast shown yet) into "null", so contains never throws.
        waitFor("toast " + part, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part));
    }
}
