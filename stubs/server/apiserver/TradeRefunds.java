package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Refunds and returns of order items, both sides: a buyer's request shows on the
 * seller's lists, the seller's answer on the buyer's. The item keeps the request's state in
 * refundState / returnState.
 * <p>
 * Refund state: 0 asked, 1 refunded (seller agreed), 3 refused, 5 cancelled by the buyer.
 * Return state: 0 asked, 2 agreed (buyer to send the goods back), 4 goods sent back, 6 received
 * and refunded, 7 seller says not received (platform steps in), 3 refused, 5 cancelled.
 * A refund goes back to the buyer's balance.
 */
public class TradeRefunds {

    static final String[] REFUND_STATES = {"退款申请中", "退款成功", "", "卖家拒绝退款", "", "退款已取消"};
    static final String[] RETURN_STATES = {"退货申请中", "", "卖家已同意，待买家退货", "卖家拒绝退货",
            "买家已退货，待卖家收货", "退货已取消", "退货成功", "卖家未收到货，平台介入中"};

    private final Store store;

    TradeRefunds(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/Refund/GetSellerRefundList", req -> sellerList(req, false));
        r.add("api/Refund/GetSellerReturnList", req -> sellerList(req, true));
        r.add("api/Refund/GetSellerRefundDetail", req -> sellerDetail(req, false));
        r.add("api/Refund/GetSellerReturnDetail", req -> sellerDetail(req, true));
        r.add("api/Refund/AgreedRefund", this::agreedRefund);
        r.add("api/Refund/AgreedReturn", this::agreedReturn);
        r.add("api/Refund/ReceiptReturnGoods", this::receiptReturnGoods);
        r.add("api/Refund/NotReceivedReturnGoods", this::notReceivedReturnGoods);
        r.add("api/Refund/DisagreedRefund", req -> disagreed(req, false));
        r.add("api/Refund/DisagreedReturn", req -> disagreed(req, true));
        r.add("api/Refund/ApplyRefund", req -> apply(req, false));
        r.add("api/Refund/ApplyReturn", req -> apply(req, true));
        r.add("api/Refund/GetBuyerRefundList", req -> buyerList(req, false));
        r.add("api/Refund/GetBuyerReturnList", req -> buyerList(req, true));
        r.add("api/Refund/GetRefundDetail", req -> buyerDetail(req, false));
        r.add("api/Refund/GetReturnDetail", req -> buyerDetail(req, true));
        r.add("api/Refund/CancelRefundApply", req -> cancel(req, false));
        r.add("api/Refund/CancelReturn", req -> cancel(req, true));
        r.add("api/Refund/CommitReturnLogistics", this::commitReturnLogistics);
    }

    static String stateString(boolean isReturn, int state) {
        String[] names = isReturn ? RETURN_STATES : REFUND_STATES;
        return state >= 0 && state < names.length ? names[state] : "";
    }

    /** An item's own state text: its refund or return when there is one. */
    static String itemStateString(JSONObject item) {
        int rt = item.getIntValue("returnState");
        if (!"-1".equals(item.getString("returnState")) && item.getString("returnState") != null) return stateString(true, rt);
        if (!"-1".equals(item.getString("refundState")) && item.getString("refundState") != null) {
            return stateString(false, item.getIntValue("refundState"));
        }
        return "";
    }

    private static String coll(boolean isReturn) {
        return isReturn ? "returns" : "refunds";
    }

    private static String idKey(boolean isReturn) {
        return isReturn ? "returnId" : "refundId";
    }

    /** Sets the request's state and mirrors it on its order item. */
    void setState(JSONObject r, boolean isReturn, int state) {
        r.put("state", state);
        JSONObject order = store.find("productOrders", "tradeId", r.getString("tradeId"));
        JSONObject it = TradeOrders.item(order, r.getString("orderItemId"));
        it.put(isReturn ? "returnState" : "refundState", String.valueOf(state));
    }

