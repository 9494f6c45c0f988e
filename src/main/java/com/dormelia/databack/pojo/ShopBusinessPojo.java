/*
 * A plain bean of six text fields for one shop. The no-arg constructor leaves every field null,
 * the setters store values as given and the getters return them unchanged, with no conversion or
 * check.
 */
package com.dormelia.databack.pojo;

/**
 * Shop card shown in SelfStoreActivity.
 */
public class ShopBusinessPojo {
    private String memberRole;
    private String mobile;
    /**
     * Held as one string; this class never splits or parses it.
     */
    private String pics;
    private String shopAddress;
    /**
     * The id is text, so two ids compare as strings: "07" and "7" are different.
     */
    private String shopId;
    private String shopName;

    public ShopBusinessPojo() {
    }

    public String getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(String memberRole) {
        this.memberRole = memberRole;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
