/*
 * Tests the Me tab's contact, about, update and feedback screens against the test server, where
 * Settings.release publishes a version that the app's update check then finds. Update offers are
 * not tracked by reference but found by scanning every dialog Robolectric has shown for a title
 * starting with the new-version prefix. offer(before) waits until that list grows past a count
 * taken before the tap, so older offers, including the one the main screen shows at start, are
 * never taken for the new one. pause() runs before each update tap so the app's double-tap guard
 * does not swallow it.
 */
package com.dormelia.module.self;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.self.activity.SelfAboutDormeliaActicity;
import com.dormelia.module.self.activity.SelfContactServiceActivity;
import com.dormelia.module.self.activity.SelfFeedBackActivity;
import com.dormelia.module.upgrade.UpgradeMechanism;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.Settings;

/** From the Me tab: customer service, about, update check, feedback. */
public class SelfAboutTest extends SelfTestCase {

    @Test
    public void contactsCustomerService() {
        MainActivity main = signIn("13800000005", "123456");
        SelfContactServiceActivity contact = openFromMe(main, R.id.self_tel, SelfContactServiceActivity.class);
        // A long press copies the number to the clipboard and confirms with a toast.
        contact.findViewById(R.id.contact_qq).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400 000 0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        contact.findViewById(R.id.contact_telephone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is shown with spaces but dialed without them, and the intent only opens the
        // dialer.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void downloadsANewVersionAndSendsFeedback() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        SelfAboutDormeliaActicity about = openFromMe(main, R.id.self_net, SelfAboutDormeliaActicity.class);
        // Version 1.4.1 is the base that every release in these tests is compared against.
        assertEquals("当前版本 V1.4.1", text(about, R.id.self_ver));

        byte[] pkg = "package of 1.5.0".getBytes(StandardCharsets.UTF_8);
        // The second argument marks the release as forced; false here lets the user put it off.
        Settings.release("1.5.0", false, "新增意见反馈", pkg);
        Dialog offer = checkForUpdate(about);
        assertEquals("发现新版本 V1.5.0", ((TextView) offer.findViewById(R.id.tv_custondialog_title)).getText().toString());
        offer.findViewById(R.id.tv_customdialog_rightbtn).performClick();
        // The package comes from the server; installing it is the host's job, and this one is not
        // a package signed as the app, so the app says so.
        waitFor("download", () -> "文件下载出错,请到第三方市场下载".equals(ShadowToast.getTextOfLatestToast()));
        // The file named after the version holds exactly the released bytes, so the download wrote
        // what the server sent even though installing it failed.
        assertArrayEquals(pkg, Files.readAllBytes(new File(UpgradeMechanism.dir, "kushop_1.5.0.apk").toPath()));

        about.findViewById(R.id.idea).performClick();
        SelfFeedBackActivity feedback = follow(about, SelfFeedBackActivity.class);
        type(feedback, R.id.feedbackContentEditText, "扫码核销时偶尔卡顿");
        // The hint counts down as text is entered: the 9 characters typed leave 191.
        assertEquals("191", text(feedback, R.id.hint));
        feedback.findViewById(R.id.right_text).performClick();
        waitFor("sent", feedback::isFinishing);
        // The server records each feedback as the sender's mobile, a colon and the text.
        assertEquals(Collections.singletonList("13800000005: 扫码核销时偶尔卡顿"), Settings.feedback());
    }

    @Test
    public void offersOnlyANewerVersionAndInsistsOnAForcedOneAtStart() {
        // Released before signing in so the main screen's check at start already finds it.
        Settings.release("1.4.2", true, "必须升级", new byte[]{1});
        MainActivity main = signIn("13800000005", "123456");
        // The main screen checks at start; a forced update cannot be put off there.
        Dialog atStart = offer(0);
        assertEquals("发现新版本 V1.4.2", ((TextView) atStart.findViewById(R.id.tv_custondialog_title)).getText().toString());
        atStart.findViewById(R.id.tv_customdialog_leftbtn).performClick();
        assertEquals("抱歉,当前版本必须升级", ShadowToast.getTextOfLatestToast());
        assertTrue(atStart.isShowing());

        // Checked by hand from About, it can.
        SelfAboutDormeliaActicity about = openFromMe(main, R.id.self_net, SelfAboutDormeliaActicity.class);
        Dialog byHand = checkForUpdate(about);
        byHand.findViewById(R.id.tv_customdialog_leftbtn).performClick();
        assertFalse(byHand.isShowing());

        // The same version or an older one is not offered.
        for (String version : new String[]{"1.4.1", "1.4.0"}) {
            Settings.release(version, true, "", new byte[]{1});
            ShadowToast.reset();
            pause();
            about.findViewById(R.id.update).performClick();
            waitFor("answer", () -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // Still 2, the start-up offer and the one opened by hand, so neither version added a
            // dialog.
            assertEquals(2, offers().size());
        }

        // Versions are compared part by part: 2.0 is newer than 1.4.1.
        Settings.release("2.0", false, "", new byte[]{1});
        // 2.0 has two parts against the current three and is still offered.
        Dialog major = checkForUpdate(about);
        assertEquals("发现新版本 V2.0", ((TextView) major.findViewById(R.id.tv_custondialog_title)).getText().toString());
    }

    /** Taps "check for update" and returns the dialog that offers the new version. */
    private static Dialog checkForUpdate(SelfAboutDormeliaActicity about) {
        // The count is taken before the tap so the dialog this tap opens is the one at that index.
        int before = offers().size();
        pause();
        about.findViewById(R.id.update).performClick();
        return offer(before);
    }

    /** The dialog offering a new version after the given number of such dialogs, once it shows. */
    private static Dialog offer(int before) {
        waitFor("update dialog", () -> offers().size() > before);
        // getShownDialogs lists dialogs in the order they showed, so index before is the first
        // offer after the tap.
        Dialog dialog = offers().get(before);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The dialogs shown so far that offered a new version. */
    private static List<Dialog> offers() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs without this title view return null here and are skipped.
            TextView title = d.findViewById(R.id.tv_custondialog_title);
            if (title != null && title.getText().toString().startsWith("发现新版本")) {
                out.add(d);
            }
        }
        return out;
    }
}
