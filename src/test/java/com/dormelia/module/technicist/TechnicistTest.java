/*
 * Drives the technician screens against the local API server, signed in as the shop account whose
 * list starts with one seeded technician. Small helpers open the list, pick entries from the title
 * bar's popup menu and read the rows back as "name account" lines, so a whole list can be compared
 * with one string. Each step follows the activity the previous screen started, through follow or
 * awaitNext. SMS codes are read from ApiServer, so the tests type the code the server actually
 * recorded for that number.
 */
package com.dormelia.module.technicist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.ShopToolsCase;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Technician accounts, created, linked by SMS code, unlinked, and their work. */
public class TechnicistTest extends ShopToolsCase {

    /**
     * Casts to TextView, so the id must name a TextView inside root; a missing id throws
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the title bar's "+" menu. */
    private static void menu(TechnicistListActivity list, int entry) {
        tap(list.findViewById(R.id.right_image));
        // The menu opens in a PopupWindow outside the activity's view tree, so its entries are
        // found through the latest popup the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(entry));
    }

    /** Names and accounts of the technicians the list shows, one a line. */
    private static String rows(TechnicistListActivity list) {
        StringBuilder out = new StringBuilder();
        // Reads the rows in adapter order; an adapter with no items yields an empty string.
        for (int i = 0; i < list.mAdapter.getItemCount(); i++) {
            View row = item(list.mRecycleView, i);
            out.append(text(row, R.id.tv_name)).append(' ').append(text(row, R.id.tv_telNo)).append('\n');
        }
        return out.toString();
    }

    private static TechnicistListActivity openList() {
        MainActivity main = signIn("13800000005", "123456");
        TechnicistListActivity list = openFromHome(main, TechnicistListActivity.class);
        // The seed data gives this shop exactly one technician, so the later waits for a count of
        // 2 mean exactly one row was added.
        waitFor("technicians", () -> list.mAdapter.getItemCount() == 1);
        return list;
    }

    @Test
    public void shopCreatesATechnicianAccountAndSeesItsWork() {
        TechnicistListActivity list = openList();
        menu(list, R.id.tv_create);
        TechnicistAddActivity add = follow(list, TechnicistAddActivity.class);
        add.mEtTechname.setText("赵明");
        add.mEtTechtel.setText("13900000011");
        tap(add.mTvGetcode);
        // The code is made on the server, so the test waits until the server has recorded one for
        // this number before typing it.
        waitFor("SMS code", () -> ApiServer.lastSmsCode("13900000011") != null);
        add.mEtAuthcode.setText(ApiServer.lastSmsCode("13900000011"));
        tap(add.mTvSave);
        waitFor("account created", add::isFinishing);
        // The add screen finishing is not enough: the list reloads from the server afterwards. The
        // seed technician stays first, the new one second.
        waitFor("list reloaded", () -> list.mAdapter.getItemCount() == 2);
        assertEquals("李技师 13800000006\n赵明 13900000011\n", rows(list));

        // The seed technician's detail: its link, then this month's work at the shop.
        tap(item(list.mRecycleView, 0));
        TechnicistDetailActivity detail = follow(list, TechnicistDetailActivity.class);
        // Index 0 is the basic info fragment; the month fragment is read only after radioMonth is
        // tapped, at index 1.
        Fragment basic = detail.getSupportFragmentManager().getFragments().get(0);
        waitFor("basic info", () -> text(basic.getView(), R.id.tv_techstate).equals("已关联"));
        assertEquals("李技师", text(basic.getView(), R.id.tv_techname));
        tap(detail.radioMonth);
        Fragment month = detail.getSupportFragmentManager().getFragments().get(1);
        // The seeded month's work totals 280.00 and holds a single experience row.
        waitFor("month", () -> text(month.getView(), R.id.tv_gridPerfor).contains("280.00"));
        assertEquals(1, ((android.widget.ListView) month.getView().findViewById(R.id.lsw_techExperience)).getAdapter().getCount());
    }

    /**
     * A technician without a shop is linked only with the code sent to its own mobile, and the
     * shop can unlink it again; a technician linked to a shop cannot be linked.
     */
    @Test
    public void technicianIsLinkedBySmsCodeAndUnlinked() {
        TechnicistListActivity list = openList();
        menu(list, R.id.tv_relate);
        TechnicistRelateActivity relate = follow(list, TechnicistRelateActivity.class);
        relate.mEtTargetTel.setText("13800000006");
        tap(relate.mImgSearch);
        // 13800000006 is the seed technician, already linked to a shop, so the search shows the
        // already-linked label and keeps the link row hidden.
        waitFor("bound technician", () -> relate.mTvHasrelated.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, relate.mLayoutRelate.getVisibility());

        relate.mEtTargetTel.setText("13800000007");
        tap(relate.mImgSearch);
        waitFor("free technician", () -> relate.mLayoutRelate.getVisibility() == View.VISIBLE);
        assertEquals("王技师", relate.mTvTechname.getText().toString());
        tap(relate.mLayoutRelate);
        // awaitNext rather than follow, because the code screen starts only once the server has
        // answered.
        TechnicistAuthCodeActivity code = awaitNext(relate, TechnicistAuthCodeActivity.class);
        String sent = ApiServer.lastSmsCode("13800000007");
        // Types a code certain to differ from the one sent: if the sent code is 11111 it types
        // 22222, otherwise 11111, so the refusal toast must appear.
        code.etCode.setText(sent.equals("11111") ? "22222" : "11111");
        tap(code.tvCommit);
        waitFor("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.etCode.setText(sent);
        tap(code.tvCommit);
        waitFor("linked", code::isFinishing);
        waitFor("list reloaded", () -> list.mAdapter.getItemCount() == 2);
        assertEquals("李技师 13800000006\n王技师 13800000007\n", rows(list));

        tap(item(list.mRecycleView, 1));
        TechnicistDetailActivity detail = follow(list, TechnicistDetailActivity.class);
        TechnicistBasicInfoFragment basic = (TechnicistBasicInfoFragment) detail.getSupportFragmentManager().getFragments().get(0);
        waitFor("basic info", () -> basic.mEntity != null);
        tap(basic.layoutUnrelate);
        // Confirms the unlink in the custom dialog through its right button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_customdialog_rightbtn));
        waitFor("unlinked", detail::isFinishing);
        // The list drops back to the seed technician alone.
        waitFor("list reloaded", () -> list.mAdapter.getItemCount() == 1);
    }
}
