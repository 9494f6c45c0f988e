package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Shop tools: quotes and inquiries, customers, VIN look-up; technicians,
 * appraisals, shop profile and statistics are in the classes registered
 * from here.
 *
 * Collections: inquiries (id, inqID, mtlId, buyerID, buyerNickName, carBreedName, creatTime,
 * sellerID, faultDescription, parts [{partsName, number}], status 0 open / 1 quoted / 2 ignored),
 * quotations (QuoteEntity fields), customers (id, merchantId, name, gender, mobile, cars),
 * vinCars (vin, params [{name, value}]).
 */
public class ShopTools {

    private final Store store;
    private final Accounts accounts;

    ShopTools(Store store) {
        this.store = store;
        this.accounts = new Accounts(store);
    }

    void register(Router r) {
        r.add("api/Inquiry/GetInquiryList", this::getInquiryList);
        r.add("api/Inquiry/IgnoreInquiry", this::ignoreInquiry);
        r.add("api/Quotation/GetQuotationList", this::getQuotationList);
        r.add("api/Quotation/GetQuotationDetail", this::getQuotationDetail);
        r.add("api/Quotation/AddQuotation", this::addQuotation);
        r.add("api/Member/GetBusinessCustomerList", this::getCustomerList);
        r.add("api/Member/GetBusinessCustomerDetail", this::getCustomerDetail);
        r.add("api/Member/AddOrUpdateBusinessCustomer", this::addOrUpdateCustomer);
        r.add("api/Member/DeleteBusinessCustomer", this::deleteCustomer);
        r.add("api/Member/ValidateMobile", this::validateMobile);
        r.add("api/Accounts/GetCarDetailByVIN", this::getCarDetailByVin);
        new Technicians(store, accounts).register(r);
        new Appraisals(store).register(r);
        new ShopProfile(store).register(r);
    }

