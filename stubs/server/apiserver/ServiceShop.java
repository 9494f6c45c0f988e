/*
 * Serves the service-shop endpoints from JSON records held in Store: register maps each path to a
 * handler and also hands the router to ServiceOrders and Maintenance. Catalogue handlers read
 * carBrands, carSeries, carBreeds and serviceCategories and group the rows into ordered JSONObject
 * answers, turning stored file names into absolute URLs through Req.fileUrl. The handlers for a
 * merchant's services reach the merchant through Req.shop, so a caller without a shop gets 1010
 * before any service is read or written. publishService and editService both pass the posted form
 * through fill, which throws 6201 or 6204 on a bad item, title, date range, price or content list
 * before it writes any field, and which puts the record back in state 1. Deleting only sets a
 * deleted flag, which ownService and queryServices then skip.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Service shop: car brands, series and models and the shop's services. Service
 * orders and codes (4) are in ServiceOrders, maintenance orders (5) in Maintenance.
 * <p>
 * Collections: carBrands, carSeries, carBreeds (catalogue); serviceCategories (the
 * service item tree: groups with items {id, name, ignoreAutoBrands}); serviceSteps (item id →
 * step texts); services (per merchant; state 1 审核中, 2 未通过, 3 出售中, 4 已下架).
 */
public class ServiceShop {

    static final String[] SERVICE_STATES = {"", "审核中", "未通过", "出售中", "已下架"};

    private final Store store;

    ServiceShop(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/Car/GetBrands", this::getBrands);
        r.add("api/Car/GetAutoSeries", this::getAutoSeries);
        r.add("api/Car/GetBreeds", this::getBreeds);
        r.add("api/Category/GetMerchantManagementScope", this::getMerchantManagementScope);
        r.add("api/AutoService/QueryAppServiceItem", this::queryAppServiceItem);
        r.add("api/AutoService/QueryServicegItemById", this::queryServiceItemById);
        r.add("api/AutoService/GetServiceProcessStepByServiceItemID", this::getServiceProcess);
        r.add("api/AutoService/QueryServicesAppBackOp", this::queryServices);
        r.add("api/AutoService/QueryServiceDetail", this::queryServiceDetail);
        r.add("api/AutoService/PublishService", this::publishService);
        r.add("api/AutoService/EditService", this::editService);
        r.add("api/AutoService/DeleteService", this::deleteService);
        new ServiceOrders(store).register(r);
        new Maintenance(store).register(r);
    }

    // ---- car catalogue

