/*
 * Serves question-and-answer endpoints from an in-memory Store: register binds route paths to
 * handlers, which read the calling member through Req and build ordered JSON replies. Replies are
 * grouped per answering member (serviceMemberId) into threads, and a member's earliest reply with
 * fromUserType 2 counts as their answer, which drives the solve-list filters, counts and rankings.
 * The static accept hook locks the store of the last constructed instance to adopt an answer.
 * Adopting ends the question, records a positive money as a reward, credits the member's balance
 * if that member is found, and queues a solve message.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Questions and answers, rankings, share pages and rewards.
 *
 * Collections: questions (qesId, ownerId, serviceType 0-3, carType, carTypeCode, description,
 * contentType, pictures, voice "url,seconds", videos, money, state 1 open / 2 ended / -3 closed,
 * addTime, browsedBy [memberId], acceptedBy), replies (replyId, qesId, serviceMemberId = the
 * answering member whose thread it is, fromId, fromUserType 1 owner / 2 shop, toId, messageType,
 * contentType 1 text / 2 picture / 4 voice, message, addTime, isAccepted, acceptDateTime),
 * carOwners (ownerId, nickName, mobile, headPic), qaShops (memberId, shopName, cover: answerers
 * with no account here), rewards (memberId, title, time, amount).
 * A member's first reply to a question is its answer; the owner adopts one answer per question
 * (test hook accept), which ends the question, pays its money as a reward and leaves a solve
 * message (type 1) whose route opens QuestionAdoptedActivity.
 */
public class Questions {

    private static final String ADOPTED_PAGE = "com.dormelia.module.question.QuestionAdoptedActivity";

    private static volatile Questions current;

    private final Store store;

    Questions(Store store) {
        this.store = store;
        current = this;
    }

    void register(Router r) {
        r.add("api/Question/GetSolveList", this::getSolveList);
        r.add("api/Question/GetQuestionDetail", this::getQuestionDetail);
        r.add("api/Question/GetQuesDetail", this::getQuesDetail);
        r.add("api/Question/AddReply", this::addReply);
        r.add("api/Question/GetRankingList", this::getRankingList);
        r.add("api/Share/GetSharePage", this::getSharePage);
        r.add("api/Accounts/GetMerchantRewardPageList", this::getRewardList);
    }

    // ---- questions

