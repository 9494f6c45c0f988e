package com.dormelia.module.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.kuweb.KuWebViewActivity;
import com.dormelia.module.self.activity.SelfAboutDormeliaActicity;
import com.dormelia.shop.R;
import com.dormelia.shop.WBShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * A web page shares itself to WeChat or Weibo. The share SDKs are stand-ins without a
 * client: WeChat sends nothing and Weibo supports nothing, and the screens say so.
 */
public class ShareTest extends SelfTestCase {

    @Test
    public void helpPageSharesToWeChatAndWeibo() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        View help = main.findViewById(R.id.rl_wash_car_helps_for_main_frament);
        waitFor("help entry", () -> help.getVisibility() == View.VISIBLE);
        help.performClick();
        KuWebViewActivity page = follow(main, KuWebViewActivity.class);
        WebView web = page.findViewById(R.id.lucky_web);

        // The bridge routes the help page into the app, but not a page on another host it links to.
        String helpUrl = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://other.example/page.html", null);
        route(web);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(web).getWebViewClient().onPageStarted(web, helpUrl, null);
        route(web);
        follow(page, SelfAboutDormeliaActicity.class);

        share(web, R.id.share_wechat);
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        install("com.sina.weibo");
        share(web, R.id.share_wechat);
        // Nothing reaches WeChat, and the page hears that the share did not happen.
        assertEquals("javascript:shareResult(false)", shadowOf(web).getLastLoadedUrl());

        share(web, R.id.share_weibo);
        follow(page, WBShareActivity.class);
        assertEquals("当前客户端不支持转发", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The page's share button calls the app's bridge (the host runs no script, so the test makes
     * that call), and the person taps a target in the popup that opens.
     */
    private static void share(WebView web, int target) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("jsObj");
        Method goShare = bridge.getClass().getMethod("goShare", String.class, String.class, String.class);
        goShare.setAccessible(true);
        goShare.invoke(bridge, "用车帮助", "VIP洗车使用帮助", "http://127.0.0.1/files/pages/vip-help.html");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        pause();
        popup.getContentView().findViewById(target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void route(WebView web) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("jsObj");
        Method goRoute = bridge.getClass().getMethod("goRoute", String.class);
        goRoute.setAccessible(true);
        goRoute.invoke(bridge, "{\"page\":\"" + SelfAboutDormeliaActicity.class.getName() + "\"}");
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
