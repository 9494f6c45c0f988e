/*
 * Serializable holder of one series and its brand, all as nullable Strings. Being Serializable, it
 * can go into an Intent or Bundle as a Serializable extra.
 */
package com.dormelia.module.carselect.response;

import java.io.Serializable;

/**
 * A car series.
 */
public class AutoSeriesEntity implements Serializable {
    private String brandId;
    private String brandName;
    private String seriesId;
    private String seriesName;

    /**
     * Leaves all four fields null until their setters run.
     */
    public AutoSeriesEntity() {
    }

    /**
     * Brand id and brand name stay null with this constructor; callers that need them must set
     * them afterwards.
     */
    public AutoSeriesEntity(String seriesId, String seriesName) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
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
}
