/*
 * Holds a merchant's shop record as plain string fields: contact details, address, map
 * coordinates, region names and IDs, first-order discount and opening hours, so it can be passed
 * along by Java serialization. Every accessor reads or writes its field directly except the two
 * opening-hour getters, which drop the last three characters of the stored value when it is longer
 * than three characters. A stored hour and a returned hour can therefore differ, and code that
 * reads an hour and writes it back shortens it each time.
 */
package com.dormelia.entity.ShopInfo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or renaming a member changes it, and instances serialized with the old shape no longer
 * deserialize.
 */
public class Merchant implements Serializable {
    private String category;// 主营范围
    private String account;
    private String contacts;
    private String cover;
    private String memberId;
    private String merchantLevel;
    private String mobilephone;
    private String pid;
    private String servicingType;
    private String shopName;
    private String telephone;
    private String managementScopes;
    private String address;
    private String carBrands;
    private String companyProfile;

    private String isFirstOrder;// 是否提供首单优惠
    /**
     * Both first-order values are kept as text; nothing here checks that a price is set when the
     * flag is, or parses either one.
     */
    private String firstOrderPrice;// 首单优惠折扣价格

    /**
     * Coordinates stay strings, so callers must parse them before any numeric use; null or empty
     * values pass through unchanged.
     */
    private String longitude;// 经度
    private String latitude;// 纬度
    private String opStartTime;// 营业开始时间
    private String opEndTime;// 营业结束时间
    private String isCanAppointment;// 是否可以预约

    /**
     * Each region name and its ID are stored independently; setting one never updates its partner,
     * so callers must keep the pairs in step.
     */
    private String province_Name;// 省的名字
    private String province_ID;// 省的ID
    private String city_ID;// 市的ID
    private String city_Name;// 市的名字
    private String area_ID;// 地区ID
    private String area_Name;// 地区的名字

    public String getCategory() {
        return category;
    }



    public void setCategory(String category) {
        this.category = category;
    }



    public String getAccount() {
        return account;
    }



    public void setAccount(String account) {
        this.account = account;
    }



    public String getContacts() {
        return contacts;
    }



    public void setContacts(String contacts) {
        this.contacts = contacts;
    }



    public String getCover() {
        return cover;
    }



    public void setCover(String cover) {
        this.cover = cover;
    }



    public String getMemberId() {
        return memberId;
    }



    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }



    public String getMerchantLevel() {
        return merchantLevel;
    }



    public void setMerchantLevel(String merchantLevel) {
        this.merchantLevel = merchantLevel;
    }



    public String getMobilephone() {
        return mobilephone;
    }



    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }



    public String getPid() {
        return pid;
    }



    public void setPid(String pid) {
        this.pid = pid;
    }



    public String getServicingType() {
        return servicingType;
    }



    public void setServicingType(String servicingType) {
        this.servicingType = servicingType;
    }



    public String getShopName() {
        return shopName;
    }



    public void setShopName(String shopName) {
        this.shopName = shopName;
    }



    public String getTelephone() {
        return telephone;
    }



    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }



    public String getManagementScopes() {
        return managementScopes;
    }



    public void setManagementScopes(String managementScopes) {
        this.managementScopes = managementScopes;
    }



    public String getAddress() {
        return address;
    }



    public void setAddress(String address) {
        this.address = address;
    }



    public String getCarBrands() {
        return carBrands;
    }



    public void setCarBrands(String carBrands) {
        this.carBrands = carBrands;
    }



    public String getCompanyProfile() {
        return companyProfile;
    }



    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }



    public String getIsFirstOrder() {
        return isFirstOrder;
    }



    public void setIsFirstOrder(String isFirstOrder) {
        this.isFirstOrder = isFirstOrder;
    }



    public String getFirstOrderPrice() {
        return firstOrderPrice;
    }



    public void setFirstOrderPrice(String firstOrderPrice) {
        this.firstOrderPrice = firstOrderPrice;
    }



    public String getLongitude() {
        return longitude;
    }



    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }



    public String getLatitude() {
        return latitude;
    }



    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }



    public String getOpStartTime() {
        // Trims the trailing three characters: "08:30:00" has length 8, so substring(0, 5) gives
        // "08:30". Null, empty, or a value of three characters or fewer takes the else branch and
        // is returned as stored. TextUtils.isEmpty runs first so length() is never called on null.
        if (!(TextUtils.isEmpty(opStartTime)) && opStartTime.length() > 3) {
            return opStartTime.substring(0, opStartTime.length() - 3);
        } else {
            return opStartTime;
        }
    }



    /**
     * Stores the value untrimmed; only the getter shortens it, so passing getOpStartTime() back in
     * would turn "08:30" into "08" on the next read.
     */
    public void setOpStartTime(String opStartTime) {
        this.opStartTime = opStartTime;
    }



    public String getOpEndTime() {
        // Same rule as the start-time getter: "18:00:00" reads as "18:00", while null, empty, or a
        // value of length three or less is returned as is.
        if (!(TextUtils.isEmpty(opEndTime)) && opEndTime.length() > 3) {
            return opEndTime.substring(0, opEndTime.length() - 3);
        } else {
            return opEndTime;
        }
    }



    /**
     * Like the start-time setter, this keeps the full text, and the getter trims it again on every
     * read.
     */
    public void setOpEndTime(String opEndTime) {
        this.opEndTime = opEndTime;
    }



    public String getIsCanAppointment() {
        return isCanAppointment;
    }



    public void setIsCanAppointment(String isCanAppointment) {
        this.isCanAppointment = isCanAppointment;
    }



    public String getProvince_Name() {
        return province_Name;
    }



    public void setProvince_Name(String province_Name) {
        this.province_Name = province_Name;
    }



    public String getProvince_ID() {
        return province_ID;
    }



    public void setProvince_ID(String province_ID) {
        this.province_ID = province_ID;
    }



    public String getCity_ID() {
        return city_ID;
    }



    public void setCity_ID(String city_ID) {
        this.city_ID = city_ID;
    }



    public String getCity_Name() {
        return city_Name;
    }



    public void setCity_Name(String city_Name) {
        this.city_Name = city_Name;
    }



    public String getArea_ID() {
        return area_ID;
    }



    public void setArea_ID(String area_ID) {
        this.area_ID = area_ID;
    }



    public String getArea_Name() {
        return area_Name;
    }



    public void setArea_Name(String area_Name) {
        this.area_Name = area_Name;
    }
}
