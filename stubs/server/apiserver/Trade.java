package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Parts trade: products, product orders and logistics, mall and basket, purchase orders and
 * addresses, refunds and returns. This class holds the products (seller side)
 * and the shared helpers; TradeMall, TradeOrders and TradeRefunds hold the rest.
 * <p>
 * Collections: products (sellerId = the seller's memberId, which the app uses as the mall's
 * "ShopId"), productOrders (a purchase order of the buyer is a sales order of the seller; shopId is
 * the seller's shop record, for Home's figures), refunds, returns, carts, consignees, payments.
 * Product state: 1 approved, 3 under review, 4 rejected; shelfStatus 1 on sale, 0 off the shelf.
 */
public class Trade {

    private final Store store;

    Trade(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/Category/GetProductTypes", this::getProductTypes);
        r.add("api/Category/GetProductCategoryById", this::getProductCategoryById);
        r.add("api/Product/GetProductUnit", this::getProductUnit);
        r.add("api/Product/SendProduct", this::sendProduct);
        r.add("api/Product/GetShopProductList", this::getShopProductList);
        r.add("api/Product/DoShelfProduct", this::doShelfProduct);
        new TradeMall(store).register(r);
        new TradeOrders(store).register(r);
        new TradeRefunds(store).register(r);
    }

    // ---- catalogue for publishing

    /** {categoryList: [{pid, name, items: [{pid, name, items: [{pid, name}]}]}]} from productCategories. */
    Object getProductTypes(Req req) throws ApiException {
        JSONObject out = new JSONObject(true);
        out.put("categoryList", tree(store.list("productCategories")));
        return out;
    }

    private static JSONArray tree(JSONArray seed) {
        JSONArray out = new JSONArray();
        for (int i = 0; seed != null && i < seed.size(); i++) {
            JSONObject c = seed.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            o.put("pid", c.getString("id"));
            o.put("name", c.getString("name"));
            if (c.containsKey("items")) o.put("items", tree(c.getJSONArray("items")));
            out.add(o);
        }
        return out;
    }

