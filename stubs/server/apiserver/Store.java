package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's in-memory state: named collections of JSON records loaded from seed.json, SMS
 * codes per mobile and stored files. Handlers run one at a time under this object's lock.
 */
public class Store {

    /** Collections by name (members, shops, messages, ...), each a JSONArray of JSONObjects. */
    final JSONObject data;
    /** Last SMS code sent to each mobile. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Files served at /files/<name>: seed files and uploads. */
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    private long seq = 10000;

    Store(JSONObject seed) {
        data = seed;
        JSONObject seedFiles = seed.getJSONObject("files");
        if (seedFiles != null) {
            for (String name : seedFiles.keySet()) {
                String v = seedFiles.getString(name);
                files.put(name, v.startsWith("base64:")
                        ? Base64.getMimeDecoder().decode(v.substring(7))
                        : v.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Plain demo passwords in the seed become the hashes the app sends.
        for (JSONObject m : records("members")) {
            if (m.containsKey("password")) m.put("loginHash", Accounts.loginHash(m.getString("password")));
            if (m.containsKey("payPassword")) m.put("payHash", Accounts.payHash(m.getString("payPassword")));
            m.remove("password");
            m.remove("payPassword");
        }
    }

    /** Reads the seed from the class path (/apiserver/seed.json) or from the source folder. */
    static Store load() throws IOException {
        String text = null;
        try (InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
            if (in != null) text = readAll(in);
        }
        if (text == null) {
            for (String p : new String[]{"stubs/server/apiserver/seed.json", "apiserver/seed.json", "seed.json"}) {
                Path path = Paths.get(p);
                if (Files.exists(path)) {
                    text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
                    break;
                }
            }
        }
        if (text == null) throw new IOException("apiserver/seed.json not found");
        return new Store(JSON.parseObject(fixDates(text), Feature.OrderedField));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Seed dates may be written "TODAY", "TODAY-3" or "TODAY+30" (days), optionally followed by a time. */
    static String fixDates(String text) {
        Matcher m = Pattern.compile("(?<!\\\\)\"TODAY([+-]\\d+)?").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            if (m.group(1) != null) c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
            m.appendReplacement(sb, "\"" + new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- collections

    /** The named collection; created empty when the seed has none. */
    JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    /** The named collection as records. */
    List<JSONObject> records(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < list(name).size(); i++) out.add(list(name).getJSONObject(i));
        return out;
    }

    /** Records whose field equals value (compared as text). */
    List<JSONObject> filter(String name, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : records(name)) {
            if (value != null && value.equals(r.getString(key))) out.add(r);
        }
        return out;
    }

    JSONObject find(String name, String key, String value) {
        List<JSONObject> l = filter(name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** A new id, unique across collections. */
    String nextId() {
        return String.valueOf(++seq);
    }

    // ---- members

    JSONObject memberById(String id) {
        return find("members", "memberId", id);
    }

    /** The member whose login account, mobile or e-mail is the given text. */
    JSONObject memberByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (JSONObject m : records("members")) {
            if (account.equals(m.getString("account")) || account.equals(m.getString("mobile"))
                    || account.equalsIgnoreCase(m.getString("email"))) return m;
        }
        return null;
    }

    /**
     * Splits a credential Base64(account + ":" + hash) or Base64(account + hash) into
     * {account, hash}; null when it does not decode.
     */
    static String[] decodeSig(String sig) {
        if (sig == null) return null;
        String s = sig.trim().replace(' ', '+');  // '+' turned into ' ' by form decoding
        if (s.isEmpty()) return null;
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = text.lastIndexOf(':');
        if (colon > 0) return new String[]{text.substring(0, colon), text.substring(colon + 1)};
        if (text.length() <= 32) return null;
        return new String[]{text.substring(0, text.length() - 32), text.substring(text.length() - 32)};
    }

    /** The member a credential names, when its hash is that member's current login hash. */
    JSONObject memberBySig(String sig) {
        String[] parts = decodeSig(sig);
        if (parts == null) return null;
        JSONObject m = memberByAccount(parts[0]);
        if (m == null || !parts[1].equalsIgnoreCase(m.getString("loginHash"))) return null;
        return m;
    }

    /** The member's shop; a technician's is the shop of the merchant it is bound to. */
    JSONObject shopOf(JSONObject member) {
        if (member == null) return null;
        if (member.getBooleanValue("isTechnician")) {
            return shopOf(memberById(member.getString("merchantId")));
        }
        String shopId = member.getString("shopId");
        return shopId == null ? null : find("shops", "shopId", shopId);
    }

    // ---- helpers

    /** A number sent as text; null when there is none or it is not a number. */
    static BigDecimal amount(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A number sent as text; zero when there is none or it is not a number. */
    static BigDecimal decimal(String s) {
        BigDecimal d = amount(s);
        return d == null ? BigDecimal.ZERO : d;
    }

    /** An amount as the app shows money: two decimals, half up ("0.00" for none). */
    static String money(BigDecimal v) {
        return v == null ? "0.00" : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
