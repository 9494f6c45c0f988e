/*
 * Holds the bank name, the card type, the holder's name, the holder's identity card number and an
 * agreement URL for a card being added. Being Serializable, it can be written with Java object
 * serialization.
 */
package com.dormelia.module.addbankcard;

import java.io.Serializable;

/**
 * Bank card being added and its holder.
 */
public class CardBean implements Serializable {
    private String bankName;
    /**
     * This is a primitive int, so it reads 0 until setBankCardType is called and it cannot be
     * null.
     */
    private int bankCardType;
    private String memberName;
    private String memberIDCard;
    private String agreementUrl;

    public CardBean() {
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(int bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberIDCard() {
        return memberIDCard;
    }

    public void setMemberIDCard(String memberIDCard) {
        this.memberIDCard = memberIDCard;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }
}
