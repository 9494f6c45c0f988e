package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One API request: its parameters (query string and body, names case-insensitive), headers and
 * the calling member.
 */
public class Req {

    static final String RELOGIN = "登录已失效，请重新登录";

    final Store store;
    final String path;
    final Headers headers;
    final Map<String, Object> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Req(Store store, String path, String query, Headers headers, String body) {
        this.store = store;
        this.path = path;
        this.headers = headers;
        parseForm(query);
        String b = body == null ? "" : body.trim();
        if (b.startsWith("{")) {
            try {
                params.putAll(JSON.parseObject(b, Feature.OrderedField));
            } catch (RuntimeException e) {
                parseForm(b);
            }
        } else {
            parseForm(b);
        }
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    // ---- parameters

    public boolean has(String key) {
        return params.containsKey(key);
    }

    public Object raw(String key) {
        return params.get(key);
    }

    /** The parameter as text (objects and arrays as JSON text); null when absent. */
    public String str(String key) {
        Object v = params.get(key);
        if (v == null) return null;
        if (v instanceof String) return (String) v;
        if (v instanceof Map || v instanceof List) return JSON.toJSONString(v);
        return v.toString();
    }

    /** The first of the keys that is present and not empty, else def. */
    public String str(String def, String... keys) {
        for (String k : keys) {
            String v = str(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return def;
    }

    public int intv(String key, int def) {
        String v = str(key);
        return v == null ? def : num(v, def);
    }

    // ---- URLs

    /** The Host the client used, for URLs it can load again. */
    public String host() {
        String h = headers.getFirst("Host");
        return h == null || h.isEmpty() ? "127.0.0.1" : h;
    }

    /** Absolute URL of a file served by this server (name under /files/); absolute URLs pass through. */
    public String fileUrl(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http://") || name.startsWith("https://")) return name;
        return "http://" + host() + "/files/" + name;
    }

    // ---- the caller

    /**
     * The calling member: from "Authorization: Basic <Sig>", else from a MemberId-like
     * parameter. A credential that matches no member/password, or no caller at all, is 5056.
     */
    public JSONObject member() throws ApiException {
        JSONObject m = memberOrNull();
        if (m == null) throw new ApiException(5056, RELOGIN);
        return m;
    }

    public JSONObject memberOrNull() throws ApiException {
        String sig = credential();
        if (sig != null) {
            JSONObject m = store.memberBySig(sig);
            if (m == null) throw new ApiException(5056, RELOGIN);
            return m;
        }
        return store.memberById(str(null, "memberId", "userId"));
    }

    /** The credential from the Authorization header; null when none is sent. */
    String credential() {
        String auth = headers.getFirst("Authorization");
        if (auth == null) return null;
        auth = auth.trim();
        if (auth.regionMatches(true, 0, "Basic", 0, 5)) auth = auth.substring(5).trim();
        return auth.isEmpty() ? null : auth;
    }

    /** The caller's shop (a technician's is its merchant's); 1010 when it has none yet. */
    public JSONObject shop() throws ApiException {
        JSONObject shop = store.shopOf(member());
        if (shop == null) throw new ApiException(1010, "店铺资料尚未提交");
        return shop;
    }

    // ---- paging (index from 1, size default 10)

    public int pageIndex() {
        return Math.max(1, num(str("1", "pageIndex", "offset"), 1));
    }

    public int pageSize() {
        return Math.max(1, num(str("10", "pageSize", "limit"), 10));
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The caller's page of a list. */
    public <T> List<T> page(List<T> all) {
        int from = Math.min(all.size(), (pageIndex() - 1) * pageSize());
        int to = Math.min(all.size(), from + pageSize());
        return all.subList(from, to);
    }
}
