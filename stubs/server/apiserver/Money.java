/*
 * Handles the revenue, withdrawal, bank-card, recharge and voucher endpoints over the member
 * record and the Store collections. A withdrawal subtracts from the member's balance and adds a
 * pending withdrawal, which locked() sums. When the member has a shop, it also adds a negative
 * daybook line. register wraps any DoPaying handler already in the Router. Recharges are stored
 * unpaid, and nothing in this class marks them paid or credits the balance.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Money: revenue, bank cards, withdrawal, recharge, red pockets and funds.
 *
 * State: the member's withdrawable money is members[].balance (shared with balance payments);
 * bankCards (memberId, id, accountKind 2, bankCode = bank name, bankInfomation = logo,
 * cardNumber, realName, idCard, mobile, addressId, isDefault); withdrawals (memberId, amount,
 * state "pending" counts as locked money; the rule for one is shops[].withdrawMin/withdrawMax,
 * whole yuan, which the app checks); daybook lines of the caller's shop are the income and
 * expense details (amount > 0 income); recharges (payNumber, memberId, amount, state);
 * vouchers in MoneyOrRedPocketEntity's shape, master.Type "C" red pocket / "F" fund;
 * voucherRules {C: [...], F: [...]}; banks (bankName, bankCode, bins, logo).
 */
public class Money {

    private static final String WITHDRAW_HELP = "pages/withdraw-help.html";
    private static final String BANK_AGREEMENT = "pages/bank-agreement.html";

    private final Store store;

    Money(Store store) {
        this.store = store;
        store.files.putIfAbsent(WITHDRAW_HELP, page("提现说明", "提现申请提交后1-3个工作日到账，到账前金额冻结。"));
        store.files.putIfAbsent(BANK_AGREEMENT, page("银行服务协议", "绑定银行卡即同意由银行校验持卡人身份。"));
    }

    void register(Router r) {
        r.add("api/Kpb/GetKpbInfo", this::getKpbInfo);
        r.add("api/Kpb/GetPaymentDetails", this::getPaymentDetails);
        r.add("api/Withdrawals/GetWithdrawalsInfo", this::getWithdrawalsInfo);
        r.add("api/Withdrawals/WriteKpbWithdrawDepositLog", this::withdraw);
        r.add("api/Withdrawals/GetThirdPayAccounts", this::getThirdPayAccounts);
        r.add("api/Withdrawals/DeleteThirdPayAccounts", this::deleteThirdPayAccount);
        r.add("api/Withdrawals/GetAllBankAndCode", this::getAllBankAndCode);
        r.add("api/Withdrawals/GetAccountsByCompanyName", this::getAccountsByCompanyName);
        r.add("api/Withdrawals/WithdrawalsForQuickMerchant", this::quickWithdraw);
        r.add("api/Member/GetBankCardInfo", this::getBankCardInfo);
        r.add("api/Accounts/realNameAuthentication", this::realNameAuthentication);
        r.add("api/Pay/GetRechargeResult", this::getRechargeResult);
        r.add("api/Voucher/GetMemberVoucherList", this::getMemberVoucherList);
        r.add("api/Voucher/GetUseRule", this::getUseRule);
        // A recharge goes through DoPaying without a PayNumber (PayManager.doRecharging); order
        // payments, which carry one, stay with the handler registered before this group (Trade).
        Router.Handler orderPay = r.get("api/Pay/DoPaying");
        r.add("api/Pay/DoPaying", req -> {
            if (req.str(null, "PayNumber") == null) return recharge(req);
            if (orderPay == null) throw new ApiException(404, "接口不存在: " + req.path);
            return orderPay.handle(req);
        });
    }

    // ---- revenue

