/*
 * Tests of the service order list screen and of the order detail it opens. Five radio tabs page
 * one list per state, with tab radio0N shown as page N-1. The first test opens an unused order and
 * a refund in detail, and checks which refund fields show and their values. The second test
 * compares each state tab's rows, as shown text, against the full expected listing.
 */
package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.activity.ServiceOrderDetailActivity;
import com.dormelia.module.shopmgr.activity.ServiceOrderlistActivity;
import com.dormelia.shop.R;

import org.junit.Test;

/** The service order lists by state and the order detail; and the lists' state filters. */
public class ServiceOrderTest extends ServiceShopTestCase {

    private static final int PAGER = R.id.vp_serviceorder_list;

    @Test
    public void anOrderAndARefundOpenFromTheLists() throws Exception {
        MainActivity main = signIn(OWNER, PASSWORD);
        ServiceOrderlistActivity orders = openFromHome(main, ServiceOrderlistActivity.class);
        // Page 0 is the all tab, holding six orders.
        ListView all = awaitRows(page(orders, PAGER, 0), 6);
        assertEquals("小保养套餐 | 买家:13900000001 | 单价: ¥198.00 | 数量: x 1 | 总价: ¥198.00 | 待消费 | ", row(all, 1));
        tapRow(all, 1);
        ServiceOrderDetailActivity detail = follow(orders, ServiceOrderDetailActivity.class);
        waitFor("order 9001", () -> text(detail, R.id.tv_order_id).equals("9001"));
        assertEquals("待消费", text(detail, R.id.tv_order_state));
        // The detail shows the price with one decimal, unlike the list's ¥198.00.
        assertEquals("¥198.0", text(detail, R.id.tv_order_price));
        // An unused order keeps the refund amount hidden.
        assertFalse(detail.findViewById(R.id.tv_refund_money).isShown());
        screenshot(detail, "serviceorder_detail.png");

        orders.findViewById(R.id.radio05).performClick();
        // radio05 is page 4, the refunds, which holds two rows: one refunding and one refunded.
        ListView refunds = awaitRows(page(orders, PAGER, 4), 2);
        tapRow(refunds, 0);
        ServiceOrderDetailActivity refund = follow(orders, ServiceOrderDetailActivity.class);
        waitFor("refund 8005", () -> text(refund, R.id.tv_refund_order_id).equals("8005"));
        assertTrue(refund.findViewById(R.id.tv_refund_money).isShown());
        assertEquals("¥198.0", text(refund, R.id.tv_refund_money));
        assertTrue(text(refund, R.id.tv_refund_time).endsWith("18:20:00"));
    }

    /** Each tab lists only its state; an unused order past its last day counts as expired. */
    @Test
    public void tabsFilterOrdersByState() {
        MainActivity main = signIn(OWNER, PASSWORD);
        ServiceOrderlistActivity orders = openFromHome(main, ServiceOrderlistActivity.class);
        awaitRows(page(orders, PAGER, 0), 6);
        // Tab i of this array is page i + 1; page 0 was awaited just above.
        int[] tabs = {R.id.radio02, R.id.radio03, R.id.radio04, R.id.radio05};
        String[] expected = {
                "精致洗车 | 买家:13900000002 | 单价: ¥30.00 | 数量: x 1 | 总价: ¥30.00 | 待消费 | \n"
                        + "小保养套餐 | 买家:13900000001 | 单价: ¥198.00 | 数量: x 1 | 总价: ¥198.00 | 待消费 | \n",
                "精致洗车 | 买家:13900000001 | 单价: ¥30.00 | 数量: x 1 | 总价: ¥30.00 | 已消费 | \n",
                "小保养套餐 | 买家:13900000003 | 单价: ¥198.00 | 数量: x 1 | 总价: ¥198.00 | 已过期 | \n",
                "小保养套餐 | 买家:13900000002 | 单价: ¥198.00 | 数量: x 1 | 总价: ¥198.00 | 退款中 | \n"
                        + "精致洗车 | 买家:13900000003 | 单价: ¥30.00 | 数量: x 1 | 总价: ¥30.00 | 退款成功 | \n"};
        for (int i = 0; i < tabs.length; i++) {
            orders.findViewById(tabs[i]).performClick();
            // The row count is the number of lines in the expected text: 2, 1, 1 and 2.
            ListView list = awaitRows(page(orders, PAGER, i + 1), expected[i].split("\n").length);
            assertEquals(expected[i], allRows(list));
        }
    }
}
