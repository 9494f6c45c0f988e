package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Locale;

/** Uploads; the files are served back at /files/<name> by ApiServer. */
public class Core {

    private final Store store;

    Core(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/UploadFile/UploadFiles", this::uploadFiles);
    }

    /** files = [{Flag, Extension, data (Base64), fileType, businessModule}] → {resultList: [{isSuccess, fullPath, message}]}. */
    Object uploadFiles(Req req) throws ApiException {
        JSONObject member = req.memberOrNull();
        Object raw = req.raw("files");
        JSONArray files = raw instanceof JSONArray ? (JSONArray) raw
                : raw == null ? new JSONArray() : JSON.parseArray(raw.toString());
        JSONArray results = new JSONArray();
        for (int i = 0; i < files.size(); i++) {
            JSONObject f = files.getJSONObject(i);
            JSONObject res = new JSONObject(true);
            res.put("flag", get(f, "flag"));
            byte[] bytes = bytes(get(f, "data"));
            if (bytes == null || bytes.length == 0) {
                res.put("isSuccess", false);
                res.put("fullPath", null);
                res.put("message", "文件内容为空");
            } else {
                Object e = get(f, "extension");
                String ext = e == null ? "" : e.toString().trim();
                if (!ext.startsWith(".")) ext = "." + ext;
                if (!ext.matches("\\.[A-Za-z0-9]{1,8}")) ext = ".bin";
                String name = "upload/" + store.nextId() + ext.toLowerCase(Locale.ROOT);
                store.files.put(name, bytes);
                JSONObject rec = new JSONObject(true);
                rec.put("name", name);
                rec.put("memberId", member == null ? null : member.getString("memberId"));
                rec.put("fileType", get(f, "fileType"));
                rec.put("businessModule", get(f, "businessModule"));
                rec.put("time", Store.now());
                store.list("uploads").add(rec);
                res.put("isSuccess", true);
                res.put("fullPath", req.fileUrl(name));
                res.put("fileName", name);
                res.put("message", "上传成功");
            }
            results.add(res);
        }
        JSONObject out = new JSONObject(true);
        out.put("resultList", results);
        return out;
    }

    /** A field of a JSON object, its name matched case-insensitively. */
    static Object get(JSONObject o, String key) {
        if (o.containsKey(key)) return o.get(key);
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(key)) return o.get(k);
        }
        return null;
    }

    /** Bytes sent as Base64 text (fastjson's byte[] form) or as an array of numbers. */
    private static byte[] bytes(Object data) {
        if (data instanceof JSONArray) {
            JSONArray a = (JSONArray) data;
            byte[] b = new byte[a.size()];
            for (int i = 0; i < b.length; i++) b[i] = (byte) a.getIntValue(i);
            return b;
        }
        if (data == null) return null;
        try {
            return Base64.getMimeDecoder().decode(data.toString().trim().replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".html") || p.endsWith(".htm")) return "text/html; charset=utf-8";
        if (p.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (p.endsWith(".amr")) return "audio/amr";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