    /** Pays the request's amount back to the buyer; an order whose every item is refunded closes. */
    void refund(JSONObject r) {
        JSONObject buyer = store.memberById(r.getString("buyerId"));
        BigDecimal amount = Store.decimal(r.getString("customAmount"));
        buyer.put("balance", Store.money(Store.decimal(buyer.getString("balance")).add(amount)));
        r.put("refundTime", Store.now());
        JSONObject order = store.find("productOrders", "tradeId", r.getString("tradeId"));
        if (order.getIntValue("state") == 3) {
            // The seller was paid on receipt: the refund comes out of the seller's takings.
            TradeOrders.income(store, order, amount.negate(), "退款");
        }
        boolean all = true;
        for (JSONObject it : TradeOrders.items(order)) {
            if (!"1".equals(it.getString("refundState")) && !"6".equals(it.getString("returnState"))) all = false;
        }
        if (all && order.getIntValue("state") < 2) {
            order.put("state", "4");
            order.put("closeTime", Store.now());
        }
    }

    // ---- seller side

    private Object sellerList(Req req, boolean isReturn) throws ApiException {
        String seller = req.member().getString("memberId");
        String state = req.str("", "State");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : store.filter(coll(isReturn), "sellerId", seller)) {
            if (state.isEmpty() || state.equals(r.getString("state"))) list.add(r);
        }
        TradeOrders.newestFirst(list, "createDate");
        JSONArray items = new JSONArray();
        for (JSONObject r : req.page(list)) {
            JSONObject it = orderItem(r);
            JSONObject x = new JSONObject(true);
            x.put("refundid", isReturn ? "" : r.getString("refundId"));
            x.put("returnId", isReturn ? r.getString("returnId") : "");
            x.put("buyerAccount", account(r.getString("buyerId")));
            x.put("goodsName", it.getString("goodsName"));
            x.put("imagesPath", req.fileUrl(it.getString("image")));
            x.put("propertyName", it.getString("propertyName") == null ? "" : it.getString("propertyName"));
            x.put("price", it.getString("price"));
            x.put("quantity", String.valueOf(quantityOf(r, it)));
            x.put("customAmount", r.getString("customAmount"));
            int s = r.getIntValue("state");
            x.put("state", String.valueOf(s));
            x.put("statestr", stateString(isReturn, s));
            x.put("isCanRefund", String.valueOf(s == 0 || (isReturn && s == 4)));
            items.add(x);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", String.valueOf(list.size()));
        out.put("items", items);
        return out;
    }

    private Object sellerDetail(Req req, boolean isReturn) throws ApiException {
        JSONObject r = own(req, isReturn, req.str(idKey(isReturn)), "sellerId");
        JSONObject order = store.find("productOrders", "tradeId", r.getString("tradeId"));
        JSONObject it = orderItem(r);
        JSONObject out = new JSONObject(true);
        // The screen shows refundId as the number of a return too.
        out.put("refundId", r.getString(idKey(isReturn)));
        out.put("tradeId", r.getString("tradeId"));
        out.put("goodsName", it.getString("goodsName"));
        out.put("imagesPath", req.fileUrl(it.getString("image")));
        out.put("propertyName", it.getString("propertyName") == null ? "" : it.getString("propertyName"));
        out.put("price", it.getString("price"));
        out.put("quantity", String.valueOf(quantityOf(r, it)));
        out.put("customAmount", r.getString("customAmount"));
        out.put("totalAmount", Store.money(TradeOrders.payable(order)));
        out.put("totalFreight", Store.money(TradeOrders.freight(order)));
        out.put("state", r.getString("state"));
        out.put("stateString", stateString(isReturn, r.getIntValue("state")));
        out.put("refundCreateOn", r.getString("createDate"));
        out.put("payTime", order.getString("payTime"));
        out.put("remarks", remarks(r));
        out.put("attachments", attachments(req, r));
        out.put("consignee", order.getString("consignee"));
        out.put("recvAddress", order.getString("recvAddress"));
        out.put("recvTel", order.getString("recvTel"));
        out.put("logisticsCompany", r.getString("logisticsCompany") == null ? "" : r.getString("logisticsCompany"));
        out.put("expressno", r.getString("expressno") == null ? "" : r.getString("expressno"));
        return out;
    }

