package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The parts mall: product pages, freight, categories, search, shops and the basket.
 * Products on sale are the approved, shelved ones of every seller.
 */
public class TradeMall {

    private final Store store;

    TradeMall(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/Product/GetProductDetailById", this::getProductDetailById);
        r.add("api/Product/GetFreightTypeWithMoney", this::getFreightTypeWithMoney);
        r.add("api/Product/GetProductAmount", this::getProductAmount);
        r.add("api/Category/GetAllCategory", this::getAllCategory);
        r.add("api/Product/AppProductSeriesGet", this::appProductSeriesGet);
        r.add("api/Category/GetCategoryById", this::getCategoryById);
        r.add("api/Product/GetProductByCategoryId", this::getProductByCategoryId);
        r.add("api/Search/ProductSearch", this::productSearch);
        r.add("api/Search/AutoTip", this::autoTip);
        r.add("api/Product/GetRecommendProducts", this::getRecommendProducts);
        r.add("api/Product/GetNewProduct", this::getNewProduct);
        r.add("api/Shop/GetShopInfo", this::getShopInfo);
        r.add("api/Shop/AddSeekFault", this::addSeekFault);
        r.add("api/Cart/AddToCart", this::addToCart);
        r.add("api/Cart/GetCarts", this::getCarts);
        r.add("api/Cart/UpdateQuantity", this::updateQuantity);
        r.add("api/Cart/DeletesFromCart", this::deletesFromCart);
        r.add("api/Cart/DeleteInvalidFromCart", this::deleteInvalidFromCart);
    }

    static boolean onSale(JSONObject p) {
        return p.getIntValue("state") == 1 && p.getIntValue("shelfStatus") == 1;
    }

    JSONObject product(String pid) throws ApiException {
        JSONObject p = store.find("products", "pid", pid);
        if (p == null) throw new ApiException(4004, "商品不存在");
        return p;
    }

    /**
     * ProductShoppingEntity: a seller sees its own products in any state; others see those
     * approved. A wholesale product's WholeSales give each sku's trade price (enterprisePrice)
     * from the seller's shop's wholesaleCount on, which the basket and orders charge (unitPrice);
     * SendDay is the shop's days to ship.
     */
    Object getProductDetailById(Req req) throws ApiException {
        JSONObject p = product(req.str("pid"));
        JSONObject me = req.memberOrNull();
        boolean own = me != null && me.getString("memberId").equals(p.getString("sellerId"));
        if (!own && p.getIntValue("state") != 1) throw new ApiException(4004, "商品不存在");
        JSONObject shop = Trade.shopOfSeller(store, p.getString("sellerId"));
        JSONObject o = new JSONObject(true);
        o.put("Pid", p.getString("pid"));
        o.put("Name", p.getString("name"));
        o.put("Images", Trade.images(req, p));
        o.put("ShopId", p.getString("sellerId"));
        o.put("ShopName", shop.getString("shopName"));
        o.put("ShopAddress", shop.getString("address"));
        o.put("ShopContact", shop.getString("contacts") + "|电话:" + shop.getString("telephone"));
        o.put("lng", shop.getDoubleValue("longitude"));
        o.put("lat", shop.getDoubleValue("latitude"));
        o.put("MinPrice", p.getString("minPrice"));
        o.put("MarketPrice", p.getString("marketPrice"));
        BigDecimal min = null;
        BigDecimal max = null;
        JSONArray skus = new JSONArray();
        JSONArray wholeSales = new JSONArray();
        BigDecimal trade = p.getBooleanValue("isWholesale") ? Store.amount(p.getString("enterprisePrice")) : null;
        for (int i = 0; i < p.getJSONArray("skus").size(); i++) {
            JSONObject s = p.getJSONArray("skus").getJSONObject(i);
            BigDecimal price = Store.decimal(s.getString("price"));
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
            JSONObject x = new JSONObject(true);
            x.put("id", s.getString("id"));
            x.put("price", price);
            x.put("stock", s.getIntValue("stock"));
            x.put("properties", s.getString("properties"));
            x.put("propertyNames", s.getString("propertyNames"));
            skus.add(x);
            if (trade == null) continue;
            JSONObject w = new JSONObject(true);
            w.put("productId", p.getString("pid"));
            w.put("skuId", s.getString("id"));
            w.put("properties", s.getString("properties"));
            w.put("buyCount1", wholesaleFrom(shop));
            w.put("price1", trade);
            wholeSales.add(w);
        }
        o.put("skuMinPrice", min);
        o.put("skuMaxPrice", max);
        o.put("ProductSkus", JSON.toJSONString(skus));
        o.put("TotalStock", p.getIntValue("totalStock"));
        o.put("Unit", p.getString("unit"));
        o.put("Introduction", p.getString("introduction"));
        o.put("ProductType", "0");
        o.put("ProductPropertyValues", JSON.toJSONString(propertyValues(p)));
        o.put("ProductBreeds", JSON.toJSONString(breeds(p)));
        o.put("WholeSales", wholeSales.toJSONString());
        o.put("isWholesale", p.getBooleanValue("isWholesale"));
        o.put("FreightId", freightId(p));
        o.put("FreightPrice", p.getString("freightPrice"));
        o.put("SendDay", shop.getString("sendDay"));
        o.put("IsSecondHand", "false");
        o.put("ShelfStatus", p.getIntValue("shelfStatus"));
        o.put("State", String.valueOf(p.getIntValue("state")));
        o.put("SalesVolume", String.valueOf(p.getIntValue("salesVolume")));
        o.put("FromState", String.valueOf(p.getIntValue("fromState")));
        o.put("CategoryId", p.getString("categoryId"));
        o.put("CategoryName", categoryName(p.getString("categoryId")));
        o.put("CategoryBrandId", p.getString("categoryBrandId"));
        o.put("CategoryBrandName", brandName(p.getString("categoryBrandId")));
        return o;
    }