    /**
     * {brandItem: [{area, count, brandEntityList: [{brandId, brandName, icon}]}]} grouped by
     * letter. With MerchantId, only the brands the merchant's shop serves (when it lists any).
     */
    Object getBrands(Req req) throws ApiException {
        List<String> allowed = null;
        String merchantId = req.str("MerchantId");
        if (merchantId != null && !merchantId.isEmpty()) {
            allowed = shopBrandIds(store.shopOf(store.memberById(merchantId)));
        }
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        List<JSONObject> brands = store.records("carBrands");
        brands.sort((a, b) -> a.getString("letter").compareTo(b.getString("letter")));
        for (JSONObject b : brands) {
            if (allowed != null && !allowed.isEmpty() && !allowed.contains(b.getString("brandId"))) continue;
            JSONObject e = new JSONObject(true);
            e.put("brandId", b.getString("brandId"));
            e.put("brandName", b.getString("brandName"));
            e.put("icon", req.fileUrl(b.getString("icon")));
            groups.computeIfAbsent(b.getString("letter"), k -> new JSONArray()).add(e);
        }
        JSONArray items = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            JSONObject area = new JSONObject(true);
            area.put("area", g.getKey());
            area.put("count", g.getValue().size());
            area.put("brandEntityList", g.getValue());
            items.add(area);
        }
        JSONObject out = new JSONObject(true);
        out.put("brandItem", items);
        return out;
    }

    /** Brand ids of a shop's carBrands: ["id:name", ...] or [{brandID, ...}, ...]; null for none. */
    static List<String> shopBrandIds(JSONObject shop) {
        if (shop == null || shop.getString("carBrands") == null) return null;
        List<String> ids = new ArrayList<>();
        for (Object o : JSON.parseArray(shop.getString("carBrands"))) {
            if (o instanceof JSONObject) ids.add(((JSONObject) o).getString("brandID"));
            else ids.add(String.valueOf(o).split(":")[0]);
        }
        return ids;
    }

    /** {brandId, seriesList: [{brandId, seriesId, seriesName}]}. */
    Object getAutoSeries(Req req) {
        String brandId = req.str("brandId");
        JSONArray list = new JSONArray();
        for (JSONObject s : store.filter("carSeries", "brandId", brandId)) {
            JSONObject e = new JSONObject(true);
            e.put("brandId", brandId);
            e.put("seriesId", s.getString("seriesId"));
            e.put("seriesName", s.getString("seriesName"));
            list.add(e);
        }
        JSONObject out = new JSONObject(true);
        out.put("brandId", brandId);
        out.put("seriesList", list);
        return out;
    }

    /** {breedYearItem: [{year, count, breedEntityList: [{breedId, breedName}]}]} by model year. */
    Object getBreeds(Req req) {
        Map<String, JSONArray> years = new LinkedHashMap<>();
        for (JSONObject b : store.filter("carBreeds", "seriesId", req.str("seriesId"))) {
            JSONObject e = new JSONObject(true);
            e.put("breedId", b.getString("breedId"));
            e.put("breedName", b.getString("breedName"));
            e.put("seriesId", b.getString("seriesId"));
            years.computeIfAbsent(b.getString("year"), k -> new JSONArray()).add(e);
        }
        JSONArray items = new JSONArray();
        for (Map.Entry<String, JSONArray> y : years.entrySet()) {
            JSONObject year = new JSONObject(true);
            year.put("year", y.getKey());
            year.put("count", y.getValue().size());
            year.put("breedEntityList", y.getValue());
            items.add(year);
        }
        JSONObject out = new JSONObject(true);
        out.put("breedYearItem", items);
        return out;
    }

    // ---- service items

    /** {servicingList: [{id, name, items: [{id, name, categoryId, parentId}]}]}: the item tree. */
    Object getMerchantManagementScope(Req req) {
        JSONArray groups = new JSONArray();
        for (JSONObject g : store.records("serviceCategories")) {
            JSONObject group = new JSONObject(true);
            group.put("id", g.getString("id"));
            group.put("name", g.getString("name"));
            JSONArray items = new JSONArray();
            for (Object o : g.getJSONArray("items")) {
                JSONObject i = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("id", i.getString("id"));
                item.put("name", i.getString("name"));
                item.put("categoryId", req.str("", "category"));
                item.put("parentId", g.getString("id"));
                items.add(item);
            }
            group.put("items", items);
            groups.add(group);
        }
        JSONObject out = new JSONObject(true);
        out.put("servicingList", groups);
        return out;
    }

    /**
     * {list: [{pid, name, items: [{pid, name, ignoreAutoBrands}]}]}. With IsLoadAll false, only
     * the items in the merchant's business scope (its shop's scopes, "id:name"), when it has any.
     */
    Object queryAppServiceItem(Req req) throws ApiException {
        List<String> scope = null;
        if (!"true".equalsIgnoreCase(req.str("IsLoadAll"))) {
            JSONObject shop = store.shopOf(store.memberById(req.str(null, "MerchantId")));
            if (shop == null) shop = req.shop();
            if (shop.getString("scopes") != null) {
                scope = new ArrayList<>();
                for (Object o : JSON.parseArray(shop.getString("scopes"))) scope.add(String.valueOf(o).split(":")[0]);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject g : store.records("serviceCategories")) {
            JSONArray items = new JSONArray();
            for (Object o : g.getJSONArray("items")) {
                JSONObject i = (JSONObject) o;
                if (scope != null && !scope.isEmpty() && !scope.contains(i.getString("id"))) continue;
                JSONObject item = new JSONObject(true);
                item.put("pid", i.getString("id"));
                item.put("name", i.getString("name"));
                item.put("ignoreAutoBrands", i.getBooleanValue("ignoreAutoBrands"));
                items.add(item);
            }
            if (items.isEmpty()) continue;
            JSONObject group = new JSONObject(true);
            group.put("pid", g.getString("id"));
            group.put("name", g.getString("name"));
            group.put("items", items);
            list.add(group);
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    /** The service item {id, name, ignoreAutoBrands} and its group; 6201 when unknown. */
    private JSONObject[] serviceItem(String id) throws ApiException {
        for (JSONObject g : store.records("serviceCategories")) {
            for (Object o : g.getJSONArray("items")) {
                if (((JSONObject) o).getString("id").equals(id)) return new JSONObject[]{(JSONObject) o, g};
            }
        }
        throw new ApiException(6201, "服务类型不存在");
    }

    /** {pid, name, ignoreAutoBrands} of one service item. */
    Object queryServiceItemById(Req req) throws ApiException {
        JSONObject item = serviceItem(req.str("ItemId"))[0];
        JSONObject out = new JSONObject(true);
        out.put("pid", item.getString("id"));
        out.put("name", item.getString("name"));
        out.put("ignoreAutoBrands", item.getBooleanValue("ignoreAutoBrands"));
        return out;
    }

    /** {list: [{description}]}: the standard steps of a service item (serviceSteps). */
    Object getServiceProcess(Req req) {
        JSONObject steps = store.data.getJSONObject("serviceSteps");
        JSONArray texts = steps == null ? null : steps.getJSONArray(req.str("", "ServiceItemId"));
        JSONArray list = new JSONArray();
        if (texts != null) {
            for (Object t : texts) {
                JSONObject s = new JSONObject(true);
                s.put("description", t);
                list.add(s);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    // ---- services

    /** The caller's shop owner id: services belong to the merchant (a technician's is its owner). */
    private String merchantId(Req req) throws ApiException {
        return req.shop().getString("memberId");
    }

    /** The merchant's service with that id; 6202 when none. */
    private JSONObject ownService(Req req, String pid) throws ApiException {
        String owner = merchantId(req);
        for (JSONObject s : store.filter("services", "pid", pid)) {
            if (owner.equals(s.getString("merchantId")) && !s.getBooleanValue("deleted")) return s;
        }
        throw new ApiException(6202, "服务不存在或已删除");
    }

    /**
     * {count, list: [{pid, name, price, priceType, marketPrice, state, stateName, auditReasons,
     * startDateEffective, endDateEffective}]}: the merchant's services in RequestState ("-1"
     * all), newest first.
     */
    Object queryServices(Req req) throws ApiException {
        String owner = merchantId(req);
        String state = req.str("-1", "RequestState");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject s : store.filter("services", "merchantId", owner)) {
            if (s.getBooleanValue("deleted")) continue;
            if (!"-1".equals(state) && !state.equals(s.getString("state"))) continue;
            all.add(0, s);
        }
        JSONArray list = new JSONArray();
        for (JSONObject s : req.page(all)) {
            JSONObject e = new JSONObject(true);
            for (String k : new String[]{"pid", "name", "price", "priceType", "marketPrice", "state",
                    "auditReasons", "startDateEffective", "endDateEffective"}) {
                e.put(k, s.getString(k));
            }
            e.put("stateName", SERVICE_STATES[s.getIntValue("state")]);
            list.add(e);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", all.size());
        out.put("list", list);
        return out;
    }

    /** ServiceDetailEntity: {service, serviceInfo, merchant, serviceCarBrandList, serviceContentList, serviceProcessStepList}. */
    Object queryServiceDetail(Req req) throws ApiException {
        JSONObject s = ownService(req, req.str("ServiceId"));
        JSONObject service = new JSONObject(true);
        for (String k : new String[]{"pid", "merchantId", "name", "price", "priceType", "marketPrice", "inventory",
                "startDateEffective", "endDateEffective", "beforBookHours", "beforBookHoursUnit", "constructionTime",
                "constructionTimeUnit", "itemParentTopId", "servicingItemId", "isForSettlement"}) {
            service.put(k, s.get(k));
        }
        service.put("itemName", serviceItem(s.getString("servicingItemId"))[0].getString("name"));
        JSONObject info = new JSONObject(true);
        info.put("serviceID", s.getString("pid"));
        info.put("serviceOverview", s.getString("serviceOverview"));
        info.put("introduction", s.getString("introduction"));
        JSONArray images = new JSONArray();
        for (Object o : array(s, "descriptionImages")) images.add(req.fileUrl(String.valueOf(o)));
        info.put("descriptionImages", images);
        JSONObject merchant = new JSONObject(true);
        merchant.put("cover", req.fileUrl(req.shop().getString("cover")));
        JSONObject out = new JSONObject(true);
        out.put("service", service);
        out.put("serviceInfo", info);
        out.put("merchant", merchant);
        out.put("serviceCarBrandList", array(s, "carBrands"));
        out.put("serviceContentList", array(s, "contents"));
        JSONArray steps = new JSONArray();
        for (Object o : array(s, "steps")) {
            JSONObject step = new JSONObject(true);
            step.put("description", o);
            steps.add(step);
        }
        out.put("serviceProcessStepList", steps);
        return out;
    }

    private static JSONArray array(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** A new service of the caller's merchant, from the form; it waits for review (state 1). */
    Object publishService(Req req) throws ApiException {
        JSONObject s = new JSONObject(true);
        s.put("pid", store.nextId());
        s.put("merchantId", merchantId(req));
        s.put("isForSettlement", false);
        s.put("createTime", Store.now());
        fill(req, s);
        store.list("services").add(s);
        return flag();
    }

    /** Rewrites a service from the form; an edited service is reviewed again (state 1). */
    Object editService(Req req) throws ApiException {
        JSONObject form = obj(req, "service");
        JSONObject s = ownService(req, form == null ? null : str(form, "pid"));
        if (s.getBooleanValue("isForSettlement")) throw new ApiException(6203, "已结算的服务不能编辑");
        fill(req, s);
        return flag();
    }

    /**
     * Copies the form (service, serviceInfo, serviceContentItems, serviceCarBrandItems,
     * serviceStepItems) onto the record, after the checks the publish screen also makes.
     */
    private void fill(Req req, JSONObject s) throws ApiException {
        JSONObject f = obj(req, "service");
        if (f == null) throw new ApiException(6204, "服务信息不完整");
        String name = str(f, "name");
        if (name == null || name.trim().isEmpty()) throw new ApiException(6204, "请输入服务标题");
        JSONObject[] item = serviceItem(str(f, "servicingItemId"));
        String start = date(str(f, "startDateEffective"));
        String end = date(str(f, "endDateEffective"));
        if (start == null || end == null || start.compareTo(end) > 0) throw new ApiException(6204, "服务有效期不正确");
        boolean negotiable = "1".equals(str(f, "priceType"));
        BigDecimal price = negotiable ? null : Store.amount(str(f, "price"));
        if (!negotiable && (price == null || price.signum() <= 0)) throw new ApiException(6204, "服务价格须大于0");
        JSONArray contents = new JSONArray();
        BigDecimal itemsTotal = BigDecimal.ZERO;
        if (!negotiable) {
            for (Object o : list(req, "serviceContentItems")) {
                JSONObject c = (JSONObject) o;
                BigDecimal p = Store.amount(str(c, "price"));
                BigDecimal q = Store.amount(str(c, "quantity"));
                JSONObject content = new JSONObject(true);
                content.put("name", str(c, "name"));
                content.put("price", Store.money(p));
                content.put("quantity", q == null ? "0" : q.stripTrailingZeros().toPlainString());
                contents.add(content);
                if (p != null && q != null) itemsTotal = itemsTotal.add(p.multiply(q));
            }
            if (contents.isEmpty()) throw new ApiException(6204, "请添加服务内容");
            if (price.compareTo(itemsTotal) > 0) throw new ApiException(6204, "服务价格不能大于服务项目总价");
        }
        s.put("name", name.trim());
        s.put("itemParentTopId", item[1].getString("id"));
        s.put("servicingItemId", item[0].getString("id"));
        s.put("priceType", negotiable ? "1" : "0");
        s.put("price", negotiable ? "5.00" : Store.money(price));
        s.put("marketPrice", negotiable ? "" : Store.money(itemsTotal));
        BigDecimal inventory = Store.amount(str(f, "inventory"));
        s.put("inventory", inventory == null ? 1 : Math.max(1, inventory.intValue()));
        s.put("startDateEffective", start + " 00:00:00");
        s.put("endDateEffective", end + " 23:59:59");
        s.put("beforBookHours", str(f, "beforBookHours") == null ? "0" : str(f, "beforBookHours"));
        s.put("beforBookHoursUnit", f.getIntValue("beforBookHoursUnit"));
        s.put("constructionTime", str(f, "constructionTime"));
        s.put("constructionTimeUnit", f.getIntValue("constructionTimeUnit"));
        JSONObject info = obj(req, "serviceInfo");
        JSONArray images = new JSONArray();
        if (info != null && info.get("descriptionImages") instanceof JSONArray) {
            for (Object o : info.getJSONArray("descriptionImages")) images.add(fileName(String.valueOf(o)));
        }
        s.put("descriptionImages", images);
        s.put("serviceOverview", info == null ? "" : str(info, "serviceOverview"));
        s.put("introduction", info == null ? "" : str(info, "serviceOverview"));
        s.put("contents", contents);
        JSONArray brands = new JSONArray();
        if (!item[0].getBooleanValue("ignoreAutoBrands")) {
            for (Object o : list(req, "serviceCarBrandItems")) {
                JSONObject b = new JSONObject(true);
                b.put("brandID", str((JSONObject) o, "brandId"));
                b.put("brandName", str((JSONObject) o, "brandName"));
                brands.add(b);
            }
        }
        s.put("carBrands", brands);
        JSONArray steps = new JSONArray();
        for (Object o : list(req, "serviceStepItems")) steps.add(str((JSONObject) o, "description"));
        s.put("steps", steps);
        s.put("state", "1");
        s.put("auditReasons", "");
        s.put("updateTime", Store.now());
    }

    /** Removes one of the merchant's services from its lists. */
    Object deleteService(Req req) throws ApiException {
        JSONObject s = ownService(req, req.str("serviceId"));
        s.put("deleted", true);
        return flag();
    }

    // ---- helpers

    static JSONObject flag() {
        JSONObject o = new JSONObject(true);
        o.put("flag", true);
        return o;
    }

    /** A request parameter that is a JSON object (sent as an object or as its text). */
    static JSONObject obj(Req req, String key) {
        Object v = req.raw(key);
        if (v instanceof JSONObject) return (JSONObject) v;
        if (v instanceof String && ((String) v).trim().startsWith("{")) return JSON.parseObject((String) v);
        return null;
    }

    /** A request parameter that is a JSON array; empty when absent. */
    static JSONArray list(Req req, String key) {
        Object v = req.raw(key);
        if (v instanceof JSONArray) return (JSONArray) v;
        if (v instanceof String && ((String) v).trim().startsWith("[")) return JSON.parseArray((String) v);
        return new JSONArray();
    }

    /** A field of a posted object, its name matched case-insensitively, as text. */
    static String str(JSONObject o, String key) {
        Object v = Core.get(o, key);
        return v == null ? null : v.toString();
    }

    /** "2017-3-7" or "2017-03-07 ..." as "2017-03-07"; null when not a date. */
    static String date(String s) {
        if (s == null) return null;
        String[] p = s.trim().split(" ")[0].split("-");
        if (p.length != 3) return null;
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An uploaded file's name under /files/ from its URL; other URLs stay as they are. */
    static String fileName(String url) {
        int i = url.indexOf("/files/");
        return i >= 0 ? url.substring(i + 7) : url;
    }
}
