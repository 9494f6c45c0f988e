/*
 * Holds one area group: its label from getArea, a count kept as a String, and the list of
 * BrandEntity items that the cap adapters show under that label.
 */
package com.dormelia.module.carselect.response;

import java.util.List;

public class BrandArea {
    //车系数目
    private String Count;
    //名称
    private String Area;
    private List<BrandEntity> BrandEntityList;

    public List<BrandEntity> getBrandEntityList() {
        return BrandEntityList;
    }

    public void setBrandEntityList(List<BrandEntity> brandEntityList) {
        BrandEntityList = brandEntityList;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        this.Area = area;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        this.Count = count;
    }

}