    /**
     * solveType 0 all, 1 open and not yet answered by the caller, 2 answered by the caller,
     * 3 the caller's answer adopted; newest first → {pageCount, isShowRank, list}.
     */
    Object getSolveList(Req req) throws ApiException {
        String me = req.member().getString("memberId");
        int type = req.intv("solveType", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject q : newestFirst(store.records("questions"), "addTime")) {
            boolean answered = answer(q.getString("qesId"), me) != null;
            boolean show = type == 1 ? q.getIntValue("state") == 1 && !answered
                    : type == 2 ? answered
                    : type == 3 ? me.equals(q.getString("acceptedBy"))
                    : true;
            if (show) rows.add(q);
        }
        JSONArray list = new JSONArray();
        for (JSONObject q : req.page(rows)) {
            JSONObject o = question(req, q);
            o.put("isBrowsed", browsed(q).contains(me));
            o.put("solutionStatus", q.getString("acceptedBy") == null ? 0 : 1);
            o.put("totalAccept", q.getString("acceptedBy") == null ? 0 : 1);
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("pageCount", rows.size());
        out.put("isShowRank", true);
        out.put("list", list);
        return out;
    }

    /** SolveDetailsEntity: the question and the caller's own thread; the caller has now seen it. */
    Object getQuestionDetail(Req req) throws ApiException {
        JSONObject m = req.member();
        String me = m.getString("memberId");
        JSONObject q = requireQuestion(req.str("questionId"));
        if (!browsed(q).contains(me)) browsed(q).add(me);
        JSONObject o = question(req, q);
        o.put("ownerTelephone", o.remove("ownerPhone"));
        o.remove("ownerNickName");
        JSONArray threads = new JSONArray();
        List<JSONObject> mine = thread(q.getString("qesId"), me);
        if (!mine.isEmpty()) {
            JSONObject shop = store.shopOf(m);
            JSONObject t = new JSONObject(true);
            t.put("maintnceId", "");
            t.put("maintnceSn", "");
            t.put("maintnceState", 0);
            int accepted = acceptedCount(me);
            t.put("answerIdentity", accepted < 5 ? 1 : accepted < 20 ? 2 : accepted < 50 ? 3 : 4);
            t.put("totalReply", answeredCount(me));
            t.put("totalAccept", accepted);
            t.put("memberRole", m.getIntValue("memberRole"));
            t.put("shopName", shop == null ? m.getString("nickName") : shop.getString("shopName"));
            t.put("telephoneNumber", shop == null ? m.getString("mobile") : shop.getString("telephone"));
            t.put("serviceMemberId", me);
            t.put("servicePic", req.fileUrl(shop == null ? m.getString("headPic") : shop.getString("cover")));
            JSONArray items = new JSONArray();
            for (JSONObject r : mine) {
                JSONObject i = new JSONObject(true);
                i.put("belongTo", r.getIntValue("fromUserType"));
                i.put("isAccepted", r.getBooleanValue("isAccepted"));
                i.put("acceptDateTime", r.getString("acceptDateTime"));
                i.put("reply_ID", r.getString("replyId"));
                i.put("qes_ID", r.getString("qesId"));
                i.put("reply_From_ID", r.getString("fromId"));
                i.put("reply_To_ID", r.getString("toId"));
                i.put("reply_MessageType", r.getIntValue("messageType"));
                i.put("reply_From_UserType", r.getIntValue("fromUserType"));
                i.put("reply_Message", r.getString("message"));
                i.put("reply_State", 1);
                i.put("reply_AddTime", r.getString("addTime"));
                i.put("reply_ContentType", r.getIntValue("contentType"));
                items.add(i);
            }
            t.put("replyList", items);
            threads.add(t);
        }
        o.put("replyList", threads);
        return o;
    }

    /** QuesDetailEntity: the question and its thread between the owner and the caller, oldest first. */
    Object getQuesDetail(Req req) throws ApiException {
        String me = req.member().getString("memberId");
        JSONObject q = requireQuestion(req.str("qesID"));
        JSONObject owner = owner(q);
        JSONObject o = new JSONObject(true);
        o.put("qes_Id", q.getString("qesId"));
        o.put("user_Id", q.getString("ownerId"));
        o.put("user_name", owner.getString("nickName"));
        o.put("qes_Description", q.getString("description"));
        o.put("qes_CarType", q.getString("carType"));
        o.put("carTypeCode", q.getString("carTypeCode"));
        o.put("headPic", req.fileUrl(owner.getString("headPic")));
        o.put("qes_AddTime", q.getString("addTime"));
        o.put("contentType", q.getIntValue("contentType"));
        o.put("pictures", urls(req, q.getString("pictures")));
        o.put("voice", voice(req, q.getString("voice")));
        JSONArray list = new JSONArray();
        for (JSONObject r : thread(q.getString("qesId"), me)) {
            JSONObject i = new JSONObject(true);
            i.put("Reply_ID", r.getString("replyId"));
            i.put("Qes_ID", r.getString("qesId"));
            i.put("Reply_From_ID", r.getString("fromId"));
            i.put("sendMsgName", r.getIntValue("fromUserType") == 1 ? owner.getString("nickName")
                    : shopName(r.getString("fromId")));
            i.put("Reply_To_ID", r.getString("toId"));
            i.put("Reply_MessageType", r.getIntValue("messageType"));
            i.put("Reply_From_UserType", r.getIntValue("fromUserType"));
            i.put("Reply_Message", r.getString("message"));
            i.put("Reply_AddTime", r.getString("addTime"));
            i.put("Reply_ContentType", r.getIntValue("contentType"));
            list.add(i);
        }
        o.put("replyList", list);
        return o;
    }

    /** A reply of the calling shop member to the owner, on an open question. */
    Object addReply(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject q = requireQuestion(req.str("Qes_ID"));
        String message = req.str("Reply_Message");
        if (message == null || message.trim().isEmpty()) throw new ApiException(4002, "回复内容不能为空");
        if (q.getIntValue("state") != 1) throw new ApiException(4003, "该问题已结束，不能再解答");
        JSONObject r = new JSONObject(true);
        r.put("replyId", store.nextId());
        r.put("qesId", q.getString("qesId"));
        r.put("serviceMemberId", m.getString("memberId"));
        r.put("fromId", m.getString("memberId"));
        r.put("fromUserType", 2);
        r.put("toId", q.getString("ownerId"));
        r.put("messageType", req.intv("Reply_MessageType", 1));
        r.put("contentType", req.intv("Reply_ContentType", 1));
        r.put("message", message);
        r.put("addTime", Store.now());
        r.put("isAccepted", false);
        r.put("acceptDateTime", null);
        store.list("replies").add(r);
        JSONObject out = new JSONObject(true);
        out.put("flag", true);
        return out;
    }

    // ---- adoption (the car owner's act, outside this app)

    /**
     * Test hook: the owner of question qesId adopts the answer of member memberId on the most
     * recently started server. Returns the solve message sent to that member (its toAction opens
     * QuestionAdoptedActivity), or null when refused: the question is not open, or that member
     * has not answered it.
     */
    public static JSONObject accept(String qesId, String memberId) {
        Questions qs = current;
        synchronized (qs.store) {
            return qs.adopt(qesId, memberId);
        }
    }

    JSONObject adopt(String qesId, String memberId) {
        JSONObject q = store.find("questions", "qesId", qesId);
        JSONObject answer = answer(qesId, memberId);
        if (q == null || answer == null || q.getIntValue("state") != 1) return null;
        String now = Store.now();
        answer.put("isAccepted", true);
        answer.put("acceptDateTime", now);
        q.put("state", 2);
        q.put("acceptedBy", memberId);
        BigDecimal money = money(q.getString("money"));
        if (money.signum() > 0) {
            JSONObject reward = new JSONObject(true);
            reward.put("memberId", memberId);
            reward.put("title", "问答悬赏奖励");
            reward.put("time", now);
            reward.put("amount", money.toPlainString());
            store.list("rewards").add(reward);
            JSONObject member = store.memberById(memberId);
            if (member != null) member.put("balance", money(member.getString("balance")).add(money).toPlainString());
        }
        JSONObject property = new JSONObject(true);
        property.put("qes_id", qesId);
        property.put("money", money.stripTrailingZeros().toPlainString());
        JSONObject route = new JSONObject(true);
        route.put("page", ADOPTED_PAGE);
        route.put("property", property);
        JSONObject msg = new JSONObject(true);
        msg.put("MsgID", store.nextId());
        msg.put("memberId", memberId);
        msg.put("MsgType", 1);
        msg.put("MsgTitle", "解答被采纳");
        msg.put("MsgContent", money.signum() > 0
                ? "您的解答已被车主采纳，悬赏奖励¥" + money.toPlainString() + "已发至您的钱包"
                : "您的解答已被车主采纳");
        msg.put("ImgSrc", "");
        msg.put("SendedTime", now);
        msg.put("MsgItemId", qesId);
        msg.put("MsgItemName", q.getString("carType"));
        msg.put("IsReaded", false);
        msg.put("toAction", route);
        store.list("messages").add(msg);
        return msg.clone();
    }

    // ---- rankings

    /**
     * RankingPojo for type 0 (adopted answers) or 1 (answers: questions a shop answered), today
     * and this month. Shops with more come first; of equal counts, the one that reached its
     * count earlier. dayRank/monthRank: the caller's shop's place, "未上榜" when not listed.
     */
    Object getRankingList(Req req) throws ApiException {
        JSONObject m = req.member();
        int type = req.intv("type", 0);
        JSONObject shop = store.shopOf(m);
        String myKey = shop == null ? m.getString("memberId") : shop.getString("shopId");
        String today = Store.today();
        JSONObject out = new JSONObject(true);
        JSONArray day = ranking(req, type, today);
        JSONArray month = ranking(req, type, today.substring(0, 7));
        out.put("dayRank", place(day, myKey));
        out.put("dayRankList", strip(day));
        out.put("monthRank", place(month, myKey));
        out.put("monthRankList", strip(month));
        return out;
    }

    private JSONArray ranking(Req req, int type, String period) {
        Map<String, JSONObject> byShop = new LinkedHashMap<>();
        for (JSONObject r : store.records("replies")) {
            String time = type == 0 ? r.getString("acceptDateTime") : r.getString("addTime");
            boolean counts = type == 0 ? r.getBooleanValue("isAccepted") : isAnswer(r);
            if (!counts || time == null || !time.startsWith(period)) continue;
            JSONObject who = shopEntry(req, r.getString("serviceMemberId"));
            JSONObject e = byShop.get(who.getString("key"));
            if (e == null) {
                e = who;
                e.put("count", 0);
                e.put("reached", "");
                byShop.put(who.getString("key"), e);
            }
            e.put("count", e.getIntValue("count") + 1);
            if (time.compareTo(e.getString("reached")) > 0) e.put("reached", time);
        }
        List<JSONObject> list = new ArrayList<>(byShop.values());
        list.sort((a, b) -> a.getIntValue("count") != b.getIntValue("count")
                ? b.getIntValue("count") - a.getIntValue("count")
                : a.getString("reached").compareTo(b.getString("reached")));
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject e = list.get(i);
            e.put("rankingNum", String.valueOf(i + 1));
            e.put("count", String.valueOf(e.getIntValue("count")));
            out.add(e);
        }
        return out;
    }

