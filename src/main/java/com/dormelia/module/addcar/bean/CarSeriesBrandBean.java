/*
 * Wraps the series list of one brand; each CarSeriesBean holds a series id and name as text. The
 * nested class is static, so a series can be built without a wrapper.
 */
package com.dormelia.module.addcar.bean;

import java.util.List;

/**
 * The series of a car brand.
 */
public class CarSeriesBrandBean {
    /**
     * The list is stored as given, not copied, and is null until setSeriesList runs.
     */
    private List<CarSeriesBean> seriesList;

    public CarSeriesBrandBean() {
    }

    public List<CarSeriesBean> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<CarSeriesBean> seriesList) {
        this.seriesList = seriesList;
    }

    /**
     * One car series.
     */
    public static class CarSeriesBean {
        private String seriesId;
        private String seriesName;

        public CarSeriesBean() {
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
}
