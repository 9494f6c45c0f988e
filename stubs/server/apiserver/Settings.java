package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Me and settings: the login password change and the update check.
 * Mobile, pay password, feedback and uploads are served by Accounts and Core.
 */
public class Settings {

    /** The group of the most recently started server, for the test hooks. */
    private static volatile Settings current;

    private final Store store;

    Settings(Store store) {
        this.store = store;
        current = this;
        // The seed's package is served as a file, like the uploads.
        JSONObject up = upgrade();
        String text = up.getString("package");
        if (text != null) store.files.put(up.getString("packageFile"), text.getBytes(StandardCharsets.UTF_8));
    }

    void register(Router r) {
        r.add("api/Accounts/UpdateLoginPassword", this::updateLoginPassword);
        r.add("api/Uitl/UpdateCheck", this::updateCheck);
    }

    private JSONObject upgrade() {
        JSONObject up = store.data.getJSONObject("upgrade");
        if (up == null) {
            up = new JSONObject(true);
            store.data.put("upgrade", up);
        }
        return up;
    }

    /**
     * MemberId, OldPassword and NewPassword (login hashes). The old one must be the current one;
     * the credential the app holds stops working with the change.
     */
    Object updateLoginPassword(Req req) throws ApiException {
        JSONObject m = req.member();
        String old = req.str("OldPassword");
        if (old == null || !old.trim().equalsIgnoreCase(m.getString("loginHash"))) {
            throw new ApiException(1002, "原密码错误");
        }
        String hash = req.str("NewPassword");
        if (!Accounts.isHash(hash)) throw new ApiException(1003, "密码格式不正确");
        m.put("loginHash", hash.toLowerCase());
        JSONObject out = new JSONObject(true);
        out.put("flag", true);
        return out;
    }

    /** Ostype → UpgradeBean: the latest version, whether it must be installed, and its package URL. */
    Object updateCheck(Req req) throws ApiException {
        JSONObject up = upgrade();
        JSONObject out = new JSONObject(true);
        out.put("versionNo", up.getString("versionNo"));
        out.put("isMust", up.getBooleanValue("isMust"));
        out.put("packageUrl", req.fileUrl(up.getString("packageFile")));
        out.put("upgradeDescription", up.getString("upgradeDescription"));
        out.put("packageSize", up.getString("packageSize"));
        return out;
    }

    // ---- test hooks (no endpoints); they act on the most recently started server

    /**
     * Publishes a version: the update check answers it from now on, and its package (the given
     * bytes) is served at /files/app/kushop_<version>.apk.
     */
    public static void release(String versionNo, boolean isMust, String description, byte[] pkg) {
        Settings s = current;
        synchronized (s.store) {
            JSONObject up = s.upgrade();
            String name = "app/kushop_" + versionNo + ".apk";
            s.store.files.put(name, pkg);
            up.put("versionNo", versionNo);
            up.put("isMust", isMust);
            up.put("packageFile", name);
            up.put("upgradeDescription", description);
            up.put("packageSize", String.format("%.1fKB", pkg.length / 1024.0));
        }
    }

    /** The feedback received, oldest first, each as "account: content". */
    public static List<String> feedback() {
        Settings s = current;
        List<String> out = new ArrayList<>();
        synchronized (s.store) {
            for (JSONObject f : s.store.records("feedback")) {
                out.add(f.getString("Account") + ": " + f.getString("Informcontent"));
            }
        }
        return out;
    }
}