    Object agreedRefund(Req req) throws ApiException {
        JSONObject r = own(req, false, req.str("refundId"), "sellerId");
        if (r.getIntValue("state") != 0) throw new ApiException(4009, "该退款申请已处理");
        setState(r, false, 1);
        r.put("answerTime", Store.now());
        refund(r);
        return Trade.flag();
    }

    Object agreedReturn(Req req) throws ApiException {
        JSONObject r = own(req, true, req.str("returnId"), "sellerId");
        if (r.getIntValue("state") != 0) throw new ApiException(4009, "该退货申请已处理");
        setState(r, true, 2);
        r.put("answerTime", Store.now());
        return Trade.flag();
    }

    Object receiptReturnGoods(Req req) throws ApiException {
        JSONObject r = own(req, true, req.str("returnId"), "sellerId");
        if (r.getIntValue("state") != 4) throw new ApiException(4009, "买家尚未退货");
        r.put("receiveTime", Store.now());
        setState(r, true, 6);
        refund(r);
        return Trade.flag();
    }

    Object notReceivedReturnGoods(Req req) throws ApiException {
        JSONObject r = own(req, true, req.str("returnId"), "sellerId");
        if (r.getIntValue("state") != 4) throw new ApiException(4009, "买家尚未退货");
        setState(r, true, 7);
        return Trade.flag();
    }

    private Object disagreed(Req req, boolean isReturn) throws ApiException {
        JSONObject r = own(req, isReturn, req.str(idKey(isReturn)), "sellerId");
        if (r.getIntValue("state") != 0) throw new ApiException(4009, "该申请已处理");
        String remark = req.str("disagreeRemark");
        if (remark == null || remark.trim().isEmpty()) throw new ApiException(1003, "请输入说明内容");
        r.put("disagreeRemark", remark.trim());
        r.put("answerTime", Store.now());
        setState(r, isReturn, 3);
        return Trade.flag();
    }

    // ---- helpers

    /** The request with that id whose side (sellerId or buyerId) is the caller. */
    JSONObject own(Req req, boolean isReturn, String id, String side) throws ApiException {
        JSONObject r = store.find(coll(isReturn), idKey(isReturn), id);
        if (r == null || !r.getString(side).equals(req.member().getString("memberId"))) {
            throw new ApiException(4004, isReturn ? "退货单不存在" : "退款单不存在");
        }
        return r;
    }

    JSONObject orderItem(JSONObject r) {
        return TradeOrders.item(store.find("productOrders", "tradeId", r.getString("tradeId")), r.getString("orderItemId"));
    }

    static int quantityOf(JSONObject r, JSONObject item) {
        return r.containsKey("quantity") ? r.getIntValue("quantity") : item.getIntValue("quantity");
    }

    /** Reason and remarks as one text. */
    static String remarks(JSONObject r) {
        String reason = r.getString("reason");
        String remarks = r.getString("remarks");
        if (reason == null || reason.isEmpty()) return remarks == null ? "" : remarks;
        return remarks == null || remarks.isEmpty() ? reason : reason + "：" + remarks;
    }

    static String attachments(Req req, JSONObject r) {
        StringBuilder sb = new StringBuilder();
        JSONArray a = r.getJSONArray("attachments");
        for (int i = 0; a != null && i < a.size(); i++) {
            if (sb.length() > 0) sb.append('|');
            sb.append(req.fileUrl(a.getString(i)));
        }
        return sb.toString();
    }

    String account(String memberId) {
        JSONObject m = store.memberById(memberId);
        return m == null ? "" : m.getString("account");
    }

    // ---- buyer side

