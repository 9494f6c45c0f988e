/*
 * Groups plate entries by province: provinceName names the province and items holds one ItemsBean
 * per city, with its name, code and no. Only ItemsBean is Serializable, so a single city entry can
 * be written with Java object serialization while the province wrapper cannot.
 */
package com.dormelia.module.addcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Licence-plate prefixes of one province.
 */
public class ChepaiPojo {
    private String provinceName;
    /**
     * The list is stored as given, not copied, and is null until setItems runs.
     */
    private List<ItemsBean> items;

    public ChepaiPojo() {
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Plate prefix of one city.
     */
    public static class ItemsBean implements Serializable {
        private String cityName;
        private String code;
        private String no;

        public ItemsBean() {
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
