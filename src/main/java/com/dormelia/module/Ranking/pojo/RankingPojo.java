/*
 * Serializable holder for a ranking response: a day rank string with its list of entries, and a
 * month rank string with its list. Getters and setters read and write the fields directly, with no
 * checks or copies.
 */
package com.dormelia.module.Ranking.pojo;

import com.dormelia.module.Ranking.entity.RankingEnty;

import java.io.Serializable;
import java.util.ArrayList;

public class RankingPojo implements Serializable {

    /**
     * A fixed value keeps serialized instances readable while the field layout stays compatible,
     * and getSerialversionuid exposes the same value.
     */
    private static final long serialVersionUID = -1786297151351093799L;
    private String dayRank;
    private ArrayList<RankingEnty> dayRankList;
    private String monthRank;
    private ArrayList<RankingEnty> monthRankList;

    public ArrayList<RankingEnty> getDayRankList() {
        return dayRankList;
    }

    public void setDayRankList(ArrayList<RankingEnty> dayRankList) {
        this.dayRankList = dayRankList;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getDayRank() {
        return dayRank;
    }

    public void setDayRank(String dayRank) {
        this.dayRank = dayRank;
    }

    public String getMonthRank() {
        return monthRank;
    }

    public void setMonthRank(String monthRank) {
        this.monthRank = monthRank;
    }

    public ArrayList<RankingEnty> getMonthRankList() {
        return monthRankList;
    }

    public void setMonthRankList(ArrayList<RankingEnty> monthRankList) {
        this.monthRankList = monthRankList;
    }
}
