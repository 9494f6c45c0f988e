/*
 * Adds setters that assign inherited fields directly. Each setter writes the parent field of the
 * same name with no check, so null or empty values are stored as given.
 */
package com.dormelia.entity;

/**
 * BindingModels filled through setters, as the car-model screen does.
 */
public class BindingModelsJiLu extends BindingModels {
    public BindingModelsJiLu() {
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setAutoSeries(String autoSeries) {
        AutoSeries = autoSeries;
    }

    public void setAutoSeriesName(String autoSeriesName) {
        AutoSeriesName = autoSeriesName;
    }

    /**
     * The id and the display name are set separately, so setting one never updates the other.
     */
    public void setBreedId(String breedId) {
        BreedId = breedId;
    }

    public void setBreedIdName(String breedIdName) {
        BreedIdName = breedIdName;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }
}
