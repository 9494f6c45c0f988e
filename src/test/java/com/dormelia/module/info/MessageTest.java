/*
 * Walks the Message tab as the seeded service shop: the list of kinds, the system message list,
 * opening and deleting a message, and an order message. Each screen's data arrives from the test
 * server asynchronously, so every check first waits with waitFor. Server state is read back
 * directly through centre(), which calls the message centre API as the same account. The steps
 * depend on their order: the system message is opened, its read count is checked, and only then is
 * it deleted.
 */
package com.dormelia.module.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dormelia.module.account.AccountTest;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.info.activity.OrderMessageListActivity;
import com.dormelia.module.info.activity.SystemMessageListActivity;
import com.dormelia.module.info.response.MsgDetailResponse;
import com.dormelia.module.kuweb.KuWebViewActivity;
import com.dormelia.module.shopmgr.activity.ServiceOrderDetailActivity;
import com.dormelia.shop.R;
import com.dormelia.testing.AppTestCase;

import org.junit.Test;
/** The message tab: the kinds of messages, a list of one kind, opening and deleting a message. */
public class MessageTest extends AppTestCase {

    @Test
    public void readOpenAndDeleteASystemMessage() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        main.findViewById(R.id.main_tab_message).performClick();
        RecyclerView kinds = main.findViewById(R.id.rv_messagecenter);
        // Exactly three kinds are expected; child 0 is the system kind and child 1 the order kind.
        waitFor("message kinds", () -> kinds.getChildCount() == 3);
        View system = kinds.getChildAt(0);
        assertEquals("系统消息", text(system, R.id.tv_item_messagecenter_name));
        assertEquals("1", text(system, R.id.tv_item_messagecenter_unread));
        // A kind with nothing unread hides its count with INVISIBLE, which keeps its space, not
        // GONE.
        assertEquals(View.INVISIBLE, kinds.getChildAt(1).findViewById(R.id.tv_item_messagecenter_unread).getVisibility());

        system.performClick();
        SystemMessageListActivity list = follow(main, SystemMessageListActivity.class);
        ListView rows = list.findViewById(R.id.lv_msglist_system);
        // Rows that are not a MsgDetailResponse are passed over, so the first message's position
        // is looked up and not assumed to be 0.
        waitFor("system messages", () -> messagePosition(rows) >= 0);
        int pos = messagePosition(rows);
        assertEquals("系统通知", ((MsgDetailResponse) rows.getItemAtPosition(pos)).getMsgTitle());
        // Opening it follows its route; the list counts as read.
        rows.performItemClick(null, pos, pos);
        KuWebViewActivity page = follow(list, KuWebViewActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.lucky_web)).getLastLoadedUrl().contains("/files/pages/notice.html"));
        // Element 0 of the centre array is the system kind; its NotReadNum drops to "0" once the
        // message is opened.
        assertEquals("0", centre().getJSONObject(0).getString("NotReadNum"));

        // A long press offers to delete it.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, pos, pos);
        AccountTest.shownDialog("确定要删除这条信息吗？").findViewById(R.id.tv_customdialog_rightbtn).performClick();
        waitFor("deleted", () -> list.findViewById(R.id.lyt_msglist_system_nodata).getVisibility() == View.VISIBLE);
        // The deletion is checked on both sides: the empty-list view shows, and the server's
        // system kind has no MessageDetail left.
        assertNull(centre().getJSONObject(0).getJSONObject("MessageDetail"));

        // An order message opens its order.
        kinds.getChildAt(1).performClick();
        OrderMessageListActivity orders = follow(main, OrderMessageListActivity.class);
        ListView orderRows = orders.findViewById(R.id.lv_msglist_order);
        waitFor("order message", () -> messagePosition(orderRows) >= 0);
        // The id argument is 0 here; the position comes from messagePosition.
        orderRows.performItemClick(null, messagePosition(orderRows), 0);
        ServiceOrderDetailActivity order = follow(orders, ServiceOrderDetailActivity.class);
        // contentEquals compares the CharSequence as it stands, and the wait lasts until order
        // 9001 has loaded.
        waitFor("its order", () -> "9001".contentEquals(((TextView) order.findViewById(R.id.tv_order_id)).getText()));
    }

    /**
     * Returns the first position holding a MsgDetailResponse, or -1 when there is none yet; an
     * empty list gives -1.
     */
    private static int messagePosition(ListView rows) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) instanceof MsgDetailResponse) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The view under id must be a TextView in row, or this throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Asks AccountTest.apiData for the message centre as the seeded shop, with an empty JSON body,
     * and casts the result to a JSONArray.
     */
    private JSONArray centre() throws Exception {
        return (JSONArray) AccountTest.apiData(server, "api/MessageCenter/MessageCenter", "{}", "13800000005", "123456");
    }
}
