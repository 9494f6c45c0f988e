/*
 * Keeps maintenance orders in the maintenances collection, scoped to the caller's shop by
 * orders(), which sorts them newest addTime first. order() reuses that list for lookups and throws
 * 6501 when nothing matches. Adding and editing both pass the form through fill, which checks car
 * type, labour and hours, rebuilds the parts list and rejects totals above 100000. Editing is
 * refused unless the status is "1", and setMaintenanceState accepts only the move from 3 to 7.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maintenance orders (维保单). Registered by ServiceShop.
 * <p>
 * maintenances: {mtl_Id, mtl_Sn, shopId, mtl_ServicesId, mtl_Status, mtl_CarType, mtl_CarTypeCode,
 * vin, app_UserId, qes_Id, mtl_WorkingHours, mtl_WorkingPrice, mtl_AccessoryPrice,
 * mtl_TotalPrice, addTime, confirmTime, payTime, takeCarTime, doneTime, endTime, parts: [{mtd_...}],
 * complaints: [ComplaintRecordEntity]}. States: 1 待确认, 2 待付款, 3 维修中, 4 维保中, 5 申诉中,
 * 6 已完成, 7 待提车. The shop creates orders (1), edits them while 1, and marks repairs done
 * (3 → 7); the owner's steps come from the seed. Totals are worked out here: parts = Σ number ×
 * retail price, total = parts + labour.
 */
public class Maintenance {

    /** Part fields kept from the form. */
    private static final String[] PART_FIELDS = {"mtd_AccessoryName", "mtd_AccessoryNum", "mtd_UnitPrice",
            "mtd_EnterprisePrice", "mtd_IsLocal", "mtd_ProductId", "mtd_sellerShopId", "mtd_freight",
            "mtd_viewProperties", "mtd_saleAttrs", "mtd_TradeOrderID"};

    private final Store store;

    Maintenance(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/Maintenance/GetMaintenanceList", this::getMaintenanceList);
        r.add("api/Maintenance/GetMaintenanceDetail", this::getMaintenanceDetail);
        r.add("api/Maintenance/AddMaintenance", this::addMaintenance);
        r.add("api/Maintenance/EditMaintenance", this::editMaintenance);
        r.add("api/Maintenance/SetMaintenanceState", this::setMaintenanceState);
        r.add("api/Maintenance/GetPolicyRecord", this::getPolicyRecord);
    }

    /** The caller's shop's orders, newest first. */
    private List<JSONObject> orders(Req req) throws ApiException {
        List<JSONObject> list = store.filter("maintenances", "shopId", req.shop().getString("shopId"));
        list.sort((a, b) -> String.valueOf(b.getString("addTime")).compareTo(String.valueOf(a.getString("addTime"))));
        return list;
    }

    private JSONObject order(Req req, String key, String value) throws ApiException {
        for (JSONObject o : orders(req)) {
            if (value != null && value.equals(o.getString(key))) return o;
        }
        throw new ApiException(6501, "维保订单不存在");
    }

