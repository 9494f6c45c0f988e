/*
 * Data classes that the reward-detail JSON response is parsed into: a total Count and a list of
 * RewardDetailBean entries. Each entry holds a title, a time and an amount, all as strings.
 */
package com.dormelia.module.reward.bean;

import java.util.List;

public class RewardBean {
    int Count;
    List<RewardDetailBean> list;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public List<RewardDetailBean> getList() {
        return list;
    }

    public void setList(List<RewardDetailBean> list) {
        this.list = list;
    }


    /**
     * A RewardDetailBean whose fields are all null serves as the end-of-list marker row in
     * RewardAdapter.
     */
    public static class RewardDetailBean{
        String RewardTitle;
        String RechargeTime;
        /**
         * The amount stays a string and is concatenated into the display text unchanged.
         */
        String RewardAmount;

        public String getRewardTitle() {
            return RewardTitle;
        }

        public void setRewardTitle(String rewardTitle) {
            RewardTitle = rewardTitle;
        }

        public String getRechargeTime() {
            return RechargeTime;
        }

        public void setRechargeTime(String rechargeTime) {
            RechargeTime = rechargeTime;
        }

        public String getRewardAmount() {
            return RewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            RewardAmount = rewardAmount;
        }
    }
}
