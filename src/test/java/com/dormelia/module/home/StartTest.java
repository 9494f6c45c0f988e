/*
 * Drives the app's start screens in Robolectric, using AppTestCase's helpers follow, signIn,
 * waitFor, later and screenshot. The first test builds the splash activity, follows it to the
 * guide, jumps the guide pager to its last page and clicks it to reach the account index. It then
 * builds the splash a second time, and that start skips the guide, so the first run leaves behind
 * state that the second start reads. The other two tests sign the seeded shop in and check the
 * Home tab's server data and, on a later start, the splash ad's countdown and link.
 */
package com.dormelia.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dormelia.app.AccountMgr;
import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.module.home.activity.AdvertisingPageActivity;
import com.dormelia.module.home.activity.GuidePageActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.kuweb.KuWebViewActivity;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: a fresh install goes splash, guide, log-in page; a seed account logs in to the Home
 * tab. Pictures of the screens reached go to target/start.png and target/main.png.
 */
public class StartTest extends AppTestCase {

    @Test
    public void freshInstallReachesTheLogInPageThroughTheGuide() throws Exception {
        // setup() takes the activity through create, start and resume, so the splash is running
        // before follow is asked for the screen it opens.
        AdvertisingPageActivity splash = Robolectric.buildActivity(AdvertisingPageActivity.class).setup().get();
        GuidePageActivity guide = follow(splash, GuidePageActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewflipper);
        // Index 3 is the fourth page, and false jumps there without the smooth scroll.
        pager.setCurrentItem(3, false);
        View last = null;
        // Keeps the last pager child that has a click listener. At least one must exist, or last
        // stays null and the touch below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        int w = guide.getResources().getDisplayMetrics().widthPixels;
        int h = guide.getResources().getDisplayMetrics().heightPixels;
        long t = SystemClock.uptimeMillis();
        // A down event at mid-width and 79% of the height comes before the click; on a 480x800
        // display that point is (240, 632).
        last.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.5f, h * 0.79f, 0));
        last.performClick();
        AccountIndexActivity index = follow(guide, AccountIndexActivity.class);
        screenshot(index, "start.png");

        // The guide is seen: the next start goes straight to the log-in page.
        AdvertisingPageActivity again = Robolectric.buildActivity(AdvertisingPageActivity.class).setup().get();
        follow(again, AccountIndexActivity.class);
    }

    @Test
    public void serviceShopLogsInToTheHomeTab() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        assertTrue(AccountMgr.isLogin(main));
        assertEquals("1001", AccountMgr.getMemberId(main));
        ViewPager pager = main.findViewById(R.id.main_pager);
        // The main pager starts on item 0, the Home tab.
        assertEquals(0, pager.getCurrentItem());
        // The Home tab shows the server's grid for a service shop and its unread-message tip.
        GridView grid = main.findViewById(R.id.gv_homefragment);
        // Both waits poll until the server's data reaches the views. The tip only has to contain
        // the digit 2 somewhere in its text.
        waitFor("home grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        TextView tip = main.findViewById(R.id.tv_tipcontent);
        waitFor("home tip", () -> tip.getText().toString().contains("2"));
        screenshot(main, "main.png");
    }

    /** Once signed in, the splash ad is kept for the next start: it counts down, and a tap opens its page. */
    @Test
    public void theNextStartShowsTheSplashAd() {
        signIn("13800000005", "123456");
        later(1000);
        AdvertisingPageActivity splash = Robolectric.buildActivity(AdvertisingPageActivity.class).setup().get();
        TextView countdown = splash.findViewById(R.id.advertising_page_times);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        later(1100);
        // Read after a further 1100 ms passed to later, counted from when the splash was built.
        assertEquals("4s跳过", countdown.getText().toString());
        splash.findViewById(R.id.advertising_page_image).performClick();
        KuWebViewActivity page = follow(splash, KuWebViewActivity.class);
        // Only the end of the url extra is checked, so the host part may differ.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("pages/spring.html"));
    }
}
