/*
 * Test helpers that drive views the way a user does and carry a finished screen's result back
 * through Robolectric shadows. Subclasses call these helpers instead of working with the shadows
 * directly.
 */
package com.dormelia.module.shopmgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dormelia.testing.AppTestCase;

import org.robolectric.shadows.ShadowActivity;

/** Helpers for the shop tools' tests: taps as a person makes them, typing, screen results. */
public abstract class ShopToolsCase extends AppTestCase {

    /** Taps the view, then lets time pass, as the app drops a second tap that comes too soon. */
    protected static void tap(View view) {
        view.performClick();
        later(600);
    }

    /** Types the text key by key (some fields take one character at a time). */
    protected static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            // Each character is appended after the text already in the field, so typing "5" into
            // "12" gives "125".
            field.getText().append(c);
        }
    }

    /** Hands the result the finished screen set to the screen that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        ShadowActivity shadow = shadowOf(from);
        // The start is taken off `to`'s queue, so each result is handed back only once. The result
        // code and data are whatever `from` set before it finished.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The row view a recycler list shows at the position. */
    protected static View item(RecyclerView list, int position) {
        // The holder is built and bound apart from the list, so the returned view is not one of
        // the list's children.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }
}