    /**
     * OrderItemId, CustomAmount, Reason, Remarks (a return also Attachments, "|"-joined URLs): a
     * refund of a paid or shipped order's item, or a return of a shipped or received one; at most
     * the item's price times count plus its freight.
     */
    private Object apply(Req req, boolean isReturn) throws ApiException {
        JSONObject m = req.member();
        String itemId = req.str("OrderItemId");
        JSONObject order = TradeOrders.orderOfItem(store, itemId);
        if (order == null || !order.getString("buyerId").equals(m.getString("memberId"))) throw new ApiException(4004, "订单不存在");
        int state = order.getIntValue("state");
        if (isReturn ? (state != 2 && state != 3) : (state != 1 && state != 2)) {
            throw new ApiException(4020, isReturn ? "该订单不能申请退货" : "该订单不能申请退款");
        }
        JSONObject it = TradeOrders.item(order, itemId);
        if (!"-1".equals(it.getString("refundState")) || !"-1".equals(it.getString("returnState"))) {
            throw new ApiException(4021, "该商品已申请过退款或退货");
        }
        String reason = req.str("Reason");
        if (TradeOrders.blank(reason)) throw new ApiException(1003, isReturn ? "退货原因不能为空" : "退款原因不能为空");
        BigDecimal amount = Store.decimal(req.str("CustomAmount"));
        BigDecimal max = Store.decimal(it.getString("price")).multiply(BigDecimal.valueOf(it.getIntValue("quantity")))
                .add(Store.decimal(it.getString("freightFee")));
        if (amount.signum() <= 0) throw new ApiException(1003, "请输入正确的价格");
        if (amount.compareTo(max) > 0) throw new ApiException(1003, "退款金额不能超过订单总金额！");
        JSONObject r = new JSONObject(true);
        String id = store.nextId();
        r.put(idKey(isReturn), id);
        r.put("tradeId", order.getString("tradeId"));
        r.put("orderItemId", itemId);
        r.put("buyerId", m.getString("memberId"));
        r.put("sellerId", order.getString("sellerId"));
        if (isReturn) r.put("quantity", it.getIntValue("quantity"));
        r.put("customAmount", Store.money(amount));
        r.put("reason", reason.trim());
        r.put("remarks", req.str("Remarks") == null ? "" : req.str("Remarks").trim());
        JSONArray files = new JSONArray();
        String att = req.str("Attachments");
        if (!TradeOrders.blank(att)) for (String f : att.split("\\|")) if (!f.isEmpty()) files.add(f);
        r.put("attachments", files);
        r.put("createDate", Store.now());
        store.list(coll(isReturn)).add(r);
        it.put(isReturn ? "returnId" : "refundid", id);
        setState(r, isReturn, 0);
        return Trade.flag();
    }

    /** {count, items}: the buyer's requests as their order items, with the request's state. */
    private Object buyerList(Req req, boolean isReturn) throws ApiException {
        String buyer = req.member().getString("memberId");
        String state = req.str("", "state");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : store.filter(coll(isReturn), "buyerId", buyer)) {
            if (state.isEmpty() || state.equals(r.getString("state"))) list.add(r);
        }
        TradeOrders.newestFirst(list, "createDate");
        TradeOrders orders = new TradeOrders(store);
        JSONArray items = new JSONArray();
        for (JSONObject r : req.page(list)) {
            JSONObject order = store.find("productOrders", "tradeId", r.getString("tradeId"));
            JSONObject x = orders.purchaseItem(req, order, orderItem(r));
            int s = r.getIntValue("state");
            x.put("refundid", isReturn ? "" : r.getString("refundId"));
            x.put("returnId", isReturn ? r.getString("returnId") : "");
            x.put("quantity", String.valueOf(quantityOf(r, orderItem(r))));
            x.put("customAmount", r.getString("customAmount"));
            x.put("state", String.valueOf(s));
            x.put("stateStr", stateString(isReturn, s));
            items.add(x);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", String.valueOf(list.size()));
        out.put("items", items);
        return out;
    }

