/*
 * Holds one page of shop appraisals as plain fields, with a no-argument constructor and a getter
 * and setter for each field, so reflection-based tools can fill it by property name. The outer
 * bean only wraps the list. Each ListBean carries the reviewer, the rating, the text and tags, the
 * service item and price, and the shop's reply state.
 */
package com.dormelia.module.shopmgr.bean;

import java.util.List;

/**
 * A page of shop appraisals.
 */
public class EvaluationDataListBean {
    /**
     * Stays null until set, so data without a list leaves getList returning null.
     */
    private List<ListBean> list;

    public EvaluationDataListBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One appraisal; explained tells whether the shop has answered (explainContent).
     */
    public static class ListBean {
        /**
         * The primitive id, score and explained fields default to 0, 0.0 and false when never set.
         */
        private long id;
        private String account;
        private String headPic;
        private String commentTime;
        /**
         * The score is a float, and no range is enforced here.
         */
        private float score;
        private String content;
        /**
         * May be null when no tag names were set.
         */
        private List<String> tagNames;
        private String serviceItemName;
        /**
         * The price is kept as text and is never parsed here.
         */
        private String servicePrice;
        /**
         * This is false by default, so an appraisal counts as unanswered unless explained is set
         * to true.
         */
        private boolean explained;
        private String explainContent;

        public ListBean() {
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getTagNames() {
            return tagNames;
        }

        public void setTagNames(List<String> tagNames) {
            this.tagNames = tagNames;
        }

        public String getServiceItemName() {
            return serviceItemName;
        }

        public void setServiceItemName(String serviceItemName) {
            this.serviceItemName = serviceItemName;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public boolean isExplained() {
            return explained;
        }

        public void setExplained(boolean explained) {
            this.explained = explained;
        }

        public String getExplainContent() {
            return explainContent;
        }

        public void setExplainContent(String explainContent) {
            this.explainContent = explainContent;
        }
    }
}
