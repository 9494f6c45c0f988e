/*
 * Drives the shop app's account screens end to end under Robolectric against a local ApiServer.
 * Each test builds or follows activities, types into fields through text, clicks views, then
 * checks toasts, dialogs, the next screen or what the server now holds. Server state is read back
 * through apiData, which posts JSON to the server's port with a Basic credential made from the
 * account and the encrypted password, and which requires a zero code in the reply. Dialog lookups
 * share one depth-first view search, find, and photo steps answer the picker intent with a small
 * generated PNG. Several tests use accounts the server already holds, and some first change their
 * review state with ApiServer.review.
 */
package com.dormelia.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.dormelia.app.AccountMgr;
import com.dormelia.module.account.activity.AccountConfirmActivity;
import com.dormelia.module.account.activity.AccountDotMapsActivity;
import com.dormelia.module.account.activity.AccountFindPassWordActivity;
import com.dormelia.module.account.activity.AccountLoginActivity;
import com.dormelia.module.account.activity.AccountRangeOfBusinessActivity;
import com.dormelia.module.account.activity.AccountRegisterActivity;
import com.dormelia.module.account.activity.AccountRegisterAgreeActivity;
import com.dormelia.module.account.activity.AccountScopeOfBusinessActivity;
import com.dormelia.module.account.activity.CertificationResultsActivity;
import com.dormelia.module.carselect.activity.SelectCarBandActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.info.activity.SystemMessageListActivity;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;
import com.zalnetec.utils.EncryptUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.function.Predicate;

import apiserver.ApiServer;

/** The account screens: register, find the password, certification, log out, log in again. */
public class AccountTest extends AppTestCase {

    @Test
    public void registerWithTheAgreementLeadsToCertification() throws Exception {
        AccountIndexActivity index = Robolectric.buildActivity(AccountIndexActivity.class).setup().get();
        index.findViewById(R.id.index_register).performClick();
        AccountRegisterActivity reg = follow(index, AccountRegisterActivity.class);
        // The agreement screen is followed from the register screen and only checked for non-empty
        // text, while reg stays the screen being filled in.
        reg.findViewById(R.id.tc_register_protocol).performClick();
        AccountRegisterAgreeActivity agree = follow(reg, AccountRegisterAgreeActivity.class);
        assertTrue(((TextView) agree.findViewById(R.id.tc_register_protocol)).getText().length() > 0);

        text(reg, R.id.et_register_phonenum, "13900000001");
        reg.findViewById(R.id.tv_register_getidentifycode).performClick();
        // The code is read back from the server, not from the UI, so the test goes on only after
        // the server has recorded one for this mobile.
        waitFor("SMS code", () -> ApiServer.lastSmsCode("13900000001") != null);
        text(reg, R.id.et_register_identifycode, ApiServer.lastSmsCode("13900000001"));
        text(reg, R.id.et_register_pwd, "abc123");
        ((CheckBox) reg.findViewById(R.id.cb_register_agree)).setChecked(true);
        reg.findViewById(R.id.tv_register_sub).performClick();
        // With the agreement box ticked, submitting leads to the certification form. The stored
        // member id must then match the id returned for a request signed with the same mobile and
        // password.
        awaitNext(reg, AccountConfirmActivity.class);
        // The server holds the account: its credential works.
        assertEquals(AccountMgr.getMemberId(reg),
                api(server, "api/Accounts/GetMemberInfo", "{}", "13900000001", "abc123").getString("memberId"));
    }

