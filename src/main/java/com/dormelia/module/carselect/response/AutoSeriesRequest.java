/*
 * Wraps the series list of one brand. The list is null until setSeriesList runs, so readers must
 * check for null before iterating.
 */
package com.dormelia.module.carselect.response;

import java.util.List;

/**
 * The series of a brand.
 */
public class AutoSeriesRequest {
    private List<AutoSeriesEntity> seriesList;

    public AutoSeriesRequest() {
    }

    public List<AutoSeriesEntity> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<AutoSeriesEntity> seriesList) {
        this.seriesList = seriesList;
    }
}
