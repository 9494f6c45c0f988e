/*
 * Follows one technician account through the Me tab screens in a single test, reusing the main
 * screen and the profile screen opened at the start. The order of steps matters. The rename is
 * checked on that same profile screen after pausing and resuming it. Unbinding comes last because
 * it ends on the account index screen with the account signed out.
 */
package com.dormelia.module.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.app.AccountMgr;
import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.self.activity.NicknameSetActivity;
import com.dormelia.module.self.activity.SelfServiceExperienceActivity;
import com.dormelia.module.self.activity.TechnicianDataActivity;
import com.dormelia.module.shopmgr.ShopToolsCase;
import com.dormelia.module.technicist.TechnicistDetailActivity;
import com.dormelia.shop.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the Me tab, a technician's own profile, renamed, its service record and its own
 * performance, and unbinding from its shop.
 */
public class TechnicianDataTest extends ShopToolsCase {

    @Test
    public void technicianRenamesItselfSeesItsRecordAndLeavesItsShop() {
        MainActivity main = signIn("13800000006", "123456");
        tap(main.findViewById(R.id.my_data));
        TechnicianDataActivity data = follow(main, TechnicianDataActivity.class);
        TextView name = data.findViewById(R.id.head_portrait_name);
        // The profile loads asynchronously, so the name is asserted only once it is non-empty.
        waitFor("profile", () -> name.getText().length() > 0);
        assertEquals("李技师", name.getText().toString());
        // The bound state is read from the same loaded profile.
        assertEquals("已关联", ((TextView) data.findViewById(R.id.head_portrait_account_static)).getText().toString());

        tap(data.findViewById(R.id.head_portrait_name_layout));
        NicknameSetActivity rename = follow(data, NicknameSetActivity.class);
        ((TextView) rename.findViewById(R.id.edittext)).setText("李师傅");
        tap(rename.findViewById(R.id.commit_btn));
        // The rename screen finishing is taken as the commit having gone through.
        waitFor("renamed", rename::isFinishing);
        // Pausing and resuming the profile screen acts as returning to it. The name is expected to
        // refresh on resume, so without these two calls the wait below times out.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(data);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(data);
        waitFor("new name", () -> name.getText().toString().equals("李师傅"));

        tap(main.findViewById(R.id.my_service_experience));
        SelfServiceExperienceActivity record = follow(main, SelfServiceExperienceActivity.class);
        ListView shops = record.findViewById(R.id.experience_listView);
        // Exactly one shop row is expected in the service record.
        waitFor("service record", () -> shops.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row from the adapter's current data;
        // contains is used because the field holds more than the amount.
        TextView turnover = shops.getAdapter().getView(0, null, shops).findViewById(R.id.tv_item_serve_merchant_turnover);
        assertTrue(turnover.getText().toString().contains("730.00"));

        tap(main.findViewById(R.id.my_performance));
        TechnicistDetailActivity mine = follow(main, TechnicistDetailActivity.class);
        // The first fragment is taken at once, but its view may not exist yet, hence the null
        // check inside the wait.
        Fragment month = mine.getSupportFragmentManager().getFragments().get(0);
        waitFor("own month", () -> month.getView() != null
                && ((TextView) month.getView().findViewById(R.id.tv_gridPerfor)).getText().toString().contains("280.00"));

        // The profile screen is still open, so unbinding is started from it after the other
        // screens have been visited.
        tap(data.findViewById(R.id.technician_remove_binding));
        // The right button of the latest dialog confirms the unbinding.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_customdialog_rightbtn));
        AccountIndexActivity out = awaitNext(data, AccountIndexActivity.class);
        // The account index screen that follows must see no signed-in account.
        assertFalse(AccountMgr.isLogin(out));
    }
}
