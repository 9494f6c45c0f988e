/*
 * Account endpoints answer from the Store's member and shop records. The differences from a real
 * service that are sure from this code: an SMS code is only kept in smsCodes, never texted, and a
 * certification leaves review only when a test calls review().
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/** Accounts, login, SMS codes and merchant certification. */
public class Accounts {

    static final String UNDER_REVIEW = "您的认证资料正在审核中，请耐心等待";

    /** Form fields of SaveMerchantAttestInfo, stored on the shop under the lower-camel name. */
    private static final String[] ATTEST_FIELDS = {"ShopName", "ComName", "LegalName", "LicenseNO",
            "OperatingTime", "Longitude", "Latitude", "Address", "Contacts", "Telephone", "Scopes",
            "Introduction", "Cover", "LicensePic", "RoadPic", "MerchantType", "CarBrands"};

    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("api/Accounts/Login", this::login);
        r.add("api/Accounts/RegisterUser", this::registerUser);
        r.add("api/Accounts/IsExistsAccount", this::isExistsAccount);
        r.add("api/Accounts/FindLoginPassword", this::findLoginPassword);
        r.add("api/SMS/PostCaptcha", this::postCaptcha);
        r.add("api/Accounts/VerifyCode", this::verifyCode);
        r.add("api/Accounts/SetMobile", this::setMobile);
        r.add("api/Accounts/SetPayPassword", this::setPayPassword);
        r.add("api/Accounts/HasPayPassword", this::hasPayPassword);
        r.add("api/Accounts/ValidPayPassword", this::validPayPassword);
        r.add("api/Accounts/GetMemberInfo", this::getMemberInfo);
        r.add("api/Accounts/SetNickName", this::setNickName);
        r.add("api/Accounts/SetHeadPic", this::setHeadPic);
        r.add("api/Accounts/GetMerchantAttestInfo", this::getMerchantAttestInfo);
        r.add("api/Accounts/SaveMerchantAttestInfo", this::saveMerchantAttestInfo);
        r.add("api/Accounts/ReSubmitSellerAttestInfo", this::reSubmitSellerAttestInfo);
        r.add("api/Accounts/AddInformcontent", this::addInformcontent);
        // What the certification form picks from (seed serviceCategories, productCategories, carBrands).
        r.add("api/Category/GetMerchantManagementScope", this::getMerchantManagementScope);
        r.add("api/Category/GetCategories", this::getCategories);
        r.add("api/Car/GetBrands", this::getBrands);
    }

    // ---- hashes as the app computes them (EncryptUtil)

    static String loginHash(String plain) {
        return Store.md5(Store.md5(plain) + "LOGIN_PASS_SALT");
    }

    static String payHash(String plain) {
        return Store.md5(Store.md5(plain) + "PAY_PASS_SALT");
    }

    static boolean isHash(String s) {
        return s != null && s.matches("[0-9a-fA-F]{32}");
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** The last code sent to one of the mobiles must equal the given code, else 1004. */
    void checkCode(String code, String... mobiles) throws ApiException {
        for (String mobile : mobiles) {
            String sent = mobile == null ? null : store.smsCodes.get(mobile);
            if (sent != null && code != null && sent.equals(code.trim())) return;
        }
        throw new ApiException(1004, "验证码错误");
    }

    private static JSONObject flag() {
        JSONObject o = new JSONObject(true);
        o.put("flag", true);
        return o;
    }

    // ---- login and registration

    /** Body {"": Base64(account + hash), FromApp}; answers UsInfoPojo. */
    Object login(Req req) throws ApiException {
        String sig = req.str("");
        if (sig == null || sig.isEmpty()) {
            sig = null;
            // Else the first value (or bare form key) that decodes to a known account.
            for (String k : req.params.keySet()) {
                for (String candidate : new String[]{req.str(k), k}) {
                    String[] parts = Store.decodeSig(candidate);
                    if (sig == null && parts != null && store.memberByAccount(parts[0]) != null) sig = candidate;
                }
            }
        }
        String[] parts = Store.decodeSig(sig);
        JSONObject m = parts == null ? null : store.memberByAccount(parts[0]);
        if (m == null) throw new ApiException(1001, "账号不存在");
        if (!parts[1].equalsIgnoreCase(m.getString("loginHash"))) throw new ApiException(1002, "账号或密码错误");
        if (m.getBooleanValue("isTechnician") && store.memberById(m.getString("merchantId")) == null) {
            throw new ApiException(5039, "该技师账号尚未绑定商家");
        }
        return userInfo(req, m);
    }

    /** UsInfoPojo: what AccountMgr.putUser keeps. */
    JSONObject userInfo(Req req, JSONObject m) {
        JSONObject shop = store.shopOf(m);
        int role = m.getIntValue("memberRole");
        int state = m.getIntValue("attestState");
        JSONObject u = new JSONObject(true);
        u.put("memberId", m.getString("memberId"));
        u.put("memberRole", role);
        u.put("attestState", state);
        String reason = m.getString("reason");
        u.put("reason", state == 1 && (reason == null || reason.isEmpty()) ? UNDER_REVIEW : reason);
        u.put("account", m.getString("account"));
        u.put("mobile", m.getString("mobile"));
        u.put("email", m.getString("email"));
        u.put("nickName", m.getString("nickName"));
        u.put("headPic", req.fileUrl(m.getString("headPic")));
        u.put("isTechnician", m.getBooleanValue("isTechnician"));
        u.put("merchantId", m.getString("merchantId"));
        u.put("shopId", shop == null ? null : shop.getString("shopId"));
        u.put("shopName", shop == null ? null : shop.getString("shopName"));
        String category = shop == null ? null : shop.getString(role == 5 ? "merchantType" : "shopType");
        u.put("category", category != null && category.matches("\\d+") ? Integer.parseInt(category) : 0);
        return u;
    }

    /** mobile, validCode, password (login hash), Referrer, memberRole → {memberId}. */
    Object registerUser(Req req) throws ApiException {
        String mobile = req.str("mobile");
        if (!isMobile(mobile)) throw new ApiException(1003, "请输入正确的手机号码");
        if (store.memberByAccount(mobile) != null) throw new ApiException(5019, "该手机号已被注册");
        checkCode(req.str("validCode"), mobile);
        String hash = req.str("password");
        if (!isHash(hash)) throw new ApiException(1003, "密码格式不正确");
        int role = req.intv("memberRole", 5);
        if (role != 3 && role != 4 && role != 5) throw new ApiException(1003, "商家类型不正确");
        JSONObject m = new JSONObject(true);
        m.put("memberId", store.nextId());
        m.put("account", mobile);
        m.put("mobile", mobile);
        m.put("loginHash", hash.toLowerCase());
        m.put("memberRole", role);
        m.put("isTechnician", false);
        m.put("attestState", 0);
        m.put("reason", "");
        m.put("nickName", "");
        m.put("headPic", "");
        m.put("balance", "0.00");
        m.put("referrer", req.str("Referrer"));
        m.put("registerTime", Store.now());
        store.list("members").add(m);
        JSONObject out = new JSONObject(true);
        out.put("memberId", m.getString("memberId"));
        return out;
    }

    /** Success when the mobile is free; 5003 when it belongs to an account. */
    Object isExistsAccount(Req req) throws ApiException {
        String mobile = req.str("Mobile");
        if (!isMobile(mobile)) throw new ApiException(1003, "请输入正确的手机号码");
        if (store.memberByAccount(mobile) != null) throw new ApiException(5003, "该手机号已被注册");
        return flag();
    }

    /** account, password (new login hash), validCode. */
    Object findLoginPassword(Req req) throws ApiException {
        String account = req.str("account");
        JSONObject m = store.memberByAccount(account);
        if (m == null) throw new ApiException(5019, "用户不存在");
        checkCode(req.str("validCode"), account, m.getString("mobile"));
        String hash = req.str("password");
        if (!isHash(hash)) throw new ApiException(1003, "密码格式不正确");
        m.put("loginHash", hash.toLowerCase());
        return flag();
    }

    // ---- SMS codes

    /** phone, type: keeps a new 5-digit code for the phone (read by tests with ApiServer.lastSmsCode). */
    Object postCaptcha(Req req) throws ApiException {
        String phone = req.str(null, "phone", "mobile");
        if (!isMobile(phone)) throw new ApiException(1005, "手机号码格式不正确，验证码发送失败");
        // Gives 10000 + 0..89999, so always five digits (10000..99999). No text message goes out:
        // the code is only stored under the phone and, when ApiServer.printSms is set, printed. A
        // newer request for the same phone replaces the older code, so checkCode then accepts only
        // the newest one.
        String code = String.valueOf(10000 + store.random.nextInt(90000));
        store.smsCodes.put(phone, code);
        if (ApiServer.printSms) System.out.println("SMS " + phone + ": " + code);
        JSONObject out = new JSONObject(true);
        out.put("mobile", phone);
        return out;
    }

    /** Mobile, ValidCode. */
    Object verifyCode(Req req) throws ApiException {
        checkCode(req.str("ValidCode"), req.str("Mobile"));
        return flag();
    }

    /** MemberId, Mobile, ValidCode: binds a new mobile (the login account keeps working). */
    Object setMobile(Req req) throws ApiException {
        JSONObject m = req.member();
        String mobile = req.str("Mobile");
        if (!isMobile(mobile)) throw new ApiException(1003, "请输入正确的手机号码");
        JSONObject other = store.memberByAccount(mobile);
        if (other != null && other != m) throw new ApiException(5003, "该手机号已被注册");
        checkCode(req.str("ValidCode"), mobile);
        m.put("mobile", mobile);
        return flag();
    }

    // ---- pay password

    /** MemberId, ValidCode (sent to the bound mobile), PayPassword (raw, Base64 of raw, or encryptPayPass). */
    Object setPayPassword(Req req) throws ApiException {
        JSONObject m = req.member();
        checkCode(req.str("ValidCode"), m.getString("mobile"));
        String sent = req.str("PayPassword");
        if (sent == null || sent.trim().isEmpty()) throw new ApiException(1003, "请输入支付密码");
        sent = sent.trim();
        String raw = fromBase64(sent);
        m.put("payHash", isHash(sent) ? sent.toLowerCase() : payHash(raw != null && raw.matches("\\d+") ? raw : sent));
        return flag();
    }

    Object hasPayPassword(Req req) throws ApiException {
        JSONObject out = new JSONObject(true);
        out.put("flag", req.member().getString("payHash") != null);
        return out;
    }

    /** MemberId, PayPassword in any of the three encodings the callers use. */
    Object validPayPassword(Req req) throws ApiException {
        JSONObject m = req.member();
        String stored = m.getString("payHash");
        if (stored == null) throw new ApiException(1008, "请先设置支付密码");
        String sent = req.str("PayPassword");
        if (sent != null) {
            sent = sent.trim();
            String raw = fromBase64(sent);
            if (stored.equalsIgnoreCase(sent) || stored.equals(payHash(sent))
                    || (raw != null && stored.equals(payHash(raw)))) return flag();
        }
        throw new ApiException(1007, "支付密码错误");
    }

    /** Printable text that s decodes to as Base64, else null. */
    private static String fromBase64(String s) {
        try {
            String t = new String(Base64.getMimeDecoder().decode(s.replace(' ', '+')), StandardCharsets.UTF_8);
            return t.matches("[\\x20-\\x7e]+") ? t : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- profile

    Object getMemberInfo(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject out = new JSONObject(true);
        out.put("memberId", m.getString("memberId"));
        out.put("account", m.getString("account"));
        out.put("mobile", m.getString("mobile"));
        out.put("nickName", m.getString("nickName"));
        out.put("headPic", req.fileUrl(m.getString("headPic")));
        out.put("balance", m.getString("balance"));
        return out;
    }

    Object setNickName(Req req) throws ApiException {
        req.member().put("nickName", req.str("NickName"));
        return flag();
    }

    /** HeadPic (uploaded URL) → {message: url}. */
    Object setHeadPic(Req req) throws ApiException {
        JSONObject m = req.member();
        m.put("headPic", req.str("HeadPic"));
        JSONObject out = new JSONObject(true);
        out.put("message", req.fileUrl(m.getString("headPic")));
        return out;
    }

    Object addInformcontent(Req req) throws ApiException {
        JSONObject f = new JSONObject(true);
        for (String k : new String[]{"Account", "Informcontent", "MobileOrTel", "MobileModel", "Contacter"}) {
            f.put(k, req.str(k));
        }
        f.put("time", Store.now());
        store.list("feedback").add(f);
        return flag();
    }

    // ---- certification

    /** ConfirmServiceEntity: what SaveMerchantAttestInfo stored (scopes/carBrands as JSON text). */
    Object getMerchantAttestInfo(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject shop = store.shopOf(m);
        JSONObject out = new JSONObject(true);
        out.put("memberId", m.getString("memberId"));
        out.put("attestState", m.getIntValue("attestState"));
        if (shop != null) {
            for (String f : new String[]{"shopId", "shopName", "comName", "legalName", "licenseNO", "operatingTime",
                    "longitude", "latitude", "address", "contacts", "telephone", "introduction",
                    "merchantType", "shopType", "businessMode", "scopes", "carBrands"}) {
                out.put(f, shop.getString(f));
            }
            for (String f : new String[]{"cover", "licensePic", "roadPic"}) {
                out.put(f, req.fileUrl(shop.getString(f)));
            }
        }
        return out;
    }

    /** The certification form; creates the shop on first submit and puts the member under review. */
    Object saveMerchantAttestInfo(Req req) throws ApiException {
        JSONObject m = req.member();
        if (m.getBooleanValue("isTechnician")) throw new ApiException(1010, "技师账号无需认证");
        JSONObject shop = store.shopOf(m);
        if (shop == null) {
            shop = new JSONObject(true);
            shop.put("shopId", store.nextId());
            shop.put("memberId", m.getString("memberId"));
            shop.put("isVip", false);
            shop.put("quicklyEnterState", 0);
            shop.put("needSignAgreement", false);
            shop.put("vipHelpUrl", "pages/vip-help.html");
            shop.put("agreementUrl", "pages/agreement.html");
            store.list("shops").add(shop);
            m.put("shopId", shop.getString("shopId"));
        }
        for (String f : ATTEST_FIELDS) {
            String key = Character.toLowerCase(f.charAt(0)) + f.substring(1);
            if (!f.equals("RoadPic") || req.has(f)) shop.put(key, req.str(f));
        }
        if (m.getIntValue("memberRole") != 5) shop.put("shopType", req.str("MerchantType"));
        shop.put("attestTime", Store.now());
        // An approved merchant editing its data keeps working; others wait for review.
        if (m.getIntValue("attestState") != 2) {
            m.put("attestState", 1);
            m.put("reason", UNDER_REVIEW);
        }
        return flag();
    }

    /** Resubmits the stored certification of the caller for review. */
    Object reSubmitSellerAttestInfo(Req req) throws ApiException {
        JSONObject m = req.member();
        if (store.shopOf(m) == null) throw new ApiException(1010, "请先提交认证资料");
        m.put("attestState", 1);
        m.put("reason", UNDER_REVIEW);
        return flag();
    }

    /** Review outcome (no endpoint; for tests through ApiServer.review). */
    static void review(Store store, String account, int attestState, String reason) {
        JSONObject m = store.memberByAccount(account);
        if (m == null) throw new IllegalArgumentException("no member " + account);
        m.put("attestState", attestState);
        m.put("reason", reason == null ? "" : reason);
    }

    // ---- what the certification form picks from

    /** category → {servicingList: [{id, name, items: [{id, name, ignoreAutoBrands, parentId}]}]}. */
    Object getMerchantManagementScope(Req req) {
        JSONArray list = new JSONArray();
        for (JSONObject c : store.records("serviceCategories")) {
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("id"));
            o.put("name", c.getString("name"));
            JSONArray items = new JSONArray();
            JSONArray seedItems = c.getJSONArray("items");
            for (int i = 0; seedItems != null && i < seedItems.size(); i++) {
                JSONObject it = seedItems.getJSONObject(i);
                JSONObject item = new JSONObject(true);
                item.put("id", it.getString("id"));
                item.put("name", it.getString("name"));
                item.put("ignoreAutoBrands", it.getBooleanValue("ignoreAutoBrands"));
                item.put("parentId", c.getString("id"));
                items.add(item);
            }
            o.put("items", items);
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("servicingList", list);
        return out;
    }

    /** categoryType → {categoryList: [{id, name, categoryItem: [{categoryId, name}]}]}: the leaves of each top category. */
    Object getCategories(Req req) {
        JSONArray list = new JSONArray();
        for (JSONObject c : store.records("productCategories")) {
            JSONArray leaves = new JSONArray();
            addLeaves(c.getJSONArray("items"), leaves);
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("id"));
            o.put("name", c.getString("name"));
            o.put("categoryItem", leaves);
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("categoryList", list);
        return out;
    }

    private static void addLeaves(JSONArray items, JSONArray out) {
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject it = items.getJSONObject(i);
            if (it.getJSONArray("items") != null && !it.getJSONArray("items").isEmpty()) {
                addLeaves(it.getJSONArray("items"), out);
            } else {
                JSONObject leaf = new JSONObject(true);
                leaf.put("categoryId", it.getString("id"));
                leaf.put("name", it.getString("name"));
                out.add(leaf);
            }
        }
    }

    /** {brandItem: [{area, count, brandEntityList: [{brandId, brandName, icon}]}]}, by first letter. */
    Object getBrands(Req req) {
        Map<String, JSONArray> byLetter = new TreeMap<>();
        for (JSONObject b : store.records("carBrands")) {
            JSONObject e = new JSONObject(true);
            e.put("brandId", b.getString("brandId"));
            e.put("brandName", b.getString("brandName"));
            e.put("icon", req.fileUrl(b.getString("icon")));
            byLetter.computeIfAbsent(b.getString("letter"), k -> new JSONArray()).add(e);
        }
        JSONArray areas = new JSONArray();
        for (Map.Entry<String, JSONArray> en : byLetter.entrySet()) {
            JSONObject a = new JSONObject(true);
            a.put("area", en.getKey());
            a.put("count", String.valueOf(en.getValue().size()));
            a.put("brandEntityList", en.getValue());
            areas.add(a);
        }
        JSONObject out = new JSONObject(true);
        out.put("brandItem", areas);
        return out;
    }
}
