package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * The parts mall (api.md 8): product pages, freight, categories, search, shops and the basket.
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
    }

    static boolean onSale(JSONObject p) {
        return p.getIntValue("state") == 1 && p.getIntValue("shelfStatus") == 1;
    }

    JSONObject product(String pid) throws ApiException {
        JSONObject p = store.find("products", "pid", pid);
        if (p == null) throw new ApiException(4004, "商品不存在");
        return p;
    }

    /** ProductShoppingEntity: a seller sees its own products in any state; others see those approved. */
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
        for (int i = 0; i < p.getJSONArray("skus").size(); i++) {
            JSONObject s = p.getJSONArray("skus").getJSONObject(i);
            BigDecimal price = Trade.dec(s.getString("price"));
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
            JSONObject x = new JSONObject(true);
            x.put("id", s.getString("id"));
            x.put("price", price);
            x.put("stock", s.getIntValue("stock"));
            x.put("properties", s.getString("properties"));
            x.put("propertyNames", s.getString("propertyNames"));
            skus.add(x);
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
        o.put("WholeSales", "[]");
        o.put("isWholesale", p.getBooleanValue("isWholesale"));
        o.put("FreightId", freightId(p));
        o.put("FreightPrice", p.getString("freightPrice"));
        o.put("SendDay", "1");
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
        return p.getIntValue("freightType") == 1 ? Trade.dec(p.getString("freightPrice")) : BigDecimal.ZERO;
    }

    /** {list: [FreightEntity]} for a product: its one way of delivery. */
    Object getFreightTypeWithMoney(Req req) throws ApiException {
        JSONObject p = product(req.str("ProductId"));
        JSONArray list = new JSONArray();
        list.add(freight(p));
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    static JSONObject freight(JSONObject p) {
        boolean paid = p.getIntValue("freightType") == 1;
        JSONObject f = new JSONObject(true);
        f.put("FreightId", freightId(p));
        f.put("Name", paid ? "快递" : "包邮");
        f.put("FreightType", "1");
        f.put("FreightCalculateType", paid ? "1" : "0");
        f.put("CalculatedFreightFee", Trade.money(freightFee(p)));
        f.put("DeliveryDay", "1-3");
        return f;
    }
}
