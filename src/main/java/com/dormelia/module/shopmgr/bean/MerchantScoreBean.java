/*
 * Plain data holder for a shop's score summary: an average score, a score-rule URL string and a
 * list of comment tags, each tag carrying only a name. Every field keeps its Java default (0.0 or
 * null) until its setter is called.
 */
package com.dormelia.module.shopmgr.bean;

import java.util.List;

/**
 * Score summary of the shop.
 */
public class MerchantScoreBean {
    private double avgScore;
    private String scoreRuleH5Url;
    /**
     * Null until setCommentTags is called; the getter hands back the same list instance it was
     * given, so later changes to that list show through here.
     */
    private List<CommentTagsBean> commentTags;

    public MerchantScoreBean() {
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public String getScoreRuleH5Url() {
        return scoreRuleH5Url;
    }

    public void setScoreRuleH5Url(String scoreRuleH5Url) {
        this.scoreRuleH5Url = scoreRuleH5Url;
    }

    public List<CommentTagsBean> getCommentTags() {
        return commentTags;
    }

    public void setCommentTags(List<CommentTagsBean> commentTags) {
        this.commentTags = commentTags;
    }

    /**
     * A comment tag.
     */
    public static class CommentTagsBean {
        private String name;

        public CommentTagsBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
