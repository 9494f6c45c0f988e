package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Service orders, service codes and VIP car-wash scans (and the service refund list). Registered by ServiceShop.
 * <p>
 * serviceOrders: {orderId, shopId, serviceId, serviceName, price, buyerId, buyerAccount, state,
 * serviceCode, startDateEffective, endDateEffective, createTime, currentUseTime, refundId,
 * refundAmount, refundTime}. State 1 待消费, 2 已消费, 3 已过期, 4 退款中, 5 已退款; an unused
 * order past its end date reads as 3. vipMembers: {memberId, account, token, seats 5 or 7 (the
 * car the card is for)}; each token serves one wash at the shop's price for those seats, recorded
 * in vipWashes.
 */
public class ServiceOrders {

    static final String[] ORDER_STATES = {"", "待消费", "已消费", "已过期", "退款中", "已退款"};

    private final Store store;

    ServiceOrders(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/ServiceOrder/GetServiceOrderList", this::getServiceOrderList);
        r.add("api/ServiceOrder/GetServiceOrderDetail", this::getServiceOrderDetail);
        r.add("api/Refund/GetMerchantRefundList", this::getMerchantRefundList);
        r.add("api/ServiceOrder/ConfirmScanServiceCodeInfo", this::confirmScanServiceCodeInfo);
        r.add("api/ServiceOrder/ValidServiceCode", this::validServiceCode);
        r.add("api/TransPay/ValidMemberWashService", this::validMemberWashService);
    }

    /** The order's state as read now: an unused order whose last day has passed is expired. */
    static int state(JSONObject o) {
        int state = o.getIntValue("state");
        String end = ServiceShop.date(o.getString("endDateEffective"));
        if (state == 1 && end != null && end.compareTo(Store.today()) < 0) return 3;
        return state;
    }

    /** The caller's shop's orders, newest first. */
    private List<JSONObject> orders(Req req) throws ApiException {
        List<JSONObject> list = store.filter("serviceOrders", "shopId", req.shop().getString("shopId"));
        list.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        return list;
    }

    /** {count, list: [{orderId, serviceName, price, servicePrice, buyerAccount, state, stateStr}]}; state "" = all. */
    Object getServiceOrderList(Req req) throws ApiException {
        String state = req.str("", "state");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : orders(req)) {
            if (state.isEmpty() || state.equals(String.valueOf(state(o)))) all.add(o);
        }
        JSONArray list = new JSONArray();
        for (JSONObject o : req.page(all)) {
            JSONObject e = row(o);
            e.put("state", state(o));
            e.put("stateStr", ORDER_STATES[state(o)]);
            list.add(e);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", all.size());
        out.put("list", list);
        return out;
    }

    /** {count, items: [...]}: orders with a refund; state 0 退款中, 1 已退款. */
    Object getMerchantRefundList(Req req) throws ApiException {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : orders(req)) {
            if (o.getIntValue("state") >= 4) all.add(o);
        }
        JSONArray items = new JSONArray();
        for (JSONObject o : req.page(all)) {
            JSONObject e = row(o);
            e.put("state", o.getIntValue("state") == 4 ? 0 : 1);
            e.put("stateStr", o.getIntValue("state") == 4 ? "退款中" : "退款成功");
            items.add(e);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", all.size());
        out.put("items", items);
        return out;
    }

    private static JSONObject row(JSONObject o) {
        JSONObject e = new JSONObject(true);
        e.put("orderId", o.getString("orderId"));
        e.put("serviceName", o.getString("serviceName"));
        e.put("price", o.getString("price"));
        e.put("servicePrice", o.getString("price"));
        e.put("buyerAccount", o.getString("buyerAccount"));
        return e;
    }

    /** ServiceOrderDetailEntity of one of the caller's shop's orders. */
    Object getServiceOrderDetail(Req req) throws ApiException {
        JSONObject o = null;
        for (JSONObject c : orders(req)) {
            if (c.getString("orderId").equals(req.str("orderId"))) o = c;
        }
        if (o == null) throw new ApiException(6301, "订单不存在");
        JSONObject out = row(o);
        int state = state(o);
        out.put("state", state);
        out.put("stateValue", ORDER_STATES[state]);
        out.put("stateStr", state == 4 ? "退款中" : state == 5 ? "退款成功" : ORDER_STATES[state]);
        out.put("currentUseTime", o.getString("currentUseTime") == null ? "" : o.getString("currentUseTime"));
        out.put("createTime", o.getString("createTime"));
        out.put("refundId", o.getString("refundId"));
        out.put("refundAmount", o.getString("refundAmount") == null ? "0" : o.getString("refundAmount"));
        out.put("refundTime", o.getString("refundTime"));
        return out;
    }

