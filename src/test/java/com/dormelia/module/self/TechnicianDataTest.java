package com.dormelia.module.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.app.AccountMgr;
import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.module.self.activity.NicknameSetActivity;
import com.dormelia.module.self.activity.SelfServiceExperienceActivity;
import com.dormelia.module.self.activity.TechnicianDataActivity;
import com.dormelia.module.shopmgr.ShopToolsCase;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 28: a technician's own profile, renamed, its service record, and unbinding from its shop.
 * These screens are opened only from the older Me tab SelfPageFrgm, which MainActivity does not
 * host, so the test starts them itself after signing in.
 */
public class TechnicianDataTest extends ShopToolsCase {

    @Test
    public void technicianRenamesItselfSeesItsRecordAndLeavesItsShop() {
        signIn("13800000006", "123456");
        ActivityController<TechnicianDataActivity> controller = Robolectric.buildActivity(TechnicianDataActivity.class).setup();
        TechnicianDataActivity data = controller.get();
        TextView name = data.findViewById(R.id.head_portrait_name);
        waitFor("profile", () -> name.getText().length() > 0);
        assertEquals("李技师", name.getText().toString());
        assertEquals("已关联", ((TextView) data.findViewById(R.id.head_portrait_account_static)).getText().toString());

        tap(data.findViewById(R.id.head_portrait_name_layout));
        NicknameSetActivity rename = follow(data, NicknameSetActivity.class);
        ((TextView) rename.findViewById(R.id.edittext)).setText("李师傅");
        tap(rename.findViewById(R.id.commit_btn));
        waitFor("renamed", rename::isFinishing);
        controller.pause().resume();
        waitFor("new name", () -> name.getText().toString().equals("李师傅"));

        SelfServiceExperienceActivity record = Robolectric.buildActivity(SelfServiceExperienceActivity.class).setup().get();
        ListView shops = record.findViewById(R.id.experience_listView);
        waitFor("service record", () -> shops.getAdapter().getCount() == 1);
        TextView turnover = shops.getAdapter().getView(0, null, shops).findViewById(R.id.tv_item_serve_merchant_turnover);
        assertTrue(turnover.getText().toString().contains("730.00"));

        tap(data.findViewById(R.id.technician_remove_binding));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_customdialog_rightbtn));
        AccountIndexActivity out = awaitNext(data, AccountIndexActivity.class);
        assertFalse(AccountMgr.isLogin(out));
    }
}
