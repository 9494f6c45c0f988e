/*
 * Holds the fields of a payment request: member id, payment number, order number, per-channel
 * amounts kept as strings, client IP and a Vids array. The constructor fills the member id from
 * AccountMgr. Every other field starts null and is set through its setter.
 */
package com.dormelia.module.shopping.pay;

import android.content.Context;

import com.dormelia.app.AccountMgr;

public class KuPayEntity {
    private String MemberId;
    private String PayNumber;
    private String ScoreAmount, PolicyOrderNo;
    private String AlipayAmount;
    private String KpbAmount;
    private String TenpayAmount;
    private String IP;
    private String[] Vids;


    /**
     * Reads the member id once, at construction; a later account change does not show here unless
     * setMemberId is called.
     */
    public KuPayEntity(Context context) {
        MemberId = AccountMgr.getMemberId(context);
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getPayNumber() {
        return PayNumber;
    }

    public void setPayNumber(String payNumber) {
        PayNumber = payNumber;
    }

    public String getScoreAmount() {
        return ScoreAmount;
    }

    public void setScoreAmount(String scoreAmount) {
        ScoreAmount = scoreAmount;
    }

    public String getPolicyOrderNo() {
        return PolicyOrderNo;
    }

    public void setPolicyOrderNo(String policyOrderNo) {
        PolicyOrderNo = policyOrderNo;
    }

    public String[] getVids() {
        return Vids;
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show through
     * getVids.
     */
    public void setVids(String[] vids) {
        Vids = vids;
    }

    public String getAlipayAmount() {
        return AlipayAmount;
    }

    public void setAlipayAmount(String alipayAmount) {
        AlipayAmount = alipayAmount;
    }

    public String getKpbAmount() {
        return KpbAmount;
    }

    public void setKpbAmount(String kpbAmount) {
        KpbAmount = kpbAmount;
    }

    public String getTenpayAmount() {
        return TenpayAmount;
    }

    public void setTenpayAmount(String tenpayAmount) {
        TenpayAmount = tenpayAmount;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }
}
