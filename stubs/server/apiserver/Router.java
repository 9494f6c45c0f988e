package apiserver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Path → handler registry. Paths are matched case-insensitively, without the leading '/'. */
public class Router {

    /** Returns the envelope's data (JSONObject, JSONArray, String or null) or throws a failure. */
    public interface Handler {
        Object handle(Req req) throws ApiException;
    }

    private final Map<String, Handler> routes = new HashMap<>();

    public void add(String path, Handler handler) {
        routes.put(norm(path), handler);
    }

    public Handler get(String path) {
        return routes.get(norm(path));
    }

    static String norm(String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase(Locale.ROOT);
    }
}
