package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Trade orders (collection productOrders), seen by the seller as sales orders (api.md 10) and by
 * the buyer as purchase orders (9); logistics.
 * <p>
 * Order state: 0 awaiting payment, 1 paid (to ship), 2 shipped, 3 received, 4 closed. Each item
 * carries refundState / returnState, "-1" when none was asked for, else the state of its refund or
 * return (TradeRefunds).
 */
public class TradeOrders {

    static final String[] SELLER_STATES = {"待付款", "待发货", "已发货", "已完成", "已关闭"};

    private final Store store;

    TradeOrders(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/SaleOrder/GetSaleOrderList", this::getSaleOrderList);
        r.add("api/SaleOrder/GetSaleOrderDetail", this::getSaleOrderDetail);
        r.add("api/SaleOrder/ChangeOrderItemPrice", this::changeOrderItemPrice);
        r.add("api/SaleOrder/DeliverGoods", this::deliverGoods);
        r.add("api/Express/GetExpressCompany", this::getExpressCompany);
        r.add("api/Express/GetExpress", this::getExpress);
    }

    // ---- amounts

    static BigDecimal goods(JSONObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject it : items(order)) {
            sum = sum.add(Trade.dec(it.getString("price")).multiply(BigDecimal.valueOf(it.getIntValue("quantity"))));
        }
        return sum;
    }

    static BigDecimal freight(JSONObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject it : items(order)) sum = sum.add(Trade.dec(it.getString("freightFee")));
        return sum;
    }

    /** Goods plus freight, less the red pockets, funds and score used. */
    static BigDecimal payable(JSONObject order) {
        BigDecimal p = goods(order).add(freight(order))
                .subtract(Trade.dec(order.getString("cashCouponAmount")))
                .subtract(Trade.dec(order.getString("voucherAmount")))
                .subtract(Trade.dec(order.getString("scoreAmount")));
        return p.signum() < 0 ? BigDecimal.ZERO : p;
    }

    static int quantity(JSONObject order) {
        int n = 0;
        for (JSONObject it : items(order)) n += it.getIntValue("quantity");
        return n;
    }

    static List<JSONObject> items(JSONObject order) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = order.getJSONArray("items");
        for (int i = 0; a != null && i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    /** The order holding an item, or null. */
    static JSONObject orderOfItem(Store store, String orderItemId) {
        for (JSONObject o : store.records("productOrders")) {
            for (JSONObject it : items(o)) if (it.getString("orderItemId").equals(orderItemId)) return o;
        }
        return null;
    }

    static JSONObject item(JSONObject order, String orderItemId) {
        for (JSONObject it : items(order)) if (it.getString("orderItemId").equals(orderItemId)) return it;
        return null;
    }

    private JSONObject ownSale(Req req, String tradeId) throws ApiException {
        JSONObject o = store.find("productOrders", "tradeId", tradeId);
        if (o == null || !o.getString("sellerId").equals(req.member().getString("memberId"))) {
            throw new ApiException(4004, "订单不存在");
        }
        return o;
    }

    /** Newest first. */
    static void newestFirst(List<JSONObject> list, String key) {
        list.sort((a, b) -> String.valueOf(b.getString(key)).compareTo(String.valueOf(a.getString(key))));
    }

    // ---- seller side

    /**
     * The seller's tabs: state "" all, "1" awaiting payment, "2" to ship, "3" shipped, "4" received
     * (the order state plus one; after shipping the app turns to the tab "3"). Closed orders show
     * under all only.
     */
    Object getSaleOrderList(Req req) throws ApiException {
        String seller = req.member().getString("memberId");
        String tab = req.str("", "state");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : store.filter("productOrders", "sellerId", seller)) {
            if (tab.isEmpty() || tab.equals(String.valueOf(o.getIntValue("state") + 1))) list.add(o);
        }
        newestFirst(list, "createTime");
        JSONArray rows = new JSONArray();
        for (JSONObject o : req.page(list)) {
            JSONObject row = new JSONObject(true);
            row.put("tradeId", o.getString("tradeId"));
            row.put("buyerAccount", account(o.getString("buyerId")));
            row.put("quantity", String.valueOf(quantity(o)));
            row.put("totalAmount", Trade.money(payable(o)));
            row.put("totalFreight", Trade.money(freight(o)));
            row.put("payWay", o.getIntValue("payWay"));
            row.put("state", o.getString("state"));
            row.put("stateString", SELLER_STATES[o.getIntValue("state")]);
            row.put("orderItemList", saleItems(req, o));
            rows.add(row);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", String.valueOf(list.size()));
        out.put("saleOrderList", rows);
        return out;
    }

    Object getSaleOrderDetail(Req req) throws ApiException {
        JSONObject o = ownSale(req, req.str("tradeId"));
        JSONObject out = new JSONObject(true);
        out.put("tradeId", o.getString("tradeId"));
        out.put("state", o.getString("state"));
        out.put("stateString", SELLER_STATES[o.getIntValue("state")]);
        out.put("totalAmount", Trade.money(payable(o)));
        out.put("totalFreight", Trade.money(freight(o)));
        out.put("payWay", String.valueOf(o.getIntValue("payWay")));
        for (String k : new String[]{"createTime", "payTime", "deliverTime", "receiveTime", "consignee",
                "recvAddress", "recvTel", "logisticsCompany", "expressno"}) {
            out.put(k, o.getString(k) == null ? "" : o.getString(k));
        }
        out.put("orderItemList", saleItems(req, o));
        return out;
    }

    private JSONArray saleItems(Req req, JSONObject o) {
        JSONArray a = new JSONArray();
        for (JSONObject it : items(o)) {
            JSONObject x = new JSONObject(true);
            x.put("orderItemId", it.getString("orderItemId"));
            x.put("goodsName", it.getString("goodsName"));
            x.put("imagesPath", req.fileUrl(it.getString("image")));
            x.put("propertyName", it.getString("propertyName") == null ? "" : it.getString("propertyName"));
            x.put("price", it.getString("price"));
            x.put("quantity", String.valueOf(it.getIntValue("quantity")));
            x.put("freightFee", it.getString("freightFee"));
            x.put("refundState", it.getString("refundState"));
            x.put("returnState", it.getString("returnState"));
            x.put("stateString", TradeRefunds.itemStateString(it));
            a.add(x);
        }
        return a;
    }

    /** list = [{orderItemId, price (unit price), freightFee}] of an order awaiting payment. */
    Object changeOrderItemPrice(Req req) throws ApiException {
        JSONArray list = Trade.array(req.raw("list"));
        if (list.isEmpty()) throw new ApiException(1003, "没有要修改的商品");
        String seller = req.member().getString("memberId");
        for (int i = 0; i < list.size(); i++) {
            JSONObject c = list.getJSONObject(i);
            JSONObject o = orderOfItem(store, c.getString("orderItemId"));
            if (o == null || !o.getString("sellerId").equals(seller)) throw new ApiException(4004, "订单不存在");
            if (o.getIntValue("state") != 0) throw new ApiException(4007, "只有待付款的订单可以修改价格");
            BigDecimal price = Trade.dec(c.getString("price"));
            BigDecimal fee = Trade.dec(c.getString("freightFee"));
            if (price.signum() <= 0) throw new ApiException(1003, "商品价格需大于0");
            if (fee.signum() < 0) throw new ApiException(1003, "运费不能为负");
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject c = list.getJSONObject(i);
            JSONObject it = item(orderOfItem(store, c.getString("orderItemId")), c.getString("orderItemId"));
            it.put("price", Trade.money(Trade.dec(c.getString("price"))));
            it.put("freightFee", Trade.money(Trade.dec(c.getString("freightFee"))));
        }
        return Trade.flag();
    }

    /** expressType "1" with logisticsCompany, logisticsQueryCode, logisticsOrderNumber, remark; "0" without logistics. */
    Object deliverGoods(Req req) throws ApiException {
        JSONObject o = ownSale(req, req.str("tradeId"));
        if (o.getIntValue("state") != 1) throw new ApiException(4007, "该订单不能发货");
        for (JSONObject it : items(o)) {
            String rs = it.getString("refundState");
            if ("0".equals(rs) || "1".equals(rs)) throw new ApiException(4008, "订单中有商品正在退款，不能发货");
        }
        if ("1".equals(req.str("expressType"))) {
            String no = req.str("logisticsOrderNumber");
            if (no == null || no.trim().isEmpty() || req.str("logisticsCompany") == null) {
                throw new ApiException(1003, "请填写物流信息");
            }
            o.put("logisticsCompany", req.str("logisticsCompany"));
            o.put("logisticsQueryCode", req.str("logisticsQueryCode"));
            o.put("expressno", no.trim());
            o.put("remark", req.str("remark"));
        } else {
            o.put("logisticsCompany", "无需物流");
            o.put("expressno", "");
        }
        o.put("state", "2");
        o.put("deliverTime", Store.now());
        return Trade.flag();
    }

    // ---- logistics

    Object getExpressCompany(Req req) {
        List<JSONObject> list = store.records("expressCompanies");
        list.sort((a, b) -> a.getString("companyCode").compareTo(b.getString("companyCode")));
        JSONObject out = new JSONObject(true);
        out.put("items", list);
        return out;
    }

    /**
     * Tracking of a waybill sent in this server (an order's delivery or a return's): {data: text of
     * {data: [{time, context}]}}, newest first.
     */
    Object getExpress(Req req) {
        String no = req.str("expressNO");
        JSONArray steps = new JSONArray();
        if (no != null && !no.isEmpty()) {
            for (JSONObject o : store.records("productOrders")) {
                if (no.equals(o.getString("expressno"))) {
                    if (o.getString("receiveTime") != null) steps.add(step(o.getString("receiveTime"), "已签收"));
                    steps.add(step(o.getString("deliverTime"), "卖家已发货，" + o.getString("logisticsCompany") + "已揽件"));
                }
            }
            for (JSONObject r : store.records("returns")) {
                if (no.equals(r.getString("expressno"))) {
                    if (r.getString("receiveTime") != null) steps.add(step(r.getString("receiveTime"), "已签收"));
                    steps.add(step(r.getString("sendTime"), "买家已退货，" + r.getString("logisticsCompany") + "已揽件"));
                }
            }
        }
        JSONObject inner = new JSONObject(true);
        inner.put("data", steps);
        JSONObject out = new JSONObject(true);
        out.put("data", JSON.toJSONString(inner));
        return out;
    }

    private static JSONObject step(String time, String context) {
        JSONObject s = new JSONObject(true);
        s.put("time", time);
        s.put("context", context);
        return s;
    }

    /** Money to (or, negative, from) the seller: balance and a daybook line of the seller's shop. */
    static void income(Store store, JSONObject order, BigDecimal amount, String title) {
        JSONObject seller = store.memberById(order.getString("sellerId"));
        seller.put("balance", Trade.money(Trade.dec(seller.getString("balance")).add(amount)));
        JSONObject d = new JSONObject(true);
        d.put("shopId", order.getString("shopId"));
        d.put("memberId", order.getString("sellerId"));
        d.put("time", Store.now());
        d.put("amount", Trade.money(amount));
        d.put("title", title);
        d.put("tradeId", order.getString("tradeId"));
        store.list("daybook").add(d);
    }

    String account(String memberId) {
        JSONObject m = store.memberById(memberId);
        return m == null ? "" : m.getString("account");
    }
}
