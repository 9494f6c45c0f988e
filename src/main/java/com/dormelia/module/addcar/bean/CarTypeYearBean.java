/*
 * Holds one year's group of car models as returned data: the year and count as strings, and a list
 * of models, each carrying only an id and a name. Each member is a plain getter or setter, with no
 * checks or conversion.
 */
package com.dormelia.module.addcar.bean;

import java.util.List;

/**
 *
 * 类 名： CarTypeYearBean
 *
 */
public class CarTypeYearBean {

    private String Year;
    private String Count;
    private List<CarTypeBean> BreedEntityList;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public List<CarTypeBean> getBreedEntityList() {
        return BreedEntityList;
    }

    public void setBreedEntityList(List<CarTypeBean> breedEntityList) {
        BreedEntityList = breedEntityList;
    }

    /**
     * This is a non-static inner class, so every instance is tied to an enclosing CarTypeYearBean
     * and cannot be created without one.
     */
    public class CarTypeBean {

        /**
         * 车型编号
         */
        private String BreedId;
        /**
         * 车型名称
         */
        private String BreedName;

        public String getBreedId() {
            return BreedId;
        }

        public void setBreedId(String breedId) {
            BreedId = breedId;
        }

        public String getBreedName() {
            return BreedName;
        }

        public void setBreedName(String breedName) {
            BreedName = breedName;
        }
    }

}