    private JSONArray propertyValues(JSONObject p) {
        JSONArray out = new JSONArray();
        JSONArray props = p.getJSONArray("properties");
        for (int i = 0; props != null && i < props.size(); i++) {
            JSONObject v = props.getJSONObject(i);
            JSONObject x = new JSONObject(true);
            x.put("ProductId", p.getString("pid"));
            x.put("PropertyId", v.getString("propertyId"));
            x.put("PropertyKey", v.getString("propertyName"));
            x.put("PropertyValueId", v.getString("propertyValueId"));
            x.put("PropertyValue", v.getString("propertyValueName"));
            out.add(x);
        }
        return out;
    }

    private JSONArray breeds(JSONObject p) {
        JSONArray out = new JSONArray();
        JSONArray bs = p.getJSONArray("productBreeds");
        for (int i = 0; bs != null && i < bs.size(); i++) {
            JSONObject b = bs.getJSONObject(i);
            JSONObject brand = store.find("carBrands", "brandId", b.getString("carBrandId"));
            JSONObject series = store.find("carSeries", "seriesId", b.getString("autoSeriesId"));
            JSONObject breed = store.find("carBreeds", "breedId", b.getString("breedId"));
            JSONObject x = new JSONObject(true);
            x.put("ID", String.valueOf(i + 1));
            x.put("ProductId", p.getString("pid"));
            x.put("CarBrandId", b.getString("carBrandId"));
            x.put("CarBrandName", brand == null ? "" : brand.getString("brandName"));
            x.put("AutoSeriesId", b.getString("autoSeriesId"));
            x.put("AutoSeriesName", series == null ? "" : series.getString("seriesName"));
            x.put("BreedId", b.getString("breedId"));
            x.put("BreedName", breed == null ? "" : breed.getString("breedName"));
            out.add(x);
        }
        return out;
    }

    String categoryName(String id) {
        String[] name = {""};
        walk(store.list("productCategories"), id, name);
        return name[0];
    }

    private static void walk(JSONArray cats, String id, String[] name) {
        for (int i = 0; cats != null && i < cats.size(); i++) {
            JSONObject c = cats.getJSONObject(i);
            if (id != null && id.equals(c.getString("id"))) name[0] = c.getString("name");
            walk(c.getJSONArray("items"), id, name);
        }
    }

    String brandName(String id) {
        JSONObject b = store.find("productBrands", "id", id);
        return b == null ? "" : b.getString("name");
    }

    /** One freight way per product: "1" express at the product's fixed fee, or free ("0"). */
    static String freightId(JSONObject p) {
        return p.getIntValue("freightType") == 1 ? "1" : "0";
    }

    /** The fee of one order line of the product (a fixed fee per line, whatever the count). */
    static BigDecimal freightFee(JSONObject p) {
        return p.getIntValue("freightType") == 1 ? Store.decimal(p.getString("freightPrice")) : BigDecimal.ZERO;
    }