    /** PurchaseBackOrderDetailEntity; a return's id also comes as refundId. */
    private Object buyerDetail(Req req, boolean isReturn) throws ApiException {
        String id = req.str(null, idKey(isReturn), "refundId");
        JSONObject r = own(req, isReturn, id, "buyerId");
        JSONObject order = store.find("productOrders", "tradeId", r.getString("tradeId"));
        JSONObject it = orderItem(r);
        JSONObject shop = Trade.shopOfSeller(store, order.getString("sellerId"));
        int s = r.getIntValue("state");
        JSONObject out = new JSONObject(true);
        out.put("refundId", isReturn ? "" : r.getString("refundId"));
        out.put("returnId", isReturn ? r.getString("returnId") : "");
        out.put("tradeId", r.getString("tradeId"));
        out.put("sellerId", order.getString("sellerId"));
        out.put("sellerShopName", shop.getString("shopName"));
        out.put("sellerTelNo", shop.getString("telephone"));
        out.put("productId", it.getString("productId"));
        out.put("goodsName", it.getString("goodsName"));
        out.put("imagesPath", req.fileUrl(it.getString("image")));
        out.put("propertyName", it.getString("propertyName") == null ? "" : it.getString("propertyName"));
        out.put("price", it.getString("price"));
        out.put("quantity", String.valueOf(quantityOf(r, it)));
        out.put("freightFee", it.getString("freightFee"));
        out.put("customAmount", r.getString("customAmount"));
        out.put("createDate", r.getString("createDate"));
        out.put("payTime", order.getString("payTime"));
        out.put("remarks", remarks(r));
        out.put("refundState", isReturn ? "-1" : String.valueOf(s));
        out.put("refundStateStr", isReturn ? "" : stateString(false, s));
        out.put("returnState", isReturn ? String.valueOf(s) : "-1");
        out.put("returnStateStr", isReturn ? stateString(true, s) : "");
        JSONArray back = new JSONArray();
        JSONObject money = new JSONObject(true);
        money.put("type", "4");
        money.put("amount", Store.decimal(r.getString("customAmount")).intValue());
        money.put("canBeRefunded", "true");
        back.add(money);
        out.put("refundItems", back);
        out.put("logisticsCompany", r.getString("logisticsCompany") == null ? "" : r.getString("logisticsCompany"));
        out.put("expressno", r.getString("expressno") == null ? "" : r.getString("expressno"));
        return out;
    }

    /** The buyer withdraws a request the seller has not answered (a return also once agreed). */
    private Object cancel(Req req, boolean isReturn) throws ApiException {
        JSONObject r = own(req, isReturn, req.str(idKey(isReturn)), "buyerId");
        int s = r.getIntValue("state");
        if (s != 0 && !(isReturn && s == 2)) throw new ApiException(4009, "该申请已不能取消");
        setState(r, isReturn, 5);
        r.put("cancelTime", Store.now());
        // The item may be asked for again.
        JSONObject it = orderItem(r);
        it.put(isReturn ? "returnState" : "refundState", "-1");
        it.put(isReturn ? "returnId" : "refundid", "");
        return Trade.flag();
    }

    /** ReturnId, LogisticsCompany, LogisticsQueryCode, LogisticsOrderNumber, ShipperName, TelNo, Remark. */
    Object commitReturnLogistics(Req req) throws ApiException {
        JSONObject r = own(req, true, req.str("ReturnId"), "buyerId");
        if (r.getIntValue("state") != 2) throw new ApiException(4009, "卖家尚未同意退货");
        String no = req.str("LogisticsOrderNumber");
        if (TradeOrders.blank(no) || TradeOrders.blank(req.str("LogisticsCompany"))) throw new ApiException(1003, "请填写物流信息");
        r.put("logisticsCompany", req.str("LogisticsCompany"));
        r.put("logisticsQueryCode", req.str("LogisticsQueryCode"));
        r.put("expressno", no.trim());
        r.put("shipperName", req.str("ShipperName"));
        r.put("shipperTel", req.str("TelNo"));
        r.put("shipRemark", req.str("Remark"));
        r.put("sendTime", Store.now());
        setState(r, true, 4);
        return Trade.flag();
    }
}
