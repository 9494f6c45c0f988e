/*
 * Runs maintenance orders through their screens: a new order is made for a car picked through
 * three list pickers and given a part. The tests also edit an order awaiting confirmation against
 * the total limit, mark a repair in progress done, and list an order's appeals. `open` goes from a
 * status tab to an order's detail, and `choose` picks a row once a picker's list has a known size.
 * The pager, text and typing helpers come from `ServiceShopTestCase`.
 */
package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dormelia.module.carselect.activity.CarBrandsActvity;
import com.dormelia.module.carselect.activity.CarModelsActvity;
import com.dormelia.module.carselect.activity.CarSeriesActvity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.activity.ServiceMaintenanceAddlistingActivity;
import com.dormelia.module.shopmgr.activity.ServiceMaintenanceComplaintRecordActivity;
import com.dormelia.module.shopmgr.activity.ServiceMaintenanceDetailActivity;
import com.dormelia.module.shopmgr.activity.ServiceMaintenanceListActivity;
import com.dormelia.module.shopmgr.activity.ServiceMaintenancelistingActivity;
import com.dormelia.module.shopmgr.activity.ServiceNewMaintenanceActivity;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Maintenance orders made, priced and run; and the rules they rest on (the total is
 * parts plus labour, at most 100000; a repair in progress is marked done).
 */
public class MaintenanceTest extends ServiceShopTestCase {

    /**
     * The order list keeps one page per status tab in this `ViewPager`; `open` is given the radio
     * id of the tab and the index of its page.
     */
    private static final int PAGER = R.id.maintenance_list_viewPager;