    /** {key, shopName, cover} of the shop a member answers for. */
    private JSONObject shopEntry(Req req, String memberId) {
        JSONObject e = new JSONObject(true);
        JSONObject member = store.memberById(memberId);
        JSONObject shop = store.shopOf(member);
        JSONObject other = store.find("qaShops", "memberId", memberId);
        e.put("key", shop != null ? shop.getString("shopId") : memberId);
        e.put("shopName", shop != null ? shop.getString("shopName")
                : other != null ? other.getString("shopName") : member == null ? "" : member.getString("nickName"));
        e.put("cover", req.fileUrl(shop != null ? shop.getString("cover") : other != null ? other.getString("cover") : ""));
        return e;
    }

    private static String place(JSONArray list, String key) {
        for (int i = 0; i < list.size(); i++) {
            if (key.equals(list.getJSONObject(i).getString("key"))) return list.getJSONObject(i).getString("rankingNum");
        }
        return "未上榜";
    }

    private static JSONArray strip(JSONArray list) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject e = list.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            o.put("rankingNum", e.getString("rankingNum"));
            o.put("shopName", e.getString("shopName"));
            o.put("cover", e.getString("cover"));
            o.put("count", e.getString("count"));
            out.add(o);
        }
        return out;
    }

    // ---- share pages and rewards

    /** SharePage{title, content, url}: shareType 1 adopted answer, 2/4 rankings, 3 thanks. */
    Object getSharePage(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject shop = store.shopOf(m);
        String name = shop == null ? m.getString("nickName") : shop.getString("shopName");
        int type = req.intv("shareType", 1);
        String[] titles = {"", "我的解答被车主采纳了", "采纳排行榜", "感谢您为车主答疑解难", "解答排行榜"};
        JSONObject out = new JSONObject(true);
        out.put("title", type >= 1 && type <= 4 ? titles[type] : "车主问答");
        out.put("content", name + "在车主问答中为车主答疑解难");
        out.put("url", "http://" + req.host() + "/share/" + type + "/" + req.str(m.getString("memberId"), "questionId", "businessId"));
        return out;
    }

    /** RewardBean{Count, list: [{RewardTitle, RechargeTime, RewardAmount}]}: the caller's rewards, newest first. */
    Object getRewardList(Req req) throws ApiException {
        List<JSONObject> mine = newestFirst(store.filter("rewards", "memberId", req.member().getString("memberId")), "time");
        JSONArray list = new JSONArray();
        for (JSONObject r : req.page(mine)) {
            JSONObject o = new JSONObject(true);
            o.put("RewardTitle", r.getString("title"));
            o.put("RechargeTime", r.getString("time"));
            o.put("RewardAmount", money(r.getString("amount")).toPlainString());
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("Count", mine.size());
        out.put("list", list);
        return out;
    }

    // ---- helpers

    private JSONObject requireQuestion(String qesId) throws ApiException {
        JSONObject q = qesId == null ? null : store.find("questions", "qesId", qesId);
        if (q == null) throw new ApiException(4001, "问题不存在");
        return q;
    }

    /** The fields SolveListEntity and SolveDetailsEntity share. */
    private JSONObject question(Req req, JSONObject q) {
        JSONObject owner = owner(q);
        JSONObject o = new JSONObject(true);
        o.put("qes_Id", q.getString("qesId"));
        o.put("user_Id", q.getString("ownerId"));
        o.put("qes_Description", q.getString("description"));
        o.put("qes_CarType", q.getString("carType"));
        o.put("carTypeCode", q.getString("carTypeCode"));
        o.put("qes_AddTime", q.getString("addTime"));
        o.put("contentType", q.getIntValue("contentType"));
        o.put("pictures", urls(req, q.getString("pictures")));
        o.put("voice", voice(req, q.getString("voice")));
        o.put("videos", urls(req, q.getString("videos")));
        o.put("serviceType", q.getIntValue("serviceType"));
        o.put("money", money(q.getString("money")).stripTrailingZeros().toPlainString());
        o.put("headPic", req.fileUrl(owner.getString("headPic")));
        o.put("state", q.getIntValue("state"));
        o.put("totalReply", answerers(q.getString("qesId")));
        o.put("isHasMaintnce", false);
        o.put("ownerNickName", owner.getString("nickName"));
        o.put("ownerPhone", owner.getString("mobile"));
        return o;
    }

    private JSONObject owner(JSONObject q) {
        JSONObject o = store.find("carOwners", "ownerId", q.getString("ownerId"));
        return o == null ? new JSONObject() : o;
    }

    private String shopName(String memberId) {
        JSONObject member = store.memberById(memberId);
        JSONObject shop = store.shopOf(member);
        if (shop != null) return shop.getString("shopName");
        JSONObject other = store.find("qaShops", "memberId", memberId);
        return other != null ? other.getString("shopName") : member == null ? "" : member.getString("nickName");
    }

    private static List<Object> browsed(JSONObject q) {
        JSONArray a = q.getJSONArray("browsedBy");
        if (a == null) {
            a = new JSONArray();
            q.put("browsedBy", a);
        }
        return a;
    }

    /** The thread of one answering member on a question, oldest first. */
    private List<JSONObject> thread(String qesId, String memberId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : store.filter("replies", "qesId", qesId)) {
            if (memberId.equals(r.getString("serviceMemberId"))) out.add(r);
        }
        out.sort((a, b) -> String.valueOf(a.getString("addTime")).compareTo(String.valueOf(b.getString("addTime"))));
        return out;
    }

    /** A member's answer to a question: its first reply as a shop; null when none. */
    private JSONObject answer(String qesId, String memberId) {
        for (JSONObject r : thread(qesId, memberId == null ? "" : memberId)) {
            if (r.getIntValue("fromUserType") == 2) return r;
        }
        return null;
    }

    private boolean isAnswer(JSONObject reply) {
        JSONObject a = answer(reply.getString("qesId"), reply.getString("serviceMemberId"));
        return a != null && a.getString("replyId").equals(reply.getString("replyId"));
    }

    /** How many members answered a question. */
    private int answerers(String qesId) {
        List<String> seen = new ArrayList<>();
        for (JSONObject r : store.filter("replies", "qesId", qesId)) {
            if (r.getIntValue("fromUserType") == 2 && !seen.contains(r.getString("serviceMemberId"))) {
                seen.add(r.getString("serviceMemberId"));
            }
        }
        return seen.size();
    }

    private int answeredCount(String memberId) {
        int n = 0;
        for (JSONObject q : store.records("questions")) {
            if (answer(q.getString("qesId"), memberId) != null) n++;
        }
        return n;
    }

    private int acceptedCount(String memberId) {
        return store.filter("questions", "acceptedBy", memberId).size();
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list, String timeKey) {
        List<JSONObject> out = new ArrayList<>(list);
        out.sort((a, b) -> String.valueOf(b.getString(timeKey)).compareTo(String.valueOf(a.getString(timeKey))));
        return out;
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s == null || s.trim().isEmpty() ? "0" : s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** Comma-separated file names or URLs as absolute URLs. */
    private static String urls(Req req, String names) {
        if (names == null || names.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String n : names.split(",")) {
            if (sb.length() > 0) sb.append(',');
            sb.append(req.fileUrl(n.trim()));
        }
        return sb.toString();
    }

    /** "file,seconds" with the file as an absolute URL. */
    private static String voice(Req req, String voice) {
        if (voice == null || voice.isEmpty()) return "";
        int comma = voice.lastIndexOf(',');
        return comma < 0 ? req.fileUrl(voice) : req.fileUrl(voice.substring(0, comma)) + voice.substring(comma);
    }
}
