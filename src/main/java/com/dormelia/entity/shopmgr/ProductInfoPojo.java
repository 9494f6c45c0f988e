/*
 * Groups everything shown for a parts merchant's shop into one object: company details in ComInfo,
 * shop name and category in ShopInfo, a list of Protype product types and a list of CarBrandsPojo
 * brands. Each part is a plain holder with setters and getters, and the lists are stored as given.
 * Any of the four can be null until set, so readers check before use. The nested classes are
 * static, so each can be built and filled on its own and then attached.
 */
package com.dormelia.entity.shopmgr;

import com.dormelia.entity.CarBrandsPojo;

import java.util.List;

/**
 * Shop data of a parts merchant: company, shop, product types and car brands.
 */
public class ProductInfoPojo {
    private ComInfo comInfo;
    private ShopInfo shopInfo;
    /**
     * The given list is kept, not a copy of it; it is null until setProtype runs.
     */
    private List<Protype> protype;
    /**
     * Its elements are CarBrandsPojo objects from the entity package, not the
     * MerchantCarBrandParamModel type in this package.
     */
    private List<CarBrandsPojo> merchantCarBrandList;

    public ProductInfoPojo() {
    }

    public ComInfo getComInfo() {
        return comInfo;
    }

    public void setComInfo(ComInfo comInfo) {
        this.comInfo = comInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<Protype> getProtype() {
        return protype;
    }

    public void setProtype(List<Protype> protype) {
        this.protype = protype;
    }

    public List<CarBrandsPojo> getMerchantCarBrandList() {
        return merchantCarBrandList;
    }

    public void setMerchantCarBrandList(List<CarBrandsPojo> merchantCarBrandList) {
        this.merchantCarBrandList = merchantCarBrandList;
    }

    /**
     * Company data; pointX is the longitude, pointY the latitude.
     */
    public static class ComInfo {
        /**
         * Every field is text, the coordinates included. pointX and pointY must therefore be
         * parsed, for example with Double.parseDouble, before any distance or map use.
         */
        private String address;
        /**
         * The underscore in the field name carries into the accessors, getCity_Name and
         * setCity_Name.
         */
        private String city_Name;
        private String regionID;
        private String pointX;
        private String pointY;
        private String contact;
        private String contactMobile;
        private String introduction;

        public ComInfo() {
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity_Name() {
            return city_Name;
        }

        public void setCity_Name(String city_Name) {
            this.city_Name = city_Name;
        }

        public String getRegionID() {
            return regionID;
        }

        public void setRegionID(String regionID) {
            this.regionID = regionID;
        }

        public String getPointX() {
            return pointX;
        }

        public void setPointX(String pointX) {
            this.pointX = pointX;
        }

        public String getPointY() {
            return pointY;
        }

        public void setPointY(String pointY) {
            this.pointY = pointY;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }

    /**
     * A product type the shop sells.
     */
    public static class Protype {
        /**
         * cid and name are both text; a list entry with neither of them set reads as two nulls.
         */
        private String cid;
        private String name;

        public Protype() {
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Shop name and category (a number as text).
     */
    public static class ShopInfo {
        private String shopName;
        /**
         * Being text, the category must be parsed, for example with Integer.parseInt, before any
         * numeric comparison.
         */
        private String category;

        public ShopInfo() {
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }
}
