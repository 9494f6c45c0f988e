package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The shop profile (QueryMerchantDetail / EditMerchant, GetProductShopInfo /
 * EditProductShopInfo / GetShopCardInfo) and the 30-day statistics. The profile lives on the
 * shop record with the certification form's fields (operatingTime "HH:mm-HH:mm", scopes: JSON
 * text of "id:name", carBrands: JSON text of "id:name" for service shops, of CarBrandsPojo for
 * sellers), plus contactMobile and the area (provinceName/Id, cityName/Id, areaName/Id).
 * Statistics read shopViews (shopId, date, web, app), serviceOrders or productOrders (shopId,
 * createTime; refundTime or refundId = charged back) and daybook (shopId, time, amount).
 */
public class ShopProfile {

    private final Store store;

    ShopProfile(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/AutoService/QueryMerchantDetail", this::queryMerchantDetail);
        r.add("api/AutoService/EditMerchant", this::editMerchant);
        r.add("api/Shop/GetProductShopInfo", this::getProductShopInfo);
        r.add("api/Shop/EditProductShopInfo", this::editProductShopInfo);
        r.add("api/Member/GetShopCardInfo", this::getShopCardInfo);
        r.add("api/Managements/GetManagementsTotal", this::getManagementsTotal);
        r.add("api/Managements/GetShopView", this::getShopView);
        r.add("api/Managements/GetOrderStatistics", this::getOrderStatistics);
        r.add("api/Managements/GetDaybook", this::getDaybook);
    }

