/*
 * End-to-end tests of the buying side. Each test signs in as the shop, walks the screens with the
 * TradeTestCase helpers, then checks what the screens show and what the running server stored,
 * read back with record(). Private helpers share the common paths: openProduct reaches a product
 * page from the mall's recommended grid, confirmOrder reaches the order confirmation through the
 * basket, and checkOut goes on from there to the pay screen. A screen opened for a result is
 * started by hand from its intent, and its result is handed back with receiveResult.
 */
package com.dormelia.module.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.dormelia.activity.search.SearchResultActivity;
import com.dormelia.activity.shopping.ChoseFundActivity;
import com.dormelia.activity.shopping.ChoseRedPocketActivity;
import com.dormelia.activity.shopping.PaySuccessedActivity;
import com.dormelia.activity.shopping.ShoppingListActivity;
import com.dormelia.activity.shopping.ShoppingMessageActivity;
import com.dormelia.activity.shopping.ShoppingMessageClassifyActivity;
import com.dormelia.activity.shopping.ShoppingProductImage;
import com.dormelia.activity.shopping.ShoppingProductTrueBuyActivity;
import com.dormelia.activity.shopping.ShoppingTrolleyActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.pay.KuPayActivity;
import com.dormelia.module.self.activity.MyCenterMyOrderEvaluateActivity;
import com.dormelia.module.self.activity.OrderApplyRefundActivity;
import com.dormelia.module.self.activity.OrderRefundLogisticsActivity;
import com.dormelia.module.self.activity.PurchaseBackOrderListActivity;
import com.dormelia.module.self.activity.PurchaseOrderDetailActivity;
import com.dormelia.module.self.activity.PurchaseOrderListActivity;
import com.dormelia.module.self.activity.SelfReceiveAddressAddActivity;
import com.dormelia.module.self.activity.SelfReceiveAddressListActivity;
import com.dormelia.module.shopmgr.TradeTestCase;
import com.dormelia.module.shopping.activity.CarArtcliesActivity;
import com.dormelia.module.shopping.activity.MallActivity;
import com.dormelia.module.shopping.activity.SearchActivity;
import com.dormelia.module.shopping.activity.ShopErrorReportActivity;
import com.dormelia.module.shopping.activity.ShoppingMessageMain;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.shop.R;
import com.zalnetec.wheelview.WheelView;

import org.junit.Before;
import com.dormelia.module.info.chatview.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The service shop 13800000005 buys parts from the dealer 13800000003. */
public class PurchasingTest extends TradeTestCase {

    /** The shop's phone is in Guangzhou, a few kilometres from the dealer. */
    @Before
    public void atTheShop() {
        // Longitude comes first, as locateAt takes it. The fix is set before every test, so
        // screens that show a distance have a location to measure from.
        locateAt(113.324520, 23.099994);
    }

