package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Messages: the message centre, system, order and campaign message lists, delete.
 * Collection "messages": MsgID, memberId, MsgType (1 solve, 2 system, 3 order, 4 campaign),
 * MsgTitle, MsgContent, ImgSrc, SendedTime, MsgItemId, MsgItemName, IsReaded, toAction.
 */
public class Messages {

    /** The kinds the message centre lists, in its order: type id and name. */
    private static final String[][] KINDS = {{"2", "系统消息"}, {"3", "订单消息"}, {"4", "活动消息"}};

    private final Store store;

    Messages(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/MessageCenter/MessageCenter", this::messageCenter);
        r.add("api/MessageCenter/GetMessageByType", this::getMessageByType);
        r.add("api/MessageCenter/DeleteMsg", this::deleteMsg);
    }

    /** [MessageCenterResponse{MsgTypeId, MsgTypeName, MsgLogo, NotReadNum, MessageDetail}] per kind. */
    Object messageCenter(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONArray out = new JSONArray();
        for (String[] kind : KINDS) {
            List<JSONObject> list = ofType(m, kind[0]);
            int unread = 0;
            for (JSONObject msg : list) {
                if (!msg.getBooleanValue("IsReaded")) unread++;
            }
            JSONObject o = new JSONObject(true);
            o.put("MsgTypeId", kind[0]);
            o.put("MsgTypeName", kind[1]);
            o.put("MsgLogo", "");
            o.put("NotReadNum", String.valueOf(unread));
            if (!list.isEmpty()) {
                JSONObject latest = list.get(0);
                JSONObject d = new JSONObject(true);
                for (String f : new String[]{"MsgTitle", "MsgContent", "MsgID", "MsgItemId", "MsgItemName", "SendedTime"}) {
                    d.put(f, latest.getString(f));
                }
                o.put("MessageDetail", d);
            }
            out.add(o);
        }
        return out;
    }

    /** UserID, MessageType, PageIndex, PageSize → {count, list}; the page sent counts as read. */
    Object getMessageByType(Req req) throws ApiException {
        JSONObject m = req.member();
        List<JSONObject> all = ofType(m, req.str("MessageType"));
        JSONArray list = new JSONArray();
        for (JSONObject msg : req.page(all)) {
            JSONObject o = new JSONObject(true);
            for (String f : new String[]{"MsgID", "MsgTitle", "MsgContent", "SendedTime", "MsgItemId", "MsgItemName"}) {
                o.put(f, msg.getString(f));
            }
            o.put("ImgSrc", req.fileUrl(msg.getString("ImgSrc")));
            o.put("IsReaded", String.valueOf(msg.getBooleanValue("IsReaded")));
            JSONObject action = msg.getJSONObject("toAction");
            o.put("toAction", action == null ? null : Home.pageUrls(req, action).toJSONString());
            list.add(o);
            msg.put("IsReaded", true);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", String.valueOf(all.size()));
        out.put("list", list);
        return out;
    }

    /** msgId, memberId → {flag: "true"}; only the caller's own message. */
    Object deleteMsg(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject msg = store.find("messages", "MsgID", req.str("msgId"));
        if (msg == null || !m.getString("memberId").equals(msg.getString("memberId"))) {
            throw new ApiException(1010, "消息不存在");
        }
        store.list("messages").remove(msg);
        JSONObject out = new JSONObject(true);
        out.put("flag", "true");
        return out;
    }

    /** The caller's messages of one type, newest first. */
    private List<JSONObject> ofType(JSONObject m, String type) {
        List<JSONObject> list = store.filter("messages", "memberId", m.getString("memberId"));
        list.removeIf(msg -> !String.valueOf(type).equals(msg.getString("MsgType")));
        list.sort((a, b) -> String.valueOf(b.getString("SendedTime")).compareTo(String.valueOf(a.getString("SendedTime"))));
        return list;
    }
}
