/*
 * Checks the money screens reached from the shop owner's Home grid against the seeded account:
 * revenue balances and detail lines, withdrawal with its limits and pay password, and binding a
 * card confirmed by SMS. It also covers a recharge the payment app leaves unpaid, red pockets, and
 * fund rules opened by a JSON route. `openRevenue` is the usual entry point and waits for the
 * balances to load. `rows`, `text`, `type`, `tap` and `clickText` read lists and fields and act as
 * a person would. Polling with `waitFor` covers answers that arrive asynchronously from the API
 * server.
 */
package com.dormelia.module.revenuemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormelia.module.addbankcard.AddBankCardActivity;
import com.dormelia.module.addbankcard.AddIDCardActivity;
import com.dormelia.module.addbankcard.VerificationcCodeActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.activity.RedPocketActivity;
import com.dormelia.module.shopmgr.activity.UseRuleActivity;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * Revenue, withdrawal, bank cards, recharge, red pockets and fund rules from the Home grid of
 * the service shop owner 13800000005 (balance 1280.00, one bound ICBC card ending 4567, red
 * pockets of 20 and 10).
 */
public class MoneyTest extends AppTestCase {

    /** Opens the revenue page from Home and waits for its balances. */
    static RevenueMgrActivity openRevenue(MainActivity main) {
        // Returns only once the cash balance text is non-empty, which is taken as the balances
        // having arrived.
        RevenueMgrActivity mgr = openFromHome(main, RevenueMgrActivity.class);
        TextView cash = mgr.findViewById(R.id.tv_revenue_cashnum);
        waitFor("balances", () -> cash.getText().length() > 0);
        return mgr;
    }