    private static String text(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    /** "id:name" items of a JSON array text as {id, name}. */
    private static List<String[]> pairs(String json) {
        List<String[]> out = new ArrayList<>();
        JSONArray a = json == null || json.isEmpty() ? null : JSON.parseArray(json);
        for (int i = 0; a != null && i < a.size(); i++) {
            Object item = a.get(i);
            if (item instanceof String) {
                String s = (String) item;
                int colon = s.indexOf(':');
                out.add(colon < 0 ? new String[]{s, s} : new String[]{s.substring(0, colon), s.substring(colon + 1)});
            }
        }
        return out;
    }

    private static String pairsText(List<String[]> pairs) {
        JSONArray a = new JSONArray();
        for (String[] p : pairs) a.add(p[0] + ":" + p[1]);
        return a.toJSONString();
    }

    private String contactMobile(JSONObject shop) {
        String mobile = shop.getString("contactMobile");
        if (mobile != null) return mobile;
        JSONObject owner = store.memberById(shop.getString("memberId"));
        return owner == null ? "" : text(owner, "mobile");
    }

    // ---- service shop

    /** ServiceInfoPojo {merchant, merchantInformation, merchantManagementScopeList, merchantCarBrandList}. */
    Object queryMerchantDetail(Req req) throws ApiException {
        JSONObject shop = req.shop();
        String owner = shop.getString("memberId");
        String[] hours = text(shop, "operatingTime").split("-");
        JSONObject m = new JSONObject(true);
        m.put("pid", shop.getString("shopId"));
        m.put("memberId", owner);
        m.put("category", text(shop, "merchantType"));
        m.put("account", text(store.memberById(owner), "account"));
        m.put("shopName", text(shop, "shopName"));
        m.put("cover", req.fileUrl(shop.getString("cover")));
        m.put("contacts", text(shop, "contacts"));
        m.put("mobilephone", contactMobile(shop));
        m.put("telephone", text(shop, "telephone"));
        m.put("address", text(shop, "address"));
        m.put("longitude", text(shop, "longitude"));
        m.put("latitude", text(shop, "latitude"));
        // "HH:mm:ss": Merchant's getters drop the seconds.
        m.put("opStartTime", (hours.length == 2 ? hours[0] : "08:00") + ":00");
        m.put("opEndTime", (hours.length == 2 ? hours[1] : "18:00") + ":00");
        for (String k : new String[]{"province_Name", "province_ID", "city_Name", "city_ID", "area_Name", "area_ID"}) {
            m.put(k, text(shop, k.replace("_", "")));
        }
        JSONObject info = new JSONObject(true);
        info.put("merchantID", owner);
        info.put("companyProfile", text(shop, "introduction"));
        JSONArray scopes = new JSONArray();
        for (String[] p : pairs(shop.getString("scopes"))) {
            JSONObject s = new JSONObject(true);
            s.put("merchantID", owner);
            s.put("serItemsID", p[0]);
            s.put("serItemsName", p[1]);
            scopes.add(s);
        }
        JSONArray brands = new JSONArray();
        for (String[] p : pairs(shop.getString("carBrands"))) {
            JSONObject b = new JSONObject(true);
            b.put("merchantId", owner);
            b.put("brandID", p[0]);
            b.put("brandName", p[1]);
            brands.add(b);
        }
        JSONObject out = new JSONObject(true);
        out.put("merchant", m);
        out.put("merchantInformation", info);
        out.put("merchantManagementScopeList", scopes);
        out.put("merchantCarBrandList", brands);
        return out;
    }

    /** merchant, merchantInfo, carBrands [{brandID, brandName}], ManagementScopes [{serItemsID, serItemsName}]. */
    Object editMerchant(Req req) throws ApiException {
        JSONObject shop = req.shop();
        if (!shop.getString("memberId").equals(req.member().getString("memberId"))) {
            throw new ApiException(1060, "只有店主可以修改店铺资料");
        }
        JSONObject m = req.raw("merchant") instanceof JSONObject ? (JSONObject) req.raw("merchant") : new JSONObject();
        String start = text(m, "opStartTime");
        String end = text(m, "opEndTime");
        if (start.length() >= 5 && end.length() >= 5) shop.put("operatingTime", start.substring(0, 5) + "-" + end.substring(0, 5));
        shop.put("address", m.getString("address"));
        shop.put("contacts", m.getString("contacts"));
        shop.put("contactMobile", m.getString("mobilephone"));
        shop.put("longitude", m.getString("longitude"));
        shop.put("latitude", m.getString("latitude"));
        for (String k : new String[]{"province_Name", "province_ID", "city_Name", "city_ID", "area_Name", "area_ID"}) {
            if (m.getString(k) != null) shop.put(k.replace("_", ""), m.getString(k));
        }
        JSONObject info = req.raw("merchantInfo") instanceof JSONObject ? (JSONObject) req.raw("merchantInfo") : null;
        if (info != null) shop.put("introduction", info.getString("companyProfile"));
        List<String[]> brands = new ArrayList<>();
        List<JSONObject> sentBrands = ShopTools.objects(req, "carBrands");
        for (JSONObject b : sentBrands == null ? new ArrayList<JSONObject>() : sentBrands) {
            brands.add(new String[]{b.getString("brandID"), b.getString("brandName")});
        }
        shop.put("carBrands", pairsText(brands));
        List<String[]> scopes = new ArrayList<>();
        List<JSONObject> sentScopes = ShopTools.objects(req, "ManagementScopes");
        for (JSONObject s : sentScopes == null ? new ArrayList<JSONObject>() : sentScopes) {
            scopes.add(new String[]{s.getString("serItemsID"), s.getString("serItemsName")});
        }
        shop.put("scopes", pairsText(scopes));
        return new JSONObject();
    }

    // ---- parts seller

    /** ProductInfoPojo {shopInfo, comInfo, merchantCarBrandList, protype}. */
    Object getProductShopInfo(Req req) throws ApiException {
        JSONObject shop = req.shop();
        JSONObject shopInfo = new JSONObject(true);
        shopInfo.put("shopName", text(shop, "shopName"));
        shopInfo.put("category", text(shop, "shopType").isEmpty() ? "3" : shop.getString("shopType"));
        JSONObject com = new JSONObject(true);
        com.put("regionID", text(shop, "areaID"));
        com.put("city_Name", text(shop, "areaText"));
        com.put("address", text(shop, "address"));
        com.put("contact", text(shop, "contacts"));
        com.put("contactMobile", contactMobile(shop));
        com.put("introduction", text(shop, "introduction"));
        com.put("pointX", text(shop, "longitude"));
        com.put("pointY", text(shop, "latitude"));
        JSONArray protype = new JSONArray();
        for (String[] p : pairs(shop.getString("scopes"))) {
            JSONObject t = new JSONObject(true);
            t.put("cid", p[0]);
            t.put("name", p[1]);
            protype.add(t);
        }
        String brands = shop.getString("carBrands");
        JSONArray brandList = new JSONArray();
        JSONArray stored = brands == null || brands.isEmpty() ? null : JSON.parseArray(brands);
        for (int i = 0; stored != null && i < stored.size(); i++) {
            if (stored.get(i) instanceof JSONObject) brandList.add(stored.get(i));
        }
        JSONObject out = new JSONObject(true);
        out.put("shopInfo", shopInfo);
        out.put("comInfo", com);
        out.put("merchantCarBrandList", brandList);
        out.put("protype", protype);
        return out;
    }

    /**
     * Introduction, ScopeOfBusiness ("cid,cid"), ShopBrandRequest [CarBrandsPojo], RealName,
     * Mobile, Address, Longitude, Latitude, Area_ID. A scope keeps its name from the shop's
     * scopes or the product categories.
     */
    Object editProductShopInfo(Req req) throws ApiException {
        JSONObject shop = req.shop();
        if (!shop.getString("memberId").equals(req.member().getString("memberId"))) {
            throw new ApiException(1060, "只有店主可以修改店铺资料");
        }
        shop.put("introduction", req.str("Introduction"));
        shop.put("contacts", req.str("RealName"));
        shop.put("contactMobile", req.str("Mobile"));
        shop.put("address", req.str("Address"));
        shop.put("longitude", req.str("Longitude"));
        shop.put("latitude", req.str("Latitude"));
        if (req.str("Area_ID") != null && !req.str("Area_ID").equals(shop.getString("areaID"))) {
            shop.put("areaID", req.str("Area_ID"));
            shop.put("areaText", areaName(req.str("Area_ID")));
        }
        String cids = req.str("ScopeOfBusiness");
        if (cids != null) {
            List<String[]> old = pairs(shop.getString("scopes"));
            List<String[]> scopes = new ArrayList<>();
            for (String cid : cids.split(",")) {
                if (!cid.trim().isEmpty()) scopes.add(new String[]{cid.trim(), scopeName(old, cid.trim())});
            }
            shop.put("scopes", pairsText(scopes));
        }
        List<JSONObject> brands = ShopTools.objects(req, "ShopBrandRequest");
        if (brands != null) shop.put("carBrands", JSON.toJSONString(brands));
        return new JSONObject();
    }

    /**
     * "province-city-district" of a district code, from the app's own area list
     * (src/main/assets/zalnetec_area.json, as the area picker shows it); the code when not found.
     */
    static String areaName(String code) {
        try {
            Path file = Paths.get("src/main/assets/zalnetec_area.json");
            if (Files.exists(file)) {
                String name = areaName(JSON.parseArray(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)), code, "");
                if (name != null) return name;
            }
        } catch (IOException | RuntimeException e) {
            // no list: the code stands for the name
        }
        return code;
    }