    @Test
    public void forgottenPasswordIsReset() {
        AccountIndexActivity index = Robolectric.buildActivity(AccountIndexActivity.class).setup().get();
        index.findViewById(R.id.index_login).performClick();
        AccountLoginActivity login = follow(index, AccountLoginActivity.class);
        login.findViewById(R.id.login_forget).performClick();
        AccountFindPassWordActivity find = follow(login, AccountFindPassWordActivity.class);
        text(find, R.id.findpwd_tel, "13800000003");
        find.findViewById(R.id.findpwd_getcode).performClick();
        // The toast text is the only visible sign that the code went out. The code itself is then
        // taken from the server.
        waitFor("code sent", () -> "验证码已发至您手机中，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        text(find, R.id.findpwd_code, ApiServer.lastSmsCode("13800000003"));
        text(find, R.id.findpwd_pwd, "newpass1");
        text(find, R.id.findpwd_pwd_sure, "newpass1");
        find.findViewById(R.id.findpwd_sub).performClick();
        // A successful reset closes the find screen, so the test waits on isFinishing before it
        // reads the toast.
        waitFor("reset", find::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password shows that the server stored it.
        signIn("13800000003", "newpass1");
    }

    @Test
    public void newShopSubmitsItsCertification() throws Exception {
        // The account is made straight on the server, so the test begins at log-in with a
        // registered but uncertified account.
        registerOnServer("13900000002", "abc123");
        AccountLoginActivity login = logIn("13900000002", "abc123");
        // Not yet certified: the dialog leads to the certification form.
        shownDialog("该用户尚未进行认证操作").findViewById(R.id.tv_customdialog_rightbtn).performClick();
        // The dialog's right button leads from the log-in screen to the certification form.
        AccountConfirmActivity form = follow(login, AccountConfirmActivity.class);

        text(form, R.id.et_shopname, "新店汽车服务");
        // tap pauses before clicking because the form ignores taps that come too close together.
        // The list dialog it opens is then found by view type.
        tap(form.findViewById(R.id.et_shoptype));
        ListView types = (ListView) shownDialogView(ListView.class);
        // getView builds a fresh row for position 0 outside the list, and that row is clicked
        // directly.
        types.getAdapter().getView(0, null, types).performClick();  // 综合服务商: scope and brands

        tap(form.findViewById(R.id.et_shopscope));
        AccountScopeOfBusinessActivity scope = follow(form, AccountScopeOfBusinessActivity.class);
        ListView items = scope.findViewById(R.id.scope_items);
        // The scope items load from the server, so the click waits until the adapter has at least
        // one row.
        waitFor("scope items", () -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        items.performItemClick(null, 0, 0);  // 小保养
        tap(scope.findViewById(R.id.tv_save));
        SelectCarBandActivity brands = follow(scope, SelectCarBandActivity.class);
        RecyclerView areas = brands.findViewById(R.id.rv_selectcarband);
        waitFor("brands", () -> areas.getAdapter() != null && areas.getChildCount() > 0);
        // Brands come grouped in areas, and each area holds its own inner RecyclerView of brand
        // rows. The first row of the first area is chosen once that inner list has children.
        RecyclerView firstArea = areas.getChildAt(0).findViewById(R.id.rv_item_selectbandcap_band);
        waitFor("brand rows", () -> firstArea.getChildCount() > 0);
        firstArea.getChildAt(0).performClick();  // 奥迪
        brands.findViewById(R.id.tv_selectcarband_save).performClick();
        // The brand screen's save returns to the form, whose scope field shows the chosen scope's
        // name with 等 appended.
        assertEquals("小保养等", ((TextView) form.findViewById(R.id.et_shopscope)).getText().toString());

        tap(form.findViewById(R.id.et_shoptime));
        Dialog timeSheet = ShadowDialog.getLatestDialog();
        ((TimePicker) timeSheet.findViewById(R.id.tp_starttime)).setHour(8);
        ((TimePicker) timeSheet.findViewById(R.id.tp_endtime)).setHour(18);
        // Both pickers' hours are set and the sheet is confirmed by finding the view labelled 确定.
        // The form shows both hours zero-padded, with minutes 00, for example 8 and 18 become
        // 08:00-18:00.
        clickText(timeSheet.getWindow().getDecorView(), "确定");
        assertEquals("08:00-18:00", ((TextView) form.findViewById(R.id.et_shoptime)).getText().toString());

        // The map point: the map stand-in is moved to the shop.
        tap(form.findViewById(R.id.tv_tolocation));
        // The map screen is built by hand from the intent the form started, moved to a point, and
        // confirmed. Its result code and intent are then handed back to the form, as the system
        // would do, so the latitude 23.1 reaches the submission.
        Intent toMap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AccountDotMapsActivity map = Robolectric.buildActivity(AccountDotMapsActivity.class, toMap).setup().get();
        ((MapView) map.findViewById(R.id.mv_shopreport)).getMap().animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(new LatLng(23.1, 113.3), 15));
        map.findViewById(R.id.rescue_dotmaps_button).performClick();
        shadowOf(form).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        text(form, R.id.et_shopaddress, "广州市天河区体育西路1号");
        text(form, R.id.et_contactman, "周新");
        text(form, R.id.et_companyname, "广州新店汽车服务有限公司");
        text(form, R.id.et_companyperson, "周新");
        text(form, R.id.et_companylicense, "914401010000000009");

        // Photos: the picker answers with a picture; the shop front goes through the cropper.
        tap(form.findViewById(R.id.img_shopfront));
        pickPhoto(form);
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The shop front photo goes through the picker and then the cropper. The cropper intent's
        // output Uri names the file the form will read, so a picture is written there before the
        // OK result is returned.
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        writePicture(cropped);
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent());
        tap(form.findViewById(R.id.img_shoplicense));
        // The licence photo goes through the picker only, with no crop step.
        pickPhoto(form);

        tap(form.findViewById(R.id.img_shopintroduce));
        // Idling the main looper lets the description DialogFragment commit before it is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment descrip = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("ConfirmDescriptDialog");
        ((EditText) descrip.getDialog().findViewById(R.id.et_shopdescrip)).setText("保养、洗车一站式服务");
        // The test closes the description dialog through left_text. The typed text is later
        // expected on the server as the introduction.
        descrip.getDialog().findViewById(R.id.left_text).performClick();

        tap(form.findViewById(R.id.tv_commit));
        // Submitting leads to the results screen, whose title confirms that the submission was
        // accepted for review.
        CertificationResultsActivity result = awaitNext(form, CertificationResultsActivity.class);
        assertEquals("您的认证信息提交审核成功!",
                ((TextView) result.findViewById(R.id.certification_body_title)).getText().toString());
        // The server holds the form and puts the account under review.
        JSONObject held = api(server, "api/Accounts/GetMerchantAttestInfo", "{}", "13900000002", "abc123");
        // After a submission the server reports attestState 1. The first shop type in the list is
        // stored as merchantType "1", and scopes and brands are stored as JSON arrays of id:name
        // strings.
        assertEquals(1, held.getIntValue("attestState"));
        assertEquals("新店汽车服务", held.getString("shopName"));
        assertEquals("1", held.getString("merchantType"));
        assertEquals("[\"11:小保养\"]", held.getString("scopes"));
        assertEquals("[\"1:奥迪\"]", held.getString("carBrands"));
        assertEquals("08:00-18:00", held.getString("operatingTime"));
        assertEquals("23.1", held.getString("latitude"));
        assertEquals("保养、洗车一站式服务", held.getString("introduction"));
        // Both photos were uploaded, so the stored picture addresses point under /files/upload/.
        assertTrue(held.getString("cover").contains("/files/upload/"));
        assertTrue(held.getString("licensePic").contains("/files/upload/"));
    }

    @Test
    public void rejectedShopReadsTheReasonAndResubmits() throws Exception {
        // The account is set to review state 3 with a reason before log-in, so log-in leads to the
        // results page instead of the main screen.
        ApiServer.review("13800000003", 3, "营业执照照片不清晰");
        AccountLoginActivity login = logIn("13800000003", "123456");
        CertificationResultsActivity result = awaitNext(login, CertificationResultsActivity.class);
        assertTrue(((TextView) result.findViewById(R.id.certification_body_error_message)).getText().toString()
                .contains("营业执照照片不清晰"));
        TextView resubmit = result.findViewById(R.id.certification_body_buttom);
        assertEquals("重新提交审核", resubmit.getText().toString());
        // Resubmitting stays on the same results page and only its title changes, so the test
        // waits on the title text.
        resubmit.performClick();
        TextView title = result.findViewById(R.id.certification_body_title);
        waitFor("resubmitted", () -> "您的认证信息提交审核成功!".equals(title.getText().toString()));
        // The resubmission puts the account back in state 1 on the server.
        assertEquals(1, api(server, "api/Accounts/GetMerchantAttestInfo", "{}", "13800000003", "123456").getIntValue("attestState"));
    }

    @Test
    public void partsDealerChangesItsRangeAfterRejection() throws Exception {
        ApiServer.review("13800000003", 3, "经营范围有误");
        AccountLoginActivity login = logIn("13800000003", "123456");
        CertificationResultsActivity result = awaitNext(login, CertificationResultsActivity.class);
        // The second button reopens the form for changes instead of resubmitting the same data.
        result.findViewById(R.id.certification_body_buttom1).performClick();  // 修改认证信息
        AccountConfirmActivity form = follow(result, AccountConfirmActivity.class);
        // The form is filled with what the server holds.
        TextView shopName = form.findViewById(R.id.et_shopname);
        // The form fills itself from the server's stored submission, so the fields hold values
        // only after that reply arrives.
        waitFor("stored form", () -> "恒通汽配".equals(shopName.getText().toString()));
        assertEquals("专营配件商", ((TextView) form.findViewById(R.id.et_shoptype)).getText().toString());

        tap(form.findViewById(R.id.et_shopscope));
        // For this shop type the scope field opens the range screen instead of the scope screen.
        // The range screen is built from the started intent, and its result is handed back to the
        // form by hand.
        Intent toRange = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AccountRangeOfBusinessActivity range = Robolectric.buildActivity(AccountRangeOfBusinessActivity.class, toRange)
                .setup().get();
        ListView items = range.findViewById(R.id.scope_items);
        waitFor("range items", () -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        // Position 1 adds a second item, and the item already stored stays selected, so both ids
        // appear in the stored scopes afterwards.
        items.performItemClick(null, 1, 1);  // 空气滤清器, besides the stored 机油滤清器
        tap(range.findViewById(R.id.tv_save));
        shadowOf(form).receiveResult(toRange, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());

        tap(form.findViewById(R.id.tv_commit));
        awaitNext(form, CertificationResultsActivity.class);
        JSONObject held = api(server, "api/Accounts/GetMerchantAttestInfo", "{}", "13800000003", "123456");
        assertEquals(1, held.getIntValue("attestState"));
        assertTrue(held.getString("scopes").contains("112:空气滤清器"));
        assertTrue(held.getString("scopes").contains("111:机油滤清器"));
    }

    @Test
    public void logOutFromTheMeTab() {
        MainActivity main = signIn("13800000003", "123456");
        ((RadioButton) main.findViewById(R.id.main_tab_self)).setChecked(true);
        main.findViewById(R.id.self_exit).performClick();
        // The confirmation text comes from resources. Confirming clears the log-in flag and the
        // stored auz value, then leads to the index.
        shownDialog(main.getString(R.string.strings_login_out_tips))
                .findViewById(R.id.tv_customdialog_rightbtn).performClick();
        follow(main, AccountIndexActivity.class);
        assertFalse(AccountMgr.isLogin(main));
        assertNull(AccountMgr.getAuz(main));
    }

    @Test
    public void expiredSessionLeadsBackToTheLogInPage() throws Exception {
        MainActivity main = signIn("13800000003", "123456");
        // The password is changed on another device: the stored credential no longer holds.
        api(server, "api/SMS/PostCaptcha", "{\"phone\":\"13800000003\"}", null, null);
        // The password is reset straight on the server with a fresh code, with no UI involved.
        // This leaves the app's stored credential stale.
        api(server, "api/Accounts/FindLoginPassword", "{\"account\":\"13800000003\",\"validCode\":\""
                + ApiServer.lastSmsCode("13800000003") + "\",\"password\":\""
                + EncryptUtil.encryptLoginPass("other1") + "\"}", null, null);
        // The message tab's list is the signed call used here to meet the stale credential.
        main.findViewById(R.id.main_tab_message).performClick();
        RecyclerView kinds = main.findViewById(R.id.rv_messagecenter);
        waitFor("message kinds", () -> kinds.getChildCount() > 0);
        kinds.getChildAt(0).performClick();
        SystemMessageListActivity list = follow(main, SystemMessageListActivity.class);
        // The stale credential brings up the re-login dialog, and confirming it leads from the
        // message list back to the index.
        shownDialog("当前账号已在另一台设备上登录，请重新登录！").findViewById(R.id.tv_customdialog_rightbtn).performClick();
        follow(list, AccountIndexActivity.class);
    }

    @Test
    public void registerAndResetRefuseTakenMobilesAndWrongCodes() throws Exception {
        AccountIndexActivity index = Robolectric.buildActivity(AccountIndexActivity.class).setup().get();
        index.findViewById(R.id.index_register).performClick();
        AccountRegisterActivity reg = follow(index, AccountRegisterActivity.class);
        // A mobile that already has an account gets no code.
        text(reg, R.id.et_register_phonenum, "13800000005");
        reg.findViewById(R.id.tv_register_getidentifycode).performClick();
        waitFor("taken", () -> "该手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // A mobile that already has an account gets only a toast, and the server never records a
        // code for it.
        assertNull(ApiServer.lastSmsCode("13800000005"));
        // A wrong code is refused and no account is made.
        text(reg, R.id.et_register_phonenum, "13900000003");
        tap(reg.findViewById(R.id.tv_register_getidentifycode));
        waitFor("SMS code", () -> ApiServer.lastSmsCode("13900000003") != null);
        // This code was never sent, so it is refused. The register screen stays open, and logging
        // in as that mobile afterwards finds no account.
        text(reg, R.id.et_register_identifycode, "00000");
        text(reg, R.id.et_register_pwd, "abc123");
        ((CheckBox) reg.findViewById(R.id.cb_register_agree)).setChecked(true);
        reg.findViewById(R.id.tv_register_sub).performClick();
        waitFor("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        logIn("13900000003", "abc123");
        waitFor("no account", () -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Resetting a password with a wrong code leaves the old one.
        AccountLoginActivity login = logIn("13800000003", "123456");
        // A real log-in reaches the main screen first. The same login activity is then reused for
        // the forgotten-password link.
        awaitNext(login, MainActivity.class);
        login.findViewById(R.id.login_forget).performClick();
        AccountFindPassWordActivity find = follow(login, AccountFindPassWordActivity.class);
        text(find, R.id.findpwd_tel, "13800000003");
        find.findViewById(R.id.findpwd_getcode).performClick();
        waitFor("code sent", () -> "验证码已发至您手机中，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        text(find, R.id.findpwd_code, "00000");
        text(find, R.id.findpwd_pwd, "newpass1");
        text(find, R.id.findpwd_pwd_sure, "newpass1");
        find.findViewById(R.id.findpwd_sub).performClick();
        waitFor("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // apiData asserts a zero code, so this call fails the test unless the old password still
        // signs requests.
        api(server, "api/Accounts/GetMemberInfo", "{}", "13800000003", "123456");
    }

    @Test
    public void logInRefusesWrongPasswordsAndAccountsNotReady() {
        AccountLoginActivity login = logIn("13800000005", "654321");
        waitFor("wrong password", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountMgr.isLogin(login));
        // A technician bound to no shop sees the log-in failure page.
        login = logIn("13800000007", "123456");
        CertificationResultsActivity failed = awaitNext(login, CertificationResultsActivity.class);
        assertEquals("登录失败", ((TextView) failed.findViewById(R.id.title_text)).getText().toString());
        // An account under review is told so and stays out.
        ApiServer.review("13800000003", 1, "");
        login = logIn("13800000003", "123456");
        waitFor("under review", () -> "您的认证资料正在审核中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountMgr.isLogin(login));
        // No screen was started after the refusal, so the user stays on the log-in page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- helpers

    static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A tap a moment after the last one (the screens drop taps that come too fast). */
    static void tap(View v) {
        // later is given 1000 before the click so that it follows the rule in the doc comment.
        // Idling the main looper after the click lets posted work run before the caller checks the
        // outcome.
        later(1000);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the log-in page from the index and submits the account. */
    static AccountLoginActivity logIn(String account, String password) {
        AccountIndexActivity index = Robolectric.buildActivity(AccountIndexActivity.class).setup().get();
        index.findViewById(R.id.index_login).performClick();
        AccountLoginActivity login = follow(index, AccountLoginActivity.class);
        text(login, R.id.login_tel, account);
        text(login, R.id.login_pwd, password);
        // The method returns right after submitting. Callers wait for a toast, dialog or next
        // screen themselves, because the outcome depends on the account.
        login.findViewById(R.id.login_sub).performClick();
        return login;
    }

    /** Waits for a dialog showing the text. */
    public static Dialog shownDialog(String text) {
        // The latest dialog must be showing and must hold a TextView whose whole text equals the
        // given text. A partial match does not count.
        waitFor("dialog " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(),
                    v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
        });
        // The latest dialog is read again after the wait, so a dialog opened in between would be
        // the one returned.
        return ShadowDialog.getLatestDialog();
    }

    /** The first view of the given type in the dialog shown last. */
    static View shownDialogView(Class<? extends View> type) {
        // Returns null when the dialog has no view of that type. The caller casts and uses the
        // result directly.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> type.isInstance(v));
    }

    /**
     * Throws a NullPointerException at the click when no TextView has exactly that label, which
     * fails the test.
     */
    static void clickText(View root, String label) {
        find(root, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText())).performClick();
    }

    /**
     * Pre-order, depth-first search. The root is tested first, then each child subtree in index
     * order, so the first match in layout order wins, and the result is null when nothing matches.
     */
    public static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), p);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the system picture picker the screen opened with a picture file. */
    static void pickPhoto(Activity screen) throws Exception {
        // Idling first ensures the screen's click has started the picker intent before it is taken
        // from the application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Guards that the next started intent really is the picker and not some other screen.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Each call makes a fresh temporary file, and its file Uri is the data of the OK result.
        File picture = File.createTempFile("photo", ".png");
        writePicture(picture);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void writePicture(File file) throws Exception {
        // Parent folders are created because the cropper's output path may name a folder that does
        // not exist yet.
        file.getParentFile().mkdirs();
        // A 64 by 36 solid blue PNG. Its content only needs to decode as a picture for the screen.
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A registered, not yet certified account, made through the server as the register screen does. */
    void registerOnServer(String mobile, String password) throws Exception {
        // A code is requested first so the server has one to check. The password goes through the
        // same encryptLoginPass used for signed requests, and memberRole is sent as "5".
        api(server, "api/SMS/PostCaptcha", "{\"phone\":\"" + mobile + "\"}", null, null);
        api(server, "api/Accounts/RegisterUser", "{\"mobile\":\"" + mobile + "\",\"validCode\":\""
                + ApiServer.lastSmsCode(mobile) + "\",\"password\":\"" + EncryptUtil.encryptLoginPass(password)
                + "\",\"memberRole\":\"5\"}", null, null);
    }

    /** Calls the server as the app does (credential of account and password when given); returns the data. */
    public static JSONObject api(ApiServer server, String path, String body, String account, String password)
            throws Exception {
        // The cast fails with ClassCastException when the data is not a JSON object, so apiData is
        // the call for arrays or plain values.
        return (JSONObject) apiData(server, path, body, account, password);
    }

    /** As api, for any kind of data. */
    public static Object apiData(ApiServer server, String path, String body, String account, String password)
            throws Exception {
        // setDoOutput makes the connection send the body, which turns the default GET into a POST,
        // so every call is a POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // With no account, no Authorization header is sent, as for the code and reset calls. With
        // an account, the header is Basic over account:encryptedPassword in UTF-8.
        if (account != null) {
            String sig = account + ":" + EncryptUtil.encryptLoginPass(password);
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(sig.getBytes("UTF-8")));
        }
        c.getOutputStream().write(body.getBytes("UTF-8"));
        // getInputStream throws for an HTTP error status, so only successful replies reach the
        // envelope check.
        JSONObject envelope = JSON.parseObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        // A non-zero code fails the test with the server's message as the assertion text. The data
        // field is returned as whatever type fastjson parsed.
        assertEquals(envelope.getString("message"), 0, envelope.getIntValue("code"));
        return envelope.get("data");
    }
}