    static String text(android.app.Activity a, int id) {
        // The view with that id must be a `TextView`, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows of a list, without its header and footer views. */
    static int rows(ListView list) {
        // With no adapter yet this gives -1, so a `waitFor` on a count keeps polling instead of
        // failing on null. Otherwise header and footer views are subtracted from the adapter's
        // count; for example, a count of 5 with one header and one footer gives 3.
        return list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void revenuePageShowsBalancesAndOpensADetailLine() {
        RevenueMgrActivity mgr = openRevenue(signIn("13800000005", "123456"));
        // The total shows one decimal place while the frozen and red-pocket amounts show two, so
        // each field is matched exactly as it is formatted.
        assertEquals("¥1280.0", text(mgr, R.id.tv_revenue_totalnum));
        assertEquals("¥0.00", text(mgr, R.id.tv_revenue_freezenum));
        // Thirty is the sum of the two red pockets of 20 and 10.
        assertEquals("¥30.00", text(mgr, R.id.money_red));

        mgr.findViewById(R.id.tv_revenue_detail).performClick();
        RevenueDetailActivity details = follow(mgr, RevenueDetailActivity.class);
        PullToRefreshSwipeMenuListView list = details.findViewById(R.id.revenue_detail_list);
        waitFor("detail lines", () -> rows(list) == 3);
        // Passing `getHeaderViewsCount()` as the position clicks the first data row, skipping the
        // pull-to-refresh header.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        RevenueDetailItemActivity line = follow(details, RevenueDetailItemActivity.class);
        assertEquals("+268.00", text(line, R.id.detail_item_money));
        assertEquals("收入-服务订单", text(line, R.id.detail_item_type));
    }

    @Test
    public void withdrawalToTheDefaultCardWithThePayPassword() {
        MainActivity main = signIn("13800000005", "123456");
        RevenueMgrActivity mgr = openRevenue(main);
        mgr.findViewById(R.id.tv_revenue_cash).performClick();
        RevenueCashActivity cash = follow(mgr, RevenueCashActivity.class);
        waitFor("default card", () -> text(cash, R.id.cash_cardnum).equals("尾号4567银行卡"));
        assertEquals("中国工商银行", text(cash, R.id.cash_bank));

        // The shop's rule for one withdrawal (its own call, answered now) holds the amount back.
        later(0);
        type(cash.findViewById(R.id.cash_money), "5");
        tap(cash.findViewById(R.id.cash_sub));
        // An amount of 5 is below the lower limit of 10, so submitting it only shows the toast.
        assertEquals("单笔提现金额需在10-50000元之间", ShadowToast.getTextOfLatestToast());
        later(0);
        ((EditText) cash.findViewById(R.id.cash_money)).setText("");
        // More than the balance is brought back to the balance.
        type(cash.findViewById(R.id.cash_money), "5000");
        // Typing 5000 into the field brings it back down to the balance of 1280.00.
        assertEquals("1280.00", text(cash, R.id.cash_money));
        ((EditText) cash.findViewById(R.id.cash_money)).setText("");
        type(cash.findViewById(R.id.cash_money), "100");
        tap(cash.findViewById(R.id.cash_sub));
        // The pay-password form is a popup window, reached through the application's latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥ 100", ((TextView) pop.findViewById(R.id.pop_pay_money)).getText().toString());
        ((EditText) pop.findViewById(R.id.pop_pay_pwd)).setText("654321");
        tap(pop.findViewById(R.id.pop_pay_sub));
        waitFor("withdrawal sent", cash::isFinishing);
        assertTrue(ShadowToast.showedToast("操作成功"));

        RevenueMgrActivity again = openRevenue(main);
        // After withdrawing 100 the cash balance is 1280 − 100 = 1180, and the 100 shows as frozen
        // until it is paid out.
        assertEquals("¥1180.0", text(again, R.id.tv_revenue_cashnum));
        assertEquals("¥100.00", text(again, R.id.tv_revenue_freezenum));
    }

    @Test
    public void bindACardCheckedBySms() {
        RevenueMgrActivity mgr = openRevenue(signIn("13800000005", "123456"));
        mgr.findViewById(R.id.tv_revenue_card).performClick();
        RevenueCardActivity cards = follow(mgr, RevenueCardActivity.class);
        // The owner starts with one bound card; after binding it should be two.
        waitFor("bound cards", () -> rows(cards.findViewById(R.id.card_list)) == 1);
        cards.findViewById(R.id.right_image).performClick();
        AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.card_num)).setText("6217000000000000123");
        tap(add.findViewById(R.id.next));

        AddIDCardActivity holder = awaitNext(add, AddIDCardActivity.class);
        // The field with id `card_num` on this screen shows the bank name the entered card number
        // maps to.
        assertEquals("中国建设银行", text(holder, R.id.card_num));
        // The owner passed the real-name check with his first card: name and ID come filled in.
        assertEquals("张伟", text(holder, R.id.name));
        ((EditText) holder.findViewById(R.id.phone_num)).setText("13800000005");
        holder.findViewById(R.id.card_addr).performClick();
        // The address picker opens as a dialog; `clickText` looks through its decor view for the
        // "确定" button and reports whether one was clicked.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        tap(holder.findViewById(R.id.next));

        VerificationcCodeActivity sms = follow(holder, VerificationcCodeActivity.class);
        // The code is sent to the phone entered on the holder screen, so it is looked up under
        // that number.
        waitFor("SMS code", () -> ApiServer.lastSmsCode("13800000005") != null);
        ((EditText) sms.findViewById(R.id.et_code)).setText(ApiServer.lastSmsCode("13800000005"));
        tap(sms.findViewById(R.id.next_btn));
        waitFor("card bound", sms::isFinishing);
        assertTrue(ShadowToast.showedToast("添加银行卡成功"));

        mgr.findViewById(R.id.tv_revenue_card).performClick();
        RevenueCardActivity after = follow(mgr, RevenueCardActivity.class);
        ListView list = after.findViewById(R.id.card_list);
        waitFor("two cards", () -> rows(list) == 2);
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_revenue_card_number);
        // The second card's row shows the last four digits of the number entered,
        // "6217000000000000123" → "0123".
        assertEquals("尾号0123银行卡", second.getText().toString());
    }

    /** Taps a view a person can tap: an enabled one. */
    static void tap(View v) {
        // `performClick` runs the click listener even on a disabled view, so the check is what
        // stops a test tapping something a person could not.
        assertTrue("enabled", v.isEnabled());
        v.performClick();
    }

    /** Types as a person does, one key at a time (the amount fields filter pasted text out). */
    static void type(EditText field, String keys) {
        // Appending one character at a time lets the field's input filters and text watchers see
        // each keystroke, which is how the cap to the balance gets applied.
        for (char c : keys.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Taps the first view under root that shows the text. */
    static boolean clickText(View root, String text) {
        // `contentEquals` compares against any `CharSequence`, including styled text. The search
        // goes depth-first in child order and clicks only the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            // The result of `performClick` is returned, which is true only if a click listener
            // ran.
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void rechargeByAlipayStaysUnpaidAndTheBalanceUnchanged() {
        // Alipay is on the phone; its stand-in answers "not paid" (6001).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.eg.android.AlipayGphone");
        MainActivity main = signIn("13800000005", "123456");
        RechargeAccountActivity recharge = openFromHome(main, RechargeAccountActivity.class);
        type(recharge.findViewById(R.id.edit_inputAmount), "100");
        tap(recharge.findViewById(R.id.tv_next));
        AlertDialog payType = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the pay-type dialog's list is the option that leads to the payment app.
        payType.getListView().performItemClick(null, 1, 1);

        waitFor("pay answer", () -> ShadowToast.showedToast("已放弃付款"));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.onChargeLayout).getVisibility());
        assertEquals(View.GONE, recharge.findViewById(R.id.chargeOverLayout).getVisibility());
        // Reopening the revenue page shows that the abandoned recharge left the cash balance as it
        // was.
        assertEquals("¥1280.0", text(openRevenue(main), R.id.tv_revenue_cashnum));
    }

    @Test
    public void redPocketsListedFromTheRevenuePage() {
        RevenueMgrActivity mgr = openRevenue(signIn("13800000005", "123456"));
        mgr.findViewById(R.id.tv_revenue_redpocket).performClick();
        RedPocketActivity pockets = follow(mgr, RedPocketActivity.class);
        ListView list = pockets.findViewById(R.id.lv_revenue_redpocket);
        // The used red pocket of 5 is not listed.
        waitFor("red pockets", () -> rows(list) == 2);
        assertEquals("红包", text(pockets, R.id.title_text));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("新店开业红包", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("20.00", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void fundRulesOpenedByAServerRoute() {
        MainActivity main = signIn("13800000005", "123456");
        // The route names the rules screen by class name and passes `isredpocket` as "F", which
        // opens the fund rules rather than the red-pocket rules.
        KuServiceJumpUtil.startActivity(main,
                "{\"page\":\"com.dormelia.module.shopmgr.activity.UseRuleActivity\",\"property\":{\"isredpocket\":\"F\"}}");
        UseRuleActivity rules = follow(main, UseRuleActivity.class);
        ListView list = rules.findViewById(R.id.lv_list);
        waitFor("rules", () -> rows(list) == 2);
        assertEquals("养车基金使用规则", text(rules, R.id.title_text));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("养车基金如何抵扣？", ((TextView) row.findViewById(R.id.tv_ask)).getText().toString());
        // Tapping a rule's row expands it, making the question text under it visible.
        row.findViewById(R.id.ll_rule_item).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_question).getVisibility());
    }
}
