/*
 * Represents one line of an account statement: the amount, when it happened, its direction, a free
 * remark and two display names for its source and transaction type. Every field is a String, null
 * until set.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * One line of the revenue detail; incomeOrExpense "1" is income.
 */
public class RevenueDetailPojo implements Serializable {
    /**
     * The amount is text and this class gives it no sign, so whether it adds or subtracts is read
     * from incomeOrExpense.
     */
    private String amount;
    private String createTime;
    /**
     * Compared as text, so only the exact string "1" counts; a value such as "01" does not.
     */
    private String incomeOrExpense;
    private String remarks;
    private String sourceTypeName;
    private String transTypeName;

    public RevenueDetailPojo() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIncomeOrExpense() {
        return incomeOrExpense;
    }

    public void setIncomeOrExpense(String incomeOrExpense) {
        this.incomeOrExpense = incomeOrExpense;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSourceTypeName() {
        return sourceTypeName;
    }

    public void setSourceTypeName(String sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
    }

    public String getTransTypeName() {
        return transTypeName;
    }

    public void setTransTypeName(String transTypeName) {
        this.transTypeName = transTypeName;
    }
}