    /** Browse the mall by category down to a list of parts. */
    @Test
    public void shopBrowsesTheMallByCategory() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        MallActivity mall = openFromHome(main, MallActivity.class);
        GridView recommended = mall.findViewById(R.id.gridView);
        // The grid fills from the server after the screen opens, so its two recommended parts are
        // waited for rather than asserted at once.
        waitFor("recommended parts", () -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 2);
        tap(mall.findViewById(R.id.iv_mall_switch));
        CarArtcliesActivity categories = follow(mall, CarArtcliesActivity.class);
        ListView top = categories.findViewById(R.id.articles_fitlistView_category);
        // There are three top-level categories. Tapping one by its text fills the second list with
        // that category's kinds.
        waitFor("categories", () -> top.getAdapter() != null && top.getAdapter().getCount() == 3);
        tapRow(top, "制动系统");
        ListView second = categories.findViewById(R.id.articles_listView_category_all);
        // rows() rebuilds every row on each check, so the condition always reads the adapter's
        // current data.
        waitFor("brake parts", () -> rows(second).size() == 1 && texts(rows(second).get(0)).contains("刹车片"));
        // A row built by rows() is not attached to the list. Only the row's own click handling can
        // start the product list here.
        tap(rows(second).get(0));
        ShoppingListActivity list = follow(categories, ShoppingListActivity.class);
        ListView products = list.findViewById(R.id.orderListView);
        waitFor("brake pads on sale", () -> rows(products).size() == 1);
        String row = texts(rows(products).get(0));
        assertTrue(row, row.contains("布雷博前刹车片 P85020"));
        assertTrue(row, row.contains("恒通汽配"));
        // The row must show a distance in km, which depends on the location fixed in atTheShop.
        assertTrue(row, row.contains("km"));
        // The list's title carries the name of the kind that was tapped.
        assertEquals("刹车片", ((android.widget.TextView) list.findViewById(R.id.title_text)).getText().toString());
    }

    /** Search parts by a word, with its suggestions, and see what is on sale. */
    @Test
    public void shopSearchesParts() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        MallActivity mall = openFromHome(main, MallActivity.class);
        tap(mall.findViewById(R.id.lyt_mall_soso));
        SearchActivity search = follow(mall, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_editText)).setText("刹车");
        ListView tips = search.findViewById(R.id.search_buquan_listView);
        waitFor("suggestions", () -> tips.getAdapter() != null && tips.getAdapter().getCount() == 2);
        // The suggestion row for the front pads shows a result count of one, matching the single
        // result found below.
        assertTrue(texts(row(tips, "前刹车片")).contains("共1个结果"));
        tap(search.findViewById(R.id.search_true_imageView));
        SearchResultActivity result = follow(search, SearchResultActivity.class);
        ListView found = result.findViewById(R.id.listView1);
        waitFor("search results", () -> rows(found).size() == 1);
        String row = texts(rows(found).get(0));
        assertTrue(row, row.contains("布雷博前刹车片 P85020"));
        assertTrue(row, row.contains("¥ 280"));
        assertTrue(row, row.contains("恒通汽配"));
    }

    /**
     * A product's page with its price, freight, seller and specifications; its photos;
     * with no map app on the phone the route is not handed anywhere.
     */
    @Test
    public void shopViewsAProduct() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        ShoppingProductActivity product = openProduct(main, "布雷博前刹车片");
        View page = product.getWindow().getDecorView();
        // The page fills in from the server. Its text is read in one go only after the freight
        // text has appeared.
        waitFor("freight", () -> texts(page).contains("包邮"));
        String shown = texts(page);
        assertTrue(shown, shown.contains("布雷博前刹车片 P85020"));
        assertTrue(shown, shown.contains("¥280.0"));
        assertTrue(shown, shown.contains("恒通汽配"));
        assertTrue(shown, shown.contains("预计3-5天送达"));
        assertTrue(shown, shown.contains("2017款 2.0G 豪华版凯美瑞丰田"));

        tap(product.findViewById(R.id.shopping_imageview_big));
        ShoppingProductImage photos = follow(product, ShoppingProductImage.class);
        // A gallery adapter count of one means the product has a single photo.
        assertEquals(1, ((AdapterView<?>) photos.findViewById(R.id.mygallery)).getAdapter().getCount());

        tap(product.findViewById(R.id.product_pro_navi));
        // With no map app on the phone nothing is started, so the peeked intent is null.
        assertNull(nextIntent());

        // The main screen logged in to the chat service, so the seller's chat opens.
        tap(product.findViewById(R.id.toim_btn));
        follow(product, ChatActivity.class);

        // A wholesale product's buy panel: its trade price from the seller's wholesale count on.
        ShoppingProductActivity filter = openProduct(main, "博世机油滤清器");
        // The buy button must be clickable and the delivery text loaded before the tap, so the
        // panel opens with the product's data.
        waitFor("buttons", () -> filter.findViewById(R.id.product_trolley_car).isClickable()
                && texts(filter.getWindow().getDecorView()).contains("快递"));
        tap(filter.findViewById(R.id.product_trolley_car));
        String panel = texts(follow(filter, ShoppingProductTrueBuyActivity.class).getWindow().getDecorView());
        // The panel shows both the wholesale threshold of 10 and the trade price of 30.0.
        assertTrue(panel, panel.contains("≥10") && panel.contains("¥30.0"));
    }

    /** From the Home grid to a recommended product of the mall. */
    private ShoppingProductActivity openProduct(MainActivity main, String name) {
        MallActivity mall = openFromHome(main, MallActivity.class);
        GridView recommended = mall.findViewById(R.id.gridView);
        // The same count of 2 as in the browse test. The loop below reads cells only after they
        // exist.
        waitFor("recommended parts", () -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 2);
        for (int i = 0; i < recommended.getAdapter().getCount(); i++) {
            // A fresh cell is built from the adapter just to read its text. The grid's own
            // children are not used.
            View cell = recommended.getAdapter().getView(i, null, recommended);
            if (texts(cell).contains(name)) {
                // Position i is passed as both the position and the id, so the grid's listener
                // gets no separate adapter id.
                recommended.performItemClick(cell, i, i);
                return follow(mall, ShoppingProductActivity.class);
            }
        }
        // The failure names the product that was asked for, so a missing seeded product is easy to
        // tell apart from a wrong screen.
        throw new AssertionError("no recommended " + name);
    }

    /** From a product to its seller's shop: goods, introduction, categories, and a report of wrong data. */
    @Test
    public void shopVisitsTheSellersShop() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        ShoppingProductActivity product = openProduct(main, "布雷博前刹车片");
        TextView seller = product.findViewById(R.id.product_pro_mane);
        // The test waits for both the seller's name and a clickable view, so the tap comes after
        // the screen has finished setting the view up.
        waitFor("seller", () -> "恒通汽配".contentEquals(seller.getText()) && seller.isClickable());
        tap(seller);
        ShoppingMessageMain shop = follow(product, ShoppingMessageMain.class);
        ListView goods = shop.findViewById(R.id.content_lsw);
        // The seller's shop lists one product, the oil filter, not the brake pads the page was
        // reached from.
        waitFor("the shop's goods", () -> goods.getAdapter() != null && rows(goods).size() == 1);
        assertTrue(texts(rows(goods).get(0)).contains("博世机油滤清器 0986AF0063"));

        tap(shop.findViewById(R.id.shopping_message_main_shop));
        ShoppingMessageActivity intro = follow(shop, ShoppingMessageActivity.class);
        waitFor("introduction", () -> texts(intro.getWindow().getDecorView()).contains("广州市越秀区环市中路200号"));
        assertTrue(texts(intro.getWindow().getDecorView()).contains("陈明"));

        tap(shop.findViewById(R.id.shopping_message_main_class));
        ShoppingMessageClassifyActivity kinds = follow(shop, ShoppingMessageClassifyActivity.class);
        // The left list holds two categories. The grid already shows the first category's kinds
        // without a tap.
        assertEquals(2, ((ListView) kinds.findViewById(R.id.message_classifys_listView_category)).getAdapter().getCount());
        GridView firstKinds = kinds.findViewById(R.id.Car_aritcles_three_gridView);
        assertTrue(texts(firstKinds.getAdapter().getView(0, null, firstKinds)).contains("机油滤清器"));

        tap(shop.findViewById(R.id.right_image));
        ShopErrorReportActivity report = follow(shop, ShopErrorReportActivity.class);
        RecyclerView kindsOfError = report.findViewById(R.id.rv_shopreport);
        // Idling the main looper lets the RecyclerView lay out its rows. Before that,
        // findViewHolderForAdapterPosition has no holder to return.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is the third kind of error. The stored report below lists it by the id "3".
        tap(kindsOfError.findViewHolderForAdapterPosition(2).itemView);
        ((EditText) report.findViewById(R.id.et_shopreport_speak)).setText("电话已停用");
        tap(report.findViewById(R.id.tv_shopreport_commit));
        awaitToast("举报成功");
        // The report is looked up by the seller's shop id, 1002, the shop opened from the product.
        JSONObject sent = record("seekFaults", "ShopId", "1002");
        assertEquals("电话已停用", sent.getString("Remark"));
        // Only one kind was tapped, so ItemIds is a JSON array with that single id as a string.
        assertEquals("[\"3\"]", sent.getJSONArray("ItemIds").toJSONString());
    }

    /** Put two of a product in the purchase basket from its page. */
    @Test
    public void shopPutsAProductInTheBasket() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        ShoppingProductActivity product = openProduct(main, "布雷博前刹车片");
        waitFor("buttons", () -> product.findViewById(R.id.product_trolley_car).isClickable()
                && texts(product.getWindow().getDecorView()).contains("包邮"));
        tap(product.findViewById(R.id.product_trolley_car));
        ShoppingProductTrueBuyActivity buy = follow(product, ShoppingProductTrueBuyActivity.class);
        // The buy panel shows the stock of 20 pieces before any count is changed.
        assertTrue(texts(buy.getWindow().getDecorView()).contains("库存20件"));
        tap(buy.findViewById(R.id.trolley_true_plusTextView_lin));
        // One tap of plus raises the count from one to two: 2 × 280 = 560.00.
        assertEquals("¥560.00", ((TextView) buy.findViewById(R.id.totalprice_text)).getText().toString());
        tap(buy.findViewById(R.id.trolley_true_buy_ok));
        awaitToast("已加入采购篮");
        // Adding to the basket closes the buy panel by itself.
        assertTrue(buy.isFinishing());
        JSONObject line = record("carts", "skuId", "300201");
        // Member 1001 is the signed-in shop. The same id holds its balance and payments in the
        // other tests.
        assertEquals("1001", line.getString("memberId"));
        assertEquals(2, line.getIntValue("quantity"));
    }

    /**
     * The basket with a line on sale and one no longer on sale: check all, change a count,
     * clear the lines no longer on sale, delete the rest.
     */
    @Test
    public void shopManagesTheBasket() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        MallActivity mall = openFromHome(main, MallActivity.class);
        tap(mall.findViewById(R.id.tv_mall_caigoulan));
        ShoppingTrolleyActivity basket = follow(mall, ShoppingTrolleyActivity.class);
        ListView lines = basket.findViewById(R.id.shopping_trolley_listView);
        waitFor("basket", () -> lines.getAdapter() != null && texts(lines).contains("恒通汽配"));
        TextView total = basket.findViewById(R.id.shopping_trolley_countall);
        // Checking all gives 70.00, which counts only the line still on sale.
        tap(basket.findViewById(R.id.shopallcheckBox1));
        assertEquals("¥70.00", total.getText().toString());
        // The button for clearing lines no longer on sale shows only while such a line is in the
        // basket.
        assertTrue(texts(lines).contains("清空失效商品"));

        View line = rows(lines).get(0);
        // Tapping the count opens an input dialog rather than editing the count in place.
        tap(line.findViewById(R.id.shopping_trolley_numberEditText));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("5");
        tap(input.findViewById(R.id.btn_confirm));
        // 5 pieces make 175.00, so a piece costs 35 and the earlier 70.00 was two pieces.
        waitFor("new total", () -> "¥175.00".contentEquals(total.getText()));
        // scid 9001 is the line on sale. The server holds the new count as soon as the total
        // changes.
        assertEquals(5, record("carts", "scid", "9001").getIntValue("quantity"));

        tap(textView(lines, "清空失效商品"));
        waitFor("no invalid lines", () -> !texts(lines).contains("清空失效商品"));
        // scid 9002, the line no longer on sale, is deleted on the server by the clear.
        assertNull(record("carts", "scid", "9002"));
        tap(basket.findViewById(R.id.shopallcheckBox1));
        tap(basket.findViewById(R.id.right_image));
        // The delete asks for confirmation in a dialog; its right button confirms.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_customdialog_rightbtn));
        waitFor("empty basket", () -> texts(basket.getWindow().getDecorView()).contains("采购篮还是空的"));
        // The line on sale is gone from the server once the basket shows as empty.
        assertNull(record("carts", "scid", "9001"));
    }

    /**
     * Check out the basket to the default address (goods plus the line's freight) and pay
     * the order from the balance with the pay password; the order is paid and the balance charged.
     */
    @Test
    public void shopChecksOutAndPaysFromItsBalance() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        KuPayActivity pay = checkOut(main);
        // Choosing the balance as the way to pay, then tapping buy, brings up the pay-password
        // popup.
        tap(pay.findViewById(R.id.kpb_apily));
        tap(pay.findViewById(R.id.shopping_details_screen_buy));
        View password = popup();
        ((EditText) password.findViewById(R.id.usekpb_payment_editText)).setText("654321");
        tap(password.findViewById(R.id.usekpb_ensure));
        PaySuccessedActivity paid = awaitNext(pay, PaySuccessedActivity.class);
        tap(paid.findViewById(R.id.order_true_ding));
        follow(paid, PurchaseOrderListActivity.class);
        // The balance falls by the 80.00 paid: 1280.00 − 80.00 = 1200.00. The wrong-password test
        // shows the untouched 1280.00.
        assertEquals("1200.00", record("members", "memberId", "1001").getString("balance"));
        // The order is found through the shop's payment record, whose payNumber the paid order
        // carries.
        JSONObject order = record("productOrders", "payNumber", record("payments", "memberId", "1001").getString("payNumber"));
        // A paid order is in state "1". The order left unpaid in the Alipay test stays "0".
        assertEquals("1", order.getString("state"));
        assertEquals("张伟", order.getString("consignee"));
        assertEquals(48, record("products", "pid", "3001").getIntValue("totalStock"));
        // The bought basket line is removed from the server.
        assertNull(record("carts", "scid", "9001"));
    }

    /** From the Home grid through the basket's settle button to the pay screen of the new order. */
    private KuPayActivity checkOut(MainActivity main) {
        ConfirmOrderActivity confirm = confirmOrder(main);
        // The submit button is found by its exact text, not by an id.
        tap(textView(confirm.getWindow().getDecorView(), "提交订单"));
        KuPayActivity pay = awaitNext(confirm, KuPayActivity.class);
        // The pay screen asks for the same 80.00 the confirmation showed as the order total.
        waitFor("amount to pay", () -> texts(pay.getWindow().getDecorView()).contains("80.00元"));
        return pay;
    }

    /** From the Home grid through the basket's settle button to the order's confirmation. */
    private ConfirmOrderActivity confirmOrder(MainActivity main) {
        MallActivity mall = openFromHome(main, MallActivity.class);
        tap(mall.findViewById(R.id.tv_mall_caigoulan));
        ShoppingTrolleyActivity basket = follow(mall, ShoppingTrolleyActivity.class);
        waitFor("basket", () -> texts(basket.getWindow().getDecorView()).contains("恒通汽配"));
        tap(basket.findViewById(R.id.shopallcheckBox1));
        tap(basket.findViewById(R.id.shopping_trolley_buy));
        ConfirmOrderActivity confirm = follow(basket, ConfirmOrderActivity.class);
        TextView total = confirm.findViewById(R.id.combine_text);
        // 80.00 is the 70.00 checked in the basket plus the line's freight of 10.00.
        waitFor("order total", () -> "¥80.00".contentEquals(total.getText()));
        // The default address fills in on its own from the server, with no choice made.
        waitFor("address", () -> texts(confirm.findViewById(R.id.area_layout)).contains("广东省广州市海珠区新港中路100号"));
        return confirm;
    }

    /**
     * From the checkout, manage the delivery addresses: add one, make it the default, and
     * choose it for the order.
     */
    @Test
    public void shopManagesItsAddresses() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        ConfirmOrderActivity confirm = confirmOrder(main);
        tap(confirm.findViewById(R.id.area_layout));
        // The address list was started for a result. The test starts it from that intent and must
        // hand its result back to confirm by hand.
        ShadowActivity.IntentForResult choose = startedForResult(confirm);
        SelfReceiveAddressListActivity chooser = start(SelfReceiveAddressListActivity.class, choose.intent);
        ListView choices = chooser.findViewById(R.id.listView1);
        // There is one address at first, the default one.
        awaitRows(choices, 1);
        tap(chooser.findViewById(R.id.btn_toAddress));
        // The same list class opens a second time, now for managing addresses rather than choosing
        // one.
        SelfReceiveAddressListActivity manage = follow(chooser, SelfReceiveAddressListActivity.class);
        tap(manage.findViewById(R.id.right_text));
        SelfReceiveAddressAddActivity add = follow(manage, SelfReceiveAddressAddActivity.class);
        ((EditText) add.findViewById(R.id.consigneeEditText)).setText("李娜");
        ((EditText) add.findViewById(R.id.phoneNumberEditText)).setText("13900000001");
        tap(add.findViewById(R.id.provincesEditText));
        // The wheels sit in the dialog the province field opened. wheelRow returns their common
        // parent, with province, city and district as children 0, 1 and 2.
        ViewGroup wheels = wheelRow(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Another province, city and district than the first: each change refills the next wheel.
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(2);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(1);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(3);
        // The confirm button is found by its text anywhere in the dialog's window.
        tap(textView(wheels.getRootView(), "确定"));
        ((EditText) add.findViewById(R.id.detailAddressEditText)).setText("人民路1号");
        tap(add.findViewById(R.id.tv_save));
        // Saving finishes the add screen; the wait ends only then.
        waitFor("saved", add::isFinishing);

        ListView addresses = manage.findViewById(R.id.listView1);
        // The managed list now holds the old address and the new one.
        awaitRows(addresses, 2);
        // The parent of the set-default text is tapped, because the text view alone is not what
        // handles the tap.
        tap((View) textView(row(addresses, "李娜"), "设为默认").getParent());
        // The chooser, still open under the manager, reloads with the new default first. Both
        // lists read the same server data.
        waitFor("new default first", () -> rows(choices).size() == 2 && texts(rows(choices).get(0)).contains("李娜"));
        tapRow(choices, "李娜");
        // The result the chooser set when its row was tapped is handed to the confirmation through
        // the start it made.
        shadowOf(confirm).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitFor("chosen address", () -> texts(confirm.findViewById(R.id.area_layout)).contains("江苏省苏州市姑苏区人民路1号"));
        assertTrue(texts(confirm.findViewById(R.id.area_layout)).contains("13900000001"));
        assertTrue(record("consignees", "consignee", "李娜").getBooleanValue("isDefault"));
        // pid 8001 is the former default. Setting the new one clears its flag on the server.
        assertFalse(record("consignees", "pid", "8001").getBooleanValue("isDefault"));
    }

    /** Confirm receipt of a shipped purchase with the pay password, then evaluate it. */
    @Test
    public void shopConfirmsReceiptAndEvaluates() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        PurchaseOrderListActivity orders = openFromHome(main, PurchaseOrderListActivity.class);
        ViewPager tabs = orders.findViewById(R.id.vp_productorder_list);
        // Tab 3 holds the orders waiting to be received; it has two rows.
        ListView toReceive = page(tabs, 3);
        awaitRows(toReceive, 2);
        tap(textView(row(toReceive, "博世机油滤清器"), "确认收货"));
        // Confirming receipt asks for the pay password in a popup, the same popup used to pay from
        // the balance.
        View password = popup();
        ((EditText) password.findViewById(R.id.usekpb_payment_editText)).setText("654321");
        tap(password.findViewById(R.id.usekpb_ensure));
        awaitToast("操作成功");
        // The received order moves to state "3".
        assertEquals("3", record("productOrders", "tradeId", "5003").getString("state"));
        // The balance checked is the seller's member, 1002, not the buying shop's 1001.
        assertEquals("605.50", record("members", "memberId", "1002").getString("balance"));

        ListView done = page(tabs, 4);
        // The finished tab now holds three rows, one of them the order just received.
        waitFor("received order", () -> rows(done).size() == 3);
        tap(textView(row(done, "博世机油滤清器"), "评价"));
        MyCenterMyOrderEvaluateActivity evaluate = follow(orders, MyCenterMyOrderEvaluateActivity.class);
        ListView items = evaluate.findViewById(R.id.listView);
        ((EditText) items.getChildAt(0).findViewById(R.id.editText)).setText("发货快，质量好");
        tap(evaluate.findViewById(R.id.submitBtn));
        awaitToast("评论成功");
        JSONObject appraisal = record("productAppraisals", "tradeId", "5003");
        assertEquals("发货快，质量好", appraisal.getString("content"));
        // No other choice is made on the form, and the stored appraisal has type "0".
        assertEquals("0", appraisal.getString("appraiseType"));
    }

    /**
     * Ask for a refund of a paid purchase from its detail and find it among the refunds;
     * send the goods of an agreed return back with their waybill.
     */
    @Test
    public void shopAsksForARefundAndSendsAReturnBack() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        PurchaseOrderListActivity orders = openFromHome(main, PurchaseOrderListActivity.class);
        // Tab 2 holds the orders waiting to ship.
        ListView toShip = page(orders.findViewById(R.id.vp_productorder_list), 2);
        awaitRows(toShip, 2);
        ListView items = row(toShip, "布雷博前刹车片").findViewById(R.id.lsw_order_item);
        // rows() laid the order row out, so its inner item list already has a child to pass with
        // position 0 and id 0.
        items.performItemClick(items.getChildAt(0), 0, 0);
        PurchaseOrderDetailActivity detail = follow(orders, PurchaseOrderDetailActivity.class);
        View detailItems = detail.findViewById(R.id.lsw_order_items);
        // The refund button appears only once the detail has loaded its items.
        waitFor("refund button", () -> shows(detailItems, "申请退款"));
        tap(textView(detailItems, "申请退款"));
        OrderApplyRefundActivity apply = follow(detail, OrderApplyRefundActivity.class);
        // The refund offered, 280.00, equals the product's price of 280.
        assertEquals("280.00", ((TextView) apply.findViewById(R.id.refund_money2)).getText().toString());
        ((EditText) apply.findViewById(R.id.refund_reason)).setText("买重了");
        tap(apply.findViewById(R.id.sub_refund));
        PurchaseBackOrderListActivity backs = awaitNext(apply, PurchaseBackOrderListActivity.class);
        ViewPager pager = backs.findViewById(R.id.refundingViewPager);
        ListView refunds = page(pager, 0);
        // The refunds tab holds two rows, the new request among them.
        awaitRows(refunds, 2);
        assertTrue(texts(row(refunds, "布雷博前刹车片")).contains("退款申请中"));

        ListView returns = page(pager, 1);
        // The returns tab holds three rows. The one to use is found by the text of its state.
        awaitRows(returns, 3);
        tap(textView(row(returns, "卖家已同意，待买家退货"), "录入物流信息"));
        OrderRefundLogisticsActivity logistics = follow(backs, OrderRefundLogisticsActivity.class);
        tap(logistics.findViewById(R.id.order_return_logistices_frist));
        View picker = popup();
        ListView companies = picker.findViewById(R.id.order_logistices_listView);
        // The express-company list fills after the popup shows, so its six rows are waited for.
        waitFor("express companies", () -> companies.getAdapter() != null && companies.getAdapter().getCount() == 6);
        tapRow(companies, "顺丰速运");
        // The picker's button confirms the company tapped above.
        tap(picker.findViewById(R.id.order_logistices_button));
        ((EditText) logistics.findViewById(R.id.return_logistices_message_editext)).setText("SF2000000009");
        tap(logistics.findViewById(R.id.order_return_logistices_button));
        awaitToast("填写物流信息成功！");
        JSONObject sent = record("returns", "returnId", "7003");
        // Entering the waybill moves the return to state 4 and stores the company and number.
        assertEquals(4, sent.getIntValue("state"));
        assertEquals("顺丰速运", sent.getString("logisticsCompany"));
        assertEquals("SF2000000009", sent.getString("expressno"));
    }

    /**
     * The basket's total counts the checked lines on sale, a count is held to the stock, and the
     * checkout adds each line's freight once, whatever its count.
     */
    @Test
    public void basketTotalsAndFreight() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        MallActivity mall = openFromHome(main, MallActivity.class);
        tap(mall.findViewById(R.id.tv_mall_caigoulan));
        ShoppingTrolleyActivity basket = follow(mall, ShoppingTrolleyActivity.class);
        ListView lines = basket.findViewById(R.id.shopping_trolley_listView);
        waitFor("basket", () -> lines.getAdapter() != null && texts(lines).contains("恒通汽配"));
        TextView total = basket.findViewById(R.id.shopping_trolley_countall);
        // Nothing is checked yet, so the total is 0.00.
        assertEquals("¥0.00", total.getText().toString());
        tap(basket.findViewById(R.id.shopallcheckBox1));
        assertEquals("¥70.00", total.getText().toString());
        tap(rows(lines).get(0).findViewById(R.id.shopping_trolley_numberEditText));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("60");
        tap(input.findViewById(R.id.btn_confirm));
        // A count of 60 is refused, with 50 as the most allowed.
        awaitToast("最大购买量50");
        // Held to the stock, and from the seller's wholesale count on at the trade price (50 x 30).
        waitFor("count held to the stock", () -> "¥1500.00".contentEquals(total.getText()));
        // A count too long for a number is held the same way.
        tap(rows(lines).get(0).findViewById(R.id.shopping_trolley_numberEditText));
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("99999999999");
        tap(input.findViewById(R.id.btn_confirm));
        // 99999999999 is larger than the int maximum, 2147483647. The total staying at 1500.00
        // shows the count is still held at 50.
        assertEquals("¥1500.00", total.getText().toString());
        tap(basket.findViewById(R.id.shopping_trolley_buy));
        ConfirmOrderActivity confirm = follow(basket, ConfirmOrderActivity.class);
        TextView toPay = confirm.findViewById(R.id.combine_text);
        // 1500.00 for the goods plus a single freight of 10.00 gives 1510.00, though the line
        // holds 50 pieces.
        waitFor("goods and one freight", () -> "¥1510.00".contentEquals(toPay.getText()));
    }

    /** An order awaiting payment opens the pay screen for its amount, or is cancelled: closed, its stock given back. */
    @Test
    public void orderAwaitingPaymentIsPaidOrCancelled() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        PurchaseOrderListActivity orders = openFromHome(main, PurchaseOrderListActivity.class);
        ViewPager tabs = orders.findViewById(R.id.vp_productorder_list);
        int[] counts = {8, 1, 2, 2, 2};
        // Every tab is waited for in turn, so all five are loaded before any action. Each entry of
        // counts is the expected rows of the tab with that index.
        for (int i = 0; i < counts.length; i++) awaitRows(page(tabs, i), counts[i]);
        ListView toPay = page(tabs, 1);
        tap(textView(rows(toPay).get(0), "去付款"));
        KuPayActivity pay = follow(orders, KuPayActivity.class);
        // The order waiting for payment asks for 80.00, the same amount a fresh checkout does.
        waitFor("amount to pay", () -> texts(pay.getWindow().getDecorView()).contains("80.00元"));

        tap(textView(rows(toPay).get(0), "取消订单"));
        // Cancelling asks for confirmation; the dialog's right button confirms.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_customdialog_rightbtn));
        awaitToast("操作成功");
        // The tab drops the cancelled order without being reopened.
        waitFor("nothing to pay", () -> rows(toPay).isEmpty());
        ListView all = page(tabs, 0);
        // In the all-orders tab the row for the two-piece, 80.00 order now shows the closed state.
        waitFor("closed in all orders", () -> texts(row(all, "共2件商品,实付：¥ 80.00")).contains("已关闭"));
        // The order's stock is given back, and the product's stock reads 52.
        assertEquals(52, record("products", "pid", "3001").getIntValue("totalStock"));
    }

    /**
     * Paying from the balance needs the right pay password; Alipay's stand-in answers unpaid and
     * the screen goes back to the orders. Either way the order stays unpaid and the balance whole.
     */
    @Test
    public void wrongPayPasswordAndUnpaidAlipayLeaveTheOrderUnpaid() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        KuPayActivity pay = checkOut(main);
        tap(pay.findViewById(R.id.kpb_apily));
        tap(pay.findViewById(R.id.shopping_details_screen_buy));
        View password = popup();
        EditText field = password.findViewById(R.id.usekpb_payment_editText);
        field.setText("111111");
        tap(password.findViewById(R.id.usekpb_ensure));
        awaitToast("支付密码错误");
        // A wrong password clears the field, so the next try starts empty.
        assertEquals("", field.getText().toString());
        // The balance is still the full 1280.00, since nothing was charged.
        assertEquals("1280.00", record("members", "memberId", "1001").getString("balance"));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Installing a package under Alipay's name makes Alipay appear installed to the app's
        // package lookups.
        shadowOf(context.getPackageManager()).installPackage(alipay);
        // The password popup is closed first, so the way to pay can be chosen again.
        tap(password.findViewById(R.id.usekpb_abolish));
        tap(pay.findViewById(R.id.kpb_apily));
        tap(pay.findViewById(R.id.zhifubao_apliy));
        tap(pay.findViewById(R.id.shopping_details_screen_buy));
        PurchaseOrderListActivity orders = awaitNext(pay, PurchaseOrderListActivity.class);
        awaitToast("已放弃付款");
        // The orders screen opens on tab 1, the orders waiting for payment.
        assertEquals(1, orders.<ViewPager>findViewById(R.id.vp_productorder_list).getCurrentItem());
        String paying = record("payments", "memberId", "1001").getString("payNumber");
        // The order is reached through the payment: payNumber, then that payment's first order id.
        // State "0" means it is still unpaid.
        assertEquals("0", record("productOrders", "tradeId",
                record("payments", "payNumber", paying).getJSONArray("orderIds").getString(0)).getString("state"));
        assertEquals("1280.00", record("members", "memberId", "1001").getString("balance"));
    }

    /**
     * A chosen fund comes off the amount to pay, then red pockets chosen after it replace it, their
     * sum coming off; paying uses those red pockets up, so the next payment no longer offers them.
     */
    @Test
    public void fundOrRedPocketsComeOffThePriceAndPayingUsesThemUp() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        KuPayActivity pay = checkOut(main);
        TextView toPay = pay.findViewById(R.id.order_PriceTextView);
        tap(pay.findViewById(R.id.Rela_voucher_member));
        ShadowActivity.IntentForResult choose = startedForResult(pay);
        ChoseFundActivity funds = start(ChoseFundActivity.class, choose.intent);
        tap(awaitRows(funds.findViewById(R.id.lv_redpocket_select), 1).get(0).findViewById(R.id.cb_check));
        // The fund chooser was started by hand from its intent. The result it set when the fund
        // was checked is handed back to the pay screen.
        shadowOf(pay).receiveResult(choose.intent, shadowOf(funds).getResultCode(), shadowOf(funds).getResultIntent());
        // 80.00 − 30.00 shows the chosen fund takes 50.00 off the amount to pay.
        assertEquals("30.00元", toPay.getText().toString());

        tap(pay.findViewById(R.id.Rela_cashcoupon_member));
        choose = startedForResult(pay);
        ChoseRedPocketActivity pockets = start(ChoseRedPocketActivity.class, choose.intent);
        for (View row : awaitRows(pockets.findViewById(R.id.lv_redpocket_select), 2)) tap(row.findViewById(R.id.cb_check));
        // Both red pockets are checked, and together they come to 30.0.
        assertEquals("¥30.0", ((TextView) pockets.findViewById(R.id.cash_money_tv)).getText().toString());
        tap(pockets.findViewById(R.id.btn_redpocket_select_confirm));
        shadowOf(pay).receiveResult(choose.intent, shadowOf(pockets).getResultCode(), shadowOf(pockets).getResultIntent());
        // The red pockets replace the fund: 80.00 − 30.00 = 50.00, not a further cut from 30.00.
        assertEquals("50.00元", toPay.getText().toString());
        // The fund row is back to its prompt, so the fund is no longer chosen.
        assertTrue(texts(pay.findViewById(R.id.RelativeLayout1)).contains("请选择养车基金"));

        tap(pay.findViewById(R.id.kpb_apily));
        tap(pay.findViewById(R.id.shopping_details_screen_buy));
        View password = popup();
        ((EditText) password.findViewById(R.id.usekpb_payment_editText)).setText("654321");
        tap(password.findViewById(R.id.usekpb_ensure));
        PaySuccessedActivity paid = awaitNext(pay, PaySuccessedActivity.class);
        // The balance is charged the reduced amount: 1280.00 − 50.00 = 1230.00.
        assertEquals("1230.00", record("members", "memberId", "1001").getString("balance"));
        tap(paid.findViewById(R.id.order_true_ding));
        PurchaseOrderListActivity orders = follow(paid, PurchaseOrderListActivity.class);
        ListView unpaid = page(orders.findViewById(R.id.vp_productorder_list), 1);
        // The one order left unpaid is opened to pay.
        tap(textView(awaitRows(unpaid, 1).get(0), "去付款"));
        KuPayActivity next = follow(orders, KuPayActivity.class);
        waitFor("amount to pay", () -> texts(next.getWindow().getDecorView()).contains("80.00元"));
        // The red-pocket row is hidden, because the red pockets were used up by the payment. The
        // fund row is still offered.
        assertEquals(View.GONE, next.findViewById(R.id.Rela_cashcoupon_member).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.Rela_voucher_member).getVisibility());
    }

    /** The row that holds a picker's wheels. */
    private static ViewGroup wheelRow(View v) {
        // The first WheelView found in depth-first order decides the result, and the view returned
        // is its parent.
        if (v instanceof WheelView) {
            return (ViewGroup) v.getParent();
        }
        // The loop runs only while the view is a ViewGroup, so a plain view ends the search at
        // once and gives null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewGroup row = wheelRow(((ViewGroup) v).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        // Null means no wheel was found under this view. The caller then tries the next sibling.
        return null;
    }
}