    /**
     * The caller's shop's order with that service code (spaces ignored), if it can be used now:
     * 6302 unknown (or another shop's), 6303 used, 6304 expired, 6305 in refund.
     */
    private JSONObject usableOrder(Req req, String code) throws ApiException {
        String c = code == null ? "" : code.replace(" ", "");
        JSONObject o = null;
        for (JSONObject order : orders(req)) {
            if (c.equals(order.getString("serviceCode"))) o = order;
        }
        if (o == null) throw new ApiException(6302, "服务码不存在，请核对后重新输入");
        switch (state(o)) {
            case 1:
                return o;
            case 2:
                throw new ApiException(6303, "该服务码已于" + o.getString("currentUseTime") + "使用");
            case 3:
                throw new ApiException(6304, "该服务码已过期");
            default:
                throw new ApiException(6305, "该订单已申请退款，服务码不可用");
        }
    }

    /** {serviceName, totalCost, buyerId, buyerAccount, startDateEffective, endDateEffective} of a usable code. */
    Object confirmScanServiceCodeInfo(Req req) throws ApiException {
        JSONObject o = usableOrder(req, req.str(null, "Code", "SvcCode"));
        JSONObject out = new JSONObject(true);
        out.put("serviceName", o.getString("serviceName"));
        out.put("totalCost", o.getString("price"));
        out.put("buyerId", o.getString("buyerId"));
        out.put("buyerAccount", o.getString("buyerAccount"));
        out.put("startDateEffective", o.getString("startDateEffective"));
        out.put("endDateEffective", o.getString("endDateEffective"));
        return out;
    }

    /**
     * Uses the code: the order becomes 已消费 with its use time, and its price is the shop's
     * income (Home counts both today).
     */
    Object validServiceCode(Req req) throws ApiException {
        JSONObject o = usableOrder(req, req.str("ServiceCode"));
        o.put("state", 2);
        o.put("currentUseTime", Store.now());
        o.put("verifiedBy", req.member().getString("memberId"));
        TradeOrders.income(store, o, Store.decimal(o.getString("price")), "服务订单 " + o.getString("serviceName"));
        return ServiceShop.flag();
    }

    /**
     * A VIP member's wash at the caller's shop: the shop must be a VIP shop and the token the
     * member's current one (6401); a token serves once (6402). Answers {memberAccount,
     * serviceName, servicePrice}: the wash for the seats of the member's card, at the shop's price.
     */
    Object validMemberWashService(Req req) throws ApiException {
        JSONObject shop = req.shop();
        if (!shop.getBooleanValue("isVip")) throw new ApiException(6400, "本店尚未开通VIP洗车服务");
        JSONObject vip = store.find("vipMembers", "memberId", req.str("MemberId"));
        String token = req.str("", "Token");
        if (vip == null || !token.equals(vip.getString("token"))) throw new ApiException(6401, "会员二维码无效");
        for (JSONObject w : store.filter("vipWashes", "token", token)) {
            if (vip.getString("memberId").equals(w.getString("memberId"))) {
                throw new ApiException(6402, "该会员码已使用，请让车主刷新会员码");
            }
        }
        JSONObject wash = new JSONObject(true);
        wash.put("shopId", shop.getString("shopId"));
        wash.put("memberId", vip.getString("memberId"));
        wash.put("token", token);
        boolean seven = vip.getIntValue("seats") == 7;
        wash.put("serviceName", seven ? "VIP洗车（七座）" : "VIP洗车（五座）");
        wash.put("servicePrice", shop.getString(seven ? "sevenSeatsPrice" : "fiveSeatsPrice"));
        wash.put("time", Store.now());
        store.list("vipWashes").add(wash);
        JSONObject out = new JSONObject(true);
        out.put("memberAccount", vip.getString("account"));
        out.put("serviceName", wash.getString("serviceName"));
        out.put("servicePrice", wash.getString("servicePrice"));
        return out;
    }
}
