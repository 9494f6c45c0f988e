/*
 * Holds one member's wallet balance as unparsed text, filled through the setter and read back
 * unchanged.
 */
package com.dormelia.databack.pojo;

/**
 * Member wallet info; balance is text.
 */
public class GetMemberInfoPojo {
    private String balance;

    public GetMemberInfoPojo() {
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
