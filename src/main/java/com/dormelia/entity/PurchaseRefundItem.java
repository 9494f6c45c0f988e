/*
 * Holds one refund option: its type, an int amount that defaults to 0, and a text flag.
 */
package com.dormelia.entity;

/**
 * One refund option of a buyer refund; canBeRefunded is "true" or "True" when allowed.
 */
public class PurchaseRefundItem {
    private String type;
    private int amount;
    /**
     * Kept as text, so a check must accept both spellings named above, for example with a
     * case-insensitive compare against "true".
     */
    private String canBeRefunded;

    public PurchaseRefundItem() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCanBeRefunded() {
        return canBeRefunded;
    }

    public void setCanBeRefunded(String canBeRefunded) {
        this.canBeRefunded = canBeRefunded;
    }
}
