/*
 * Tests the parts dealer's product and sales-order screens. Each test signs in afresh and opens
 * its screen from home. Lists live in ViewPager pages and are read through shared helpers (page,
 * awaitRows, row, texts, shows), which find rows and buttons by the text they show. Several tests
 * also read the stored server records through record(table, key, value) to check the effect behind
 * the UI, such as shelf status, member balances and order state. Screens started for a result
 * never run on their own: the test takes the recorded intent with startedForResult and feeds back
 * a result with receiveResult.
 */
package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import com.dormelia.entity.BindingModels;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.activity.ExpressCompanyListActivity;
import com.dormelia.module.shopmgr.activity.ProductBackOrderDetailActivity;
import com.dormelia.module.shopmgr.activity.ProductRefundOrderlistActivity;
import com.dormelia.module.self.activity.SelfSafeActivity;
import com.dormelia.module.shopmgr.activity.ProductListActivity;
import com.dormelia.module.shopmgr.activity.ProductNoAgreeActivity;
import com.dormelia.module.shopmgr.activity.ProductOrderDetailActivity;
import com.dormelia.module.shopmgr.activity.ProductOrderlistActivity;
import com.dormelia.module.shopmgr.activity.ProductSendInfoActivity;
import com.dormelia.module.shopmgr.activity.SendProductCheckTypeActivity;
import com.dormelia.module.shopmgr.activity.SendProductFirstActivity;
import com.dormelia.module.shopmgr.activity.SendProductSecondActivity;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.shop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** The parts dealer 13800000003 sells parts. */
public class ProductSellingTest extends TradeTestCase {