    /** Brands and properties of a leaf category: {categoryBrands: [{id, name}], properties: [{key, propertyValues}]}. */
    Object getProductCategoryById(Req req) throws ApiException {
        String id = req.str("id");
        JSONArray brands = new JSONArray();
        for (JSONObject b : store.records("productBrands")) {
            if (b.getJSONArray("categoryIds").contains(id)) brands.add(pick(b, "id", "name"));
        }
        JSONArray props = new JSONArray();
        for (JSONObject p : store.records("productProperties")) {
            if (!p.getJSONArray("categoryIds").contains(id)) continue;
            JSONArray values = new JSONArray();
            for (int i = 0; i < p.getJSONArray("values").size(); i++) {
                JSONObject v = p.getJSONArray("values").getJSONObject(i);
                JSONObject o = new JSONObject(true);
                o.put("id", v.getString("id"));
                o.put("propertyId", p.getString("propertyId"));
                o.put("value", v.getString("value"));
                values.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("key", p.getString("key"));
            o.put("propertyValues", values);
            props.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("categoryBrands", brands);
        out.put("properties", props);
        return out;
    }

    Object getProductUnit(Req req) {
        return store.list("productUnits");
    }

    // ---- own products

    /** The publish form; the product is approved at once and waits off the shelf for its seller. */
    Object sendProduct(Req req) throws ApiException {
        JSONObject m = req.member();
        String name = req.str("name");
        if (name == null || name.trim().isEmpty()) throw new ApiException(1003, "请输入产品名称");
        String images = req.str("images");
        if (images == null || images.isEmpty()) throw new ApiException(1003, "请添加产品图片");
        BigDecimal price = Store.decimal(req.str("minPrice"));
        int stock = req.intv("totalStock", 0);
        if (price.signum() <= 0 || stock <= 0) throw new ApiException(1003, "价格和库存需大于0");
        JSONObject p = new JSONObject(true);
        String pid = store.nextId();
        p.put("pid", pid);
        p.put("sellerId", m.getString("memberId"));
        p.put("name", name.trim());
        JSONArray imgs = new JSONArray();
        for (String s : images.split("\\|")) if (!s.isEmpty()) imgs.add(s);
        p.put("images", imgs);
        p.put("categoryId", req.str("categoryId"));
        p.put("categoryBrandId", req.str("categoryBrandId"));
        p.put("unit", req.str("unit"));
        p.put("marketPrice", Store.money(Store.decimal(req.str("marketPrice"))));
        p.put("minPrice", Store.money(price));
        p.put("enterprisePrice", req.str("enterprisePrice"));
        p.put("isWholesale", "true".equalsIgnoreCase(req.str("isWholesale")));
        p.put("totalStock", stock);
        int freightType = req.intv("freigthType", 0);
        p.put("freightType", freightType);
        p.put("freightPrice", freightType == 1 ? Store.money(Store.decimal(req.str("freightPrice"))) : "0.00");
        p.put("fromState", req.intv("fromState", 0));
        p.put("introduction", req.str("introduction"));
        p.put("shelfStatus", 0);
        p.put("state", 1);
        p.put("salesVolume", 0);
        p.put("createTime", Store.now());
        p.put("properties", array(req.raw("properties")));
        p.put("productBreeds", array(req.raw("productBreeds")));
        JSONObject sku = new JSONObject(true);
        sku.put("id", store.nextId());
        sku.put("price", Store.money(price));
        sku.put("stock", stock);
        sku.put("properties", "");
        sku.put("propertyNames", "");
        JSONArray skus = new JSONArray();
        skus.add(sku);
        p.put("skus", skus);
        store.list("products").add(p);
        JSONObject out = new JSONObject(true);
        out.put("pid", pid);
        return out;
    }

    /** ProType: -1 all, 1 on sale, 0 off the shelf, 3 under review, 4 rejected. */
    Object getShopProductList(Req req) throws ApiException {
        String seller = req.member().getString("memberId");
        String type = req.str("-1", "ProType");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : store.filter("products", "sellerId", seller)) {
            int state = p.getIntValue("state");
            int shelf = p.getIntValue("shelfStatus");
            boolean in;
            switch (type) {
                case "1": in = state == 1 && shelf == 1; break;
                case "0": in = state == 1 && shelf == 0; break;
                case "3": in = state == 3; break;
                case "4": in = state == 4; break;
                default: in = true;
            }
            if (in) list.add(p);
        }
        list.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        JSONArray products = new JSONArray();
        for (JSONObject p : req.page(list)) {
            JSONObject o = new JSONObject(true);
            o.put("pid", p.getString("pid"));
            o.put("name", p.getString("name"));
            o.put("images", firstImage(req, p));
            o.put("minPrice", p.getString("minPrice"));
            o.put("totalStock", String.valueOf(p.getIntValue("totalStock")));
            o.put("shelfStatus", String.valueOf(p.getIntValue("shelfStatus")));
            o.put("state", String.valueOf(p.getIntValue("state")));
            products.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("productCount", String.valueOf(list.size()));
        out.put("products", products);
        return out;
    }

    /** pid, shelfStatus (1 on sale, 0 off): only approved products of the caller; on sale needs stock. */
    Object doShelfProduct(Req req) throws ApiException {
        JSONObject p = store.find("products", "pid", req.str("pid"));
        if (p == null || !p.getString("sellerId").equals(req.member().getString("memberId"))) {
            throw new ApiException(4004, "商品不存在");
        }
        if (p.getIntValue("state") != 1) throw new ApiException(4005, "商品未通过审核");
        int shelf = req.intv("shelfStatus", -1);
        if (shelf != 0 && shelf != 1) throw new ApiException(1003, "参数错误");
        if (shelf == 1 && p.getIntValue("totalStock") <= 0) throw new ApiException(4006, "库存为0，无法上架");
        p.put("shelfStatus", shelf);
        return flag();
    }

    // ---- shared helpers

    static JSONObject flag() {
        JSONObject o = new JSONObject(true);
        o.put("flag", true);
        return o;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, from.get(k));
        return o;
    }

    /** A parameter sent as a JSON array, or as its text; empty when absent. */
    static JSONArray array(Object raw) {
        if (raw instanceof JSONArray) return (JSONArray) raw;
        if (raw instanceof List) return new JSONArray((List<Object>) raw);
        if (raw == null || raw.toString().trim().isEmpty()) return new JSONArray();
        return JSON.parseArray(raw.toString());
    }

    /** The product's image URLs joined by "|". */
    static String images(Req req, JSONObject p) {
        StringBuilder sb = new StringBuilder();
        JSONArray imgs = p.getJSONArray("images");
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            if (sb.length() > 0) sb.append('|');
            sb.append(req.fileUrl(imgs.getString(i)));
        }
        return sb.toString();
    }

    static String firstImage(Req req, JSONObject p) {
        JSONArray imgs = p.getJSONArray("images");
        return imgs == null || imgs.isEmpty() ? "" : req.fileUrl(imgs.getString(0));
    }

    /** The seller's shop record (by the seller's memberId, or by a shop id). */
    static JSONObject shopOfSeller(Store store, String sellerOrShopId) {
        JSONObject m = store.memberById(sellerOrShopId);
        JSONObject shop = m == null ? null : store.shopOf(m);
        return shop != null ? shop : store.find("shops", "shopId", sellerOrShopId);
    }

    /** The seller's memberId for a memberId or a shop id. */
    static String sellerIdOf(Store store, String sellerOrShopId) {
        if (store.memberById(sellerOrShopId) != null) return sellerOrShopId;
        JSONObject shop = store.find("shops", "shopId", sellerOrShopId);
        return shop == null ? sellerOrShopId : shop.getString("memberId");
    }
}
