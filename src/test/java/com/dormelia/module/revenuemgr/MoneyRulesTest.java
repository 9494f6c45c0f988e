/*
 * Checks the server's money rules for the seeded service shop, mostly by calling the API through
 * the app's OkHttp wrapper instead of the screens. call turns key-value pairs into Params and
 * sends them with a callback. The callback records "ok", the card-list data, or the failure
 * message, and call blocks in waitFor until one of these arrives. cards counts the bound cards in
 * that list. The withdrawal, card-binding and card-removal tests then read the revenue screens, or
 * the server's SMS record, to confirm what the calls changed.
 */
package com.dormelia.module.revenuemgr;

import static com.dormelia.module.revenuemgr.MoneyTest.openRevenue;
import static com.dormelia.module.revenuemgr.MoneyTest.rows;
import static com.dormelia.module.revenuemgr.MoneyTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.UrlPool;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

/** The rules under the money screens, for the service shop owner 13800000005 (balance 1280.00, card 3001). */
public class MoneyRulesTest extends AppTestCase {

    /** Calls the server through the app's HTTP client as the signed-in member: "ok" or the failure message. */
    static String call(boolean post, String url, String... keyValues) {
        Params params = new Params();
        // keyValues must come in key, value pairs; an odd count indexes past the end and throws.
        for (int i = 0; i < keyValues.length; i += 2) params.add(keyValues[i], keyValues[i + 1]);
        AtomicReference<String> answer = new AtomicReference<>();
        DataJson_Cb cb = new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // Only the card list keeps its data; every other success becomes "ok".
                answer.set(url.equals(UrlPool.Rev_CardList) ? data : "ok");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                answer.set(msg);
            }
        };
        if (post) OkHttp.post(url, params, cb, "test");
        else OkHttp.get(url, params, cb, "test");
        // Polls until either callback has set the answer; the URL serves as the wait's label.
        waitFor(url, () -> answer.get() != null);
        return answer.get();
    }

    static int cards() {
        // Counts the payAccountsList entries in the card list's data.
        return JSON.parseObject(call(false, UrlPool.Rev_CardList)).getJSONArray("payAccountsList").size();
    }

    @Test
    public void aWithdrawalIsBoundByTheBalanceAndLocksWhatItTakes() {
        MainActivity main = signIn("13800000005", "123456");
        // With a balance of 1280.00, an amount of 1280.01 is refused, 0 is refused as invalid, and
        // card 9999 is unknown. Then 1280 passes and leaves 0 available, so even 0.01 is refused
        // afterwards.
        assertEquals("提现金额不得大于可提现金额", call(true, UrlPool.Rev_Cash, "ThirdAccountId", "3001", "Amount", "1280.01"));
        assertEquals("请输入正确的提现金额", call(true, UrlPool.Rev_Cash, "ThirdAccountId", "3001", "Amount", "0"));
        assertEquals("请选择提现银行卡", call(true, UrlPool.Rev_Cash, "ThirdAccountId", "9999", "Amount", "10"));
        assertEquals("ok", call(true, UrlPool.Rev_Cash, "ThirdAccountId", "3001", "Amount", "1280"));
        assertEquals("提现金额不得大于可提现金额", call(true, UrlPool.Rev_Cash, "ThirdAccountId", "3001", "Amount", "0.01"));

        RevenueMgrActivity mgr = openRevenue(main);
        // The 1280 taken moves from available (¥0.0) to frozen (¥1280.00), and the total stays
        // ¥1280.0. These labels differ in their number of decimals.
        assertEquals("¥0.0", text(mgr, R.id.tv_revenue_cashnum));
        assertEquals("¥1280.00", text(mgr, R.id.tv_revenue_freezenum));
        assertEquals("¥1280.0", text(mgr, R.id.tv_revenue_totalnum));
    }

    @Test
    public void aCardIsBoundOnlyWithTheCodeSentToItsMobile() {
        signIn("13800000005", "123456");
        // A code is requested for the shop's own phone and one for another phone, and
        // ApiServer.lastSmsCode reads each back from the test server.
        call(true, UrlPool.POSTCAPTCHA, "Phone", "13800000005", "Type", "");
        String code = ApiServer.lastSmsCode("13800000005");
        call(true, UrlPool.POSTCAPTCHA, "Phone", "13800000006", "Type", "");
        String otherPhones = ApiServer.lastSmsCode("13800000006");
        // Picks a value certain to differ from the real code: if the code happens to be 12345,
        // 54321 is used.
        String wrong = code.equals("12345") ? "54321" : "12345";

        // A made-up code and a code sent to another phone both fail, and the card count stays at
        // 1.
        for (String sent : new String[]{wrong, otherPhones}) {
            assertEquals("验证码错误", bind("6225880000000000001", sent));
        }
        assertEquals(1, cards());
        // The right code binds the card and raises the count from 1 to 2.
        assertEquals("ok", bind("6225880000000000001", code));
        assertEquals(2, cards());
        // A code serves once.
        assertEquals("验证码错误", bind("6228480000000000002", code));
        assertEquals(2, cards());
    }

    private static String bind(String cardNumber, String code) {
        // Sends fixed real-name details; only the card number and the code vary.
        return call(true, UrlPool.Real_Name_Authentication, "BankCode", "招商银行", "CardNumber", cardNumber,
                "Code", code, "MemberName", "张伟", "MemberIDCard", "440101198001010012", "AddressId", "440105",
                "Mobile", "13800000005");
    }

    @Test
    public void aRemovedCardIsGoneFromTheListAndFromWithdrawal() {
        RevenueMgrActivity mgr = openRevenue(signIn("13800000005", "123456"));
        mgr.findViewById(R.id.tv_revenue_card).performClick();
        RevenueCardActivity cards = follow(mgr, RevenueCardActivity.class);
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the card", () -> rows(list) == 1);
        // Deletes the single card through a row view built from the adapter.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_revenue_card_delete).performClick();
        // With no cards left, the nullset view shows and the list is hidden.
        waitFor("no cards", () -> cards.findViewById(R.id.nullset).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        mgr.findViewById(R.id.tv_revenue_cash).performClick();
        RevenueCashActivity cash = follow(mgr, RevenueCashActivity.class);
        // With no card, the cash screen shows its empty state and hides the form.
        waitFor("bind a card first", () -> cash.findViewById(R.id.nullset).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cash.findViewById(R.id.cash_lay).getVisibility());
        // Card 3001 is gone on the server as well, so a withdrawal against it is refused.
        assertEquals("请选择提现银行卡", call(true, UrlPool.Rev_Cash, "ThirdAccountId", "3001", "Amount", "10"));
    }
}