    /** Browse own products, take one off the shelf, open one. */
    @Test
    public void dealerUnshelvesAProductAndOpensOne() throws Exception {
        MainActivity main = signIn("13800000003", "123456");
        ProductListActivity screen = openFromHome(main, ProductListActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewPager_product);
        // Page 0 is the tab that lists every product, five in all.
        ListView all = page(pager, 0);
        awaitRows(all, 5);
        // The unshelve button is found by its text within the named product's row.
        textView(row(all, "博世机油滤清器"), "下架").performClick();
        awaitToast("操作成功");
        // Page 4 is the warehouse tab, where an unshelved product is expected to appear.
        ListView offShelf = page(pager, 4);
        waitFor("unshelved product in the warehouse tab", () -> texts(offShelf).contains("博世机油滤清器"));
        // The stored product 3001 must now have a shelfStatus of 0, not just a changed row.
        assertEquals(0, record("products", "pid", "3001").getIntValue("shelfStatus"));

        tapRow(offShelf, "博世机油滤清器");
        ShoppingProductActivity product = follow(screen, ShoppingProductActivity.class);
        // The product page loads its data later, so the price is awaited before the name is
        // checked.
        waitFor("product page", () -> texts(product.getWindow().getDecorView()).contains("¥35.0"));
        assertTrue(texts(product.getWindow().getDecorView()).contains("博世机油滤清器 0986AF0063"));
    }
    /** Publish a product in two steps, with its category, brand, unit, car model and photo. */
    @Test
    public void dealerPublishesAProduct() throws Exception {
        MainActivity main = signIn("13800000003", "123456");
        ProductListActivity products = openFromHome(main, ProductListActivity.class);
        tap(products.findViewById(R.id.right_text));
        SendProductFirstActivity first = follow(products, SendProductFirstActivity.class);
        tap(first.findViewById(R.id.tv_productType));
        SendProductCheckTypeActivity types = follow(first, SendProductCheckTypeActivity.class);
        ListView top = types.findViewById(R.id.lsw_type01);
        // The three top-level categories must be loaded before one can be tapped.
        waitFor("categories", () -> top.getAdapter().getCount() == 3);
        tapRow(top, "油品");
        // The second and third levels are picked in the popup's list, and after the third pick the
        // category screen finishes.
        tapRow(popup().findViewById(R.id.lsw_protypelist), "机油");
        tapRow(popup().findViewById(R.id.lsw_protypelist), "全合成机油");
        assertTrue(types.isFinishing());
        TextView type = first.findViewById(R.id.tv_productType);
        assertEquals("全合成机油", type.getText().toString());
        later(1000);
        // The brand field becomes clickable only after it is ready for the chosen category, so the
        // test waits for that before tapping it.
        waitFor("brands", () -> first.findViewById(R.id.tv_pinpai).isClickable());
        tap(first.findViewById(R.id.tv_pinpai));
        // Brand, part type and unit are each chosen from a dialog of options rather than typed.
        pickInDialog("嘉实多");
        tap(first.findViewById(R.id.tv_partType));
        pickInDialog("品牌配件");
        ((EditText) first.findViewById(R.id.et_productName)).setText("嘉实多极护 5W-40 4L");
        // A picker's field counts as chosen only once something is picked.
        tap(first.findViewById(R.id.tv_nextStep));
        // The form refuses to move on while the unit is unpicked and stays on the first step.
        awaitToast("请选择产品单位");
        tap(first.findViewById(R.id.tv_productUnit));
        pickInDialog("瓶");
        ((EditText) first.findViewById(R.id.et_storeAmount)).setText("12");
        ((EditText) first.findViewById(R.id.et_retailPrice)).setText("199");
        ((EditText) first.findViewById(R.id.et_marketPrice)).setText("259");
        // With every picker chosen and the numbers filled in, the second step opens.
        tap(first.findViewById(R.id.tv_nextStep));
        SendProductSecondActivity second = follow(first, SendProductSecondActivity.class);

        ListView props = second.findViewById(R.id.lsw_productProperty);
        // The spec property's value is picked from its own dialog, found through the row labelled
        // with that property.
        tap(row(props, "规格").findViewById(R.id.tv_productProp));
        pickInDialog("4L");
        tap(second.findViewById(R.id.tv_addCarType));
        // The car-model picker is never run; its recorded intent is answered with an ArrayList of
        // BindingModels under "data", carrying the ids and names of the brand, the series and the
        // model.
        ShadowActivity.IntentForResult cars = startedForResult(second);
        BindingModels passat = new BindingModels();
        passat.BrandId = "4";
        passat.BrandName = "大众";
        passat.AutoSeries = "401";
        passat.AutoSeriesName = "帕萨特";
        passat.BreedId = "40102";
        passat.BreedIdName = "2017款 330TSI 豪华版";
        shadowOf(second).receiveResult(cars.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(passat))));
        GridView photos = second.findViewById(R.id.gv_productPhotos);
        // Tapping the first grid cell starts a content picker, which is checked to be
        // ACTION_GET_CONTENT.
        tap(photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_product_img));
        ShadowActivity.IntentForResult pick = startedForResult(second);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The result is a file Uri to a real PNG in the cache folder, after which the grid grows
        // from one cell to two.
        shadowOf(second).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("oil.png"))));
        waitFor("photo added", () -> photos.getAdapter().getCount() == 2);
        ((EditText) second.findViewById(R.id.et_Description)).setText("嘉实多极护全合成机油。");
        tap(second.findViewById(R.id.tv_submit));
        // Submitting returns to the product list, where the new product is expected in the
        // warehouse tab with its retail price formatted to two places.
        ProductListActivity back = awaitNext(second, ProductListActivity.class);

        ListView warehouse = page(back.findViewById(R.id.viewPager_product), 4);
        waitFor("new product in the warehouse tab", () -> texts(warehouse).contains("嘉实多极护 5W-40 4L"));
        assertTrue(texts(row(warehouse, "嘉实多极护")).contains("零售价: ¥199.00"));
    }

    /** A small picture in the app's cache folder, as a gallery would hand over. */
    private File photo(String name) throws Exception {
        File f = new File(context.getCacheDir(), name);
        // A 40 by 40 solid blue bitmap gives a small, valid image.
        Bitmap bm = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.BLUE);
        // try-with-resources closes the stream, so the file is complete before its Uri is handed
        // over.
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality of 100 has no effect on the written bytes.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Open a paid sales order from the to-ship tab and ship it by express. */
    @Test
    public void dealerShipsAPaidOrder() throws Exception {
        MainActivity main = signIn("13800000003", "123456");
        ProductOrderlistActivity orders = openFromHome(main, ProductOrderlistActivity.class);
        ViewPager pager = orders.findViewById(R.id.vp_productorder_list);
        // Page 2 is the to-ship tab, which holds two paid orders.
        ListView toShip = page(pager, 2);
        awaitRows(toShip, 2);
        ListView items = row(toShip, "布雷博前刹车片").findViewById(R.id.lsw_order_item);
        // The detail opens from the first entry of the order's own inner item list, not from the
        // outer row.
        items.performItemClick(items.getChildAt(0), 0, 0);
        ProductOrderDetailActivity detail = follow(orders, ProductOrderDetailActivity.class);
        TextView todo = detail.findViewById(R.id.tv_todo);
        // The button text contains a space, and contentEquals compares the CharSequence directly.
        waitFor("ship button", () -> "发 货".contentEquals(todo.getText()));
        tap(todo);
        ProductSendInfoActivity send = follow(detail, ProductSendInfoActivity.class);
        tap(send.findViewById(R.id.tv_transCompany));
        ShadowActivity.IntentForResult pick = startedForResult(send);
        // The express company list is started by hand with the recorded intent, so that its own
        // result can be carried back.
        ExpressCompanyListActivity express = start(ExpressCompanyListActivity.class, pick.intent);
        ListView companies = express.findViewById(R.id.country_lvcountry);
        // The five companies must be loaded before one is tapped by name.
        waitFor("express companies", () -> companies.getAdapter() != null && companies.getAdapter().getCount() == 5);
        tapRow(companies, "顺丰速运");
        assertTrue(express.isFinishing());
        // The express screen's result code and intent are passed back to the shipping screen as
        // the answer to its request.
        shadowOf(send).receiveResult(pick.intent, shadowOf(express).getResultCode(), shadowOf(express).getResultIntent());
        ((EditText) send.findViewById(R.id.et_transport_num)).setText("SF1000000099");
        tap(send.findViewById(R.id.tv_confirmSend));
        // A successful shipment shows a toast and closes the shipping screen.
        awaitToast("发货成功");
        assertTrue(send.isFinishing());

        // The list turns to the shipped tab, where the order now is, with its waybill in the detail.
        assertEquals(3, pager.getCurrentItem());
        ListView shipped = page(pager, 3);
        // The shipped tab now holds three orders, this one included.
        waitFor("shipped order", () -> rows(shipped).size() == 3);
        ListView shippedItems = row(shipped, "布雷博前刹车片").findViewById(R.id.lsw_order_item);
        shippedItems.performItemClick(shippedItems.getChildAt(0), 0, 0);
        ProductOrderDetailActivity again = follow(orders, ProductOrderDetailActivity.class);
        // Tracking is filled in after the detail opens, so it is awaited before the whole screen
        // text is read.
        waitFor("tracking", () -> texts(again.findViewById(R.id.transport_data_layout)).contains("顺丰速运已揽件"));
        String shown = texts(again.getWindow().getDecorView());
        assertTrue(shown, shown.contains("运单号码: SF1000000099"));
        assertTrue(shown, shown.contains("订单状态: 已发货"));
    }

    /** Read a buyer's refund request and agree to it; the money goes back to the buyer. */
    @Test
    public void dealerAgreesToARefund() throws Exception {
        MainActivity main = signIn("13800000003", "123456");
        ProductOrderlistActivity orders = openFromHome(main, ProductOrderlistActivity.class);
        tap(orders.findViewById(R.id.right_text));
        ProductRefundOrderlistActivity backs = follow(orders, ProductRefundOrderlistActivity.class);
        // Page 0 of the refund list is the refund tab, with one request.
        ListView refunds = page(backs.findViewById(R.id.refundingViewPager), 0);
        awaitRows(refunds, 1);
        tap(row(refunds, "退款申请中").findViewById(R.id.layout_backorder_item));
        ProductBackOrderDetailActivity detail = follow(backs, ProductBackOrderDetailActivity.class);
        // The detail is awaited until the refund amount of 115.00 shows.
        waitFor("refund detail", () -> texts(detail.getWindow().getDecorView()).contains("退款金额: ¥115.00"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("不想要了：拍错型号"));

        // Agreeing is done from the list row, since the list screen is still open beneath the
        // detail.
        tap(textView(row(refunds, "退款申请中"), "同意退款"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_customdialog_rightbtn));
        // The row is re-read until it shows the refund as done, and the agree button must then be
        // gone.
        waitFor("refunded", () -> texts(rows(refunds).get(0)).contains("退款成功"));
        assertFalse(shows(rows(refunds).get(0), "同意退款"));
        // The stored balance of buyer 1001 and the state of order 5006 confirm the refund on the
        // server side.
        assertEquals("1395.00", record("members", "memberId", "1001").getString("balance"));
        assertEquals("4", record("productOrders", "tradeId", "5006").getString("state"));
    }

    /** Each tab of the product list and of the sales orders shows the items of its state only. */
    @Test
    public void tabsShowTheirStatesOnly() throws Exception {
        MainActivity main = signIn("13800000003", "123456");
        ProductListActivity products = openFromHome(main, ProductListActivity.class);
        ViewPager pager = products.findViewById(R.id.viewPager_product);
        // Expected rows per product tab, by index; tabs 1 to 4 add up to 5, the count of tab 0.
        int[] productCounts = {5, 1, 1, 2, 1};
        for (int i = 0; i < productCounts.length; i++) awaitRows(page(pager, i), productCounts[i]);
        // Only an approved product with stock can be shelved or unshelved.
        assertFalse(shows(row(page(pager, 1), "NGK"), "上架"));
        // A product that cannot be shelved shows no shelve button.
        assertFalse(shows(row(page(pager, 2), "马勒"), "上架"));
        assertTrue(shows(row(page(pager, 4), "美孚"), "上架"));
        assertTrue(shows(row(page(pager, 3), "布雷博"), "下架"));

        ProductOrderlistActivity orders = openFromHome(main, ProductOrderlistActivity.class);
        ViewPager tabs = orders.findViewById(R.id.vp_productorder_list);
        // Expected rows per order tab, by index; tabs 1 to 4 add up to 7, one fewer than the 8 of
        // tab 0.
        int[] orderCounts = {8, 1, 2, 2, 2};
        for (int i = 0; i < orderCounts.length; i++) awaitRows(page(tabs, i), orderCounts[i]);
        // The awaiting-payment tab offers a price change on its order.
        assertTrue(shows(rows(page(tabs, 1)).get(0), "修改价格"));
        // An order with a refund asked for cannot be shipped.
        ListView toShip = page(tabs, 2);
        assertTrue(shows(row(toShip, "布雷博"), "发货"));
        assertFalse(shows(row(toShip, "博世"), "发货"));
    }

    /** A changed unit price and freight of an order awaiting payment make its new total. */
    @Test
    public void changedPriceMakesTheOrderTotal() throws Exception {
        MainActivity main = signIn("13800000003", "123456");
        ProductOrderlistActivity orders = openFromHome(main, ProductOrderlistActivity.class);
        ListView toPay = page(orders.findViewById(R.id.vp_productorder_list), 1);
        // The order starts at 80.00 for its two items.
        assertTrue(texts(awaitRows(toPay, 1).get(0)).contains("共2件商品,实付：¥ 80.00"));
        tap(textView(rows(toPay).get(0), "修改价格"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View line = rows(dialog.findViewById(R.id.lsw_pricecontent)).get(0);
        EditText price = line.findViewById(R.id.singeprice_edit);
        EditText freight = line.findViewById(R.id.freight_edit);
        // The dialog shows the current unit price of 35.00.
        assertEquals("35.00", price.getText().toString());
        // An empty unit price is refused with a toast.
        type(price, "");
        tap(dialog.findViewById(R.id.tv_customdialog_rightbtn));
        awaitToast("商品价格不能为空");
        // 30 times 2 items plus 5 freight gives the new total of 65.00.
        type(price, "30");
        type(freight, "5");
        tap(dialog.findViewById(R.id.tv_customdialog_rightbtn));
        awaitToast("修改成功");
        // The list row is re-read until the new total shows.
        waitFor("new total", () -> texts(rows(toPay).get(0)).contains("共2件商品,实付：¥ 65.00"));

        ListView items = rows(toPay).get(0).findViewById(R.id.lsw_order_item);
        items.performItemClick(items.getChildAt(0), 0, 0);
        ProductOrderDetailActivity detail = follow(orders, ProductOrderDetailActivity.class);
        // The order detail must show the same total, with the new freight on its own line.
        waitFor("detail total", () -> texts(detail.getWindow().getDecorView()).contains("合计:¥65.00"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("运费: ¥5.00"));
    }

    /**
     * A return is refused with a reason, or taken back: confirming receipt needs the seller's pay
     * password (a seller without one is sent to set it), and refunds the buyer from the seller.
     */
    @Test
    public void returnIsRefusedOrTakenBackWithThePayPassword() throws Exception {
        MainActivity main = signIn("13800000003", "123456");
        ProductOrderlistActivity orders = openFromHome(main, ProductOrderlistActivity.class);
        tap(orders.findViewById(R.id.right_text));
        ProductRefundOrderlistActivity backs = follow(orders, ProductRefundOrderlistActivity.class);
        ListView returns = page(backs.findViewById(R.id.refundingViewPager), 1);
        // Page 1 of the refund list is the return tab, whose three rows are told apart by their
        // status text.
        awaitRows(returns, 3);
        tap(textView(row(returns, "退货申请中"), "不同意退货"));
        ProductNoAgreeActivity refuse = follow(backs, ProductNoAgreeActivity.class);
        // Submitting without a reason is refused with a toast.
        tap(refuse.findViewById(R.id.right_text));
        awaitToast("请输入说明内容后再提交");
        ((EditText) refuse.findViewById(R.id.et_description)).setText("包装完好，不影响使用");
        tap(refuse.findViewById(R.id.right_text));
        awaitToast("提交成功");
        // Once refused, the row's status changes and its agree button disappears.
        waitFor("refused", () -> texts(returns).contains("卖家拒绝退货"));
        assertFalse(shows(row(returns, "卖家拒绝退货"), "同意退货"));

        tap(textView(row(returns, "买家已退货"), "确认收货"));
        // This seller has no pay password yet, so confirming sends the seller to the
        // SelfSafeActivity screen instead of asking for one.
        tap(popup().findViewById(R.id.usekpb_paymemberid_ensure));
        assertEquals(SelfSafeActivity.class.getName(), nextIntent().getComponent().getClassName());

        // The pay password of member 1002 is set directly on the server, and the recorded start is
        // cleared so that later checks do not see it.
        apiserver.TradeRecords.setPayPassword(server, "1002", "135790");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(orders.findViewById(R.id.right_text));
        // The refund list is opened again so that it reloads with the seller's new state.
        ListView again = page(follow(orders, ProductRefundOrderlistActivity.class)
                .findViewById(R.id.refundingViewPager), 1);
        awaitRows(again, 3);
        later(1000);
        tap(textView(row(again, "买家已退货"), "确认收货"));
        View pay = popup();
        ((EditText) pay.findViewById(R.id.usekpb_payment_editText)).setText("111111");
        // A wrong password is refused with a toast, and the popup stays open for a second try.
        tap(pay.findViewById(R.id.usekpb_ensure));
        awaitToast("支付密码错误");
        ((EditText) pay.findViewById(R.id.usekpb_payment_editText)).setText("135790");
        tap(pay.findViewById(R.id.usekpb_ensure));
        // The correct password leads to a confirmation dialog, which is awaited before it is
        // tapped.
        waitFor("confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_customdialog_rightbtn));
        waitFor("taken back", () -> texts(again).contains("退货成功"));
        // After the return is taken back, the stored balances of buyer 1001 and seller 1002 show
        // the refund moving from the seller to the buyer.
        assertEquals("1560.00", record("members", "memberId", "1001").getString("balance"));
        assertEquals("280.50", record("members", "memberId", "1002").getString("balance"));
    }
}
