/*
 * Holds a member account with the name and price of a wash service. All three are Strings that
 * stay null until set, so the price is text as received and must be parsed before any arithmetic.
 */
package com.dormelia.module.home.bean;

/**
 * The wash service a member may use.
 */
public class ValidMemberWashServiceResponse {
    private String memberAccount;
    private String serviceName;
    private String servicePrice;

    public ValidMemberWashServiceResponse() {
    }

    public String getMemberAccount() {
        return memberAccount;
    }

    public void setMemberAccount(String memberAccount) {
        this.memberAccount = memberAccount;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }
}
