package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluations. The current screens read comments (id, merchantId = shop owner,
 * account, headPic, score 0-10, content, commentTime, tagNames, serviceItemName, servicePrice,
 * explained, explainContent) and the reply templates explainTemplates. The older Appraise screens
 * read appraises (id, kind "product" / "service", sellerId = shop owner, productId or serviceId,
 * productName / serviceName, buyerAccount, content, appraiseType 0 good / 1 normal / 2 bad,
 * createDate, paidedTime, quantity, totalPrice, price, marketPrice, overallScore, qualityScore,
 * attitudeScore, ambientScore, explain).
 */
public class Appraisals {

    static final String SCORE_RULE = "pages/score-rule.html";

    private final Store store;

    Appraisals(Store store) {
        this.store = store;
        store.files.put(SCORE_RULE, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>评分及星级规则</title></head>"
                + "<body><h1>评分及星级规则</h1><p>店铺评分为近期全部评价分数（10分制）的平均值，星级为评分的一半。</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    void register(Router r) {
        r.add("api/Comment/GetMerchantScore", this::getMerchantScore);
        r.add("api/Comment/GetMerchantCommentPageList", this::getMerchantCommentPageList);
        r.add("api/Comment/GetExplaineTemplate", this::getExplaineTemplate);
        r.add("api/Comment/SubmitCommentExplaine", this::submitCommentExplaine);
        r.add("api/Appraise/GetShopAppraise", this::getShopAppraise);
        r.add("api/Appraise/GetShopAppraiseBuyer", req -> buyers(req, "product"));
        r.add("api/Appraise/GetShopAppraiseDetail", this::getShopAppraiseDetail);
        r.add("api/Appraise/GetShopAppraiseResponse", this::getShopAppraiseResponse);
        r.add("api/Appraise/ShopAppraiseExplain", req -> explain(req, "product"));
        r.add("api/Appraise/GetServiceAppraiseBuyer", req -> buyers(req, "service"));
        r.add("api/Appraise/GetServiceAppraiseResponse", this::getServiceAppraiseResponse);
        r.add("api/Appraise/ServiceAppraiseExplain", req -> explain(req, "service"));
    }

    // ---- comments

    /** MerchantScoreBean {avgScore (one decimal), commentTags [{name: "tag(n)"}], scoreRuleH5Url}. */
    Object getMerchantScore(Req req) throws ApiException {
        List<JSONObject> comments = store.filter("comments", "merchantId", ShopTools.ownerId(req));
        BigDecimal sum = BigDecimal.ZERO;
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (JSONObject c : comments) {
            sum = sum.add(Store.decimal(c.getString("score")));
            JSONArray names = c.getJSONArray("tagNames");
            for (int i = 0; names != null && i < names.size(); i++) tags.merge(names.getString(i), 1, Integer::sum);
        }
        JSONArray tagList = new JSONArray();
        for (Map.Entry<String, Integer> t : tags.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("name", t.getKey() + "(" + t.getValue() + ")");
            tagList.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("avgScore", comments.isEmpty() ? 0.0
                : sum.divide(BigDecimal.valueOf(comments.size()), 1, RoundingMode.HALF_UP).doubleValue());
        out.put("commentTags", tagList);
        out.put("scoreRuleH5Url", req.fileUrl(SCORE_RULE));
        return out;
    }

    /** pageIndex, pageSize, isGetAll (false: only those not replied to), newest first: {list}. */
    Object getMerchantCommentPageList(Req req) throws ApiException {
        List<JSONObject> comments = store.filter("comments", "merchantId", ShopTools.ownerId(req));
        if ("false".equalsIgnoreCase(req.str("isGetAll"))) comments.removeIf(c -> c.getBooleanValue("explained"));
        ShopTools.newestFirst(comments, "commentTime");
        JSONArray list = new JSONArray();
        for (JSONObject c : req.page(comments)) {
            JSONObject o = c.clone();
            o.remove("merchantId");
            o.put("headPic", req.fileUrl(c.getString("headPic")));
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    Object getExplaineTemplate(Req req) {
        return store.list("explainTemplates");
    }

    /** CommentId, ExplaineContent: the shop's one reply to a comment. */
    Object submitCommentExplaine(Req req) throws ApiException {
        JSONObject c = store.find("comments", "id", req.str("CommentId"));
        if (c == null || !ShopTools.ownerId(req).equals(c.getString("merchantId"))) throw new ApiException(1070, "评价不存在");
        String text = req.str("ExplaineContent") == null ? "" : req.str("ExplaineContent").trim();
        if (text.isEmpty()) throw new ApiException(1071, "请输入回复内容");
        if (c.getBooleanValue("explained")) throw new ApiException(1072, "该评价已回复");
        c.put("explained", true);
        c.put("explainContent", text);
        c.put("explainTime", Store.now());
        return new JSONObject();
    }

    // ---- appraises (older screens)

    private List<JSONObject> appraises(Req req, String kind) throws ApiException {
        List<JSONObject> list = store.filter("appraises", "sellerId", ShopTools.ownerId(req));
        list.removeIf(a -> !kind.equals(a.getString("kind")));
        return ShopTools.newestFirst(list, "createDate");
    }

    private static int[] counts(List<JSONObject> list) {
        int[] c = new int[3];
        for (JSONObject a : list) {
            int t = a.getIntValue("appraiseType");
            if (t >= 0 && t <= 2) c[t]++;
        }
        return c;
    }

    /** {totalCount, appraiseDetailItem: [the page]} */
    private static JSONObject page(Req req, List<JSONObject> list) {
        JSONObject out = new JSONObject(true);
        out.put("totalCount", list.size());
        out.put("appraiseDetailItem", ShopTools.array(req.page(list)));
        return out;
    }

    /** The seller's items (products or services) ranked by number of good appraisals. */
    private List<JSONObject> ranking(List<JSONObject> list, String idKey, String nameKey) {
        Map<String, List<JSONObject>> byItem = new LinkedHashMap<>();
        for (JSONObject a : list) byItem.computeIfAbsent(a.getString(idKey), k -> new ArrayList<>()).add(a);
        List<JSONObject> out = new ArrayList<>();
        for (List<JSONObject> items : byItem.values()) {
            JSONObject first = items.get(0);
            BigDecimal score = BigDecimal.ZERO;
            for (JSONObject a : items) score = score.add(Store.decimal(a.getString("overallScore")));
            JSONObject r = new JSONObject(true);
            r.put("productId", first.getString(idKey));
            r.put("serviceName", first.getString(nameKey));
            r.put("total", items.size());
            r.put("goodTotal", counts(items)[0]);
            r.put("totalScore", score.divide(BigDecimal.valueOf(items.size()), 1, RoundingMode.HALF_UP));
            r.put("price", first.getString("price"));
            r.put("marketPrice", first.getString("marketPrice"));
            out.add(r);
        }
        out.sort((a, b) -> b.getIntValue("goodTotal") - a.getIntValue("goodTotal"));
        for (int i = 0; i < out.size(); i++) out.get(i).put("serialNo", i + 1);
        return out;
    }

    /** AppraiseShopPojo {shopAppraise, appraiseDetailItem (the newest), rankingItem}. */
    Object getShopAppraise(Req req) throws ApiException {
        List<JSONObject> list = appraises(req, "product");
        int[] c = counts(list);
        JSONObject shop = new JSONObject(true);
        shop.put("sellerId", ShopTools.ownerId(req));
        shop.put("total", list.size());
        shop.put("goodTotal", c[0]);
        shop.put("normalTotal", c[1]);
        shop.put("badTotal", c[2]);
        shop.put("approvalRating", list.isEmpty() ? 0 : c[0] * 100f / list.size());
        JSONObject out = new JSONObject(true);
        out.put("shopAppraise", shop);
        out.put("appraiseDetailItem", list.isEmpty() ? null : list.get(0));
        out.put("rankingItem", list.isEmpty() ? null : ranking(list, "productId", "productName"));
        return out;
    }

    /** IsAll (false: not explained yet), paged. */
    Object buyers(Req req, String kind) throws ApiException {
        List<JSONObject> list = appraises(req, kind);
        if ("false".equalsIgnoreCase(req.str("IsAll"))) list.removeIf(a -> !ShopTools.isBlank(a.getString("explain")));
        return page(req, list);
    }

    /** productId: AppraiseGatheredRespone {appraiseGathered, appraiseLeague}. */
    Object getShopAppraiseDetail(Req req) throws ApiException {
        List<JSONObject> all = appraises(req, "product");
        String id = req.str("productId");
        List<JSONObject> list = new ArrayList<>(all);
        list.removeIf(a -> !a.getString("productId").equals(id));
        if (list.isEmpty()) throw new ApiException(1073, "该商品暂无评价");
        int[] c = counts(list);
        JSONObject gathered = new JSONObject(true);
        gathered.put("SellerId", ShopTools.ownerId(req));
        gathered.put("ProductId", id);
        gathered.put("Total", list.size());
        gathered.put("GoodTotal", c[0]);
        gathered.put("NormalTotal", c[1]);
        gathered.put("BadTotal", c[2]);
        JSONObject league = new JSONObject(true);
        for (JSONObject r : ranking(all, "productId", "productName")) {
            if (!id.equals(r.getString("productId"))) continue;
            league.put("SerialNo", r.getIntValue("serialNo"));
            league.put("ProductId", id);
            league.put("ProductName", r.getString("serviceName"));
            league.put("Total", r.getIntValue("total"));
            league.put("GoodTotal", r.getIntValue("goodTotal"));
            league.put("MarketPrice", Store.decimal(r.getString("marketPrice")));
            league.put("minPrice", Store.decimal(r.getString("price")));
        }
        JSONObject out = new JSONObject(true);
        out.put("appraiseGathered", gathered);
        out.put("appraiseLeague", league);
        return out;
    }

    /** productId, AppraiseType (3 all, else 0-2), paged. */
    Object getShopAppraiseResponse(Req req) throws ApiException {
        List<JSONObject> list = appraises(req, "product");
        String id = req.str("productId");
        int type = req.intv("AppraiseType", 3);
        list.removeIf(a -> !a.getString("productId").equals(id) || (type != 3 && a.getIntValue("appraiseType") != type));
        return page(req, list);
    }

    /** ServiceId, paged: {totalCount, appraiseRanking, appraiseDetailItem}. */
    Object getServiceAppraiseResponse(Req req) throws ApiException {
        List<JSONObject> all = appraises(req, "service");
        String id = req.str("ServiceId");
        List<JSONObject> list = new ArrayList<>(all);
        list.removeIf(a -> !a.getString("serviceId").equals(id));
        JSONObject out = page(req, list);
        for (JSONObject r : ranking(all, "serviceId", "serviceName")) {
            if (id != null && id.equals(r.getString("productId"))) {
                r.remove("productId");
                out.put("appraiseRanking", r);
            }
        }
        return out;
    }

    /** appraiseId, explain: the seller's one reply to an appraisal. */
    Object explain(Req req, String kind) throws ApiException {
        JSONObject a = store.find("appraises", "id", req.str("appraiseId"));
        if (a == null || !kind.equals(a.getString("kind")) || !ShopTools.ownerId(req).equals(a.getString("sellerId"))) {
            throw new ApiException(1070, "评价不存在");
        }
        String text = req.str("explain") == null ? "" : req.str("explain").trim();
        if (text.isEmpty()) throw new ApiException(1071, "请输入回复内容");
        if (!ShopTools.isBlank(a.getString("explain"))) throw new ApiException(1072, "该评价已回复");
        a.put("explain", text);
        return new JSONObject();
    }
}
