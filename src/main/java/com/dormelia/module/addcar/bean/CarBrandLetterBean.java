/*
 * Groups brands under one index letter: area holds the letter and brandEntityList holds the
 * BrandNameBean entries under it, each with an id, a name and an icon. The nested class is static,
 * so entries can be built on their own.
 */
package com.dormelia.module.addcar.bean;

import java.util.List;

/**
 * Car brands under one initial letter.
 */
public class CarBrandLetterBean {
    private String area;
    /**
     * The list is stored as given, not copied, and is null until set, so a letter with no list
     * must be checked before iterating.
     */
    private List<BrandNameBean> brandEntityList;

    public CarBrandLetterBean() {
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<BrandNameBean> getBrandEntityList() {
        return brandEntityList;
    }

    public void setBrandEntityList(List<BrandNameBean> brandEntityList) {
        this.brandEntityList = brandEntityList;
    }

    /**
     * One car brand.
     */
    public static class BrandNameBean {
        private String brandId;
        private String brandName;
        private String icon;

        public BrandNameBean() {
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
