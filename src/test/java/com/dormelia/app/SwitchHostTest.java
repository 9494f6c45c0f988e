/*
 * Robolectric test of setting the server address by hand. It clears the saved host and marks the
 * build's channel as dev in the package metadata. It then walks from the index page to the log-in
 * page and on to the host page. There it types the test server's address, applies it with two
 * buttons, checks the address shown, and signs in against that server.
 */
package com.dormelia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.module.account.activity.AccountLoginActivity;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;
import com.zalnetec.utils.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A development build lets a person point the app at a server by hand from the log-in page. */
public class SwitchHostTest extends AppTestCase {

    @Test
    public void typedAddressPointsTheAppAtTheServer() {
        // An empty saved host followed by refreshHost makes the app start from its built-in
        // address, which the current-address text is checked against below.
        PrefUtil.putString(context, "host", "");
        UrlPool.refreshHost(context);
        Bundle meta = new Bundle();
        // The channel metadata is written before any activity is built, so the pages below read it
        // when they start.
        meta.putString("UMENG_CHANNEL", "dev");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = meta;

        AccountIndexActivity index = Robolectric.buildActivity(AccountIndexActivity.class).setup().get();
        index.findViewById(R.id.index_login).performClick();
        AccountLoginActivity login = follow(index, AccountLoginActivity.class);
        View hostButton = login.findViewById(R.id.btn_host);
        assertEquals(View.VISIBLE, hostButton.getVisibility());
        hostButton.performClick();
        SwitchHostActivity hosts = follow(login, SwitchHostActivity.class);
        TextView current = hosts.findViewById(R.id.tv_current_host);
        assertEquals("当前地址：api.shop.example", current.getText().toString());

        String address = "127.0.0.1:" + server.port();
        ((EditText) hosts.findViewById(R.id.et_host)).setText(address);
        // After btn_5 the restart toast must appear; the main looper is then idled so work it
        // posted runs before the next button.
        hosts.findViewById(R.id.btn_5).performClick();
        assertEquals("请重新启动应用", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        hosts.findViewById(R.id.btn_http).performClick();
        assertEquals("当前地址 http://" + address, current.getText().toString());

        // Each switch logged out; the log-in page now reaches the server typed in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        signIn("13800000005", "123456");
    }
}
