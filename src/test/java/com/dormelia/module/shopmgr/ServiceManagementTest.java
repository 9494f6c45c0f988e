/*
 * Tests of the shop's service catalogue. The list screen pages services by state in a view pager;
 * a row's swipe menu deletes it, and tapping a row opens its detail. The title bar's right text
 * opens the publish form, and the detail's right image opens the same form for editing. Publishing
 * fills in the whole form, including two screens started for a result. The scope picker is built
 * by hand from the captured intent and its result handed back. The content picker is answered with
 * a PNG written to the cache directory. After submit or save, the form finishes and the list that
 * is already open refreshes to show the service under review.
 */
package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormelia.module.account.activity.AccountScopeOfSingleActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.activity.SendServiceActivity;
import com.dormelia.module.shopmgr.activity.ServiceDetailActivity;
import com.dormelia.module.shopmgr.activity.ServiceListActivity;
import com.dormelia.module.shopmgr.activity.ServiceProjectAddActivity;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * The shop's services by state, deleting and opening one, publishing one.
 * Legacy graphics: under native graphics BitmapFactory.decodeFile (the photo upload) needs
 * java.io opened to Robolectric, which this JVM is not started with.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ServiceManagementTest extends ServiceShopTestCase {

    /**
     * The pager id, which page combines with a position to find each state's fragment.
     */
    private static final int PAGER = R.id.noScroll_ViewPager;

    @Test
    public void servicesAreListedOneIsDeletedAndOneOpened() {
        MainActivity main = signIn(OWNER, PASSWORD);
        ServiceListActivity screen = openFromHome(main, ServiceListActivity.class);
        // Page 0 is the first tab and holds five services at start.
        ListView all = awaitRows(page(screen, PAGER, 0), 5);
        assertTrue(row(all, 0), row(all, 0).startsWith("打蜡养护 | ¥80.00 | ¥ 100.00 | 有效期："));
        screen.findViewById(R.id.radio02).performClick();
        // radio02 brings up page 1, the refused services, holding one row.
        ListView refused = awaitRows(page(screen, PAGER, 1), 1);
        assertTrue(row(refused, 0), row(refused, 0).startsWith("发动机深度检修 | ¥ 5.00 | 可抵10元优惠券 | "));
        assertTrue(row(refused, 0), row(refused, 0).endsWith("未通过 | 查看未通过原因 | "));
        // Going back to the first tab shows list all again, whose first row is swiped below.
        screen.findViewById(R.id.radio01).performClick();
        // Swipe-delete the first row: its menu sits beside the row's content.
        ViewGroup first = (ViewGroup) all.getChildAt(all.getHeaderViewsCount() - all.getFirstVisiblePosition());
        ((ViewGroup) first.getChildAt(1)).getChildAt(0).performClick();
        // The delete takes effect in the open list: five rows become four.
        awaitRows(all, 4);

        // A fresh list no longer holds it; the detail of another opens from its row.
        ServiceListActivity again = openFromHome(main, ServiceListActivity.class);
        // The fresh list holds four services, so the delete was saved and not only removed from
        // the open list.
        ListView rows = awaitRows(page(again, PAGER, 0), 4);
        assertFalse(allRows(rows).contains("打蜡养护"));
        // With 打蜡养护 gone from the top, 小保养套餐 moves from row 4 to row 3.
        tapRow(rows, 3);
        ServiceDetailActivity detail = follow(again, ServiceDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.serviceName).equals("小保养套餐"));
        assertEquals("¥ 198.00", text(detail, R.id.tv_nowPrice));
        // Car types are shown joined, each one followed by a space.
        assertEquals("大众 丰田 ", text(detail, R.id.tv_carType));
        assertEquals("2 时", text(detail, R.id.tv_bookTime));
    }

    @Test
    public void publishedServiceAppearsInTheListUnderReview() throws Exception {
        MainActivity main = signIn(OWNER, PASSWORD);
        ServiceListActivity screen = openFromHome(main, ServiceListActivity.class);
        ListView all = awaitRows(page(screen, PAGER, 0), 5);
        screen.findViewById(R.id.right_text).performClick();
        SendServiceActivity form = follow(screen, SendServiceActivity.class);

        type(form, R.id.et_serviceTitle_content, "臻享洗车");
        // The service type comes from the business-scope picker (美容 > 普通洗车).
        tap(form, R.id.tv_serviceType_content);
        // Robolectric records a started intent without launching anything, so the picker is built
        // by hand from the captured intent.
        Intent asked = askedForResult(form);
        AccountScopeOfSingleActivity scope = Robolectric.buildActivity(AccountScopeOfSingleActivity.class, asked)
                .setup().get();
        ListView groups = scope.findViewById(R.id.scope_type);
        waitFor("scope groups", () -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        // performItemClick with a null view passes the position and the id, here both 1, then both
        // 0 for the item list.
        groups.performItemClick(null, 1, 1);
        ListView items = scope.findViewById(R.id.scope_items);
        items.performItemClick(null, 0, 0);
        // The picker's result code and intent reach the form as if the system had delivered them.
        returnResult(scope, form, asked);
        waitFor("type", () -> text(form, R.id.tv_serviceType_content).equals("普通洗车"));

        pickDate(form, R.id.tv_startTime, 0);
        // The start is today and the end is the same date a year later.
        pickDate(form, R.id.tv_endTime, 1);
        type(form, R.id.et_workTime_content, "1");
        tap(form, R.id.check_isneedAppointment);
        type(form, R.id.et_servicePrice_content, "35");
        type(form, R.id.et_servicePrice_copies, "50");
        tap(form, R.id.tv_addService);
        ServiceProjectAddActivity content = follow(form, ServiceProjectAddActivity.class);
        type(content, R.id.et_serviceTitle_content, "泡沫洗车");
        type(content, R.id.et_servicePrice_content, "40");
        type(content, R.id.et_serviceAmount, "1");
        tap(content, R.id.btn_add);
        // One content item of 40 at amount 1 gives the form's content total of ¥ 40.00.
        assertEquals("¥ 40.00", text(form, R.id.tv_projTotolPrice));
        type(form, R.id.et_serviceDescription, "全车泡沫清洗，内饰除尘。");
        addPhoto(form);

        tap(form, R.id.tv_submit);
        waitFor("published", form::isFinishing);
        // The list already open refreshes from five to six rows.
        awaitRows(all, 6);
        // The row shows the price of 35 and the content total of 40, and the new service sits
        // first and under review.
        assertTrue(row(all, 0), row(all, 0).startsWith("臻享洗车 | ¥35.00 | ¥ 40.00 | 有效期："));
        assertTrue(row(all, 0), row(all, 0).endsWith("审核中 | "));
    }

    @Test
    public void editedServiceGoesBackToReviewWithItsNewPrice() {
        MainActivity main = signIn(OWNER, PASSWORD);
        ServiceListActivity screen = openFromHome(main, ServiceListActivity.class);
        ListView all = awaitRows(page(screen, PAGER, 0), 5);
        // Row 4 of the five is 小保养套餐.
        tapRow(all, 4);
        ServiceDetailActivity detail = follow(screen, ServiceDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.serviceName).equals("小保养套餐"));
        detail.findViewById(R.id.right_image).performClick();
        SendServiceActivity form = follow(detail, SendServiceActivity.class);
        assertEquals("小保养套餐", text(form, R.id.et_serviceTitle_content));
        // The form opens with the stored content total of 260.00, not the 198.00 selling price
        // shown in the detail.
        assertEquals("¥ 260.00", text(form, R.id.tv_projTotolPrice));
        type(form, R.id.et_servicePrice_content, "188");
        tap(form, R.id.tv_submit);
        waitFor("saved", form::isFinishing);
        // The row count stays at five, so this wait passes at once; the price change is awaited
        // separately below.
        awaitRows(all, 5);
        // The price becomes 188.00, while the content total stays at 260.00.
        waitFor("new price", () -> row(all, 4).startsWith("小保养套餐 | ¥188.00 | ¥ 260.00 | "));
        assertTrue(row(all, 4), row(all, 4).endsWith("审核中 | "));
    }

    /** The intent a screen started for a result (taken off both queues of started screens). */
    private static Intent askedForResult(Activity a) {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // A for-result start is recorded on the application's queue as well; draining it there
        // keeps a later check of started screens from seeing this one again.
        shadowOf(a.getApplication()).getNextStartedActivity();
        return asked;
    }

    /** Taps a date field and sets today, plus the given years, in its date picker. */
    private static void pickDate(Activity form, int field, int years) {
        tap(form, field);
        // The latest dialog is the picker that the tap just opened.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // The month and day are today's, so years = 1 gives the same date next year;
        // Calendar.MONTH and DatePickerDialog both count months from 0.
        dialog.updateDate(c.get(Calendar.YEAR) + years, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button commits the date to the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the empty photo slot and answers the system picker with a picture file. */
    private static void addPhoto(SendServiceActivity form) throws Exception {
        File png = new File(form.getCacheDir(), "wash.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 60x40 PNG written to the app's cache directory, which the form can decode from its
            // path.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(form, R.id.iv_service_img01);
        // Waits until the tap has actually started the picker before taking its intent.
        waitFor("picker", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent asked = askedForResult(form);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // RESULT_OK with a file Uri as data is the answer the form gets from the content picker.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The slot's delete icon appears only once the photo has been loaded into slot 01.
        waitFor("photo", () -> form.findViewById(R.id.iv_service_delete01).isShown());
    }
}
