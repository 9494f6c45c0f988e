/*
 * Serializable record of one customer car. It holds brand, series and breed values, each beside a
 * display name, plus image, license number and VIN. Every field is a String that stays null until
 * its setter runs. Nothing here checks formats or keeps the paired ids and names consistent, so
 * callers must set both halves of a pair together.
 */
package com.dormelia.module.customer;

import java.io.Serializable;

/**
 * A car of a customer.
 */
public class CustomersCarBean implements Serializable {
    /**
     * Stored as given; nothing in this class loads or checks it.
     */
    private String image;
    private String brandId;
    private String brandName;
    private String autoSeries;
    private String autoSeriesName;
    private String breedId;
    private String breedIdName;
    private String licenseNumber;
    /**
     * Stored without any length or format check, like licenseNumber.
     */
    private String vin;

    /**
     * Leaves all nine fields null.
     */
    public CustomersCarBean() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getAutoSeries() {
        return autoSeries;
    }

    public void setAutoSeries(String autoSeries) {
        this.autoSeries = autoSeries;
    }

    public String getAutoSeriesName() {
        return autoSeriesName;
    }

    public void setAutoSeriesName(String autoSeriesName) {
        this.autoSeriesName = autoSeriesName;
    }

    public String getBreedId() {
        return breedId;
    }

    public void setBreedId(String breedId) {
        this.breedId = breedId;
    }

    public String getBreedIdName() {
        return breedIdName;
    }

    public void setBreedIdName(String breedIdName) {
        this.breedIdName = breedIdName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
