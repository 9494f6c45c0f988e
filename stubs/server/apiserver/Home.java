/*
 * Serves the home-tab endpoints from the shared Store. The constructor copies seed webPages into
 * store.files, and each handler reads the caller through Req and builds an insertion-ordered
 * JSONObject. Today's order, used-code and income figures are counted by comparing record
 * timestamps with Store.today() as a string prefix. The tip bar and the unread count both use the
 * unread filter over the messages collection. Signing the agreement changes the caller's shop
 * record in place.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.math.RoundingMode;
import java.util.List;

/** Home tab: figures, tip, agreement, grid entries, unread message count. */
public class Home {

    /** Message list screen per message type (1 solve, 2 system, 3 order, 4 action). */
    private static final String[] MSG_PAGES = {null,
            "com.dormelia.module.info.activity.SolveMessageListActivity",
            "com.dormelia.module.info.activity.SystemMessageListActivity",
            "com.dormelia.module.info.activity.OrderMessageListActivity",
            "com.dormelia.module.info.activity.ActionMessageListActivity"};

    private final Store store;

    Home(Store store) {
        this.store = store;
        // The web pages the app opens (help, agreement, rules, campaigns), served under /files/;
        // the static host's pages the code names are also served at their own paths, to a
        // request that the client's proxy setting sends here.
        JSONObject pages = store.data.getJSONObject("webPages");
        if (pages != null) {
            for (String name : pages.keySet()) {
                store.files.put(name, pages.getString(name).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    void register(Router r) {
        r.add("api/TransPay/IndexMerchantStatistics", this::indexMerchantStatistics);
        r.add("api/Index/GetMerchantIndexItems", this::getMerchantIndexItems);
        r.add("api/TransPay/SetAgreementSignStatus", this::setAgreementSignStatus);
        r.add("api/MessageCenter/GetNotRead", this::getNotRead);
        r.add("api/MenuAds/GetAds", this::getAds);
    }

    /**
     * AdsTypes → {count, list: [AdvertisingEnty{Count, AdType, list: [{Title, ImageSrc, BigImageSrc,
     * ToAction, h5Url}]}]}: the seed "ads" of that type (4 the splash, 6 the promotions tab), count = their number.
     */
    Object getAds(Req req) {
        String type = req.str("AdsTypes");
        JSONObject all = store.data.getJSONObject("ads");
        JSONArray seed = all == null || type == null ? null : all.getJSONArray(type);
        JSONArray items = new JSONArray();
        for (int i = 0; seed != null && i < seed.size(); i++) {
            JSONObject s = seed.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("Title", s.getString("Title"));
            item.put("ImageSrc", req.fileUrl(s.getString("ImageSrc")));
            item.put("BigImageSrc", req.fileUrl(s.getString("BigImageSrc")));
            JSONObject action = s.getJSONObject("ToAction");
            item.put("ToAction", action == null ? null : pageUrls(req, action).toJSONString());
            item.put("h5Url", req.fileUrl(s.getString("h5Url")));
            items.add(item);
        }
        JSONObject group = new JSONObject(true);
        group.put("Count", items.size());
        group.put("AdType", type);
        group.put("list", items);
        JSONArray list = new JSONArray();
        if (!items.isEmpty()) list.add(group);
        JSONObject out = new JSONObject(true);
        out.put("count", items.size());
        out.put("list", list);
        return out;
    }

    /** A route whose "url" property names a served page gets that page's absolute URL. */
    static JSONObject pageUrls(Req req, JSONObject route) {
        JSONObject r = route.clone();
        JSONObject property = r.getJSONObject("property");
        if (property != null && property.getString("url") != null) {
            property = property.clone();
            property.put("url", req.fileUrl(property.getString("url")));
            r.put("property", property);
        }
        return r;
    }

    /**
     * IndexMerchantResponse for the caller's shop. Today's figures come from the collections
     * serviceOrders / productOrders (shopId, createTime; currentUseTime = service code used) and
     * daybook (shopId, time, amount; income > 0).
     */
    Object indexMerchantStatistics(Req req) throws ApiException {
        JSONObject m = req.member();
        boolean tech = m.getBooleanValue("isTechnician");
        JSONObject shop = store.shopOf(m);
        JSONObject shopOrEmpty = shop == null ? new JSONObject() : shop;
        String shopId = shopOrEmpty.getString("shopId");
        String today = Store.today();

        int orders = 0;
        int usedCodes = 0;
        for (JSONObject o : store.filter(m.getIntValue("memberRole") == 5 ? "serviceOrders" : "productOrders", "shopId", shopId)) {
            if (startsWith(o.getString("createTime"), today)) orders++;
        }
        for (JSONObject o : store.filter("serviceOrders", "shopId", shopId)) {
            if (startsWith(o.getString("currentUseTime"), today)) usedCodes++;
        }
        BigDecimal flow = BigDecimal.ZERO;
        for (JSONObject d : store.filter("daybook", "shopId", shopId)) {
            BigDecimal amount = d.getBigDecimal("amount");
            if (startsWith(d.getString("time"), today) && amount != null && amount.signum() > 0) flow = flow.add(amount);
        }

        JSONObject out = new JSONObject(true);
        out.put("OrderNum", String.valueOf(orders));
        out.put("FlowCount", flow.setScale(2, RoundingMode.HALF_UP).toPlainString());
        out.put("UsedSvcCount", String.valueOf(usedCodes));
        out.put("ShopName", shopOrEmpty.getString("shopName") == null ? "" : shopOrEmpty.getString("shopName"));
        out.put("isVip", shopOrEmpty.getBooleanValue("isVip"));
        out.put("vipHelpUrl", req.fileUrl(shopOrEmpty.getString("vipHelpUrl")));
        out.put("quicklyEnterState", shopOrEmpty.getIntValue("quicklyEnterState"));
        JSONObject action = tip(m);
        out.put("tipString", action == null ? "" : action.remove("tip"));
        out.put("toAction", action);
        out.put("isNeedSignAgreement", !tech && shopOrEmpty.getBooleanValue("needSignAgreement"));
        out.put("AgreementUrl", req.fileUrl(shopOrEmpty.getString("agreementUrl")));
        out.put("fiveSeatsPrice", price(shopOrEmpty.getString("fiveSeatsPrice")));
        out.put("sevenSeatsPrice", price(shopOrEmpty.getString("sevenSeatsPrice")));
        return out;
    }

    /** The tip bar: pay password not set (owners), else unread messages; null for none. */
    private JSONObject tip(JSONObject m) {
        if (!m.getBooleanValue("isTechnician") && m.getString("payHash") == null) {
            return route("您还未设置支付密码，为保障资金安全请尽快设置",
                    "com.dormelia.module.self.activity.SelfSafeActivity");
        }
        List<JSONObject> unread = unread(m, null);
        if (!unread.isEmpty()) {
            JSONObject latest = unread.get(0);
            for (JSONObject msg : unread) {
                if (String.valueOf(msg.getString("SendedTime")).compareTo(String.valueOf(latest.getString("SendedTime"))) > 0) latest = msg;
            }
            int type = latest.getIntValue("MsgType");
            return route("您有" + unread.size() + "条未读消息",
                    MSG_PAGES[type >= 1 && type <= 4 ? type : 2]);
        }
        return null;
    }

    private static JSONObject route(String tip, String page) {
        JSONObject r = new JSONObject(true);
        r.put("tip", tip);
        r.put("page", page);
        r.put("property", new JSONObject());
        return r;
    }

    /** {IndexItems: [GetIndexLinkModel{title, imgSrc, remark, toAction}], MoreItems: [...]} for the caller's kind. */
    Object getMerchantIndexItems(Req req) throws ApiException {
        JSONObject m = req.member();
        int role = m.getIntValue("memberRole");
        String kind = role == 5 ? (m.getBooleanValue("isTechnician") ? "technician" : "service")
                : role == 4 ? "appliance" : "parts";
        JSONObject all = store.data.getJSONObject("homeItems");
        JSONObject set = all == null ? null : all.getJSONObject(all.containsKey(kind) ? kind : "parts");
        JSONObject out = new JSONObject(true);
        out.put("IndexItems", items(req, set == null ? null : set.getJSONArray("IndexItems")));
        out.put("MoreItems", items(req, set == null ? null : set.getJSONArray("MoreItems")));
        return out;
    }

    private static JSONArray items(Req req, JSONArray seed) {
        JSONArray out = new JSONArray();
        if (seed == null) return out;
        for (int i = 0; i < seed.size(); i++) {
            JSONObject s = seed.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("title", s.getString("title"));
            item.put("imgSrc", req.fileUrl(s.getString("imgSrc")));
            item.put("remark", s.getString("remark") == null ? "" : s.getString("remark"));
            item.put("toAction", s.getJSONObject("toAction"));
            out.add(item);
        }
        return out;
    }

    /** The shop owner signs the new service agreement. */
    Object setAgreementSignStatus(Req req) throws ApiException {
        JSONObject shop = req.shop();
        shop.put("needSignAgreement", false);
        shop.put("agreementSignTime", Store.now());
        JSONObject out = new JSONObject(true);
        out.put("flag", true);
        return out;
    }

    /** {Count}: unread messages of the caller (of one MessageType when given). */
    Object getNotRead(Req req) throws ApiException {
        String type = req.str("MessageType");
        JSONObject out = new JSONObject(true);
        out.put("Count", String.valueOf(unread(req.member(), type == null || type.isEmpty() ? null : type).size()));
        return out;
    }

    /** Messages (collection "messages": memberId, MsgType, IsReaded, SendedTime, ...) not yet read. */
    private List<JSONObject> unread(JSONObject m, String type) {
        List<JSONObject> list = store.filter("messages", "memberId", m.getString("memberId"));
        list.removeIf(msg -> msg.getBooleanValue("IsReaded") || (type != null && !type.equals(msg.getString("MsgType"))));
        return list;
    }

    private static boolean startsWith(String s, String prefix) {
        return s != null && s.startsWith(prefix);
    }

    private static String price(String p) {
        return p == null || p.isEmpty() ? "0" : p;
    }
}
