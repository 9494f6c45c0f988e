package com.view;

/**
 * A bank of the card list.
 */
public class BankItem {
    private String bankName;

    public BankItem() {
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
