/*
 * Holds one technician entry from a list response: the account, name and head picture, binding
 * state, served car count, turnover text, and the merchants served. Fields follow the capitalised
 * keys in the sample below, and the class is Serializable so an instance can be passed inside an
 * Intent or Bundle.
 */
package com.dormelia.module.technicist.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class TechnicistListBean implements Serializable{

    /**
     * RealName : RealName
     * IsBinded : False
     * BindDateTime : 0001-01-01T00:00:00
     * ServeMerchants : []
     * ServeTheCarNum : 0
     * StrTurnover : 0.00
     */

    private String memberId;
    /**
     * Login or phone account. The adapter shows it as the phone line and toString falls back to
     * it.
     */
    private String account;
    private String realName;
    private String headpic;
    /**
     * The getter is named isIsBinded, so any bean-property mapping sees the property as isBinded.
     */
    private boolean isBinded;
    /**
     * Kept as raw text in the server's date-time form, not parsed.
     */
    private String bindDateTime;
    /**
     * Stored as text here, while TechnicistPerformanceBean holds the same count as an int.
     */
    private String serveTheCarNum;
    /**
     * Turnover arrives already formatted as text, such as 0.00, and the adapter displays it
     * unchanged.
     */
    private String strTurnover;
    /**
     * Each merchant entry is also Serializable, so the whole bean can be serialised.
     */
    private List<TechnicistServeMerchantBean> serveMerchants;

    public String getStrTurnover() {
        return strTurnover;
    }

    public void setStrTurnover(String strTurnover) {
        this.strTurnover = strTurnover;
    }

    public String getServeTheCarNum() {
        return serveTheCarNum;
    }

    public void setServeTheCarNum(String serveTheCarNum) {
        this.serveTheCarNum = serveTheCarNum;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public boolean isIsBinded() {
        return isBinded;
    }

    public void setIsBinded(boolean IsBinded) {
        this.isBinded = IsBinded;
    }

    public String getBindDateTime() {
        return bindDateTime;
    }

    public void setBindDateTime(String bindDateTime) {
        this.bindDateTime = bindDateTime;
    }

    public List<TechnicistServeMerchantBean> getServeMerchants() {
        return serveMerchants;
    }

    public void setServeMerchants(List<TechnicistServeMerchantBean> serveMerchants) {
        this.serveMerchants = serveMerchants;
    }

    @Override
    public String toString() {
        // Shows the real name, or the account when the name is null or empty. For example,
        // realName "" with account "138" gives "138", which suits spinner or adapter labels that
        // call toString.
        return TextUtils.isEmpty(realName)?account:realName;
    }
}
