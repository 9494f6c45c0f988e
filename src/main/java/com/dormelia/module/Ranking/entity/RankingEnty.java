/*
 * Holds one ranked shop with its position, name, cover and count, all as text; being Serializable,
 * it can be written with Java object serialization.
 */
package com.dormelia.module.Ranking.entity;

import java.io.Serializable;

/**
 * One shop of the ranking list.
 */
public class RankingEnty implements Serializable {
    /**
     * Being text, the rank sorts lexically, with "10" before "2", so compare it as a number when
     * ordering entries.
     */
    private String rankingNum;
    private String shopName;
    private String cover;
    private String count;

    public RankingEnty() {
    }

    public String getRankingNum() {
        return rankingNum;
    }

    public void setRankingNum(String rankingNum) {
        this.rankingNum = rankingNum;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