    /** RevenuePojo: balance, locked (pending withdrawals), red pocket and fund totals. */
    Object getKpbInfo(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject shop = store.shopOf(m);
        BigDecimal balance = balance(m);
        BigDecimal locked = locked(m);
        JSONObject out = new JSONObject(true);
        out.put("totalAmount", balance.add(locked).doubleValue());
        out.put("lockedMoney", Store.money(locked));
        out.put("memberMoney", balance.doubleValue());
        out.put("redBalance", Store.money(sum(vouchers(store, m, "C"))));
        out.put("carFundBalance", Store.money(sum(vouchers(store, m, "F"))));
        out.put("needSetPayPassword", m.getString("payHash") == null);
        out.put("MerchantContacts", shop == null ? "" : shop.getString("contacts"));
        out.put("MerchantQuicklyEnterState", shop == null ? 0 : shop.getIntValue("quicklyEnterState"));
        return out;
    }

    /** {totalCount, list: [RevenueDetailPojo]}: the caller's shop daybook, newest first. */
    Object getPaymentDetails(Req req) throws ApiException {
        JSONObject shop = store.shopOf(req.member());
        List<JSONObject> lines = shop == null ? new ArrayList<>()
                : store.filter("daybook", "shopId", shop.getString("shopId"));
        lines.sort((a, b) -> String.valueOf(b.getString("time")).compareTo(String.valueOf(a.getString("time"))));
        JSONArray list = new JSONArray();
        for (JSONObject d : req.page(lines)) {
            BigDecimal amount = d.getBigDecimal("amount") == null ? BigDecimal.ZERO : d.getBigDecimal("amount");
            boolean income = amount.signum() > 0;
            JSONObject o = new JSONObject(true);
            o.put("incomeOrExpense", income ? "1" : "2");
            o.put("amount", Store.money(amount.abs()));
            o.put("remarks", text(d.getString("remarks")));
            o.put("createTime", d.getString("time"));
            o.put("transTypeName", d.getString("transTypeName") != null ? d.getString("transTypeName") : income ? "收入" : "支出");
            o.put("sourceTypeName", text(d.getString("sourceTypeName")));
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("totalCount", lines.size());
        out.put("list", list);
        return out;
    }

    // ---- withdrawal

    /**
     * The withdrawal page: the shop's rule for one withdrawal (withdrawMin..withdrawMax yuan; an
     * empty tip when it has none), the balance and the default card.
     */
    Object getWithdrawalsInfo(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject shop = store.shopOf(m);
        int min = shop == null ? 0 : shop.getIntValue("withdrawMin");
        int max = shop == null ? 0 : shop.getIntValue("withdrawMax");
        JSONObject out = new JSONObject(true);
        out.put("tip", max > 0 ? "单笔提现金额需在" + min + "-" + max + "元之间" : "");
        out.put("max", max);
        out.put("min", min);
        out.put("introductionUrl", req.fileUrl(WITHDRAW_HELP));
        out.put("canWithdrawalsMoney", Store.money(balance(m)));
        out.put("notice", "提现申请提交后1-3个工作日到账");
        List<JSONObject> cards = cards(m);
        JSONObject def = null;
        for (JSONObject c : cards) {
            if (def == null || c.getBooleanValue("isDefault")) def = c;
        }
        out.put("defaultThirdPayAccount", def == null ? null : card(req, def));
        return out;
    }

    /** ThirdAccountId (a card of the caller), Amount: at most the balance, which it leaves locked. */
    Object withdraw(Req req) throws ApiException {
        JSONObject m = req.member();
        JSONObject card = ownCard(m, req.str(null, "ThirdAccountId"));
        if (card == null) throw new ApiException(1201, "请选择提现银行卡");
        BigDecimal amount = Store.amount(req.str("Amount"));
        if (amount == null || amount.signum() <= 0) throw new ApiException(1202, "请输入正确的提现金额");
        takeFromBalance(m, amount, card.getString("bankCode"), card.getString("cardNumber"));
        JSONObject out = new JSONObject(true);
        out.put("flag", true);
        return out;
    }

    /** A quick-entry merchant withdraws the whole balance to a card given here (BankCode = bank name). */
    Object quickWithdraw(Req req) throws ApiException {
        JSONObject m = req.member();
        String number = req.str("BankCardNumber");
        JSONObject bank = bank(req.str("BankCode"));
        if (number == null || !number.matches("\\d{16,20}") || bank == null) throw new ApiException(1203, "请填写正确的银行卡号");
        if (req.str(null, "Areaid") == null) throw new ApiException(1203, "请选择银行卡开户地");
        BigDecimal all = balance(m);
        if (all.signum() <= 0) throw new ApiException(1202, "没有可提现的金额");
        takeFromBalance(m, all, bank.getString("bankName"), number);
        JSONObject out = new JSONObject(true);
        out.put("flag", true);
        return out;
    }

    private void takeFromBalance(JSONObject m, BigDecimal amount, String bankName, String cardNumber) throws ApiException {
        BigDecimal balance = balance(m);
        if (amount.compareTo(balance) > 0) throw new ApiException(1202, "提现金额不得大于可提现金额");
        m.put("balance", Store.money(balance.subtract(amount)));
        JSONObject w = new JSONObject(true);
        w.put("id", store.nextId());
        w.put("memberId", m.getString("memberId"));
        w.put("amount", Store.money(amount));
        w.put("bankCode", bankName);
        w.put("cardNumber", cardNumber);
        w.put("state", "pending");
        w.put("time", Store.now());
        store.list("withdrawals").add(w);
        JSONObject shop = store.shopOf(m);
        if (shop != null) {
            JSONObject d = new JSONObject(true);
            d.put("shopId", shop.getString("shopId"));
            d.put("time", w.getString("time"));
            d.put("amount", Store.money(amount.negate()));
            d.put("remarks", "提现至" + bankName + "尾号" + tail(cardNumber));
            d.put("transTypeName", "提现");
            d.put("sourceTypeName", "");
            store.list("daybook").add(d);
        }
    }

    // ---- bank cards

    /** {payAccountsList: [RevenueCardPojo]}. */
    Object getThirdPayAccounts(Req req) throws ApiException {
        JSONArray list = new JSONArray();
        for (JSONObject c : cards(req.member())) list.add(card(req, c));
        JSONObject out = new JSONObject(true);
        out.put("payAccountsList", list);
        return out;
    }

    /** Id (or ThirdAccountId): removes one of the caller's cards. */
    Object deleteThirdPayAccount(Req req) throws ApiException {
        JSONObject card = ownCard(req.member(), req.str(null, "Id", "ThirdAccountId", "AccountId"));
        if (card == null) throw new ApiException(1201, "银行卡不存在");
        store.list("bankCards").remove(card);
        JSONObject out = new JSONObject(true);
        out.put("flag", true);
        return out;
    }

    /** {bankItems: [{bankName, bankCode}]}. */
    Object getAllBankAndCode(Req req) {
        JSONArray items = new JSONArray();
        for (JSONObject b : store.records("banks")) {
            JSONObject o = new JSONObject(true);
            o.put("bankName", b.getString("bankName"));
            o.put("bankCode", b.getString("bankCode"));
            items.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("bankItems", items);
        return out;
    }

    /** {legalName, comName} from the caller's shop. */
    Object getAccountsByCompanyName(Req req) throws ApiException {
        JSONObject shop = req.shop();
        JSONObject out = new JSONObject(true);
        out.put("legalName", text(shop.getString("legalName")));
        out.put("comName", text(shop.getString("comName")));
        return out;
    }

    /**
     * cardNo → CardBean: the bank by the card's first six digits (empty when unknown: the person
     * picks it), and the holder's name and ID number once a card of the caller passed the check.
     */
    Object getBankCardInfo(Req req) throws ApiException {
        String number = req.str("cardNo");
        if (number == null || !number.matches("\\d{16,20}")) throw new ApiException(1203, "请输入正确的银行卡号");
        JSONObject bank = null;
        for (JSONObject b : store.records("banks")) {
            if (b.getJSONArray("bins").contains(number.substring(0, 6))) bank = b;
        }
        JSONObject m = req.memberOrNull();
        List<JSONObject> own = m == null ? new ArrayList<>() : cards(m);
        JSONObject out = new JSONObject(true);
        out.put("bankName", bank == null ? "" : bank.getString("bankName"));
        out.put("bankCardType", 1);
        out.put("memberName", own.isEmpty() ? "" : own.get(0).getString("realName"));
        out.put("memberIDCard", own.isEmpty() ? "" : own.get(0).getString("idCard"));
        out.put("agreementUrl", req.fileUrl(BANK_AGREEMENT));
        return out;
    }

    /**
     * Binds a card after the real-name check: Code must be the last SMS code sent to Mobile
     * (1004, the page stays); 5042-5049 end the attempt (holder, card, bank, already bound).
     */
    Object realNameAuthentication(Req req) throws ApiException {
        JSONObject m = req.member();
        String mobile = req.str("Mobile");
        String sent = mobile == null ? null : store.smsCodes.get(mobile);
        String code = req.str("Code");
        if (sent == null || code == null || !sent.equals(code.trim())) throw new ApiException(1004, "验证码错误");
        String name = req.str("MemberName");
        String idCard = req.str("MemberIDCard");
        if (name == null || name.isEmpty() || idCard == null || !idCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw new ApiException(5042, "持卡人身份信息有误");
        }
        List<JSONObject> own = cards(m);
        if (!own.isEmpty() && (!name.equals(own.get(0).getString("realName")) || !idCard.equalsIgnoreCase(own.get(0).getString("idCard")))) {
            throw new ApiException(5043, "持卡人与已实名认证的信息不一致");
        }
        String number = req.str("CardNumber");
        if (number == null || !number.matches("\\d{16,20}")) throw new ApiException(5044, "银行卡号有误");
        JSONObject bank = bank(req.str("BankCode"));
        if (bank == null) throw new ApiException(5045, "暂不支持该银行");
        for (JSONObject c : own) {
            if (number.equals(c.getString("cardNumber"))) throw new ApiException(5046, "该银行卡已绑定");
        }
        store.smsCodes.remove(mobile);
        JSONObject c = new JSONObject(true);
        c.put("id", store.nextId());
        c.put("memberId", m.getString("memberId"));
        c.put("accountKind", 2);
        c.put("bankCode", bank.getString("bankName"));
        c.put("bankInfomation", bank.getString("logo"));
        c.put("cardNumber", number);
        c.put("realName", name);
        c.put("idCard", idCard);
        c.put("mobile", mobile);
        c.put("addressId", req.str("AddressId"));
        c.put("isDefault", own.isEmpty());
        store.list("bankCards").add(c);
        JSONObject out = new JSONObject(true);
        out.put("flag", true);
        return out;
    }

    // ---- recharge

    /**
     * A recharge order for AlipayAmount or TenpayAmount, answered with the outside billing's
     * parameters; the balance only grows when that billing reports payment, which its stand-ins
     * never do.
     */
    Object recharge(Req req) throws ApiException {
        JSONObject m = req.member();
        boolean alipay = req.str(null, "AlipayAmount") != null;
        BigDecimal amount = Store.amount(req.str(null, "AlipayAmount", "TenpayAmount"));
        if (amount == null || amount.signum() <= 0) throw new ApiException(1202, "充值金额须大于0");
        JSONObject rec = new JSONObject(true);
        rec.put("payNumber", "R" + store.nextId());
        rec.put("memberId", m.getString("memberId"));
        rec.put("amount", Store.money(amount));
        rec.put("channel", alipay ? "alipay" : "wechat");
        rec.put("state", "unpaid");
        rec.put("createTime", Store.now());
        store.list("recharges").add(rec);
        JSONObject out = new JSONObject(true);
        if (alipay) {
            JSONObject p = new JSONObject(true);
            p.put("payCost", Store.money(amount));
            p.put("result", "out_trade_no=\"" + rec.getString("payNumber") + "\"&subject=\"账户充值\"&total_fee=\"" + Store.money(amount) + "\"");
            out.put("alipayParas", p);
        } else {
            JSONObject p = new JSONObject(true);
            p.put("appid", "wx-demo");
            p.put("partnerid", "demo-partner");
            p.put("prepayid", "wx" + rec.getString("payNumber"));
            p.put("noncestr", Store.md5(rec.getString("payNumber")).substring(0, 16));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("sign", Store.md5(rec.getString("payNumber") + "sign"));
            p.put("resultId", rec.getString("payNumber"));
            out.put("wxParas", p);
        }
        return out;
    }

    /** MemberId, PayNumber → {msg, rewardAmount}. */
    Object getRechargeResult(Req req) throws ApiException {
        JSONObject rec = store.find("recharges", "payNumber", req.str("PayNumber"));
        if (rec == null || !rec.getString("memberId").equals(req.member().getString("memberId"))) {
            throw new ApiException(1205, "充值记录不存在");
        }
        JSONObject out = new JSONObject(true);
        out.put("msg", "paid".equals(rec.getString("state")) ? "充值成功" : "充值尚未到账");
        out.put("rewardAmount", "0");
        return out;
    }

    // ---- red pockets and funds

    /** VoucherType "C" red pockets, else funds: {voucherGiveOut: [the caller's usable vouchers]}. */
    Object getMemberVoucherList(Req req) throws ApiException {
        JSONArray list = new JSONArray();
        for (JSONObject v : vouchers(store, req.member(), "C".equals(req.str("VoucherType")) ? "C" : "F")) {
            list.add(new JSONObject(v));
        }
        JSONObject out = new JSONObject(true);
        out.put("voucherGiveOut", list);
        return out;
    }

    /** voucherType "C" or "F" → {list: [{number, question, answer}]}. */
    Object getUseRule(Req req) {
        JSONObject rules = store.data.getJSONObject("voucherRules");
        JSONArray list = rules == null ? null : rules.getJSONArray("C".equals(req.str("voucherType")) ? "C" : "F");
        JSONObject out = new JSONObject(true);
        out.put("list", list == null ? new JSONArray() : list);
        return out;
    }

    // ---- helpers

    /** The member's unused, unexpired vouchers of one kind (master.Type); checkout reads them too. */
    static List<JSONObject> vouchers(Store store, JSONObject m, String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : store.filter("vouchers", "owerId", m.getString("memberId"))) {
            JSONObject master = v.getJSONObject("master");
            if (master != null && kind.equals(master.getString("Type")) && !v.getBooleanValue("isUsed")
                    && String.valueOf(v.getString("enabledEnd")).compareTo(Store.today()) >= 0) out.add(v);
        }
        return out;
    }

    private static BigDecimal sum(List<JSONObject> vouchers) {
        BigDecimal s = BigDecimal.ZERO;
        for (JSONObject v : vouchers) s = s.add(v.getBigDecimal("surplusAmt"));
        return s;
    }

    private List<JSONObject> cards(JSONObject m) {
        return store.filter("bankCards", "memberId", m.getString("memberId"));
    }

    private JSONObject ownCard(JSONObject m, String id) {
        for (JSONObject c : cards(m)) {
            if (c.getString("id").equals(id)) return c;
        }
        return null;
    }

    private static JSONObject card(Req req, JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        o.put("accountKind", c.getIntValue("accountKind"));
        o.put("bankCode", c.getString("bankCode"));
        o.put("bankInfomation", req.fileUrl(c.getString("bankInfomation")));
        o.put("cardNumber", c.getString("cardNumber"));
        return o;
    }

    /** A bank by its name or code. */
    private JSONObject bank(String nameOrCode) {
        for (JSONObject b : store.records("banks")) {
            if (b.getString("bankName").equals(nameOrCode) || b.getString("bankCode").equalsIgnoreCase(String.valueOf(nameOrCode))) return b;
        }
        return null;
    }

    private BigDecimal locked(JSONObject m) {
        BigDecimal s = BigDecimal.ZERO;
        for (JSONObject w : store.filter("withdrawals", "memberId", m.getString("memberId"))) {
            if ("pending".equals(w.getString("state"))) s = s.add(w.getBigDecimal("amount"));
        }
        return s;
    }

    private static BigDecimal balance(JSONObject m) {
        BigDecimal b = Store.amount(m.getString("balance"));
        return b == null ? BigDecimal.ZERO : b;
    }

    private static String tail(String number) {
        return number != null && number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
