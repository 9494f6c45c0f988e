package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back-end API: an in-memory HTTP server on 127.0.0.1 speaking
 * the envelope {"code":0,"message":"ok","data":...}. Endpoint groups register their paths with
 * the Router; requests are handled one at a time against the Store.
 */
public class ApiServer {

    private static volatile ApiServer current;
    /** Set by main(): SMS codes are printed, as no SMS can be sent. */
    static volatile boolean printSms;

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    final Router router = new Router();

    private ApiServer(int port) throws IOException {
        store = Store.load();
        new Core(store).register(router);
        new Accounts(store).register(router);
        new Home(store).register(router);
        new Messages(store).register(router);
        new ServiceShop(store).register(router);
        new Questions(store).register(router);
        new ShopTools(store).register(router);
        new Trade(store).register(router);
        new Money(store).register(router);
        new Settings(store).register(router);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
    }

    /** Starts a server with fresh seed data; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.http.start();
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code generated for a mobile by the most recently started server (null if none). */
    public static String lastSmsCode(String mobile) {
        ApiServer s = current;
        if (s == null) return null;
        synchronized (s.store) {
            return s.store.smsCodes.get(mobile);
        }
    }

    /** Sets an account's certification state (2 approved, 3 rejected with reason) on the most recent server. */
    public static void review(String account, int attestState, String reason) {
        ApiServer s = current;
        synchronized (s.store) {
            Accounts.review(s.store, account, attestState, reason);
        }
    }

    public static void main(String[] args) throws Exception {
        printSms = true;
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("apiserver on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String norm = Router.norm(path);
            byte[] body = readAll(ex.getRequestBody());
            // An absolute address in the request line came through a client's proxy setting for
            // an outside host; unless it names an API path, it is a page of that host, served
            // from the stored files by its path.
            boolean proxied = ex.getRequestURI().isAbsolute() && router.get(norm) == null;
            if (norm.startsWith("files/") || proxied) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(proxied ? path.substring(1) : path.substring(path.toLowerCase().indexOf("files/") + 6));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, Core.contentType(path), file);
                }
                return;
            }
            JSONObject env = new JSONObject(true);
            synchronized (store) {
                try {
                    Router.Handler h = router.get(norm);
                    if (h == null) throw new ApiException(404, "接口不存在: " + path);
                    Req req = new Req(store, norm, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(),
                            new String(body, StandardCharsets.UTF_8));
                    Object data = h.handle(req);
                    env.put("code", 0);
                    env.put("message", "ok");
                    env.put("data", data);
                } catch (ApiException e) {
                    env.put("code", e.code);
                    env.put("message", e.getMessage());
                    env.put("data", null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env.put("code", 500);
                    env.put("message", "服务器错误: " + e);
                    env.put("data", null);
                }
                body = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue,
                        SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, "application/json; charset=utf-8", body);
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
