/*
 * Collects a car choice level by level (brand, then series, then type), each as an id and name
 * pair, plus the brand icon and the from marker. The setters impose no order, so any level not yet
 * picked reads null.
 */
package com.dormelia.module.addcar.bean;

/**
 * The car picked in the add-car screens; from names the screen that started the choice.
 */
public class MyCarBean {
    private String from;
    private String brandId;
    private String brandName;
    private String brandIcon;
    private String seriesId;
    private String seriesName;
    /**
     * typeId and typeName are independent fields, and setting one leaves the other unchanged, so
     * both must be set together to stay matched.
     */
    private String typeId;
    private String typeName;

    public MyCarBean() {
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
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

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
