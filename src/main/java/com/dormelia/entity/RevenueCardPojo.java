/*
 * Describes one withdrawal account: its id, bank code, bank description text, card number and an
 * int kind. The class only stores these values; any filtering by kind is done by callers.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * A withdrawal account; the card list leaves out those of accountKind 1.
 */
public class RevenueCardPojo implements Serializable {
    private String id;
    private String bankCode;
    private String bankInfomation;
    private String cardNumber;
    /**
     * An int that defaults to 0 when never set, so an account whose kind was never filled is never
     * of kind 1.
     */
    private int accountKind;

    public RevenueCardPojo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankInfomation() {
        return bankInfomation;
    }

    public void setBankInfomation(String bankInfomation) {
        this.bankInfomation = bankInfomation;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getAccountKind() {
        return accountKind;
    }

    public void setAccountKind(int accountKind) {
        this.accountKind = accountKind;
    }
}