    /** Taps row i of a plain list once it holds the given number of rows. */
    private static void choose(Activity picker, int rows, int i) {
        ListView list = picker.findViewById(R.id.country_lvcountry);
        // Waiting for the exact row count makes sure the picker's list is loaded before a row is
        // clicked, so the position picks the intended row.
        waitFor(picker.getClass().getSimpleName(), () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        // The row's position is passed as both position and id, with no view.
        list.performItemClick(null, i, i);
    }

    /** Opens an order of the list's tab from its row. */
    private static ServiceMaintenanceDetailActivity open(ServiceMaintenanceListActivity list, int tab, int pagePos) {
        list.findViewById(tab).performClick();
        ListView rows = awaitRows(page(list, PAGER, pagePos), 1);
        tapRow(rows, 0);
        ServiceMaintenanceDetailActivity detail = follow(list, ServiceMaintenanceDetailActivity.class);
        // The detail counts as loaded once its order number shows the "WB" prefix.
        waitFor("detail", () -> text(detail, R.id.order_number_text).startsWith("订单编号:WB"));
        return detail;
    }

    @Test
    public void newOrderIsMadeForAPickedCarWithItsParts() {
        MainActivity main = signIn(OWNER, PASSWORD);
        ServiceMaintenanceListActivity list = openFromHome(main, ServiceMaintenanceListActivity.class);
        // The first page lists three orders before the new one is made.
        awaitRows(page(list, PAGER, 0), 3);
        list.findViewById(R.id.right_text).performClick();
        ServiceNewMaintenanceActivity form = follow(list, ServiceNewMaintenanceActivity.class);

        tap(form, R.id.service_new_maintenance_models_Rela);
        CarBrandsActvity brands = follow(form, CarBrandsActvity.class);
        // Brand row 3, series row 0 and model row 1 together give the car asserted below.
        choose(brands, 5, 3);
        CarSeriesActvity series = follow(brands, CarSeriesActvity.class);
        choose(series, 2, 0);
        CarModelsActvity models = follow(series, CarModelsActvity.class);
        choose(models, 2, 1);
        // The model picker returns by starting the form again rather than by a result. The test
        // takes that intent and delivers it to the open form through `onNewIntent`.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceNewMaintenanceActivity.class.getName(), back.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(form, back);
        assertEquals("大众<帕萨特<2017款 330TSI 豪华版", text(form, R.id.new_maintenance_models));

        // 80 is the labour fee and 2 the hours; the saved total below adds the fee, not fee times
        // hours.
        type(form, R.id.peices_EditText, "80");
        type(form, R.id.peices_EditText_time, "2");
        tap(form, R.id.order_partlist_add);
        ServiceMaintenanceAddlistingActivity part = follow(form, ServiceMaintenanceAddlistingActivity.class);
        type(part, R.id.textView_listing_name_EditText, "前刹车片");
        type(part, R.id.textView_listing_peices_EditText, "150.5");
        type(part, R.id.textView_listing_number_EditText, "2");
        tap(part, R.id.maintenance_button_Add);
        // The parts total is 150.5 × 2 = 301.00.
        waitFor("part added", () -> text(form, R.id.maintenance_totalprice).equals("¥ 301.00"));
        assertEquals("x2", text(form, R.id.maintenance_number));

        // Saving the part again under a name of emoji alone is refused, and the part stays.
        tap(form, R.id.order_partlist_edit);
        ServiceMaintenancelistingActivity parts = follow(form, ServiceMaintenancelistingActivity.class);
        tapRow(parts.findViewById(R.id.service_listing_listView), 0);
        ServiceMaintenanceAddlistingActivity edit = follow(parts, ServiceMaintenanceAddlistingActivity.class);
        type(edit, R.id.textView_listing_name_EditText, "😀😀");
        tap(edit, R.id.maintenance_button_Add);
        assertEquals("请重新输入配件名,不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.left_image);
        tap(parts, R.id.left_image);
        // Runs pending main-looper work so the form reflects the return from both part screens
        // before the checks.
        later(0);
        assertEquals("x2", text(form, R.id.maintenance_number));
        assertEquals("¥ 301.00", text(form, R.id.maintenance_totalprice));

        tap(form, R.id.maintenance_button_save);
        ServiceMaintenanceDetailActivity detail = awaitNext(form, ServiceMaintenanceDetailActivity.class);
        waitFor("saved order", () -> text(detail, R.id.order_state_text).equals("订单状态:待确认"));
        // The order total is parts plus labour: 301.00 + 80.00 = 381.00.
        assertEquals("¥381.00", text(detail, R.id.service_maintenance_details_AllPrice));
        assertEquals("¥301.00", text(detail, R.id.maintenance_detalis_totalprice));
        assertTrue(text(detail, R.id.order_multiInfos).endsWith("维修车型:大众<帕萨特<2017款 330TSI 豪华版"));

        // The list, opened again, shows it under 待确认 beside the seed's order.
        ServiceMaintenanceListActivity again = openFromHome(main, ServiceMaintenanceListActivity.class);
        again.findViewById(R.id.radio02).performClick();
        // The to-confirm page now holds two orders: the seeded one and the new one.
        ListView toConfirm = awaitRows(page(again, PAGER, 1), 2);
        assertTrue(allRows(toConfirm), allRows(toConfirm).contains("¥ 301.00 | 工时费： | ¥ 80.00 | 合计： | ¥ 381.00"));
    }

    /** Editing an order to be confirmed: a total over 100000 is refused before sending; the saved total is parts plus labour. */
    @Test
    public void totalIsPartsPlusLabourAndAtMost100000() {
        MainActivity main = signIn(OWNER, PASSWORD);
        ServiceMaintenanceListActivity list = openFromHome(main, ServiceMaintenanceListActivity.class);
        ServiceMaintenanceDetailActivity detail = open(list, R.id.radio02, 1);
        // The existing order totals 165.00 with parts of 45.00, so its labour is 120.00.
        assertEquals("¥165.00", text(detail, R.id.service_maintenance_details_AllPrice));
        tap(detail, R.id.editorder_text);
        ServiceNewMaintenanceActivity form = awaitNext(detail, ServiceNewMaintenanceActivity.class);
        assertEquals("¥ 45.00", text(form, R.id.maintenance_totalprice));

        // Labour of 99999 plus the 45.00 of parts is 100044, above the limit of 100000.
        type(form, R.id.peices_EditText, "99999");
        tap(form, R.id.maintenance_button_save);
        assertEquals("本订单最多可消费100000元", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the refused order was never sent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        type(form, R.id.peices_EditText, "200");
        tap(form, R.id.maintenance_button_save);
        ServiceMaintenanceDetailActivity again = awaitNext(form, ServiceMaintenanceDetailActivity.class);
        waitFor("saved order", () -> text(again, R.id.order_state_text).equals("订单状态:待确认"));
        // The saved total is the 45.00 of parts plus the new labour of 200.00, i.e. 245.00.
        assertEquals("¥245.00", text(again, R.id.service_maintenance_details_AllPrice));
        assertTrue(text(again, R.id.order_timeprice_text).endsWith("总工时费:¥200.00"));
    }

    /** A repair in progress is marked done and waits for the owner; an appealed order shows its appeals. */
    @Test
    public void repairInProgressIsMarkedDoneAndAppealsAreListed() {
        MainActivity main = signIn(OWNER, PASSWORD);
        ServiceMaintenanceListActivity list = openFromHome(main, ServiceMaintenanceListActivity.class);
        // Radio 04 and its page 3 hold the order whose repair is in progress.
        ServiceMaintenanceDetailActivity repairing = open(list, R.id.radio04, 3);
        assertEquals("维修完成", text(repairing, R.id.send2owner_text));
        tap(repairing, R.id.send2owner_text);
        // The confirmation is in a popup, reached through the application's latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.main_done_content_true).performClick();
        waitFor("done", () -> text(repairing, R.id.order_state_text).equals("订单状态:待提车"));
        // Once the order waits for the owner, the "维修完成" action is no longer shown.
        assertFalse(repairing.findViewById(R.id.send2owner_text).isShown());

        // Radio 06 and its page 6 hold the appealed order.
        ServiceMaintenanceDetailActivity appealed = open(list, R.id.radio06, 6);
        appealed.findViewById(R.id.right_text).performClick();
        ServiceMaintenanceComplaintRecordActivity appeals = follow(appealed, ServiceMaintenanceComplaintRecordActivity.class);
        ListView records = appeals.findViewById(R.id.complaint_record_list);
        waitFor("appeals", () -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        // The record row joins its fields with " | ". It starts with the appeal's number and
        // carries its status, the owner's complaint, the action and the reply.
        assertTrue(row(records, 0), row(records, 0).startsWith("申诉1 | "));
        assertTrue(row(records, 0), row(records, 0).contains("处理中 | 更换火花塞后发动机仍然抖动。 | 安排复检 | 已联系商家安排复检。"));
    }
}
