/*
 * Serializable bean for one question and its replies: asker id and name, question text, car type
 * name and code, head picture, add time, and a list of QuesDetailFinalReply objects. contentType
 * picks among the content kinds in its field note and starts at 0, while pictures and voice hold
 * the matching content as strings. Values are stored as given with no checks, and the reply list
 * is kept by reference.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问答详情实体
 */
public class QuesDetailEntity implements Serializable {

    /**
     * Fixed serial version id so serialized questions stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 6059165052526670082L;
    /**
     * 问题Id
     */
    private String qes_Id;
    /**
     * 提问用户Id
     */
    private String user_Id;
    /**
     * 提问用户名
     */
    private String user_name;
    /**
     * 提问的内容
     */
    private String qes_Description;
    /**
     * 提问的汽车品牌名称
     */
    private String qes_CarType;
    /**
     * 提问的汽车品牌的Id
     */
    private String carTypeCode;
    /**
     * 提问的汽车品牌的头像
     */
    private String headPic;
    /**
     * 提问的时间
     */
    private String qes_AddTime;
    /**
     * 回复的列表
     */
    private List<QuesDetailFinalReply> replyList;

    /**
     * 消息内容类型 0 文字 1 图片 2 语音
     * =====================================================
     */
    private int contentType = 0;

    /**
     * 图片
     */
    private String pictures;

    /**
     * 语音地址
     */
    private String voice;

    /**
     * Car type code, set independently of the qes_CarType name; nothing here keeps the two
     * matching.
     */
    public String getCarTypeCode() {
        return carTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public String getQes_Id() {
        return qes_Id;
    }

    public void setQes_Id(String qes_Id) {
        this.qes_Id = qes_Id;
    }

    public String getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getQes_Description() {
        return qes_Description;
    }

    public void setQes_Description(String qes_Description) {
        this.qes_Description = qes_Description;
    }

    public String getQes_CarType() {
        return qes_CarType;
    }

    public void setQes_CarType(String qes_CarType) {
        this.qes_CarType = qes_CarType;
    }

    public String getQes_AddTime() {
        return qes_AddTime;
    }

    public void setQes_AddTime(String qes_AddTime) {
        this.qes_AddTime = qes_AddTime;
    }

    /**
     * Returns the stored list itself, null until set; callers should null-check before iterating.
     */
    public List<QuesDetailFinalReply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<QuesDetailFinalReply> replyList) {
        this.replyList = replyList;
    }

    /**
     * Static, so it is not a property of any instance; it and getSerialVersionUID below return the
     * same constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Any int is stored, including values outside the listed codes, so readers need a default
     * branch for unknown types.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the voice
     */
    public String getVoice() {
        return voice;
    }

    /**
     * @param voice
     *            the voice to set
     */
    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * @return the pictures
     */
    public String getPictures() {
        // Picture content is one string stored as given; this class places no format on it.
        return pictures;
    }

    /**
     * @param pictures
     *            the pictures to set
     */
    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

}
