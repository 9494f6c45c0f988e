/*
 * Carries a merchant's company profile and two identifiers as three plain string fields, each read
 * and written directly and serialized with Java's default mechanism.
 */
package com.dormelia.entity.ShopInfo;

import java.io.Serializable;

public class MerchantInformation implements Serializable {
    private String companyProfile;
    private String merchantID;
    private String pid;


    public String getCompanyProfile() {
        return companyProfile;
    }



    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }



    public String getMerchantID() {
        return merchantID;
    }



    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }



    public String getPid() {
        return pid;
    }



    public void setPid(String pid) {
        this.pid = pid;
    }



}