    /** {list: [FreightEntity]} for a product: its one way of delivery. */
    Object getFreightTypeWithMoney(Req req) throws ApiException {
        JSONObject p = product(req.str("ProductId"));
        JSONArray list = new JSONArray();
        list.add(freight(p, Trade.shopOfSeller(store, p.getString("sellerId"))));
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    /** The product's one way of delivery, in the days of the seller's express ("1-3"; "" unknown). */
    static JSONObject freight(JSONObject p, JSONObject shop) {
        boolean paid = p.getIntValue("freightType") == 1;
        JSONObject f = new JSONObject(true);
        f.put("FreightId", freightId(p));
        f.put("Name", paid ? "快递" : "包邮");
        f.put("FreightType", "1");
        f.put("FreightCalculateType", paid ? "1" : "0");
        f.put("CalculatedFreightFee", Store.money(freightFee(p)));
        f.put("DeliveryDay", shop.getString("deliveryDay") == null ? "" : shop.getString("deliveryDay"));
        return f;
    }

    /** {count}: the stock of a sku. */
    Object getProductAmount(Req req) throws ApiException {
        JSONObject[] ps = sku(req.str("skuid"));
        JSONObject out = new JSONObject(true);
        out.put("count", ps[1].getIntValue("stock"));
        return out;
    }

    /** {product, sku} of a sku id. */
    JSONObject[] sku(String skuId) throws ApiException {
        for (JSONObject p : store.records("products")) {
            JSONArray skus = p.getJSONArray("skus");
            for (int i = 0; i < skus.size(); i++) {
                if (skus.getJSONObject(i).getString("id").equals(skuId)) return new JSONObject[]{p, skus.getJSONObject(i)};
            }
        }
        throw new ApiException(4004, "商品规格不存在");
    }

    // ---- categories

    /** {categoryList: [{pid, name, items: [{pid, name}]}]}: the first two levels. */
    Object getAllCategory(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject c : store.records("productCategories")) {
            JSONObject o = new JSONObject(true);
            o.put("pid", c.getString("id"));
            o.put("name", c.getString("name"));
            JSONArray items = new JSONArray();
            JSONArray seconds = c.getJSONArray("items");
            for (int i = 0; seconds != null && i < seconds.size(); i++) {
                items.add(idName(seconds.getJSONObject(i), "pid"));
            }
            o.put("items", items);
            out.add(o);
        }
        JSONObject res = new JSONObject(true);
        res.put("categoryList", out);
        return res;
    }

