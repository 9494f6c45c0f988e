/*
 * Signs in as a service shop, checks the profile loaded on the management screen, edits hours,
 * contact, introduction and business scope, saves, then reopens the screen to check that every
 * edit persisted. Scope editing passes through two more screens: the brand picker and then the
 * scope picker, whose result lands back on the first screen. The helpers read fields by view id
 * and drive the time picker dialog that a time field opens.
 */
package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.module.account.activity.AccountScopeOfBusinessActivity;
import com.dormelia.entity.BrandPojo;
import com.dormelia.module.carselect.activity.CarBrandsActvity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.activity.ServiceShopMgrActivity;
import com.dormelia.shop.R;
import com.zalnetec.widget.FlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The service shop edits its profile; the next visit shows what was saved. */
public class ShopMgrTest extends ShopToolsCase {

    /**
     * Reads a field's shown text by view id; the cast fails if the id is not a TextView.
     */
    private static String text(ServiceShopMgrActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the time field and sets the picker it opens to the given time. */
    private static void pickTime(ServiceShopMgrActivity screen, int id, int hour, int minute) {
        tap(screen.findViewById(id));
        // The tap must have opened a dialog; the latest dialog shown is taken to be the time
        // picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // updateTime only moves the picker; the positive button writes the time back to the field.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static ServiceShopMgrActivity open(MainActivity main) {
        ServiceShopMgrActivity screen = openFromHome(main, ServiceShopMgrActivity.class);
        // The shop name stays empty until the profile arrives, so waiting on it keeps later reads
        // from seeing blank fields.
        waitFor("profile", () -> text(screen, R.id.tv_shopname).length() > 0);
        return screen;
    }

    @Test
    public void shopEditsItsProfile() {
        MainActivity main = signIn("13800000005", "123456");
        ServiceShopMgrActivity screen = open(main);
        assertEquals("安驰汽车服务中心", text(screen, R.id.tv_shopname));
        assertEquals("08:30", text(screen, R.id.tv_startTime));
        assertEquals("18:00", text(screen, R.id.tv_endTime));
        assertEquals("13800000005", text(screen, R.id.et_linkTel));
        assertEquals("专业汽车保养、维修、美容。", text(screen, R.id.et_introduction).trim());
        // The loaded profile has three business-scope chips and three car-type chips.
        assertEquals(3, ((FlowLayout) screen.findViewById(R.id.gv_shop_type)).getChildCount());
        assertEquals(3, ((FlowLayout) screen.findViewById(R.id.gv_car_type)).getChildCount());

        pickTime(screen, R.id.tv_startTime, 9, 0);
        assertEquals("09:00", text(screen, R.id.tv_startTime));
        // Open until midnight: an end of 00:00 is the end of the day.
        pickTime(screen, R.id.tv_endTime, 0, 0);
        // An end of 00:00, earlier than the 09:00 start, is accepted and shown as is.
        assertEquals("00:00", text(screen, R.id.tv_endTime));
        ((TextView) screen.findViewById(R.id.et_linkman)).setText("李强");
        ((TextView) screen.findViewById(R.id.et_linkTel)).setText("13900000088");
        ((TextView) screen.findViewById(R.id.et_introduction)).setText("保养、维修、美容，周末照常营业。");
        // The scope goes through the brand picker to the scope picker, which hands it back.
        tap(screen.findViewById(R.id.iv_change_fw));
        CarBrandsActvity brands = follow(screen, CarBrandsActvity.class);
        // The shop's brands show as chips over the list: a chip's tap drops its brand, a tap on
        // the brand's row takes it back.
        FlowLayout chips = brands.findViewById(R.id.selected_flow);
        ListView brandList = brands.findViewById(R.id.country_lvcountry);
        waitFor("brands", () -> brandList.getCount() > 3);
        later(100);
        assertTrue(chips.isShown());
        // The first chip's brand name is kept so its list row can be found once the chip is gone.
        String dropped = ((TextView) chips.getChildAt(0).findViewById(R.id.item_text)).getText().toString();
        tap(chips.getChildAt(0));
        assertEquals(2, chips.getChildCount());
        // Every row is scanned; rows that are not BrandPojo.Item are skipped.
        for (int i = 0; i < brandList.getCount(); i++) {
            Object row = brandList.getItemAtPosition(i);
            if (row instanceof BrandPojo.Item && dropped.equals(((BrandPojo.Item) row).getBrandName())) {
                // Clicks row i with no view and id 0, which takes the dropped brand back.
                brandList.performItemClick(null, i, 0);
            }
        }
        assertEquals(3, chips.getChildCount());
        // The returned brand is appended, so it is the last of three chips rather than the first.
        assertEquals(dropped, ((TextView) chips.getChildAt(2).findViewById(R.id.item_text)).getText().toString());
        tap(brands.findViewById(R.id.right_text));
        AccountScopeOfBusinessActivity scopes = follow(brands, AccountScopeOfBusinessActivity.class);
        ListView items = scopes.findViewById(R.id.scope_items);
        waitFor("scope items", () -> items.getAdapter() != null && items.getAdapter().getCount() == 3);
        items.performItemClick(null, 2, 2);  // 空调保养
        tap(scopes.findViewById(R.id.tv_save));
        // The scope picker's choice is back on the shop screen: 3 scope chips plus the new one
        // make 4.
        assertEquals(4, ((FlowLayout) screen.findViewById(R.id.gv_shop_type)).getChildCount());
        tap(screen.findViewById(R.id.tv_save));
        // The screen finishing is what marks the save as done.
        waitFor("saved", screen::isFinishing);

        // A fresh screen from the same home screen shows only what was stored by the save.
        ServiceShopMgrActivity again = open(main);
        assertEquals("09:00", text(again, R.id.tv_startTime));
        assertEquals("00:00", text(again, R.id.tv_endTime));
        // The saved midnight end still lets the opening time change.
        pickTime(again, R.id.tv_startTime, 10, 0);
        assertEquals("10:00", text(again, R.id.tv_startTime));
        assertEquals("李强", text(again, R.id.et_linkman));
        assertEquals("13900000088", text(again, R.id.et_linkTel));
        assertEquals("保养、维修、美容，周末照常营业。", text(again, R.id.et_introduction).trim());
        // The added scope item survived the save along with the original three.
        assertEquals(4, ((FlowLayout) again.findViewById(R.id.gv_shop_type)).getChildCount());
    }
}
