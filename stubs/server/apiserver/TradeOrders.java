/*
 * Serves the buyer's and seller's order, address, checkout, payment and logistics endpoints from
 * the shared in-memory Store: register maps each path to a handler that reads the caller through
 * Req and reads or changes JSON records in place. An order moves through its states by call order:
 * submitOrder makes one state-0 order per seller, holds the stock and removes the basket lines;
 * goPayingByOrderIds records a payment; doPaying settles it by vouchers and balance into state 1;
 * deliverGoods sets 2; confirmGoodsArrivaled sets 3 and credits the seller; closeTradingByOperator
 * sets 4 and gives the stock back. Totals are never stored: payable recomputes them from the items
 * and the order's discount fields each time.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Trade orders (collection productOrders), seen by the seller as sales orders and by
 * the buyer as purchase orders; logistics.
 * <p>
 * Order state: 0 awaiting payment, 1 paid (to ship), 2 shipped, 3 received, 4 closed. Each item
 * carries refundState / returnState, "-1" when none was asked for, else the state of its refund or
 * return (TradeRefunds).
 */
public class TradeOrders {

    static final String[] SELLER_STATES = {"待付款", "待发货", "已发货", "已完成", "已关闭"};
    static final String[] BUYER_STATES = {"待付款", "待发货", "待收货", "已完成", "已关闭"};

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
        r.add("api/Consignee/GetDefaultAddress", this::getDefaultAddress);
        r.add("api/Consignee/GetConsigneeList", this::getConsigneeList);
        r.add("api/Consignee/SaveConsignee", this::saveConsignee);
        r.add("api/Consignee/SetDefaultAddress", this::setDefaultAddress);
        r.add("api/Consignee/DelConsignee", this::delConsignee);
        r.add("api/TradeOrder/ConfirmOrders", this::confirmOrders);
        r.add("api/TradeOrder/SubmitOrder", this::submitOrder);
        r.add("api/Pay/GoPayingByOrderIds", this::goPayingByOrderIds);
        r.add("api/Pay/DoPaying", this::doPaying);
        r.add("api/TradeOrder/GetPurchaseOrderList", this::getPurchaseOrderList);
        r.add("api/TradeOrder/GetPurchaseOrderDetail", this::getPurchaseOrderDetail);
        r.add("api/TradeOrder/CloseTradingByOperator", this::closeTradingByOperator);
        r.add("api/TradeOrder/ConfirmGoodsArrivaled", this::confirmGoodsArrivaled);
        r.add("api/Appraise/DoCredit", this::doCredit);
    }

    // ---- amounts

    static BigDecimal goods(JSONObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject it : items(order)) {
            sum = sum.add(Store.decimal(it.getString("price")).multiply(BigDecimal.valueOf(it.getIntValue("quantity"))));
        }
        return sum;
    }

    static BigDecimal freight(JSONObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject it : items(order)) sum = sum.add(Store.decimal(it.getString("freightFee")));
        return sum;
    }

    /** Goods plus freight, less the red pockets, funds and score used. */
    static BigDecimal payable(JSONObject order) {
        BigDecimal p = goods(order).add(freight(order))
                .subtract(Store.decimal(order.getString("cashCouponAmount")))
                .subtract(Store.decimal(order.getString("voucherAmount")))
                .subtract(Store.decimal(order.getString("scoreAmount")));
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
            row.put("totalAmount", Store.money(payable(o)));
            row.put("totalFreight", Store.money(freight(o)));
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
        out.put("totalAmount", Store.money(payable(o)));
        out.put("totalFreight", Store.money(freight(o)));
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
            BigDecimal price = Store.decimal(c.getString("price"));
            BigDecimal fee = Store.decimal(c.getString("freightFee"));
            if (price.signum() <= 0) throw new ApiException(1003, "商品价格需大于0");
            if (fee.signum() < 0) throw new ApiException(1003, "运费不能为负");
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject c = list.getJSONObject(i);
            JSONObject it = item(orderOfItem(store, c.getString("orderItemId")), c.getString("orderItemId"));
            it.put("price", Store.money(Store.decimal(c.getString("price"))));
            it.put("freightFee", Store.money(Store.decimal(c.getString("freightFee"))));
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

    /**
     * Money to (or, negative, from) the shop of an order, a sale or a service order: its owner's
     * balance and a daybook line of the shop.
     */
    static void income(Store store, JSONObject order, BigDecimal amount, String remarks) {
        JSONObject seller = store.memberById(store.find("shops", "shopId", order.getString("shopId")).getString("memberId"));
        seller.put("balance", Store.money(Store.decimal(seller.getString("balance")).add(amount)));
        JSONObject d = new JSONObject(true);
        d.put("shopId", order.getString("shopId"));
        d.put("memberId", seller.getString("memberId"));
        d.put("time", Store.now());
        d.put("amount", Store.money(amount));
        d.put("remarks", remarks);
        d.put("tradeId", order.getString("tradeId"));
        store.list("daybook").add(d);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    String account(String memberId) {
        JSONObject m = store.memberById(memberId);
        return m == null ? "" : m.getString("account");
    }

    // ---- addresses (collection consignees: pid, memberId, consignee, mobile, areaId, streetAddress, isDefault)

    /** ReceiptAddress with its region names (from the regions table) filled in. */
    JSONObject address(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("pid", a.getString("pid"));
        o.put("consignee", a.getString("consignee"));
        o.put("isDefault", String.valueOf(a.getBooleanValue("isDefault")));
        o.put("mobile", a.getString("mobile"));
        o.put("tel", a.getString("tel") == null ? "" : a.getString("tel"));
        String[][] names = region(a.getString("areaId"));
        o.put("provinceName", names[0][1]);
        o.put("provinceId", names[0][0]);
        o.put("cityName", names[1][1]);
        o.put("cityId", names[1][0]);
        o.put("areaName", names[2][1]);
        o.put("areaId", a.getString("areaId"));
        o.put("streetAddress", a.getString("streetAddress"));
        return o;
    }

    /** {code, name} of the province, city and district of a district code; empty when unknown. */
    String[][] region(String areaId) {
        String[][] out = {{"", ""}, {"", ""}, {"", ""}};
        for (JSONObject prov : store.records("regions")) {
            JSONArray cities = prov.getJSONArray("children");
            for (int i = 0; cities != null && i < cities.size(); i++) {
                JSONObject city = cities.getJSONObject(i);
                JSONArray areas = city.getJSONArray("children");
                for (int j = 0; areas != null && j < areas.size(); j++) {
                    JSONObject area = areas.getJSONObject(j);
                    if (area.getString("code").equals(areaId)) {
                        out[0] = new String[]{prov.getString("code"), prov.getString("name")};
                        out[1] = new String[]{city.getString("code"), city.getString("name")};
                        out[2] = new String[]{area.getString("code"), area.getString("name")};
                    }
                }
            }
        }
        return out;
    }

    private List<JSONObject> addresses(JSONObject m) {
        return store.filter("consignees", "memberId", m.getString("memberId"));
    }

    private JSONObject ownAddress(JSONObject m, String pid) throws ApiException {
        for (JSONObject a : addresses(m)) if (a.getString("pid").equals(pid)) return a;
        throw new ApiException(4004, "收货地址不存在");
    }

    Object getDefaultAddress(Req req) throws ApiException {
        for (JSONObject a : addresses(req.member())) if (a.getBooleanValue("isDefault")) return address(a);
        throw new ApiException(4014, "暂无默认收货地址");
    }

    /** {count, list}: the default address first. */
    Object getConsigneeList(Req req) throws ApiException {
        List<JSONObject> list = addresses(req.member());
        list.sort((a, b) -> Boolean.compare(b.getBooleanValue("isDefault"), a.getBooleanValue("isDefault")));
        JSONArray rows = new JSONArray();
        for (JSONObject a : req.page(list)) rows.add(address(a));
        JSONObject out = new JSONObject(true);
        out.put("count", String.valueOf(list.size()));
        out.put("list", rows);
        return out;
    }

    /** consignee, mobile, areaId, streetAddress (pkid to edit); a member's first address is its default. */
    Object saveConsignee(Req req) throws ApiException {
        JSONObject m = req.member();
        String name = req.str("consignee");
        String mobile = req.str("mobile");
        String street = req.str("streetAddress");
        if (blank(name) || blank(street)) throw new ApiException(1003, "请填写收货人和详细地址");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiException(1003, "请输入正确的手机号码");
        if (region(req.str("areaId"))[2][0].isEmpty()) throw new ApiException(1003, "请选择所在地区");
        JSONObject a;
        if (!blank(req.str("pkid"))) {
            a = ownAddress(m, req.str("pkid"));
        } else {
            a = new JSONObject(true);
            a.put("pid", store.nextId());
            a.put("memberId", m.getString("memberId"));
            a.put("isDefault", addresses(m).isEmpty());
            store.list("consignees").add(a);
        }
        a.put("consignee", name.trim());
        a.put("mobile", mobile);
        a.put("areaId", req.str("areaId"));
        a.put("streetAddress", street.trim());
        return Trade.flag();
    }

    Object setDefaultAddress(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject chosen = ownAddress(m, req.str("pkid"));
        for (JSONObject a : addresses(m)) a.put("isDefault", a == chosen);
        return Trade.flag();
    }

    /** Drops an address; when it was the default, the first one left becomes the default. */
    Object delConsignee(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject gone = ownAddress(m, req.str("pkid"));
        store.list("consignees").remove(gone);
        List<JSONObject> left = addresses(m);
        if (gone.getBooleanValue("isDefault") && !left.isEmpty()) left.get(0).put("isDefault", true);
        return Trade.flag();
    }

    // ---- checkout

    /** The caller's basket lines for the ids sent as an array (or a comma list). */
    private List<JSONObject> cartLines(Req req, JSONObject m, Object rawIds) throws ApiException {
        JSONArray ids = rawIds instanceof String ? new JSONArray(new ArrayList<>(java.util.Arrays.asList(((String) rawIds).split(","))))
                : Trade.array(rawIds);
        List<JSONObject> out = new ArrayList<>();
        TradeMall mall = new TradeMall(store);
        for (int i = 0; i < ids.size(); i++) {
            if (ids.getString(i).trim().isEmpty()) continue;
            out.add(mall.cartLine(m, ids.getString(i)));
        }
        if (out.isEmpty()) throw new ApiException(4013, "请选择要购买的商品");
        return out;
    }

    /**
     * ToConfirmPojo for basket lines: one group per seller, each line with its total and the
     * product's freight (fixed per line).
     */
    Object confirmOrders(Req req) throws ApiException {
        JSONObject m = req.member();
        TradeMall mall = new TradeMall(store);
        java.util.Map<String, JSONObject> groups = new java.util.LinkedHashMap<>();
        for (JSONObject c : cartLines(req, m, req.raw("shoppingCartItemIDs"))) {
            JSONObject[] ps = mall.sku(c.getString("skuId"));
            JSONObject p = ps[0];
            if (!mall.available(c)) throw new ApiException(4010, p.getString("name") + "已下架或无货");
            if (c.getIntValue("quantity") > ps[1].getIntValue("stock")) throw new ApiException(4012, p.getString("name") + "库存不足");
            String seller = p.getString("sellerId");
            JSONObject g = groups.computeIfAbsent(seller, k -> {
                JSONObject x = new JSONObject(true);
                x.put("shopid", seller);
                x.put("shopname", Trade.shopOfSeller(store, seller).getString("shopName"));
                x.put("list", new JSONArray());
                return x;
            });
            BigDecimal price = TradeMall.unitPrice(store, p, ps[1], c.getIntValue("quantity"));
            JSONObject freight = new JSONObject(true);
            freight.put("freightid", TradeMall.freightId(p));
            freight.put("name", p.getIntValue("freightType") == 1 ? "快递" : "包邮");
            freight.put("freightcalculatetype", p.getIntValue("freightType") == 1 ? 1 : 0);
            freight.put("calculatedfreightfee", TradeMall.freightFee(p));
            JSONObject line = new JSONObject(true);
            line.put("pid", c.getString("scid"));
            line.put("proid", p.getString("pid"));
            line.put("proname", p.getString("name"));
            line.put("prothumb", Trade.firstImage(req, p));
            line.put("prosaleattrs", ps[1].getString("propertyNames"));
            line.put("serviceid", "0");
            line.put("price", Store.money(price));
            line.put("count", c.getIntValue("quantity"));
            line.put("total", price.multiply(BigDecimal.valueOf(c.getIntValue("quantity"))).setScale(2, java.math.RoundingMode.HALF_UP));
            line.put("defaultFreight", freight);
            JSONArray ways = new JSONArray();
            ways.add(freight);
            line.put("freightinfo", ways);
            g.getJSONArray("list").add(line);
        }
        JSONObject out = new JSONObject(true);
        out.put("ishavedproduct", true);
        out.put("list", new JSONArray(new ArrayList<>(groups.values())));
        return out;
    }

    /**
     * OItemsIDs = "cartId__freightId|type|shopId;..." and Aid (address): one order per seller,
     * awaiting payment; the stock is held and the basket lines leave the basket.
     */
    Object submitOrder(Req req) throws ApiException {
        JSONObject m = req.member();
        String spec = req.str("OItemsIDs");
        if (blank(spec)) throw new ApiException(1003, "请选择要购买的商品");
        JSONObject addr = ownAddress(m, req.str("Aid"));
        JSONObject shown = address(addr);
        TradeMall mall = new TradeMall(store);
        List<JSONObject> lines = new ArrayList<>();
        for (String part : spec.split(";")) {
            if (part.trim().isEmpty()) continue;
            lines.add(mall.cartLine(m, part.split("__")[0]));
        }
        if (lines.isEmpty()) throw new ApiException(1003, "请选择要购买的商品");
        for (JSONObject c : lines) {
            JSONObject[] ps = mall.sku(c.getString("skuId"));
            if (!mall.available(c)) throw new ApiException(4010, ps[0].getString("name") + "已下架或无货");
            if (c.getIntValue("quantity") > ps[1].getIntValue("stock")) throw new ApiException(4012, ps[0].getString("name") + "库存不足");
        }
        java.util.Map<String, JSONObject> bySeller = new java.util.LinkedHashMap<>();
        JSONArray ids = new JSONArray();
        String now = Store.now();
        for (JSONObject c : lines) {
            JSONObject[] ps = mall.sku(c.getString("skuId"));
            JSONObject p = ps[0];
            String seller = p.getString("sellerId");
            JSONObject o = bySeller.get(seller);
            if (o == null) {
                o = new JSONObject(true);
                o.put("tradeId", store.nextId());
                o.put("buyerId", m.getString("memberId"));
                o.put("sellerId", seller);
                o.put("shopId", Trade.shopOfSeller(store, seller).getString("shopId"));
                o.put("state", "0");
                o.put("createTime", now);
                o.put("payWay", 0);
                o.put("consignee", shown.getString("consignee"));
                o.put("recvAddress", shown.getString("provinceName") + shown.getString("cityName")
                        + shown.getString("areaName") + shown.getString("streetAddress"));
                o.put("recvTel", shown.getString("mobile"));
                o.put("logisticsCompany", "");
                o.put("expressno", "");
                o.put("cashCouponAmount", "0.00");
                o.put("voucherAmount", "0.00");
                o.put("scoreAmount", "0.00");
                o.put("items", new JSONArray());
                bySeller.put(seller, o);
                store.list("productOrders").add(o);
                ids.add(o.getString("tradeId"));
            }
            int qty = c.getIntValue("quantity");
            JSONObject it = new JSONObject(true);
            it.put("orderItemId", store.nextId());
            it.put("productId", p.getString("pid"));
            it.put("skuId", ps[1].getString("id"));
            it.put("goodsName", p.getString("name"));
            it.put("image", p.getJSONArray("images").isEmpty() ? "" : p.getJSONArray("images").getString(0));
            it.put("propertyName", ps[1].getString("propertyNames"));
            it.put("price", Store.money(TradeMall.unitPrice(store, p, ps[1], qty)));
            it.put("quantity", qty);
            it.put("freightFee", Store.money(TradeMall.freightFee(p)));
            it.put("refundState", "-1");
            it.put("returnState", "-1");
            it.put("refundid", "");
            it.put("returnId", "");
            it.put("canAppraise", false);
            o.getJSONArray("items").add(it);
            stock(p, ps[1], -qty);
            store.list("carts").remove(c);
        }
        JSONObject out = new JSONObject(true);
        out.put("orderIds", ids);
        return out;
    }

    /** Changes a sku's stock and its product's total stock. */
    static void stock(JSONObject p, JSONObject sku, int delta) {
        sku.put("stock", sku.getIntValue("stock") + delta);
        p.put("totalStock", p.getIntValue("totalStock") + delta);
    }

    /** Gives an order's held stock back (order closed before payment). */
    void release(JSONObject o) {
        for (JSONObject it : items(o)) {
            JSONObject p = store.find("products", "pid", it.getString("productId"));
            JSONObject sku = p == null ? null : TradeMall.skuOf(p, it.getString("skuId"));
            if (sku != null) stock(p, sku, it.getIntValue("quantity"));
        }
    }

    private List<JSONObject> ownOrdersToPay(JSONObject m, JSONArray ids) throws ApiException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            JSONObject o = store.find("productOrders", "tradeId", ids.getString(i));
            if (o == null || !o.getString("buyerId").equals(m.getString("memberId"))) throw new ApiException(4004, "订单不存在");
            if (o.getIntValue("state") != 0) throw new ApiException(4015, "订单已支付或已关闭");
            out.add(o);
        }
        if (out.isEmpty()) throw new ApiException(4004, "未获取到订单号");
        return out;
    }

    /**
     * A pay session for orders awaiting payment: PayInfoBean{payNumber, amount, kpbMoney (the
     * balance), redPackages, funds}. Red pockets ("C") and funds ("F") are the caller's unused
     * records of the vouchers collection (kept by the funds group).
     */
    Object goPayingByOrderIds(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONArray ids = Trade.array(req.raw("orderIds"));
        List<JSONObject> orders = ownOrdersToPay(m, ids);
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject o : orders) amount = amount.add(payable(o));
        JSONObject pay = new JSONObject(true);
        pay.put("payNumber", "P" + store.nextId());
        pay.put("memberId", m.getString("memberId"));
        pay.put("orderIds", ids);
        pay.put("amount", Store.money(amount));
        pay.put("createTime", Store.now());
        store.list("payments").add(pay);
        JSONObject out = new JSONObject(true);
        out.put("payNumber", pay.getString("payNumber"));
        out.put("amount", Store.money(amount));
        out.put("kpbMoney", Store.money(Store.decimal(m.getString("balance"))));
        out.put("redPackages", vouchers(m, "C"));
        out.put("funds", vouchers(m, "F"));
        return out;
    }

    /**
     * The Money group's usable vouchers as CardVoucher: its deduction (a number; the Money record's
     * is a text) is what the app takes off, the voucher's remaining amount, as doPaying does.
     */
    private JSONArray vouchers(JSONObject m, String type) {
        JSONArray out = new JSONArray();
        for (JSONObject v : Money.vouchers(store, m, type)) {
            JSONObject card = v.clone();
            card.put("deduction", v.getString("surplusAmt"));
            out.add(card);
        }
        return out;
    }

    /**
     * KuPayEntity{MemberId, PayNumber, KpbAmount, AlipayAmount, TenpayAmount, Vids}. A part paid by
     * Alipay or WeChat answers its parameters and leaves the orders unpaid (their stand-ins never
     * pay); a payment by balance and vouchers alone pays the orders and answers {}.
     */
    Object doPaying(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject pay = store.find("payments", "payNumber", req.str("PayNumber"));
        if (pay == null || !pay.getString("memberId").equals(m.getString("memberId"))) throw new ApiException(4016, "支付单不存在");
        List<JSONObject> orders = ownOrdersToPay(m, pay.getJSONArray("orderIds"));
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject o : orders) amount = amount.add(payable(o));
        BigDecimal alipay = Store.decimal(req.str("AlipayAmount"));
        BigDecimal tenpay = Store.decimal(req.str("TenpayAmount"));
        if (alipay.signum() > 0) {
            JSONObject a = new JSONObject(true);
            a.put("payCost", Store.money(alipay));
            a.put("result", "out_trade_no=\"" + pay.getString("payNumber") + "\"&total_fee=\"" + Store.money(alipay) + "\"");
            JSONObject out = new JSONObject(true);
            out.put("alipayParas", a);
            return out;
        }
        if (tenpay.signum() > 0) {
            JSONObject w = new JSONObject(true);
            w.put("appid", "");
            w.put("partnerid", "");
            w.put("prepayid", "wx" + pay.getString("payNumber"));
            w.put("noncestr", Store.md5(pay.getString("payNumber")).substring(0, 16));
            w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.put("sign", "");
            w.put("resultId", pay.getString("payNumber"));
            JSONObject out = new JSONObject(true);
            out.put("wxParas", w);
            return out;
        }
        // Vouchers first, then the balance.
        List<JSONObject> used = new ArrayList<>();
        BigDecimal red = BigDecimal.ZERO;
        BigDecimal fund = BigDecimal.ZERO;
        for (Object id : Trade.array(req.raw("Vids"))) {
            if (id == null || id.toString().trim().isEmpty()) continue;
            JSONObject v = store.find("vouchers", "voucherGiveOutId", id.toString());
            if (v == null || !m.getString("memberId").equals(v.getString("owerId")) || v.getBooleanValue("isUsed")) {
                throw new ApiException(4017, "红包或养车基金不可用");
            }
            used.add(v);
            if ("C".equals(v.getJSONObject("master").getString("Type"))) red = red.add(Store.decimal(v.getString("surplusAmt")));
            else fund = fund.add(Store.decimal(v.getString("surplusAmt")));
        }
        red = red.min(amount);
        fund = fund.min(amount.subtract(red));
        BigDecimal due = amount.subtract(red).subtract(fund);
        BigDecimal kpb = Store.decimal(req.str("KpbAmount")).min(due);
        BigDecimal balance = Store.decimal(m.getString("balance"));
        if (kpb.compareTo(balance) > 0) throw new ApiException(4018, "账户余额不足");
        if (due.subtract(kpb).compareTo(new BigDecimal("0.01")) >= 0) throw new ApiException(4019, "支付金额不足");
        m.put("balance", Store.money(balance.subtract(due)));
        for (JSONObject v : used) {
            v.put("isUsed", true);
            v.put("usedTime", Store.now());
        }
        String now = Store.now();
        for (JSONObject o : orders) {
            // The order's share of the discount: what is left of it, up to the order's amount.
            BigDecimal rest = payable(o);
            BigDecimal r = red.min(rest);
            red = red.subtract(r);
            BigDecimal f = fund.min(rest.subtract(r));
            fund = fund.subtract(f);
            o.put("cashCouponAmount", Store.money(r));
            o.put("voucherAmount", Store.money(f));
            o.put("state", "1");
            o.put("payTime", now);
            o.put("payType", "balance");
            o.put("payNumber", pay.getString("payNumber"));
            for (JSONObject it : items(o)) {
                JSONObject p = store.find("products", "pid", it.getString("productId"));
                if (p != null) p.put("salesVolume", p.getIntValue("salesVolume") + it.getIntValue("quantity"));
            }
        }
        pay.put("paidTime", now);
        return new JSONObject();
    }

    // ---- purchase orders (the buyer's side)

    private JSONObject ownPurchase(Req req, String tradeId) throws ApiException {
        JSONObject o = store.find("productOrders", "tradeId", tradeId);
        if (o == null || !o.getString("buyerId").equals(req.member().getString("memberId"))) {
            throw new ApiException(4004, "订单不存在");
        }
        return o;
    }

    /** state: "" all, else one order state ("3" received, awaiting evaluation). */
    Object getPurchaseOrderList(Req req) throws ApiException {
        String buyer = req.member().getString("memberId");
        String state = req.str("", "state");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : store.filter("productOrders", "buyerId", buyer)) {
            if (state.isEmpty() || state.equals(o.getString("state"))) list.add(o);
        }
        newestFirst(list, "createTime");
        JSONArray rows = new JSONArray();
        for (JSONObject o : req.page(list)) {
            JSONObject row = purchaseHead(o);
            row.put("orderItemList", purchaseItems(req, o));
            rows.add(row);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", String.valueOf(list.size()));
        out.put("orderList", rows);
        return out;
    }

    private JSONObject purchaseHead(JSONObject o) {
        JSONObject shop = Trade.shopOfSeller(store, o.getString("sellerId"));
        JSONObject row = new JSONObject(true);
        row.put("tradeId", o.getString("tradeId"));
        row.put("sellerShopId", o.getString("sellerId"));
        row.put("sellerShopName", shop.getString("shopName"));
        row.put("telNo", shop.getString("telephone"));
        row.put("totalCost", Store.money(payable(o)));
        row.put("totalFreight", Store.money(freight(o)));
        row.put("apamont", Store.money(payable(o)));
        row.put("quantity", String.valueOf(quantity(o)));
        row.put("state", o.getString("state"));
        row.put("stateString", BUYER_STATES[o.getIntValue("state")]);
        return row;
    }

    /** PurchaseOrderItemListEntity of each item of an order. */
    JSONArray purchaseItems(Req req, JSONObject o) {
        JSONArray a = new JSONArray();
        for (JSONObject it : items(o)) a.add(purchaseItem(req, o, it));
        return a;
    }

    JSONObject purchaseItem(Req req, JSONObject o, JSONObject it) {
        JSONObject shop = Trade.shopOfSeller(store, o.getString("sellerId"));
        BigDecimal line = Store.decimal(it.getString("price")).multiply(BigDecimal.valueOf(it.getIntValue("quantity")))
                .add(Store.decimal(it.getString("freightFee")));
        JSONObject x = new JSONObject(true);
        x.put("orderItemId", it.getString("orderItemId"));
        x.put("productId", it.getString("productId"));
        x.put("sellerId", o.getString("sellerId"));
        x.put("sellerShopName", shop.getString("shopName"));
        x.put("goodsName", it.getString("goodsName"));
        x.put("imagesPath", req.fileUrl(it.getString("image")));
        x.put("propertyName", it.getString("propertyName") == null ? "" : it.getString("propertyName"));
        x.put("price", it.getString("price"));
        x.put("quantity", String.valueOf(it.getIntValue("quantity")));
        x.put("totalCost", Store.money(line));
        x.put("freightFee", it.getString("freightFee"));
        x.put("createTime", o.getString("createTime"));
        x.put("payTime", o.getString("payTime"));
        x.put("state", o.getString("state"));
        x.put("stateStr", BUYER_STATES[o.getIntValue("state")]);
        x.put("stateString", TradeRefunds.itemStateString(it));
        x.put("refundid", it.getString("refundid"));
        x.put("refundState", it.getString("refundState"));
        x.put("returnId", it.getString("returnId"));
        x.put("returnState", it.getString("returnState"));
        x.put("canAppraise", String.valueOf(o.getIntValue("state") == 3 && !it.getBooleanValue("appraised")));
        return x;
    }

    Object getPurchaseOrderDetail(Req req) throws ApiException {
        JSONObject o = ownPurchase(req, req.str("tradeId"));
        JSONObject out = purchaseHead(o);
        out.put("logisticsQueryCode", o.getString("logisticsQueryCode") == null ? "" : o.getString("logisticsQueryCode"));
        out.put("logisticsCompany", o.getString("logisticsCompany") == null ? "" : o.getString("logisticsCompany"));
        out.put("expressno", o.getString("expressno") == null ? "" : o.getString("expressno"));
        JSONObject recv = new JSONObject(true);
        recv.put("consignee", o.getString("consignee"));
        recv.put("recvAddress", o.getString("recvAddress"));
        recv.put("recvTel", o.getString("recvTel"));
        out.put("orderRecv", recv);
        out.put("cashCouponAmount", o.getString("cashCouponAmount"));
        out.put("voucherAmount", o.getString("voucherAmount"));
        out.put("scoreAmount", o.getString("scoreAmount"));
        for (String k : new String[]{"createTime", "payTime", "deliverTime", "receiveTime"}) {
            out.put(k, o.getString(k) == null ? "" : o.getString(k));
        }
        out.put("orderItemList", purchaseItems(req, o));
        return out;
    }

    /** The buyer cancels an order awaiting payment; its stock goes back. */
    Object closeTradingByOperator(Req req) throws ApiException {
        JSONObject o = ownPurchase(req, req.str("tradeId"));
        if (o.getIntValue("state") != 0) throw new ApiException(4015, "只有待付款的订单可以取消");
        o.put("state", "4");
        o.put("closeTime", Store.now());
        release(o);
        return Trade.flag();
    }

    /** The buyer has the goods: the order is done and the seller is paid what was not refunded. */
    Object confirmGoodsArrivaled(Req req) throws ApiException {
        JSONObject o = ownPurchase(req, req.str("TradeId"));
        if (o.getIntValue("state") != 2) throw new ApiException(4015, "该订单不能确认收货");
        o.put("state", "3");
        o.put("receiveTime", Store.now());
        BigDecimal refunded = BigDecimal.ZERO;
        for (JSONObject r : store.filter("refunds", "tradeId", o.getString("tradeId"))) {
            if (r.getIntValue("state") == 1) refunded = refunded.add(Store.decimal(r.getString("customAmount")));
        }
        BigDecimal due = payable(o).subtract(refunded);
        if (due.signum() > 0) income(store, o, due, "销售收入");
        return Trade.flag();
    }

    /** Jsondata = text of [{tradeId, shopId, buyerId, productId, productName, appraiseType, content, anonymous}]. */
    Object doCredit(Req req) throws ApiException {
        JSONObject m = req.member();
        String text = req.str("Jsondata");
        JSONArray list = blank(text) ? new JSONArray() : JSON.parseArray(text.trim());
        if (list.isEmpty()) throw new ApiException(1003, "请填写评价");
        for (int i = 0; i < list.size(); i++) {
            JSONObject a = list.getJSONObject(i);
            JSONObject o = ownPurchase(req, a.getString("tradeId"));
            if (o.getIntValue("state") != 3) throw new ApiException(4015, "订单尚未完成");
            for (JSONObject it : items(o)) {
                if (!it.getString("productId").equals(a.getString("productId")) || it.getBooleanValue("appraised")) continue;
                it.put("appraised", true);
                JSONObject rec = new JSONObject(true);
                rec.put("appraiseId", store.nextId());
                rec.put("tradeId", o.getString("tradeId"));
                rec.put("orderItemId", it.getString("orderItemId"));
                rec.put("productId", it.getString("productId"));
                rec.put("productName", it.getString("goodsName"));
                rec.put("sellerId", o.getString("sellerId"));
                rec.put("shopId", o.getString("shopId"));
                rec.put("buyerId", m.getString("memberId"));
                rec.put("appraiseType", a.getString("appraiseType"));
                rec.put("content", a.getString("content"));
                rec.put("anonymous", a.getBooleanValue("anonymous"));
                rec.put("time", Store.now());
                store.list("productAppraisals").add(rec);
            }
        }
        return Trade.flag();
    }
}
