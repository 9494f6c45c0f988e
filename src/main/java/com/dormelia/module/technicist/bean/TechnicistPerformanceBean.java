/*
 * Carries one technician's performance summary: turnover text, served car and record counts,
 * title/content achievement pairs, and the list of serve records. The nested AchievementItemsBean
 * holds one titled line, such as a customer total with its unit already in the text.
 */
package com.dormelia.module.technicist.bean;

import java.util.List;

public class TechnicistPerformanceBean {

    /**
     * StrTurnover : 300
     * ServeTheCarNum : 12
     * ServeRecordCount : 5
     * AchievementItems : [{"Title":"服务客户总数","Content":"6位"},{"Title":"新增客户数","Content":"2个"},{"Title":"流失客户数","Content":"3个"}]
     */

    private String strTurnover;
    /**
     * Numeric here, unlike the text field of the same name in TechnicistListBean.
     */
    private int serveTheCarNum;
    /**
     * Count as sent by the server, kept apart from serveRecords, which may hold only some of the
     * records.
     */
    private int serveRecordCount;
    /**
     * Each item pairs a label with ready-to-show text, such as Title 服务客户总数 and Content 6位.
     */
    private List<AchievementItemsBean> achievementItems;
    private List<TechnicistServeRecordBean> serveRecords;

    public String getStrTurnover() {
        return strTurnover;
    }

    public void setStrTurnover(String strTurnover) {
        this.strTurnover = strTurnover;
    }

    public int getServeTheCarNum() {
        return serveTheCarNum;
    }

    public void setServeTheCarNum(int serveTheCarNum) {
        this.serveTheCarNum = serveTheCarNum;
    }

    public int getServeRecordCount() {
        return serveRecordCount;
    }

    public void setServeRecordCount(int serveRecordCount) {
        this.serveRecordCount = serveRecordCount;
    }

    public List<AchievementItemsBean> getAchievementItems() {
        return achievementItems;
    }

    public void setAchievementItems(List<AchievementItemsBean> achievementItems) {
        this.achievementItems = achievementItems;
    }

    public List<TechnicistServeRecordBean> getServeRecords() {
        return serveRecords;
    }

    public void setServeRecords(List<TechnicistServeRecordBean> serveRecords) {
        this.serveRecords = serveRecords;
    }

    /**
     * Static so it can be created without an outer instance, as JSON mappers need.
     */
    public static class AchievementItemsBean {
        /**
         * Title : 服务客户总数
         * Content : 6位
         */

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }


}