    /** {list: [{pid, name, img}]}: the leaf categories under a category that have products on sale. */
    Object appProductSeriesGet(Req req) {
        JSONArray list = new JSONArray();
        JSONObject top = category(store.list("productCategories"), req.str("CategoryId"));
        if (top != null) {
            for (JSONObject leaf : leaves(top)) {
                String img = null;
                for (JSONObject p : onSale()) {
                    if (leaf.getString("id").equals(p.getString("categoryId"))) img = Trade.firstImage(req, p);
                }
                if (img == null) continue;
                JSONObject o = idName(leaf, "pid");
                o.put("img", img);
                list.add(o);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    /** DrtailScreenPojo of a category: its brands and its properties (values as JSON text). */
    Object getCategoryById(Req req) {
        Set<String> ids = descendants(req.str("categoryId"));
        JSONArray brands = new JSONArray();
        for (JSONObject b : store.records("productBrands")) {
            if (intersects(b.getJSONArray("categoryIds"), ids)) {
                JSONObject o = new JSONObject(true);
                o.put("id", b.getString("id"));
                o.put("pid", b.getString("id"));
                o.put("name", b.getString("name"));
                brands.add(o);
            }
        }
        JSONArray props = new JSONArray();
        for (JSONObject p : store.records("productProperties")) {
            if (!intersects(p.getJSONArray("categoryIds"), ids)) continue;
            JSONArray values = new JSONArray();
            for (int i = 0; i < p.getJSONArray("values").size(); i++) {
                JSONObject v = p.getJSONArray("values").getJSONObject(i);
                JSONObject o = new JSONObject(true);
                o.put("value", v.getString("value"));
                o.put("propertyValueId", v.getString("id"));
                values.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("key", p.getString("key"));
            o.put("propertyValues", values.toJSONString());
            props.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("properties", props);
        out.put("categoryBrands", brands);
        return out;
    }

    static JSONObject idName(JSONObject c, String idKey) {
        JSONObject o = new JSONObject(true);
        o.put(idKey, c.getString("id"));
        o.put("name", c.getString("name"));
        return o;
    }

    static JSONObject category(JSONArray cats, String id) {
        for (int i = 0; cats != null && i < cats.size(); i++) {
            JSONObject c = cats.getJSONObject(i);
            if (c.getString("id").equals(id)) return c;
            JSONObject found = category(c.getJSONArray("items"), id);
            if (found != null) return found;
        }
        return null;
    }

    static List<JSONObject> leaves(JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray items = c.getJSONArray("items");
        if (items == null || items.isEmpty()) {
            out.add(c);
        } else {
            for (int i = 0; i < items.size(); i++) out.addAll(leaves(items.getJSONObject(i)));
        }
        return out;
    }

    /** The category and every category under it (just the id when unknown). */
    Set<String> descendants(String id) {
        Set<String> out = new HashSet<>();
        if (id == null || id.isEmpty()) return out;
        out.add(id);
        JSONObject c = category(store.list("productCategories"), id);
        if (c != null) collect(c, out);
        return out;
    }

    private static void collect(JSONObject c, Set<String> out) {
        out.add(c.getString("id"));
        JSONArray items = c.getJSONArray("items");
        for (int i = 0; items != null && i < items.size(); i++) collect(items.getJSONObject(i), out);
    }

    private static boolean intersects(JSONArray a, Set<String> ids) {
        for (int i = 0; a != null && i < a.size(); i++) if (ids.contains(a.getString(i))) return true;
        return false;
    }

    // ---- product lists

    List<JSONObject> onSale() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : store.records("products")) if (onSale(p)) out.add(p);
        return out;
    }

    /**
     * Products on sale in a category (and its sub-categories), filtered by seller (ShopId), brand,
     * car (BreedId / AutoSeriesId / ProductBrandId), price range "min,max" and property values;
     * OrderBy 0 overall, 1 price up, 2 price down, 3 sales, 4 distance; Offset is the page number.
     */
    Object getProductByCategoryId(Req req) {
        Set<String> cats = descendants(req.str("CategoryId"));
        String seller = req.str("ShopId");
        String brand = req.str("BrandId");
        List<String> valueIds = new ArrayList<>();
        for (String k : req.params.keySet()) {
            if (k.toLowerCase(Locale.ROOT).startsWith("propertyvalueids")) valueIds.add(req.str(k));
        }
        BigDecimal[] range = priceRange(req.str("Price"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : onSale()) {
            if (!cats.isEmpty() && !cats.contains(p.getString("categoryId"))) continue;
            if (seller != null && !seller.isEmpty() && !Trade.sellerIdOf(store, seller).equals(p.getString("sellerId"))) continue;
            if (brand != null && !brand.isEmpty() && !brand.equals(p.getString("categoryBrandId"))) continue;
            if (!fitsCar(p, req.str("ProductBrandId"), req.str("AutoSeriesId"), req.str("BreedId"))) continue;
            BigDecimal price = Store.decimal(p.getString("minPrice"));
            if (range != null && (price.compareTo(range[0]) < 0 || (range[1] != null && price.compareTo(range[1]) > 0))) continue;
            if (!hasValues(p, valueIds)) continue;
            list.add(p);
        }
        return results(req, list, req.intv("OrderBy", 0), req.intv("unite", 0) == 1,
                Math.max(1, req.intv("Offset", 1)), Math.max(1, req.intv("Limit", 10)));
    }

    /** Products on sale whose name, category or brand holds the key. */
    Object productSearch(Req req) {
        String key = req.str("", "Key").trim().toLowerCase(Locale.ROOT);
        Set<String> cats = descendants(req.str("categoryId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : onSale()) {
            if (!matches(p, key)) continue;
            if (!cats.isEmpty() && !cats.contains(p.getString("categoryId"))) continue;
            list.add(p);
        }
        JSONObject out = results(req, list, req.intv("OrderBy", 0), req.intv("unite", 0) == 1,
                req.pageIndex(), req.pageSize());
        Map<String, JSONObject> found = new LinkedHashMap<>();
        for (JSONObject p : list) {
            JSONObject c = new JSONObject(true);
            c.put("id", p.getString("categoryId"));
            c.put("pid", p.getString("categoryId"));
            c.put("name", categoryName(p.getString("categoryId")));
            found.put(c.getString("id"), c);
        }
        out.put("categoryies", new JSONArray(new ArrayList<>(found.values())));
        return out;
    }

    boolean matches(JSONObject p, String key) {
        if (key.isEmpty()) return true;
        return p.getString("name").toLowerCase(Locale.ROOT).contains(key)
                || categoryName(p.getString("categoryId")).toLowerCase(Locale.ROOT).contains(key)
                || brandName(p.getString("categoryBrandId")).toLowerCase(Locale.ROOT).contains(key);
    }

    /** {list: [{name, count}]}: words holding the key (names, categories, brands) with their hits. */
    Object autoTip(Req req) {
        String key = req.str("", "Key").trim().toLowerCase(Locale.ROOT);
        Map<String, Integer> words = new LinkedHashMap<>();
        if (!key.isEmpty()) {
            for (JSONObject p : onSale()) {
                for (String w : new String[]{categoryName(p.getString("categoryId")),
                        brandName(p.getString("categoryBrandId")), p.getString("name")}) {
                    if (w != null && w.toLowerCase(Locale.ROOT).contains(key)) words.merge(w, 1, Integer::sum);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> e : words.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("name", e.getKey());
            o.put("count", String.valueOf(e.getValue()));
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    private boolean fitsCar(JSONObject p, String brandId, String seriesId, String breedId) {
        if (empty(brandId) && empty(seriesId) && empty(breedId)) return true;
        JSONArray bs = p.getJSONArray("productBreeds");
        for (int i = 0; bs != null && i < bs.size(); i++) {
            JSONObject b = bs.getJSONObject(i);
            if ((empty(brandId) || brandId.equals(b.getString("carBrandId")))
                    && (empty(seriesId) || seriesId.equals(b.getString("autoSeriesId")))
                    && (empty(breedId) || breedId.equals(b.getString("breedId")))) return true;
        }
        return false;
    }

    private static boolean hasValues(JSONObject p, List<String> valueIds) {
        Set<String> has = new HashSet<>();
        JSONArray props = p.getJSONArray("properties");
        for (int i = 0; props != null && i < props.size(); i++) has.add(props.getJSONObject(i).getString("propertyValueId"));
        for (String v : valueIds) if (!empty(v) && !has.contains(v)) return false;
        return true;
    }

    private static BigDecimal[] priceRange(String s) {
        if (empty(s) || !s.contains(",")) return null;
        String[] parts = s.split(",", -1);
        return new BigDecimal[]{Store.decimal(parts[0]), empty(parts[1]) ? null : Store.decimal(parts[1])};
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    /** A sorted, paged SearchResultPojo; merged: one row per seller holding its products. */
    JSONObject results(Req req, List<JSONObject> list, int orderBy, boolean merge, int page, int size) {
        double lng = Store.decimal(req.str("lng")).doubleValue();
        double lat = Store.decimal(req.str("lat")).doubleValue();
        Comparator<JSONObject> byPrice = Comparator.comparing(p -> Store.decimal(p.getString("minPrice")));
        Comparator<JSONObject> bySales = Comparator.comparing(p -> -p.getIntValue("salesVolume"));
        Comparator<JSONObject> byDistance = Comparator.comparingDouble(p -> distance(p.getString("sellerId"), lng, lat));
        switch (orderBy) {
            case 1: list.sort(byPrice); break;
            case 2: list.sort(byPrice.reversed()); break;
            case 3: list.sort(bySales); break;
            case 4: list.sort(byDistance); break;
            default: list.sort(bySales.thenComparing(p -> p.getString("createTime"), Comparator.reverseOrder()));
        }
        List<JSONObject> rows = new ArrayList<>();
        if (merge && orderBy == 4) {
            Map<String, List<JSONObject>> bySeller = new LinkedHashMap<>();
            for (JSONObject p : list) bySeller.computeIfAbsent(p.getString("sellerId"), k -> new ArrayList<>()).add(p);
            for (List<JSONObject> ps : bySeller.values()) {
                JSONObject row = listView(req, ps.get(0), lng, lat);
                JSONArray mode = new JSONArray();
                for (JSONObject p : ps) mode.add(listView(req, p, lng, lat));
                JSONObject products = new JSONObject(true);
                products.put("total", ps.size());
                products.put("modeList", mode);
                row.put("products", products.toJSONString());
                rows.add(row);
            }
        } else {
            for (JSONObject p : list) rows.add(listView(req, p, lng, lat));
        }
        int from = Math.min(rows.size(), (page - 1) * size);
        JSONObject out = new JSONObject(true);
        out.put("productCount", rows.size());
        out.put("products", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)))));
        // No "productlist": the app's setter of that key replaces the products.
        out.put("brands", new JSONArray());
        out.put("autopartrequest", new JSONArray());
        return out;
    }

    /** ProductPojo of a list row. */
    JSONObject listView(Req req, JSONObject p, double lng, double lat) {
        JSONObject shop = Trade.shopOfSeller(store, p.getString("sellerId"));
        JSONObject o = new JSONObject(true);
        o.put("Pid", p.getString("pid"));
        o.put("Name", p.getString("name"));
        o.put("Images", Trade.images(req, p));
        o.put("MinPrice", p.getString("minPrice"));
        o.put("MarketPrice", p.getString("marketPrice"));
        o.put("ShopId", p.getString("sellerId"));
        o.put("ShopName", shop.getString("shopName"));
        o.put("SalesVolume", String.valueOf(p.getIntValue("salesVolume")));
        o.put("TotalStock", p.getIntValue("totalStock"));
        o.put("distance", (float) distance(p.getString("sellerId"), lng, lat));
        return o;
    }

    /** Kilometres from the point to the seller's shop, two decimals; 0 when either is unknown. */
    double distance(String sellerId, double lng, double lat) {
        JSONObject shop = Trade.shopOfSeller(store, sellerId);
        double sLng = shop == null ? 0 : shop.getDoubleValue("longitude");
        double sLat = shop == null ? 0 : shop.getDoubleValue("latitude");
        if ((lng == 0 && lat == 0) || (sLng == 0 && sLat == 0)) return 0;
        double r = 6371.0;
        double dLat = Math.toRadians(sLat - lat);
        double dLng = Math.toRadians(sLng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(sLat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    /** {list: [{proId, title, image, price}]}: the best sellers on sale. */
    Object getRecommendProducts(Req req) {
        List<JSONObject> list = onSale();
        list.sort(Comparator.comparing(p -> -p.getIntValue("salesVolume")));
        return briefs(req, list.subList(0, Math.min(6, list.size())));
    }

    /** {list: [{proId, title, image, price}]}: a seller's products on sale, newest first. */
    Object getNewProduct(Req req) {
        String seller = Trade.sellerIdOf(store, req.str("", "ShopID"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : onSale()) if (p.getString("sellerId").equals(seller)) list.add(p);
        list.sort(Comparator.comparing((JSONObject p) -> p.getString("createTime")).reversed());
        return briefs(req, req.page(list));
    }

    private JSONObject briefs(Req req, List<JSONObject> list) {
        JSONArray a = new JSONArray();
        for (JSONObject p : list) {
            JSONObject o = new JSONObject(true);
            o.put("proId", p.getString("pid"));
            o.put("title", p.getString("name"));
            o.put("image", Trade.firstImage(req, p));
            o.put("price", p.getString("minPrice"));
            a.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("list", a);
        return out;
    }

    // ---- shops

    /** ShoppingMessage of a seller (by memberId or shop id); Categories are those of its products on sale. */
    Object getShopInfo(Req req) throws ApiException {
        String seller = Trade.sellerIdOf(store, req.str("ShopId"));
        JSONObject shop = Trade.shopOfSeller(store, seller);
        if (shop == null) throw new ApiException(4004, "店铺不存在");
        JSONObject o = new JSONObject(true);
        o.put("ShopId", seller);
        o.put("ShopName", shop.getString("shopName"));
        o.put("Address", shop.getString("address"));
        o.put("LinkName", shop.getString("contacts"));
        o.put("Mobile", shop.getString("telephone"));
        o.put("Introduction", shop.getString("introduction"));
        o.put("Pics", req.fileUrl(shop.getString("cover")));
        o.put("CreateTime", shop.getString("attestTime") == null ? "" : shop.getString("attestTime"));
        o.put("Credit", "5");
        o.put("lng", shop.getDoubleValue("longitude"));
        o.put("lat", shop.getDoubleValue("latitude"));
        o.put("distance", (float) distance(seller, Store.decimal(req.str("lng")).doubleValue(), Store.decimal(req.str("lat")).doubleValue()));
        JSONArray corrects = new JSONArray();
        for (JSONObject c : store.records("seekFaultItems")) corrects.add(Trade.pick(c, "itemId", "content"));
        o.put("Corrects", corrects);
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject top : store.records("productCategories")) {
            for (JSONObject leaf : leaves(top)) {
                for (JSONObject p : onSale()) {
                    if (!p.getString("sellerId").equals(seller) || !leaf.getString("id").equals(p.getString("categoryId"))) continue;
                    JSONObject g = groups.computeIfAbsent(top.getString("id"), k -> {
                        JSONObject x = new JSONObject(true);
                        x.put("name", top.getString("name"));
                        x.put("checked", groups.isEmpty());
                        x.put("items", new JSONArray());
                        return x;
                    });
                    JSONArray items = g.getJSONArray("items");
                    boolean has = false;
                    for (int i = 0; i < items.size(); i++) has |= items.getJSONObject(i).getString("id").equals(leaf.getString("id"));
                    if (!has) {
                        JSONObject it = idName(leaf, "id");
                        it.put("pid", top.getString("id"));
                        items.add(it);
                    }
                }
            }
        }
        o.put("Categories", new JSONArray(new ArrayList<>(groups.values())));
        return o;
    }

    /** A report of wrong shop data (from the shop page or the error popup), kept as sent. */
    Object addSeekFault(Req req) throws ApiException {
        JSONObject f = new JSONObject(true);
        for (String k : req.params.keySet()) f.put(k, req.raw(k));
        f.put("time", Store.now());
        store.list("seekFaults").add(f);
        return Trade.flag();
    }

    // ---- basket (collection carts: scid, memberId, productId, skuId, quantity, direct)

    /** Adds a sku to the caller's basket (IsDirect "true": a line of its own for buying at once). */
    Object addToCart(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject[] ps = sku(req.str("SkuId"));
        JSONObject p = ps[0];
        if (!onSale(p)) throw new ApiException(4010, "商品已下架，无法购买");
        if (p.getString("sellerId").equals(m.getString("memberId"))) throw new ApiException(4011, "不可购买自己的商品");
        int qty = req.intv("ProductQuantity", 0);
        if (qty <= 0) throw new ApiException(1003, "购买数量不得为0");
        boolean direct = "true".equalsIgnoreCase(req.str("IsDirect"));
        JSONObject line = null;
        if (!direct) {
            for (JSONObject c : store.filter("carts", "memberId", m.getString("memberId"))) {
                if (!c.getBooleanValue("direct") && c.getString("skuId").equals(ps[1].getString("id"))) line = c;
            }
        }
        int total = qty + (line == null ? 0 : line.getIntValue("quantity"));
        if (total > ps[1].getIntValue("stock")) throw new ApiException(4012, "库存不足");
        if (line == null) {
            line = new JSONObject(true);
            line.put("scid", store.nextId());
            line.put("memberId", m.getString("memberId"));
            line.put("productId", p.getString("pid"));
            line.put("skuId", ps[1].getString("id"));
            line.put("direct", direct);
            line.put("createTime", Store.now());
            store.list("carts").add(line);
        }
        line.put("quantity", total);
        JSONObject out = new JSONObject(true);
        out.put("serviceCartId", 0L);
        out.put("productCartId", direct ? Long.parseLong(line.getString("scid")) : 0L);
        return out;
    }

    /** The caller's basket line with that id (ids may come with leading zeros). */
    JSONObject cartLine(JSONObject m, String scid) throws ApiException {
        for (JSONObject c : store.filter("carts", "memberId", m.getString("memberId"))) {
            if (sameId(c.getString("scid"), scid)) return c;
        }
        throw new ApiException(4013, "采购篮中没有该商品");
    }

    static boolean sameId(String a, String b) {
        try {
            return Long.parseLong(a.trim()) == Long.parseLong(b.trim());
        } catch (RuntimeException e) {
            return a.equals(b);
        }
    }

    /** Whether a basket line can still be bought: its product on sale and its sku in stock. */
    boolean available(JSONObject line) {
        try {
            JSONObject[] ps = sku(line.getString("skuId"));
            return onSale(ps[0]) && ps[1].getIntValue("stock") > 0;
        } catch (ApiException e) {
            return false;
        }
    }

    /** {count, list: [seller groups of lines on sale], invalidlist: [groups of lines no longer on sale]}. */
    Object getCarts(Req req) throws ApiException {
        JSONObject m = req.member();
        Map<String, JSONObject> valid = new LinkedHashMap<>();
        Map<String, JSONObject> invalid = new LinkedHashMap<>();
        int count = 0;
        for (JSONObject c : store.filter("carts", "memberId", m.getString("memberId"))) {
            if (c.getBooleanValue("direct")) continue;
            boolean ok = available(c);
            JSONObject p = store.find("products", "pid", c.getString("productId"));
            JSONObject sku = skuOf(p, c.getString("skuId"));
            String seller = p.getString("sellerId");
            JSONObject group = (ok ? valid : invalid).computeIfAbsent(seller, k -> {
                JSONObject g = new JSONObject(true);
                g.put("shopId", seller);
                g.put("shopName", Trade.shopOfSeller(store, seller).getString("shopName"));
                g.put("isService", false);
                g.put("sitems", new JSONArray());
                return g;
            });
            BigDecimal price = unitPrice(store, p, sku, c.getIntValue("quantity"));
            JSONObject it = new JSONObject(true);
            it.put("scid", c.getString("scid"));
            it.put("count", String.valueOf(c.getIntValue("quantity")));
            it.put("price", Store.money(price));
            it.put("proname", p.getString("name"));
            it.put("proid", p.getString("pid"));
            it.put("prothumb", Trade.firstImage(req, p));
            it.put("prosaleattrs", sku == null ? "" : sku.getString("propertyNames"));
            it.put("prosaleattrsids", sku == null ? "" : sku.getString("properties"));
            it.put("inventory", String.valueOf(sku == null ? 0 : sku.getIntValue("stock")));
            it.put("serviceid", "0");
            it.put("total", Store.money(price.multiply(BigDecimal.valueOf(c.getIntValue("quantity")))));
            it.put("available", ok);
            it.put("shopId", seller);
            group.getJSONArray("sitems").add(it);
            if (ok) count++;
        }
        JSONObject out = new JSONObject(true);
        out.put("count", String.valueOf(count));
        out.put("list", new JSONArray(new ArrayList<>(valid.values())));
        out.put("invalidlist", new JSONArray(new ArrayList<>(invalid.values())));
        return out;
    }

    /** The quantity from which a wholesale product of the shop sells at its trade price. */
    static int wholesaleFrom(JSONObject shop) {
        return Math.max(1, shop.getIntValue("wholesaleCount"));
    }

    /** A line's unit price: a wholesale product's trade price from its shop's wholesaleCount on, else the sku's. */
    static BigDecimal unitPrice(Store store, JSONObject p, JSONObject sku, int quantity) {
        int from = wholesaleFrom(Trade.shopOfSeller(store, p.getString("sellerId")));
        if (p.getBooleanValue("isWholesale") && quantity >= from) return Store.amount(p.getString("enterprisePrice"));
        return Store.decimal(sku == null ? p.getString("minPrice") : sku.getString("price"));
    }

    static JSONObject skuOf(JSONObject p, String skuId) {
        JSONArray skus = p.getJSONArray("skus");
        for (int i = 0; i < skus.size(); i++) if (skus.getJSONObject(i).getString("id").equals(skuId)) return skus.getJSONObject(i);
        return null;
    }

    /** shoppingCartItemId, quantity → {price} (unit price); within the stock. */
    Object updateQuantity(Req req) throws ApiException {
        JSONObject line = cartLine(req.member(), req.str("shoppingCartItemId"));
        int qty = req.intv("quantity", 0);
        JSONObject[] ps = sku(line.getString("skuId"));
        if (qty <= 0) throw new ApiException(1003, "数量已为最小");
        if (qty > ps[1].getIntValue("stock")) throw new ApiException(4012, "库存不足");
        line.put("quantity", qty);
        JSONObject out = new JSONObject(true);
        out.put("price", Store.money(unitPrice(store, ps[0], ps[1], qty)));
        return out;
    }

    /** CartItemIds: the lines to drop; empty drops the whole basket. */
    Object deletesFromCart(Req req) throws ApiException {
        JSONObject m = req.member();
        Object raw = req.raw("CartItemIds");
        JSONArray ids = raw == null || raw.toString().trim().isEmpty() ? null : Trade.array(raw);
        store.list("carts").removeIf(o -> {
            JSONObject c = (JSONObject) o;
            if (!c.getString("memberId").equals(m.getString("memberId")) || c.getBooleanValue("direct")) return false;
            if (ids == null) return true;
            for (int i = 0; i < ids.size(); i++) if (sameId(c.getString("scid"), ids.getString(i))) return true;
            return false;
        });
        return Trade.flag();
    }

    Object deleteInvalidFromCart(Req req) throws ApiException {
        JSONObject m = req.member();
        store.list("carts").removeIf(o -> {
            JSONObject c = (JSONObject) o;
            return c.getString("memberId").equals(m.getString("memberId")) && !c.getBooleanValue("direct") && !available(c);
        });
        JSONObject out = new JSONObject(true);
        out.put("success", true);
        return out;
    }
}
