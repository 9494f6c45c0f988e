/*
 * Tests of redeeming service codes. A code can be typed on the keypad screen or entered through
 * the scanner screen opened from Home; either way it reaches the confirm screen, and confirming
 * finishes that screen. The effect is then checked in the order list's used tab, in the order
 * detail's use time, and in Home's turnover for today. A VIP token scan opens the member
 * consumption screen instead. The last test runs one session through a series of refused scans,
 * checks each by its toast text, and finally checks that no screen is left started.
 */
package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.home.activity.VerificationCodeActivity;
import com.dormelia.module.qrcode.MipcaActivityCapture;
import com.dormelia.module.shopmgr.activity.ConfirmServiceCodeActivity;
import com.dormelia.module.shopmgr.activity.ServiceOrderDetailActivity;
import com.dormelia.module.shopmgr.activity.ServiceOrderlistActivity;
import com.dormelia.module.shopmgr.activity.VIPConsumptionActivity;
import com.dormelia.shop.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Service codes typed or scanned, VIP washes scanned; and the code rules. */
public class ServiceCodeTest extends ServiceShopTestCase {

    /**
     * KEYS[d] is the button for digit d, so digit - '0' indexes it directly: '8' maps to index 8.
     */
    private static final int[] KEYS = {R.id.verification_key0, R.id.verification_key1, R.id.verification_key2,
            R.id.verification_key3, R.id.verification_key4, R.id.verification_key5, R.id.verification_key6,
            R.id.verification_key7, R.id.verification_key8, R.id.verification_key9};

    /** Scans a code on the Home tab through the scanner stand-in. */
    private static void scan(MainActivity main, String code) {
        // Home's scan button starts the capture screen; the code is typed into its manual input
        // field rather than read by the camera.
        main.findViewById(R.id.main_scan).performClick();
        MipcaActivityCapture scanner = follow(main, MipcaActivityCapture.class);
        type(scanner, R.id.qrcode_input, code);
        scanner.findViewById(R.id.qrcode_confirm).performClick();
    }

    private static void confirm(ConfirmServiceCodeActivity screen) {
        screen.findViewById(R.id.consumption_service_confirm).performClick();
        // Finishing is the sign that the confirm succeeded; if the screen never finishes, waitFor
        // fails.
        waitFor("confirmed", screen::isFinishing);
    }

    @Test
    public void typedCodeIsConfirmedAndItsOrderIsUsed() {
        MainActivity main = signIn(OWNER, PASSWORD);
        VerificationCodeActivity keypad = openFromHome(main, VerificationCodeActivity.class);
        for (char digit : "800120023003".toCharArray()) {
            keypad.findViewById(KEYS[digit - '0']).performClick();
        }
        // The field groups the twelve digits in fours, each group followed by a space, trailing
        // space included.
        assertEquals("8001 2002 3003 ", text(keypad, R.id.verification_code_ed));
        keypad.findViewById(R.id.verification_btn).performClick();
        ConfirmServiceCodeActivity screen = awaitNext(keypad, ConfirmServiceCodeActivity.class);
        assertEquals("小保养套餐", text(screen, R.id.consumption_service));
        assertEquals("13900000001", text(screen, R.id.consumption_service_buyers));
        assertEquals("¥ 198.00", text(screen, R.id.consumption_price));
        confirm(screen);

        // The order list's 已消费 tab now holds this order too.
        ServiceOrderlistActivity orders = openFromHome(main, ServiceOrderlistActivity.class);
        // radio03 is the third tab, shown as page 2 of the pager.
        orders.findViewById(R.id.radio03).performClick();
        // Two rows: the order that was already used before the test, plus the one confirmed here.
        ListView used = awaitRows(page(orders, R.id.vp_serviceorder_list, 2), 2);
        assertTrue(allRows(used), allRows(used).contains("小保养套餐 | 买家:13900000001"));
        // Home's turnover of today is the order's price.
        MainActivity again = signIn(OWNER, PASSWORD);
        waitFor("today's turnover", () -> text(again, R.id.tv_homefragment_data2).equals("198.00"));
    }

    @Test
    public void scannedCodeIsConfirmedAndTheOrderShowsItsUseTime() {
        MainActivity main = signIn(OWNER, PASSWORD);
        scan(main, "800120023004");
        ConfirmServiceCodeActivity screen = awaitNext(main, ConfirmServiceCodeActivity.class);
        assertEquals("精致洗车", text(screen, R.id.consumption_service));
        confirm(screen);

        ServiceOrderlistActivity orders = openFromHome(main, ServiceOrderlistActivity.class);
        // The all tab still holds six orders; the one just used is row 0.
        ListView all = awaitRows(page(orders, R.id.vp_serviceorder_list, 0), 6);
        tapRow(all, 0);
        ServiceOrderDetailActivity detail = follow(orders, ServiceOrderDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_order_id).equals("9002"));
        assertEquals("已消费", text(detail, R.id.tv_order_state));
        // The use time starts with today's date in yyyy-MM-dd, so it was stamped on the day of the
        // confirm.
        assertTrue(text(detail, R.id.tv_order_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void scannedVipCardShowsTheWashToConfirm() {
        MainActivity main = signIn(OWNER, PASSWORD);
        // A comma-separated token goes to the VIP consumption screen, not to the service confirm
        // screen.
        scan(main, "2,5002,B3M81Z");
        VIPConsumptionActivity vip = awaitNext(main, VIPConsumptionActivity.class);
        assertEquals("13900000002", text(vip, R.id.tv_member_account));
        // The member's card is for a seven-seat car: the wash at the shop's seven-seat price.
        assertEquals("VIP洗车（七座）", text(vip, R.id.tv_service_name));
        // 35.00 is the shop's price for the seven-seat wash.
        assertEquals("35.00", text(vip, R.id.tv_service_price));
    }

    /**
     * A code is accepted once, while unused and in date; used, expired, refunding and unknown
     * codes are refused with the reason. A VIP token serves one wash; other scans are checked by
     * format before anything is asked.
     */
    @Test
    public void codesAreRefusedWhenUsedExpiredRefundingOrUnknown() {
        MainActivity main = signIn(OWNER, PASSWORD);
        scan(main, "800120023005");
        // The matched text is only the start of the used-code message, which goes on past this
        // part.
        awaitToast("该服务码已于");
        scan(main, "800120023006");
        awaitToast("该服务码已过期");
        scan(main, "800120023007");
        awaitToast("该订单已申请退款");
        scan(main, "800120029999");
        // Each refusal shows up as a toast; awaitToast matches only a part of its text.
        awaitToast("服务码不存在");

        scan(main, "2,5002,B3M81Z");
        awaitNext(main, VIPConsumptionActivity.class);
        // The same token scanned a second time is refused, so a token serves one wash.
        scan(main, "2,5002,B3M81Z");
        awaitToast("该会员码已使用");
        scan(main, "2,2001,B3M81Z");
        // Changing only the token's second field gives the refusal saying a shop can't scan
        // itself.
        awaitToast("不能扫描自己的店铺");
        scan(main, "3,5002,5");
        awaitToast("暂不支持购买服务");
        scan(main, "5002,B3M81Z");
        // A token with only two fields is not recognised at all.
        awaitToast("无法识别");
        // An empty queue of started screens shows that none of the refused scans opened anything.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }
}
