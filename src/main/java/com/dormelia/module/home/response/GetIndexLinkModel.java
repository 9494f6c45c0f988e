/*
 * Plain holder for one home grid item: title, remark, picture source and tap target. All four are
 * Strings that stay null until set.
 */
package com.dormelia.module.home.response;

/**
 * An item of the home grid; toAction is where a tap leads.
 */
public class GetIndexLinkModel {
    private String title;
    private String remark;
    private String imgSrc;
    /**
     * Stored as received; reading and acting on it is left to the code that handles the tap.
     */
    private String toAction;

    public GetIndexLinkModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getToAction() {
        return toAction;
    }

    public void setToAction(String toAction) {
        this.toAction = toAction;
    }
}
