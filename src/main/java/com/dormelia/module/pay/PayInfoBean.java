/*
 * Plain holder for payment data with no logic of its own. The amounts stay strings, so any
 * arithmetic needs parsing first. funds and redPackages are lists of CardVoucher, and every field
 * is null until set, so check a list before iterating it.
 */
package com.dormelia.module.pay;

import java.util.List;

/**
 * What a payment needs: the amount and the usable funds and red packets.
 */
public class PayInfoBean {
    private String payNumber;
    private String amount;
    private String kpbMoney;
    private List<CardVoucher> funds;
    private List<CardVoucher> redPackages;

    public PayInfoBean() {
    }

    public String getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getKpbMoney() {
        return kpbMoney;
    }

    public void setKpbMoney(String kpbMoney) {
        this.kpbMoney = kpbMoney;
    }

    public List<CardVoucher> getFunds() {
        return funds;
    }

    public void setFunds(List<CardVoucher> funds) {
        this.funds = funds;
    }

    public List<CardVoucher> getRedPackages() {
        return redPackages;
    }

    public void setRedPackages(List<CardVoucher> redPackages) {
        this.redPackages = redPackages;
    }
}