    /** {totalCount, mtl_mtd_list: [{mtl_Model: {...}}]}; mainState 0 = all. */
    Object getMaintenanceList(Req req) throws ApiException {
        String state = req.str("0", "mainState");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : orders(req)) {
            if ("0".equals(state) || state.equals(o.getString("mtl_Status"))) all.add(o);
        }
        JSONArray list = new JSONArray();
        for (JSONObject o : req.page(all)) {
            JSONObject model = new JSONObject(true);
            for (String k : new String[]{"mtl_Id", "mtl_Sn", "mtl_ServicesId", "mtl_TotalPrice", "mtl_Status",
                    "mtl_WorkingPrice", "mtl_AccessoryPrice"}) {
                model.put(k, o.getString(k));
            }
            JSONObject e = new JSONObject(true);
            e.put("mtl_Model", model);
            list.add(e);
        }
        JSONObject out = new JSONObject(true);
        out.put("totalCount", all.size());
        out.put("mtl_mtd_list", list);
        return out;
    }

    /** {mtl_mtd_list: [{mtl_Model: MaintenanceDetailEntity, mtd_list_Model: [parts]}]}. */
    Object getMaintenanceDetail(Req req) throws ApiException {
        JSONObject o = order(req, "mtl_Sn", req.str("orderSn"));
        JSONObject model = new JSONObject(true);
        for (String k : o.keySet()) {
            if (!k.equals("parts") && !k.equals("complaints") && !k.equals("shopId")) model.put(k, o.get(k));
        }
        model.put("mtl_AddTime", o.getString("addTime"));
        model.put("nowTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        JSONArray complaints = o.getJSONArray("complaints");
        if (complaints != null && !complaints.isEmpty()) {
            JSONObject last = complaints.getJSONObject(complaints.size() - 1);
            model.put("PolicyNo", last.getString("PolicyNo"));
            model.put("policyTime", last.getString("ApplyTime"));
            model.put("ApplyTime", last.getString("ApplyTime"));
            model.put("State", last.getString("State"));
            model.put("ExplainContent", last.getString("ExplainContent"));
            model.put("Image", last.getString("Image"));
            JSONArray records = last.getJSONArray("PolicyRecordList");
            if (records != null && !records.isEmpty()) {
                JSONObject r = records.getJSONObject(records.size() - 1);
                model.put("Compensation", r.getString("Compensation"));
                model.put("Content", r.getString("Content"));
            }
        }
        JSONArray parts = new JSONArray();
        JSONArray stored = o.getJSONArray("parts");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            JSONObject p = new JSONObject(true);
            p.putAll(stored.getJSONObject(i));
            p.put("mtl_Id", o.getString("mtl_Id"));
            parts.add(p);
        }
        JSONObject e = new JSONObject(true);
        e.put("mtl_Model", model);
        e.put("mtd_list_Model", parts);
        JSONArray list = new JSONArray();
        list.add(e);
        JSONObject out = new JSONObject(true);
        out.put("mtl_mtd_list", list);
        return out;
    }

    /** mtl_mtd_Model = {mtl_Model, mtd_list_Model}: a new order, state 1; answers {orderSn}. */
    Object addMaintenance(Req req) throws ApiException {
        JSONObject form = ServiceShop.obj(req, "mtl_mtd_Model");
        if (form == null) throw new ApiException(6502, "维保单信息不完整");
        JSONObject o = new JSONObject(true);
        String id = store.nextId();
        o.put("mtl_Id", id);
        o.put("mtl_Sn", "WB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.put("shopId", req.shop().getString("shopId"));
        o.put("mtl_ServicesId", req.member().getString("memberId"));
        o.put("mtl_Status", "1");
        o.put("addTime", Store.now());
        JSONObject model = form.getJSONObject("mtl_Model");
        if (model != null) {
            o.put("app_UserId", ServiceShop.str(model, "app_UserId"));
            o.put("qes_Id", ServiceShop.str(model, "qes_Id"));
        }
        fill(o, form);
        store.list("maintenances").add(o);
        JSONObject out = new JSONObject(true);
        out.put("orderSn", o.getString("mtl_Sn"));
        return out;
    }

    /** mtl_id, entity = {mtl_Model, mtd_list_Model}: rewrites an order still to be confirmed (else 8007). */
    Object editMaintenance(Req req) throws ApiException {
        JSONObject o = order(req, "mtl_Id", req.str("mtl_id"));
        if (!"1".equals(o.getString("mtl_Status"))) throw new ApiException(8007, "车主已确认该订单，不能再修改");
        JSONObject form = ServiceShop.obj(req, "entity");
        if (form == null) throw new ApiException(6502, "维保单信息不完整");
        fill(o, form);
        o.put("updateTime", Store.now());
        JSONObject out = new JSONObject(true);
        out.put("flag", true);
        return out;
    }

    /** Copies car, VIN, labour and parts from the form and works out the totals (at most 100000). */
    private void fill(JSONObject o, JSONObject form) throws ApiException {
        JSONObject model = form.getJSONObject("mtl_Model");
        if (model == null) throw new ApiException(6502, "维保单信息不完整");
        String carType = ServiceShop.str(model, "mtl_CarType");
        if (carType == null || carType.isEmpty()) throw new ApiException(6502, "请选择车型");
        BigDecimal labour = Store.amount(ServiceShop.str(model, "mtl_WorkingPrice"));
        BigDecimal hours = Store.amount(ServiceShop.str(model, "mtl_WorkingHours"));
        if (labour == null || labour.signum() <= 0) throw new ApiException(6502, "工时费必须大于0");
        if (hours == null || hours.signum() <= 0) throw new ApiException(6502, "预计工时必须大于0");
        JSONArray parts = new JSONArray();
        BigDecimal partsTotal = BigDecimal.ZERO;
        JSONArray sent = form.getJSONArray("mtd_list_Model");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject s = sent.getJSONObject(i);
            BigDecimal n = Store.amount(ServiceShop.str(s, "mtd_AccessoryNum"));
            BigDecimal price = Store.amount(ServiceShop.str(s, "mtd_UnitPrice"));
            if (n == null || n.signum() <= 0 || price == null || price.signum() <= 0) {
                throw new ApiException(6502, "配件数量和零售价须大于0");
            }
            JSONObject p = new JSONObject(true);
            for (String k : PART_FIELDS) p.put(k, ServiceShop.str(s, k));
            p.put("mtd_Id", o.getString("mtl_Id") + "-" + (i + 1));
            p.put("mtd_AccessoryNum", n.stripTrailingZeros().toPlainString());
            p.put("mtd_UnitPrice", Store.money(price));
            p.put("mtd_IsLocal", "0".equals(p.getString("mtd_IsLocal")) ? 0 : 1);
            parts.add(p);
            partsTotal = partsTotal.add(n.multiply(price));
        }
        BigDecimal total = partsTotal.add(labour);
        if (total.compareTo(new BigDecimal(100000)) > 0) throw new ApiException(6503, "本订单最多可消费100000元");
        o.put("mtl_CarType", carType);
        o.put("mtl_CarTypeCode", ServiceShop.str(model, "mtl_CarTypeCode"));
        String vin = ServiceShop.str(model, "vin");
        o.put("vin", vin == null ? "" : vin.trim().toUpperCase());
        o.put("mtl_WorkingHours", hours.stripTrailingZeros().toPlainString());
        o.put("mtl_WorkingPrice", Store.money(labour));
        o.put("mtl_AccessoryPrice", Store.money(partsTotal));
        o.put("mtl_TotalPrice", Store.money(total));
        o.put("parts", parts);
    }

    /** mtl_id, mainState 7: a repair in progress (3) is done and waits for the owner (7). */
    Object setMaintenanceState(Req req) throws ApiException {
        JSONObject o = order(req, "mtl_Id", req.str("mtl_id"));
        if (!"7".equals(req.str("mainState"))) throw new ApiException(6504, "不支持的订单操作");
        if (!"3".equals(o.getString("mtl_Status"))) throw new ApiException(6505, "订单状态已变更，请刷新后再试");
        o.put("mtl_Status", "7");
        o.put("repairDoneTime", Store.now());
        return ServiceShop.flag();
    }

    /** {list: [ComplaintRecordEntity]}: the owner's complaints about an order, newest first. */
    Object getPolicyRecord(Req req) throws ApiException {
        JSONObject o = order(req, "mtl_Sn", req.str("PolicyOrderNo"));
        JSONArray list = new JSONArray();
        JSONArray complaints = o.getJSONArray("complaints");
        for (int i = complaints == null ? -1 : complaints.size() - 1; i >= 0; i--) {
            JSONObject c = new JSONObject(true);
            c.putAll(complaints.getJSONObject(i));
            c.put("OrderNo", o.getString("mtl_Sn"));
            c.put("applyTimeStr", c.getString("ApplyTime"));
            c.put("RecordCount", c.getJSONArray("PolicyRecordList") == null ? 0 : c.getJSONArray("PolicyRecordList").size());
            list.add(c);
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }
}
