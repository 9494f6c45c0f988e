/*
 * Drives the account-security screens through the UI and also talks to the test server directly
 * over HTTP to check rules the screens cannot show. call posts JSON to the local server and
 * returns the reply's integer code, where 0 means accepted and 1004 and 1007 are the refusals seen
 * here; validPayPassword and setPayPassword build bodies for member 1001. sendCode resets toasts,
 * taps a get-code button, waits for the sent toast and then reads the code the server recorded, so
 * it must be given the mobile that screen sends to. Most tests begin with openSafe, which waits
 * until the bound mobile shows.
 */
package com.dormelia.module.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.self.activity.SelfSafeActivity;
import com.dormelia.module.self.activity.SelfSafeLoginActivity;
import com.dormelia.module.self.activity.SelfSafeMobileActivity;
import com.dormelia.module.self.activity.SelfSafePayActivity;
import com.dormelia.module.self.activity.SelfSafePayPwdActivity;
import com.dormelia.module.self.activity.SelfSafeRevMobileActivity;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Account security from the Me tab, and the rules the passwords rest on. */
public class SelfSafeTest extends SelfTestCase {

    @Test
    public void bindsANewMobileAndChangesThePayPasswordWithItsCode() {
        SelfSafeActivity safe = openSafe();
        safe.findViewById(R.id.self_safe_mobile).performClick();
        SelfSafeMobileActivity bound = follow(safe, SelfSafeMobileActivity.class);
        // The bound mobile is shown masked, with only the first three and last four digits.
        assertEquals("138****0005", text(bound, R.id.safe_mobile_num));
        bound.findViewById(R.id.safe_mobile_change).performClick();
        SelfSafeRevMobileActivity rev = follow(bound, SelfSafeRevMobileActivity.class);
        type(rev, R.id.self_safe_revmob_tel, "13900000001");
        // The code goes to the new number typed just before, so sendCode is asked for that
        // mobile's code.
        type(rev, R.id.self_safe_revmob_code, sendCode(rev, R.id.self_safe_revmob_getcode, "13900000001"));
        rev.findViewById(R.id.self_safe_revmob_sub).performClick();
        // A new security screen comes up, so the mobile view is looked up on it again.
        safe = awaitNext(rev, SelfSafeActivity.class);
        TextView mobile = safe.findViewById(R.id.self_safe_mobile_num);
        waitFor("new mobile", () -> "139****0001".equals(mobile.getText().toString()));

        // The pay password is changed with a code sent to the mobile now bound.
        safe.findViewById(R.id.self_safe_pay).performClick();
        SelfSafePayActivity pay = follow(safe, SelfSafePayActivity.class);
        // The pay screen shows the newly bound mobile, so the code for the pay password goes
        // there.
        assertEquals("139****0001", text(pay, R.id.self_safe_pay_tel));
        type(pay, R.id.self_safe_pay_code, sendCode(pay, R.id.self_safe_pay_getcode, "13900000001"));
        pay.findViewById(R.id.self_safe_pay_sub).performClick();
        SelfSafePayPwdActivity pwd = awaitNext(pay, SelfSafePayPwdActivity.class);
        type(pwd, R.id.safe_paypwd_new, "112233");
        type(pwd, R.id.safe_paypwd_confirm, "112233");
        pwd.findViewById(R.id.safe_paypwd_sub).performClick();
        awaitNext(pwd, SelfSafeActivity.class);
        assertEquals(0, validPayPassword("112233"));
        // Once changed, the new password is accepted with 0 and the old 654321 is refused with
        // 1007.
        assertEquals(1007, validPayPassword("654321"));
    }

    @Test
    public void changesTheLoginPasswordAndLogsInWithTheNewOne() {
        SelfSafeActivity safe = openSafe();
        SelfSafeLoginActivity login = changeLoginPassword(safe, "123456", "abc789");
        // Changing the login password signs the owner out to the account screen, and signIn below
        // succeeds only with the new password.
        awaitNext(login, AccountIndexActivity.class);
        assertEquals("登录密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        signIn("13800000005", "abc789");
    }

    @Test
    public void passwordsChangeOnlyWithTheRightCodeOrOldPassword() {
        SelfSafeActivity safe = openSafe();
        safe.findViewById(R.id.self_safe_pay).performClick();
        SelfSafePayActivity pay = follow(safe, SelfSafePayActivity.class);
        String code = sendCode(pay, R.id.self_safe_pay_getcode, "13800000005");
        // Picks a code that cannot be the real one: if the real code is 11111 it uses 22222,
        // otherwise 11111.
        String wrong = code.equals("11111") ? "22222" : "11111";
        type(pay, R.id.self_safe_pay_code, wrong);
        pay.findViewById(R.id.self_safe_pay_sub).performClick();
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No next screen was started, so the wrong code stopped the flow on the pay screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Nor does the server set one with a wrong code, or with a code sent to another phone.
        assertEquals(1004, setPayPassword("13800000005", wrong));
        // Has the server send a code to a phone that is not the member's, for the check below.
        call("api/SMS/PostCaptcha", "{\"phone\":\"13900000002\",\"type\":\"\"}");
        assertEquals(1004, setPayPassword("13900000002", ApiServer.lastSmsCode("13900000002")));
        // After both refusals the pay password is still 654321.
        assertEquals(0, validPayPassword("654321"));

        // The login password changes only with the old one.
        changeLoginPassword(safe, "654321", "abc789");
        waitFor("refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- helpers

    /** Signs in the service shop owner and opens account security from the Me tab. */
    private SelfSafeActivity openSafe() {
        MainActivity main = signIn("13800000005", "123456");
        SelfSafeActivity safe = openFromMe(main, R.id.self_safe, SelfSafeActivity.class);
        TextView mobile = safe.findViewById(R.id.self_safe_mobile_num);
        // The masked mobile shows only once the server has answered, so callers can read the
        // screen right away.
        waitFor("mobile", () -> "138****0005".equals(mobile.getText().toString()));
        return safe;
    }

    private static SelfSafeLoginActivity changeLoginPassword(SelfSafeActivity safe, String old, String pwd) {
        safe.findViewById(R.id.self_safe_login).performClick();
        SelfSafeLoginActivity login = follow(safe, SelfSafeLoginActivity.class);
        type(login, R.id.safe_login_old, old);
        type(login, R.id.safe_login_new, pwd);
        type(login, R.id.safe_login_confirm, pwd);
        login.findViewById(R.id.safe_login_sub).performClick();
        return login;
    }

    /** Taps the screen's "get code" button and returns the code the server sent. */
    private static String sendCode(Activity a, int button, String mobile) {
        // Cleared first so the awaited toast can only come from this tap.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        waitFor("SMS code", () -> "验证码已发至您手机中，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        return ApiServer.lastSmsCode(mobile);
    }

    private int validPayPassword(String pwd) {
        return call("api/Accounts/ValidPayPassword", "{\"MemberId\":\"1001\",\"PayPassword\":\"" + pwd + "\"}");
    }

    private int setPayPassword(String mobile, String code) {
        return call("api/Accounts/SetPayPassword", "{\"MemberId\":\"1001\",\"Mobile\":\"" + mobile
                + "\",\"ValidCode\":\"" + code + "\",\"PayPassword\":\"111111\"}");
    }

    /** Posts a JSON body to the server as another client would, and returns the envelope's code. */
    private int call(String path, String json) {
        try {
            // setDoOutput makes the request a POST; the port is the one the test server listens
            // on.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException on an error status, which the catch turns into a
            // test failure.
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getIntValue("code");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
