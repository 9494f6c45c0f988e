package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Technicians. A technician is a member (isTechnician) whose merchantId is the shop
 * owner it works for ("" = unbound); bindDateTime is kept on the member (the seed's in
 * technicianBinds). Work done: collection serveRecords (technicianId, merchantId, account,
 * serveTime, description, amount, isProcessed).
 */
public class Technicians {

    private final Store store;
    private final Accounts accounts;

    Technicians(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    void register(Router r) {
        r.add("api/SMS/PostTechnicianCaptcha", accounts::postCaptcha);
        r.add("api/Technician/GetTechnicianList", this::getTechnicianList);
        r.add("api/Technician/GetTechnicianBasicInfo", this::getTechnicianBasicInfo);
        r.add("api/Technician/GetMyBasicInfo", this::getMyBasicInfo);
        r.add("api/Technician/SearchTechnicianInfo", this::searchTechnicianInfo);
        r.add("api/Technician/CreateTechnician", this::createTechnician);
        r.add("api/Technician/BindingTechnicianRelation", this::bindingTechnicianRelation);
        r.add("api/Technician/RelieveTechnicianRelation", this::relieveTechnicianRelation);
        r.add("api/Technician/GetAchievement", this::getAchievement);
        r.add("api/Technician/GetMyServeMerchant", this::getMyServeMerchant);
    }

    private static boolean bound(JSONObject tech) {
        String merchant = tech.getString("merchantId");
        return merchant != null && !merchant.isEmpty();
    }

    private String bindTime(JSONObject tech) {
        if (!bound(tech)) return "";
        String t = tech.getString("bindDateTime");
        if (t == null) {
            JSONObject seeded = store.find("technicianBinds", "memberId", tech.getString("memberId"));
            t = seeded == null ? "" : seeded.getString("bindDateTime");
        }
        return t;
    }

    private BigDecimal turnover(List<JSONObject> records) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject r : records) sum = sum.add(Store.decimal(r.getString("amount")));
        return sum;
    }

    private static int cars(List<JSONObject> records) {
        Set<String> owners = new HashSet<>();
        for (JSONObject r : records) owners.add(r.getString("account"));
        return owners.size();
    }

    /** TechnicistListBean: the technician with its work at every merchant. */
    private JSONObject listBean(Req req, JSONObject tech) {
        List<JSONObject> records = store.filter("serveRecords", "technicianId", tech.getString("memberId"));
        JSONObject out = basic(tech);
        out.put("headpic", req.fileUrl(tech.getString("headPic")));
        out.put("serveTheCarNum", String.valueOf(cars(records)));
        out.put("strTurnover", Store.money(turnover(records)));
        out.put("serveMerchants", serveMerchants(req, records));
        return out;
    }

    private JSONObject basic(JSONObject tech) {
        JSONObject out = new JSONObject(true);
        out.put("memberId", tech.getString("memberId"));
        out.put("merchantId", tech.getString("merchantId"));
        out.put("account", tech.getString("account"));
        out.put("realName", tech.getString("nickName"));
        out.put("isBinded", bound(tech));
        out.put("bindDateTime", bindTime(tech));
        return out;
    }

    /** [{merchantName, shopPic, serveTime (last), strTurnover}] per merchant served. */
    private JSONArray serveMerchants(Req req, List<JSONObject> records) {
        Map<String, List<JSONObject>> byMerchant = new LinkedHashMap<>();
        for (JSONObject r : ShopTools.newestFirst(new ArrayList<>(records), "serveTime")) {
            byMerchant.computeIfAbsent(r.getString("merchantId"), k -> new ArrayList<>()).add(r);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : byMerchant.entrySet()) {
            JSONObject shop = store.shopOf(store.memberById(e.getKey()));
            JSONObject m = new JSONObject(true);
            m.put("merchantName", shop == null ? "" : shop.getString("shopName"));
            m.put("shopPic", shop == null ? "" : req.fileUrl(shop.getString("cover")));
            m.put("serveTime", e.getValue().get(0).getString("serveTime"));
            m.put("strTurnover", Store.money(turnover(e.getValue())));
            out.add(m);
        }
        return out;
    }

    /** The technicians bound to the caller's shop: {list}. */
    Object getTechnicianList(Req req) throws ApiException {
        String owner = ShopTools.ownerId(req);
        JSONArray list = new JSONArray();
        for (JSONObject m : store.filter("members", "merchantId", owner)) {
            if (m.getBooleanValue("isTechnician")) list.add(listBean(req, m));
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    private JSONObject technician(String memberId) throws ApiException {
        JSONObject t = store.memberById(memberId);
        if (t == null || !t.getBooleanValue("isTechnician")) throw new ApiException(1050, "技师不存在");
        return t;
    }

    /** memberId: a technician of the caller's shop. */
    Object getTechnicianBasicInfo(Req req) throws ApiException {
        JSONObject t = technician(req.str("memberId"));
        if (!ShopTools.ownerId(req).equals(t.getString("merchantId"))) throw new ApiException(1051, "该技师未与您的店铺关联");
        return basic(t);
    }

    /** The calling technician's own data. */
    Object getMyBasicInfo(Req req) throws ApiException {
        JSONObject t = req.member();
        if (!t.getBooleanValue("isTechnician")) throw new ApiException(1052, "当前账号不是技师账号");
        JSONObject out = basic(t);
        out.put("headpic", req.fileUrl(t.getString("headPic")));
        return out;
    }

    /** Mobile: the technician account with that mobile, bound or not. */
    Object searchTechnicianInfo(Req req) throws ApiException {
        JSONObject t = store.memberByAccount(req.str("Mobile"));
        if (t == null || !t.getBooleanValue("isTechnician")) throw new ApiException(1053, "未找到该技师账号");
        return listBean(req, t);
    }

    /** Mobile, RealName, Code: a new technician account bound to the caller's shop. */
    Object createTechnician(Req req) throws ApiException {
        String owner = ShopTools.ownerId(req);
        String mobile = req.str("Mobile");
        if (!Accounts.isMobile(mobile)) throw new ApiException(1003, "请输入正确的手机号码");
        if (store.memberByAccount(mobile) != null) throw new ApiException(5003, "该手机号已注册");
        accounts.checkCode(req.str("Code"), mobile);
        JSONObject t = new JSONObject(true);
        t.put("memberId", store.nextId());
        t.put("account", mobile);
        t.put("mobile", mobile);
        t.put("memberRole", 5);
        t.put("isTechnician", true);
        t.put("merchantId", owner);
        t.put("bindDateTime", Store.now());
        t.put("attestState", 2);
        t.put("reason", "");
        t.put("nickName", req.str("RealName"));
        t.put("headPic", "");
        t.put("balance", "0.00");
        store.list("members").add(t);
        return new JSONObject();
    }

    /** MemberId (technician), Code sent to the technician's mobile: binds it to the caller's shop. */
    Object bindingTechnicianRelation(Req req) throws ApiException {
        String owner = ShopTools.ownerId(req);
        JSONObject t = technician(req.str("MemberId"));
        if (bound(t)) throw new ApiException(1054, "该技师已被关联");
        accounts.checkCode(req.str("Code"), t.getString("mobile"));
        t.put("merchantId", owner);
        t.put("bindDateTime", Store.now());
        return new JSONObject();
    }

    /**
     * otherMemberId: a shop unbinds its technician, or a technician (the caller) unbinds itself
     * from its merchant. An unbound technician can no longer log in (5039).
     */
    Object relieveTechnicianRelation(Req req) throws ApiException {
        JSONObject caller = req.member();
        String other = req.str("otherMemberId");
        JSONObject t;
        if (caller.getBooleanValue("isTechnician")) {
            if (!bound(caller) || !caller.getString("merchantId").equals(other)) throw new ApiException(1051, "未与该商家关联");
            t = caller;
        } else {
            t = technician(other);
            if (!ShopTools.ownerId(req).equals(t.getString("merchantId"))) throw new ApiException(1051, "该技师未与您的店铺关联");
        }
        t.put("merchantId", "");
        t.remove("bindDateTime");
        return new JSONObject();
    }

    /**
     * MemberId, SearchType (0 one month: SearchDate's, else this month; 1 all), PageIndex,
     * PageSize: the technician's work at the caller's shop.
     */
    Object getAchievement(Req req) throws ApiException {
        String owner = ShopTools.ownerId(req);
        List<JSONObject> records = store.filter("serveRecords", "technicianId", req.str("MemberId"));
        records.removeIf(r -> !owner.equals(r.getString("merchantId")));
        if (req.intv("SearchType", 0) == 0) {
            String date = req.str("SearchDate");
            String month = date == null || date.length() < 7 ? Store.today().substring(0, 7) : date.substring(0, 7);
            records.removeIf(r -> !String.valueOf(r.getString("serveTime")).startsWith(month));
        }
        ShopTools.newestFirst(records, "serveTime");
        BigDecimal turnover = turnover(records);
        JSONArray items = new JSONArray();
        items.add(item("服务单数", String.valueOf(records.size())));
        items.add(item("服务车主", String.valueOf(cars(records))));
        items.add(item("成交总额", Store.money(turnover)));
        JSONArray page = new JSONArray();
        for (JSONObject r : req.page(records)) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"account", "serveTime", "description"}) o.put(k, r.getString(k));
            o.put("isProcessed", r.getBooleanValue("isProcessed"));
            page.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("strTurnover", Store.money(turnover));
        out.put("serveTheCarNum", cars(records));
        out.put("serveRecordCount", records.size());
        out.put("achievementItems", items);
        out.put("serveRecords", page);
        return out;
    }

    private static JSONObject item(String title, String content) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("content", content);
        return o;
    }

    /** The calling technician's merchants: {list: [ServeMerchant]}. */
    Object getMyServeMerchant(Req req) throws ApiException {
        JSONObject t = req.member();
        JSONArray list = serveMerchants(req, store.filter("serveRecords", "technicianId", t.getString("memberId")));
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject m = list.getJSONObject(i);
            JSONObject s = new JSONObject(true);
            s.put("ServeTime", m.getString("serveTime"));
            s.put("MerchantName", m.getString("merchantName"));
            s.put("ShopPic", m.getString("shopPic"));
            s.put("StrTurnover", m.getString("strTurnover"));
            out.add(s);
        }
        JSONObject o = new JSONObject(true);
        o.put("list", out);
        return o;
    }
}
