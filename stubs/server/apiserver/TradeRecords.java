package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Test hook (no endpoint): a copy of one record of a running server, read under its lock. */
public final class TradeRecords {

    private TradeRecords() {
    }

    public static JSONObject find(ApiServer server, String collection, String key, String value) {
        synchronized (server.store) {
            JSONObject r = server.store.find(collection, key, value);
            return r == null ? null : JSON.parseObject(r.toJSONString());
        }
    }
}
