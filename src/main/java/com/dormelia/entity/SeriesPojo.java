/*
 * Identifies one car series by id and name and links it to its brand through brandId; all three
 * are text and null until set.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * A car series of a brand.
 */
public class SeriesPojo implements Serializable {
    /**
     * brandId is the only link back to the brand; nothing here checks it.
     */
    private String brandId;
    private String seriesId;
    private String seriesName;

    public SeriesPojo() {
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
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