    /** Member id of the owner of the caller's shop (a technician works for its merchant's). */
    static String ownerId(Req req) throws ApiException {
        return req.shop().getString("memberId");
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The list newest first by the given time field. */
    static List<JSONObject> newestFirst(List<JSONObject> list, String timeKey) {
        list.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString(timeKey))).reversed());
        return list;
    }

    static JSONArray array(List<?> list) {
        JSONArray a = new JSONArray();
        a.addAll(list);
        return a;
    }

    // ---- inquiries and quotations

    /** Open inquiries sent to the caller's shop: {count, inquiryReceives}. */
    Object getInquiryList(Req req) throws ApiException {
        List<JSONObject> open = store.filter("inquiries", "sellerID", ownerId(req));
        open.removeIf(i -> i.getIntValue("status") != 0);
        newestFirst(open, "creatTime");
        JSONObject out = new JSONObject(true);
        out.put("count", open.size());
        out.put("inquiryReceives", array(req.page(open)));
        return out;
    }

    /** ReceiveId: the inquiry leaves the list and can no longer be quoted. */
    Object ignoreInquiry(Req req) throws ApiException {
        JSONObject inq = ownInquiry(req, store.find("inquiries", "id", req.str("ReceiveId")));
        if (inq.getIntValue("status") == 1) throw new ApiException(1020, "该询价单已报价");
        inq.put("status", 2);
        return new JSONObject();
    }

    private JSONObject ownInquiry(Req req, JSONObject inq) throws ApiException {
        if (inq == null || !ownerId(req).equals(inq.getString("sellerID"))) {
            throw new ApiException(1021, "询价单不存在");
        }
        return inq;
    }

    /** The caller's quotations, newest first: {count, quotations}. */
    Object getQuotationList(Req req) throws ApiException {
        List<JSONObject> mine = newestFirst(store.filter("quotations", "sellerID", ownerId(req)), "creatTime");
        JSONObject out = new JSONObject(true);
        out.put("count", mine.size());
        out.put("quotations", array(req.page(mine)));
        return out;
    }

    /**
     * InqId: the caller's quotation on that inquiry, or, before quoting, a quotation with id "0"
     * made from the inquiry (its parts without prices).
     */
    Object getQuotationDetail(Req req) throws ApiException {
        JSONObject inq = ownInquiry(req, store.find("inquiries", "inqID", req.str("InqId")));
        for (JSONObject q : store.filter("quotations", "inqID", inq.getString("inqID"))) {
            if (ownerId(req).equals(q.getString("sellerID"))) return q;
        }
        if (inq.getIntValue("status") == 2) throw new ApiException(1022, "该询价单已忽略");
        JSONObject q = fromInquiry(inq);
        q.put("id", "0");
        JSONArray parts = new JSONArray();
        for (Object p : inq.getJSONArray("parts")) {
            JSONObject part = new JSONObject(true);
            part.put("partsName", ((JSONObject) p).getString("partsName"));
            part.put("number", ((JSONObject) p).getIntValue("number"));
            parts.add(part);
        }
        q.put("quotationPartses", parts);
        return q;
    }

    private static JSONObject fromInquiry(JSONObject inq) {
        JSONObject q = new JSONObject(true);
        for (String k : new String[]{"inqID", "mtlId", "buyerID", "sellerID", "buyerNickName", "carBreedName",
                "faultDescription"}) {
            q.put(k, inq.getString(k));
        }
        q.put("inqCreatTime", inq.getString("creatTime"));
        return q;
    }

    /**
     * InqID, SellerType, QuotationPartses [{partsName, number, price}], quotationService
     * {workingPrice, workingHours, deliveryTime} (service shops). The total is the parts' price
     * times number plus the working price.
     */
    Object addQuotation(Req req) throws ApiException {
        JSONObject inq = ownInquiry(req, store.find("inquiries", "inqID", req.str("InqID")));
        if (inq.getIntValue("status") == 1) throw new ApiException(1020, "该询价单已报价");
        if (inq.getIntValue("status") == 2) throw new ApiException(1022, "该询价单已忽略");
        List<JSONObject> sent = objects(req, "QuotationPartses");
        JSONArray parts = new JSONArray();
        int number = 0;
        BigDecimal partsPrice = BigDecimal.ZERO;
        for (JSONObject p : sent == null ? new ArrayList<JSONObject>() : sent) {
            BigDecimal price = Store.decimal(p.getString("price"));
            if (price.signum() <= 0) throw new ApiException(1023, p.getString("partsName") + "报价不能为空");
            JSONObject part = new JSONObject(true);
            part.put("partsName", p.getString("partsName"));
            part.put("number", p.getIntValue("number"));
            part.put("price", Store.money(price));
            parts.add(part);
            number += p.getIntValue("number");
            partsPrice = partsPrice.add(price.multiply(BigDecimal.valueOf(p.getIntValue("number"))));
        }
        JSONObject q = fromInquiry(inq);
        q.put("id", store.nextId());
        q.put("shopName", req.shop().getString("shopName"));
        q.put("sellerType", req.intv("SellerType", 0));
        q.put("creatTime", Store.now());
        q.put("quotationPartses", parts);
        q.put("partsNum", number);
        q.put("totalPartsPrice", Store.money(partsPrice));
        BigDecimal servicePrice = BigDecimal.ZERO;
        JSONObject service = req.raw("quotationService") instanceof JSONObject ? (JSONObject) req.raw("quotationService") : null;
        if (service != null) {
            servicePrice = Store.decimal(service.getString("workingPrice"));
            JSONObject s = new JSONObject(true);
            s.put("workingPrice", Store.money(servicePrice));
            s.put("workingHours", service.getString("workingHours"));
            s.put("deliveryTime", service.getString("deliveryTime"));
            s.put("creatTime", q.getString("creatTime"));
            q.put("quotationService", s);
        }
        q.put("totalServicePrice", Store.money(servicePrice));
        q.put("totalPrice", Store.money(partsPrice.add(servicePrice)));
        store.list("quotations").add(q);
        inq.put("status", 1);
        inq.put("updateTime", q.getString("creatTime"));
        return new JSONObject();
    }

    // ---- customers

    private JSONObject customerOut(Req req, JSONObject c) {
        JSONObject out = new JSONObject(true);
        for (String k : new String[]{"id", "name", "gender", "mobile"}) out.put(k, c.getString(k));
        JSONArray cars = new JSONArray();
        JSONArray stored = c.getJSONArray("cars");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            JSONObject car = stored.getJSONObject(i).clone();
            car.put("image", req.fileUrl(car.getString("image")));
            cars.add(car);
        }
        out.put("cars", cars);
        return out;
    }

    /**
     * Keyword (part of a name or mobile), paged: {count, list}. A keyword that finds no customer
     * is 1005, which the list answers with its "add customer" button.
     */
    Object getCustomerList(Req req) throws ApiException {
        List<JSONObject> mine = store.filter("customers", "merchantId", ownerId(req));
        String key = req.str("Keyword");
        if (key != null && !key.trim().isEmpty()) {
            String k = key.trim();
            mine.removeIf(c -> !String.valueOf(c.getString("name")).contains(k) && !String.valueOf(c.getString("mobile")).contains(k));
            if (mine.isEmpty()) throw new ApiException(1005, "信息错误或该车主还不是您的客户");
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : req.page(mine)) list.add(customerOut(req, c));
        JSONObject out = new JSONObject(true);
        out.put("count", mine.size());
        out.put("list", list);
        return out;
    }

    /** Id, Mobile: the customer; Id "0" is a new customer with only the mobile. */
    Object getCustomerDetail(Req req) throws ApiException {
        String id = req.str("Id");
        if ("0".equals(id)) {
            JSONObject c = new JSONObject(true);
            c.put("id", "0");
            c.put("mobile", req.str("Mobile"));
            c.put("cars", new JSONArray());
            return c;
        }
        return customerOut(req, ownCustomer(req, id));
    }

    private JSONObject ownCustomer(Req req, String id) throws ApiException {
        JSONObject c = store.find("customers", "id", id);
        if (c == null || !ownerId(req).equals(c.getString("merchantId"))) throw new ApiException(1030, "客户不存在");
        return c;
    }

    /** Body: a CustomerBean; id "0" adds it. */
    Object addOrUpdateCustomer(Req req) throws ApiException {
        String id = req.str("id");
        JSONObject c = "0".equals(id) || id == null ? null : ownCustomer(req, id);
        if (c == null) {
            if (customerByMobile(req, req.str("mobile")) != null) throw new ApiException(1031, "该车主已是您的客户");
            c = new JSONObject(true);
            c.put("id", store.nextId());
            c.put("merchantId", ownerId(req));
            c.put("mobile", req.str("mobile"));
            c.put("createTime", Store.now());
            store.list("customers").add(c);
        }
        c.put("name", req.str("name"));
        c.put("gender", req.str("gender"));
        Object cars = req.raw("cars");
        c.put("cars", cars instanceof JSONArray ? cars : new JSONArray());
        return new JSONObject();
    }

    private JSONObject customerByMobile(Req req, String mobile) throws ApiException {
        for (JSONObject c : store.filter("customers", "merchantId", ownerId(req))) {
            if (c.getString("mobile").equals(mobile)) return c;
        }
        return null;
    }

    Object deleteCustomer(Req req) throws ApiException {
        store.list("customers").remove(ownCustomer(req, req.str("Id")));
        return new JSONObject();
    }

    /** Mobile, ValidCode (SMS type 3): the owner of that mobile agrees to become a customer. */
    Object validateMobile(Req req) throws ApiException {
        String mobile = req.str("Mobile");
        if (!Accounts.isMobile(mobile)) throw new ApiException(1003, "请输入正确的手机号码");
        accounts.checkCode(req.str("ValidCode"), mobile);
        if (customerByMobile(req, mobile) != null) throw new ApiException(1031, "该车主已是您的客户");
        return new JSONObject();
    }

    // ---- VIN

    /**
     * vin: {list: [{name, value}]} of the seeded car; a VIN is 17 letters and digits without I, O
     * and Q.
     */
    Object getCarDetailByVin(Req req) throws ApiException {
        String vin = req.str("vin") == null ? "" : req.str("vin").trim().toUpperCase();
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) throw new ApiException(1003, "车架号格式不正确");
        JSONObject car = store.find("vinCars", "vin", vin);
        if (car == null) throw new ApiException(1040, "未查询到该车架号对应的车辆信息");
        JSONObject out = new JSONObject(true);
        out.put("list", car.getJSONArray("params"));
        return out;
    }

    /** Items of a JSON array sent as an array or as its text (null when absent). */
    static List<JSONObject> objects(Req req, String key) {
        Object raw = req.raw(key);
        JSONArray a = raw instanceof JSONArray ? (JSONArray) raw
                : raw == null || raw.toString().trim().isEmpty() ? null : JSON.parseArray(raw.toString());
        if (a == null) return null;
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }
}
