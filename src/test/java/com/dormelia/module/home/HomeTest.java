/*
 * Checks what a signed-in shop sees on the main screen. This covers the Home tab's figures and
 * unread-message tip, the service-agreement dialog, the promotions tab's campaign pages, help
 * pages in the web screen, and the pager's response to tabs and to a new intent. Dialog and view
 * searches reuse AccountTest's shownDialog and find, and server state is read through
 * AccountTest.api with the same shop's credential.
 */
package com.dormelia.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.dormelia.module.account.AccountTest;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.info.activity.ActionMessageListActivity;
import com.dormelia.module.kuweb.KuWebViewActivity;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;
import com.dormelia.utils.FxService;
import com.zalnetec.utils.RouteManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Home tab's figures, tip, agreement and help pages, the promotions tab, the start-up duties. */
public class HomeTest extends AppTestCase {

    @Test
    public void homeShowsTheFiguresAndTheTipOpensItsRoute() {
        MainActivity main = signIn("13800000005", "123456");
        TextView orders = main.findViewById(R.id.tv_homefragment_data1);
        // The figures come from the server, so they are read only once filled. A shop with no
        // orders shows 0 and 0.00.
        waitFor("figures", () -> orders.getText().length() > 0);
        assertEquals("0", orders.getText().toString());
        assertEquals("0.00", ((TextView) main.findViewById(R.id.tv_homefragment_data2)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_homefragment_data3).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_wash_car_helps_for_main_frament).getVisibility());
        // The tip names the unread messages; its route opens the newest one's list.
        TextView tip = main.findViewById(R.id.tv_tipcontent);
        waitFor("tip", () -> tip.getText().toString().contains("未读消息"));
        // The tip bar's route opens the campaign message list, which must contain the newest
        // campaign's title.
        main.findViewById(R.id.tipbar).performClick();
        ActionMessageListActivity campaigns = follow(main, ActionMessageListActivity.class);
        ListView list = campaigns.findViewById(R.id.lv_msglist_action);
        waitFor("campaign message", () -> AccountTest.find(list, v -> v instanceof TextView
                && "春季保养活动".contentEquals(((TextView) v).getText())) != null);
    }

    @Test
    public void shopSignsTheNewServiceAgreement() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        // This shop still has to sign the agreement, so the dialog comes up after sign-in.
        Dialog dialog = AccountTest.shownDialog("已阅读并同意《酷配商家服务协议》");
        // The agreement's text opens in the web screen; the dialog stays.
        dialog.findViewById(R.id.tv_customdialog_service_xy).performClick();
        KuWebViewActivity page = follow(main, KuWebViewActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.lucky_web)).getLastLoadedUrl().contains("/files/pages/agreement.html"));
        // Opening the agreement text leaves the dialog showing, so it can still be accepted on
        // return.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_service_agreement_ok).performClick();
        waitFor("signed", () -> !dialog.isShowing());
        // Once the agreement is signed, the server reports isNeedSignAgreement as false. The check
        // repeats because the request goes out only after the dialog closes.
        waitFor("server", () -> !indexStatistics().getBooleanValue("isNeedSignAgreement"));
    }

    @Test
    public void promotionsTabOpensACampaign() {
        MainActivity main = signIn("13800000005", "123456");
        main.findViewById(R.id.main_tab_action).performClick();
        // The promotions tab is page 1 of the main pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        ListView ads = main.findViewById(R.id.lv_actionfrgm);
        waitFor("promotions", () -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2);
        // getView builds row 0 outside the list so its title can be read and the row clicked.
        View first = ads.getAdapter().getView(0, null, ads);
        assertEquals("春季保养活动", ((TextView) first.findViewById(R.id.aggregation_title)).getText().toString());
        first.performClick();
        KuWebViewActivity page = follow(main, KuWebViewActivity.class);
        assertEquals("春季保养活动", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.lucky_web)).getLastLoadedUrl().contains("/files/pages/spring.html"));
        // Its route offers sharing: the share button opens the share targets.
        page.findViewById(R.id.right_image).performClick();
        // The share button opens a popup window of share targets.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void helpPageIsServedAndAMissingPageClosesTheWebScreen() {
        MainActivity main = signIn("13800000005", "123456");
        View help = main.findViewById(R.id.rl_wash_car_helps_for_main_frament);
        waitFor("help entry", () -> help.getVisibility() == View.VISIBLE);
        help.performClick();
        KuWebViewActivity page = follow(main, KuWebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.lucky_web)).getLastLoadedUrl();
        // The help address carries the shop's memberId as a query parameter.
        assertTrue(url.contains("/files/pages/vip-help.html") && url.contains("memberId=1001"));
        // The Me tab's guide is at the static host's fixed address, which the proxy setting brings here.
        main.findViewById(R.id.main_tab_self).performClick();
        main.findViewById(R.id.tv_wash_car_use_helps).performClick();
        KuWebViewActivity guide = follow(main, KuWebViewActivity.class);
        later(0);
        // The guide page exists on the server, so the screen is still open after later(0).
        assertFalse(guide.isFinishing());
        // A route to a page the server does not have: the screen checks it and closes.
        RouteManager.startActivity(main, "{\"page\":\"com.dormelia.module.kuweb.KuWebViewActivity\",\"property\":"
                + "{\"url\":\"http://static.autoshop.example/m/public/view/help/gone.html\",\"title\":\"规则\"}}");
        // The server has no such page, so the screen closes itself, while the earlier help screen
        // stays open.
        KuWebViewActivity gone = follow(main, KuWebViewActivity.class);
        waitFor("closed", gone::isFinishing);
        assertFalse(page.isFinishing());
    }

    @Test
    public void startUpDutiesLeaveTheHomeTabWorking() {
        MainActivity main = signIn("13800000003", "123456");
        // The push banner service runs; the update check finds the app's own version (SelfAboutTest).
        assertEquals(FxService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // A started FxService shows that the start-up duties ran, and the pager then follows the
        // tabs.
        ViewPager pager = main.findViewById(R.id.main_pager);
        main.findViewById(R.id.main_tab_self).performClick();
        // The Me tab is page 3 of the main pager.
        assertEquals(3, pager.getCurrentItem());
        // Started again with "positon" 0 while open, it shows Home.
        Intent home = new Intent(main, MainActivity.class).putExtra("positon", 0);
        // callActivityOnNewIntent delivers the intent to the open activity as a new intent. Idling
        // lets the page change take effect.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    private JSONObject indexStatistics() {
        try {
            return AccountTest.api(server, "api/TransPay/IndexMerchantStatistics", "{}", "13800000005", "123456");
        } catch (Exception e) {
            // Checked exceptions are rethrown as AssertionError so indexStatistics can be called
            // inside a waitFor lambda.
            throw new AssertionError(e);
        }
    }
}