    private static String areaName(JSONArray level, String code, String prefix) {
        for (int i = 0; level != null && i < level.size(); i++) {
            JSONObject a = level.getJSONObject(i);
            String name = prefix.isEmpty() ? a.getString("name") : prefix + "-" + a.getString("name");
            if (code.equals(a.getString("code"))) return name;
            String inner = areaName(a.getJSONArray("children"), code, name);
            if (inner != null) return inner;
        }
        return null;
    }

    private String scopeName(List<String[]> old, String cid) {
        for (String[] p : old) if (p[0].equals(cid)) return p[1];
        String name = categoryName(store.list("productCategories"), cid);
        return name == null ? cid : name;
    }

    private static String categoryName(JSONArray level, String id) {
        for (int i = 0; level != null && i < level.size(); i++) {
            JSONObject c = level.getJSONObject(i);
            if (id.equals(c.getString("id"))) return c.getString("name");
            String inner = categoryName(c.getJSONArray("items"), id);
            if (inner != null) return inner;
        }
        return null;
    }

    /** ShopBusinessPojo {shopId, shopName, shopAddress, mobile, pics, memberRole}. */
    Object getShopCardInfo(Req req) throws ApiException {
        JSONObject shop = req.shop();
        JSONObject owner = store.memberById(shop.getString("memberId"));
        JSONObject out = new JSONObject(true);
        out.put("shopId", shop.getString("shopId"));
        out.put("shopName", text(shop, "shopName"));
        out.put("shopAddress", text(shop, "address"));
        out.put("mobile", contactMobile(shop));
        out.put("pics", text(shop, "cover").isEmpty() ? "" : req.fileUrl(shop.getString("cover")));
        out.put("memberRole", owner == null ? "" : owner.getString("memberRole"));
        return out;
    }

    // ---- statistics: 30 values, oldest first, ending today

