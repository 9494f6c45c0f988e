/*
 * Base for the Me-tab tests, adding what they share on top of AppTestCase: draining the main
 * looper after each test, opening a Me-tab entry, waiting past the app's double-tap guard, and
 * reading or setting a view's text by id. Its type sets the whole text at once, unlike the
 * key-by-key typing in the revenue tests.
 */
package com.dormelia.module.self;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;

import org.junit.After;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Helpers for the Me-tab tests. */
public abstract class SelfTestCase extends AppTestCase {

    /**
     * Runs what the last tap left queued, such as butterknife's re-enabling of taps (a static
     * flag that would otherwise stay off for the next test).
     */
    @After
    public void settle() {
        // Runs every task due on the main looper so queued work finishes inside the test that
        // caused it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Me tab and taps one of its entries. */
    protected static <T extends Activity> T openFromMe(MainActivity main, int entry, Class<T> screen) {
        // The Me tab must be selected first so its entries are the views clicked next.
        main.findViewById(R.id.main_tab_self).performClick();
        main.findViewById(entry).performClick();
        return follow(main, screen);
    }

    /**
     * Waits as a person does between taps, so the app's double-tap guard lets the next one through.
     * The guard keeps its last time in a static field, which here outlives the test that set it.
     */
    protected static void pause() {
        // Advances the clock in 500 ms steps for as long as the guard still reports a double tap,
        // then one second more so the next tap falls well past it.
        while (KuUtils.isFastDoubleClick()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText replaces the field's text in one step, so filters that work key by key see it only
     * once.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
