package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Test hooks (no endpoints) on a running server's records, under its lock. */
public final class TradeRecords {

    private TradeRecords() {
    }

    /** A copy of one record. */
    public static JSONObject find(ApiServer server, String collection, String key, String value) {
        synchronized (server.store) {
            JSONObject r = server.store.find(collection, key, value);
            return r == null ? null : JSON.parseObject(r.toJSONString());
        }
    }

    /** Gives a member a pay password, as the security screens would. */
    public static void setPayPassword(ApiServer server, String memberId, String plain) {
        synchronized (server.store) {
            server.store.memberById(memberId).put("payHash", Accounts.payHash(plain));
        }
    }
}