    private static List<String> days() {
        List<String> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -29);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 30; i++) {
            out.add(f.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    private static int dayIndex(List<String> days, String time) {
        return time == null || time.length() < 10 ? -1 : days.indexOf(time.substring(0, 10));
    }

    private static JSONArray series(BigDecimal[] values) {
        JSONArray a = new JSONArray();
        for (BigDecimal v : values) a.add(v);
        return a;
    }

    private static BigDecimal[] zeros() {
        BigDecimal[] z = new BigDecimal[30];
        java.util.Arrays.fill(z, BigDecimal.ZERO);
        return z;
    }

    private static BigDecimal sum(BigDecimal[] values) {
        BigDecimal s = BigDecimal.ZERO;
        for (BigDecimal v : values) s = s.add(v);
        return s;
    }

    /** {web, app, day} views per day. */
    private BigDecimal[][] views(JSONObject shop) {
        List<String> days = days();
        BigDecimal[][] v = {zeros(), zeros(), zeros()};
        for (JSONObject d : store.filter("shopViews", "shopId", shop.getString("shopId"))) {
            int i = dayIndex(days, d.getString("date"));
            if (i < 0) continue;
            v[0][i] = v[0][i].add(BigDecimal.valueOf(d.getIntValue("web")));
            v[1][i] = v[1][i].add(BigDecimal.valueOf(d.getIntValue("app")));
            v[2][i] = v[0][i].add(v[1][i]);
        }
        return v;
    }

    /** {all, dealt, charged back} orders per day of creation. */
    private BigDecimal[][] orders(JSONObject shop) {
        JSONObject owner = store.memberById(shop.getString("memberId"));
        String collection = owner != null && owner.getIntValue("memberRole") == 5 ? "serviceOrders" : "productOrders";
        List<String> days = days();
        BigDecimal[][] v = {zeros(), zeros(), zeros()};
        for (JSONObject o : store.filter(collection, "shopId", shop.getString("shopId"))) {
            int i = dayIndex(days, o.getString("createTime"));
            if (i < 0) continue;
            boolean back = !text(o, "refundTime").isEmpty() || !text(o, "refundId").isEmpty();
            v[0][i] = v[0][i].add(BigDecimal.ONE);
            v[back ? 2 : 1][i] = v[back ? 2 : 1][i].add(BigDecimal.ONE);
        }
        return v;
    }

    /** {flow = income + expenditure, income, expenditure} per day. */
    private BigDecimal[][] daybook(JSONObject shop) {
        List<String> days = days();
        BigDecimal[][] v = {zeros(), zeros(), zeros()};
        for (JSONObject d : store.filter("daybook", "shopId", shop.getString("shopId"))) {
            int i = dayIndex(days, d.getString("time"));
            BigDecimal amount = d.getBigDecimal("amount");
            if (i < 0 || amount == null) continue;
            int k = amount.signum() > 0 ? 1 : 2;
            v[k][i] = v[k][i].add(amount.abs());
            v[0][i] = v[0][i].add(amount.abs());
        }
        return v;
    }

    Object getManagementsTotal(Req req) throws ApiException {
        JSONObject shop = req.shop();
        JSONObject out = new JSONObject(true);
        out.put("shopViewTotal", sum(views(shop)[2]).intValue());
        out.put("orderTotal", sum(orders(shop)[0]).intValue());
        out.put("daybookTotal", sum(daybook(shop)[0]));
        return out;
    }

    Object getShopView(Req req) throws ApiException {
        BigDecimal[][] v = views(req.shop());
        JSONObject out = new JSONObject(true);
        out.put("dayShopViews", series(v[2]));
        out.put("webShopViews", series(v[0]));
        out.put("appShopViews", series(v[1]));
        return out;
    }

    Object getOrderStatistics(Req req) throws ApiException {
        BigDecimal[][] v = orders(req.shop());
        JSONObject out = new JSONObject(true);
        out.put("dayOrderStatistics", series(v[0]));
        out.put("transactionData", series(v[1]));
        out.put("chargebackData", series(v[2]));
        return out;
    }

    Object getDaybook(Req req) throws ApiException {
        BigDecimal[][] v = daybook(req.shop());
        JSONObject out = new JSONObject(true);
        out.put("daybook", series(v[0]));
        out.put("incomeRecord", series(v[1]));
        out.put("expenditureRecord", series(v[2]));
        return out;
    }
}
