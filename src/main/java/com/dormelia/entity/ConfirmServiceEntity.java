/*
 * A bean holding one merchant's certification form: member and merchant identity, shop and company
 * names, license number and pictures, contact, address, coordinates, hours and a business
 * description. Every field is text except longitude and latitude, which are doubles. The setters
 * store values as given and the getters return them unchanged, so any checking has to happen in
 * the code that fills or sends the form.
 */
package com.dormelia.entity;

/**
 * Merchant certification data. carBrands and scopes hold JSON strings.
 */
public class ConfirmServiceEntity {
    /**
     * The member id is text, so ids compare as strings.
     */
    private String memberId;
    /**
     * merchantType and shopType are text codes; this class defines no values for them.
     */
    private String merchantType;
    private String shopType;
    private String shopName;
    private String comName;
    private String legalName;
    /**
     * The license number is text, so leading zeros and letters are kept.
     */
    private String licenseNO;
    /**
     * Picture fields are single strings and are never checked or fetched here.
     */
    private String licensePic;
    private String roadPic;
    private String cover;
    private String contacts;
    /**
     * Kept as text, so leading zeros and a plus sign survive where a number would drop them.
     */
    private String telephone;
    private String address;
    /**
     * Both coordinates default to 0.0, so an unset location reads the same as the real point 0, 0.
     */
    private double longitude;
    private double latitude;
    /**
     * Kept as text and never parsed into times.
     */
    private String operatingTime;
    private String businessMode;
    private String introduction;
    /**
     * Stored and returned as given. Nothing here parses the JSON, so a malformed string only fails
     * where it is read.
     */
    private String carBrands;
    private String scopes;

    public ConfirmServiceEntity() {
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLicenseNO() {
        return licenseNO;
    }

    public void setLicenseNO(String licenseNO) {
        this.licenseNO = licenseNO;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public String getRoadPic() {
        return roadPic;
    }

    public void setRoadPic(String roadPic) {
        this.roadPic = roadPic;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(String operatingTime) {
        this.operatingTime = operatingTime;
    }

    public String getBusinessMode() {
        return businessMode;
    }

    public void setBusinessMode(String businessMode) {
        this.businessMode = businessMode;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCarBrands() {
        return carBrands;
    }

    public void setCarBrands(String carBrands) {
        this.carBrands = carBrands;
    }

    public String getScopes() {
        return scopes;
    }

    public void setScopes(String scopes) {
        this.scopes = scopes;
    }
}
