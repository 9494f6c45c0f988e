/*
 * Serializable record of one evaluation that a member left on an order's service item. It holds a
 * display flag, several assessment ratings, a score, the text, a timestamp and ids, all as
 * strings. Every accessor reads or writes only its own field, with no conversion, checks or links
 * between fields. Keeping orderid, serviceid and serviceitemid consistent is up to whoever fills
 * the object.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class Estimail implements Serializable {
    /**
     * With this fixed UID, serialized instances stay readable while the fields remain compatible;
     * changing the value makes earlier streams fail to deserialize.
     */
    private static final long serialVersionUID = 463019480983801447L;
    /**
     * The display flag is kept as text, and the class places no limit on its values.
     */
    private String displayallowed;
    private String memberid;
    private String membername;
    /**
     * The overall, ambient, quality and attitude ratings are independent strings, and score is
     * never computed from them.
     */
    private String overallassessment;
    private String ambientassessment;
    private String qualityassessment;
    private String serviceid;
    private String orderid;
    private String score;
    private String servicename;
    private String serviceitemid;//商品id
    private String attitudeassessment;
    private String merchantid;
    private String contents;// 评价内容
    private String createdate;// 评价时间
    private String pid;//评价ID
    /**
     * The row version text is stored as given; nothing here compares or increments it.
     */
    private String rowversion;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getServiceitemid() {
        return serviceitemid;
    }

    public void setServiceitemid(String serviceitemid) {
        this.serviceitemid = serviceitemid;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getDisplayallowed() {
        return displayallowed;
    }

    public void setDisplayallowed(String displayallowed) {
        this.displayallowed = displayallowed;
    }

    public String getScore() {
        return score;
    }

    /**
     * The score is stored as text; parse it before comparing or averaging, since string order
     * differs from numeric order ("10" sorts before "9").
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getRowversion() {
        return rowversion;
    }

    public void setRowversion(String rowversion) {
        this.rowversion = rowversion;
    }

    public String getOverallassessment() {
        return overallassessment;
    }

    public void setOverallassessment(String overallassessment) {
        this.overallassessment = overallassessment;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getAttitudeassessment() {
        return attitudeassessment;
    }

    public void setAttitudeassessment(String attitudeassessment) {
        this.attitudeassessment = attitudeassessment;
    }

    public String getAmbientassessment() {
        return ambientassessment;
    }

    public void setAmbientassessment(String ambientassessment) {
        this.ambientassessment = ambientassessment;
    }

    public String getQualityassessment() {
        return qualityassessment;
    }

    public void setQualityassessment(String qualityassessment) {
        this.qualityassessment = qualityassessment;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    /**
     * Static accessor returning the serialVersionUID constant; it does not depend on any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
