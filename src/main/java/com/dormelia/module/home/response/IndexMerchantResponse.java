/*
 * Carries the home page benefits-center data: membership status, a quick-enter progress code,
 * order and usage figures kept as strings, seat prices, agreement details and a RouteBean action.
 * It is a plain bean with getters and setters and no logic. Each of the two boolean flags has two
 * setter names, and isVip also has two getter names, all bound to one field.
 */
package com.dormelia.module.home.response;

import com.zalnetec.bean.RouteBean;

/**
 * 主页面权益中心部分接口返回的数据结构
 */
public class IndexMerchantResponse {

    private boolean isVip;//是否是会员
    /**
     * Only 0, 1 and 2 are described, and an unset int field reads as 0.
     */
    private int quicklyEnterState;//0.从来没点过快速入驻,1.点过了没点完,2.点完了还没交钱
    private String vipHelpUrl;//vip帮助连接
    /**
     * These counts are kept as strings, so callers must parse them and handle empty or non-numeric
     * text.
     */
    private String OrderNum;
    private String FlowCount;
    private String UsedSvcCount;
    private String ShopName;
    private String tipString;
    private boolean isNeedSignAgreement;
    /**
     * Prices are strings too, and nothing here formats or validates them.
     */
    private String fiveSeatsPrice;
    private String sevenSeatsPrice;
    private String AgreementUrl;
    private RouteBean toAction;

    public boolean isNeedSignAgreement() {
        return isNeedSignAgreement;
    }

    /**
     * Both setIsNeedSignAgreement and setNeedSignAgreement write isNeedSignAgreement, so either
     * property name sets the same flag.
     */
    public void setIsNeedSignAgreement(boolean isNeedSignAgreement) {
        this.isNeedSignAgreement = isNeedSignAgreement;
    }

    public void setNeedSignAgreement(boolean needSignAgreement) {
        isNeedSignAgreement = needSignAgreement;
    }

    public String getSevenSeatsPrice() {
        return sevenSeatsPrice;
    }

    public void setSevenSeatsPrice(String sevenSeatsPrice) {
        this.sevenSeatsPrice = sevenSeatsPrice;
    }

    public String getFiveSeatsPrice() {
        return fiveSeatsPrice;
    }

    public void setFiveSeatsPrice(String fiveSeatsPrice) {
        this.fiveSeatsPrice = fiveSeatsPrice;
    }

    public String getAgreementUrl() {
        return AgreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        AgreementUrl = agreementUrl;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * isVip and isIsVip return the same field, and setVip and setIsVip both write it. A value set
     * through either name shows through both getters.
     */
    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getVipHelpUrl() {
        return vipHelpUrl;
    }

    public void setVipHelpUrl(String vipHelpUrl) {
        this.vipHelpUrl = vipHelpUrl;
    }

    public int getQuicklyEnterState() {
        return quicklyEnterState;
    }

    public void setQuicklyEnterState(int quicklyEnterState) {
        this.quicklyEnterState = quicklyEnterState;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getFlowCount() {
        return FlowCount;
    }

    public void setFlowCount(String flowCount) {
        FlowCount = flowCount;
    }

    public String getUsedSvcCount() {
        return UsedSvcCount;
    }

    public void setUsedSvcCount(String usedSvcCount) {
        UsedSvcCount = usedSvcCount;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getTipString() {
        return tipString;
    }

    public void setTipString(String tipString) {
        this.tipString = tipString;
    }

    public RouteBean getToAction() {
        return toAction;
    }

    public void setToAction(RouteBean toAction) {
        this.toAction = toAction;
    }
}
