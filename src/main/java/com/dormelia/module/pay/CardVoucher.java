package com.dormelia.module.pay;

import java.io.Serializable;

/**
 * 优惠券实体类
 *
 */

public class CardVoucher implements Serializable {


    /**
     * Fixed so that serialized vouchers stay readable across builds while the fields stay
     * compatible. Change it only when the field layout changes incompatibly.
     */
    private static final long serialVersionUID = -3458519902731570762L;
    /**
     * Fields are public and also have plain setters. Writing a field directly skips no logic,
     * since every setter only assigns.
     */
    public String masterid;
    public String name; // 抵用券名称
    /**
     * amount and deduction are floats, while surplusAmt is a String. Convert before comparing or
     * subtracting.
     */
    public float amount; // 额度
    public String voucherGiveOutId; // 优惠券给予ID
    public String surplusAmt; // 剩余额度
    /**
     * Validity dates are kept as the strings received; nothing here parses or checks them.
     */
    public String enabledBegin;//开始有效期
    public String enabledEnd;//结束有效期
    public boolean isUsed; // 是否被使用
    public int voucherType;
    public String owerId;

    public float deduction; // 本次需要扣除的额度
    public String useScenario; // 适用场景
    public String deductibleExplain; // 使用说明

    /**
     * @return the voucherType
     */
    public int getVoucherType() {
        return voucherType;
    }


    /**
     * @param voucherType the voucherType to set
     */
    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }


    /**
     * @return the masterid
     */
    public String getMasterid() {
        return masterid;
    }

    /**
     * @param masterid the masterid to set
     */
    public void setMasterid(String masterid) {
        this.masterid = masterid;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the amount
     */
    public float getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * @return the voucherGiveOutId
     */
    public String getVoucherGiveOutId() {
        return voucherGiveOutId;
    }

    /**
     * @param voucherGiveOutId the voucherGiveOutId to set
     */
    public void setVoucherGiveOutId(String voucherGiveOutId) {
        this.voucherGiveOutId = voucherGiveOutId;
    }

    /**
     * @return the surplusAmt
     */
    public String getSurplusAmt() {
        return surplusAmt;
    }

    /**
     * @param surplusAmt the surplusAmt to set
     */
    public void setSurplusAmt(String surplusAmt) {
        this.surplusAmt = surplusAmt;
    }

    /**
     * @return the enabledBegin
     */
    public String getEnabledBegin() {
        return enabledBegin;
    }

    /**
     * @param enabledBegin the enabledBegin to set
     */
    public void setEnabledBegin(String enabledBegin) {
        this.enabledBegin = enabledBegin;
    }

    /**
     * @return the enabledEnd
     */
    public String getEnabledEnd() {
        return enabledEnd;
    }

    /**
     * @param enabledEnd the enabledEnd to set
     */
    public void setEnabledEnd(String enabledEnd) {
        this.enabledEnd = enabledEnd;
    }

    /**
     * Because of the isUsed()/setUsed() pair, bean-based mappers see the property as "used", not
     * "isUsed".
     */
    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }


    public String getOwerId() {
        return owerId;
    }


    public void setOwerId(String owerId) {
        this.owerId = owerId;
    }


    public float getDeduction() {
        return deduction;
    }


    public void setDeduction(float deduction) {
        this.deduction = deduction;
    }


    public String getUseScenario() {
        return useScenario;
    }


    public void setUseScenario(String useScenario) {
        this.useScenario = useScenario;
    }


    public String getDeductibleExplain() {
        return deductibleExplain;
    }


    public void setDeductibleExplain(String deductibleExplain) {
        this.deductibleExplain = deductibleExplain;
    }
}
