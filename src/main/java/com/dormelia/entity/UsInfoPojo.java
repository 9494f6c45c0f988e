/*
 * Holds the signed-in member's profile as one mutable bean: identity, role and attestation codes,
 * shop and display data, a technician flag and a category number. It declares no constructor, so
 * Java supplies an empty one and every field starts null, 0 or false until its setter runs.
 */
package com.dormelia.entity;

/**
 * Login reply (ACCOUNT_LOGIN), kept by AccountMgr.putUser.
 */
public class UsInfoPojo {
    /**
     * memberId and shopId are separate fields; nothing here ties a member to a shop.
     */
    private String memberId;
    /** 3 parts dealer, 4 another seller type, 5 service shop. */
    private int memberRole;
    /** 0 not attested, 1 under review, 2 attested, other rejected. */
    private int attestState;
    /**
     * reason is a separate text field; nothing here clears it when attestState changes.
     */
    private String reason;
    /**
     * account and mobile are kept apart, so one can change without the other.
     */
    private String account;
    private String mobile;
    private String shopName;
    private String shopId;
    private String nickName;
    private String headPic;
    private boolean isTechnician;
    /**
     * An int with no codes defined in this class; it defaults to 0.
     */
    private int category;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public int getAttestState() {
        return attestState;
    }

    public void setAttestState(int attestState) {
        this.attestState = attestState;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /** Named so that fastjson maps it to the key "isTechnician". */
    public boolean getIsTechnician() {
        return isTechnician;
    }

    public void setIsTechnician(boolean isTechnician) {
        this.isTechnician = isTechnician;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
