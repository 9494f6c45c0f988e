/*
 * Describes one message for a detail view as plain text fields: image source, id, title, content,
 * send time, related item id and name, a read flag and a toAction value. Each accessor only reads
 * or writes its own field, so nothing is validated or converted, and an unset field returns null.
 * IsReaded and toAction are declared lower in the class but behave like the other fields.
 */
package com.dormelia.module.info.response;

public class MsgDetailResponse {

    private String ImgSrc;
    private String MsgID;
    private String MsgTitle;
    private String MsgContent;
    private String SendedTime;

    private String MsgItemId;
    private String MsgItemName;

    public String getIsReaded() {
        return IsReaded;
    }

    public void setIsReaded(String isReaded) {
        IsReaded = isReaded;
    }

    /**
     * The read flag is a String, so any yes/no meaning is left to whoever sets and reads it.
     */
    private String IsReaded;

    public String getToAction() {
        return toAction;
    }

    public void setToAction(String toAction) {
        this.toAction = toAction;
    }

    private String toAction;
    
    public String getImgSrc() {
        return ImgSrc;
    }

    public void setImgSrc(String ImgSrc) {
        this.ImgSrc = ImgSrc;
    }

    public String getMsgID() {
        return MsgID;
    }

    public void setMsgID(String MsgID) {
        this.MsgID = MsgID;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String MsgTitle) {
        this.MsgTitle = MsgTitle;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public String getMsgItemId() {
        return MsgItemId;
    }

    public void setMsgItemId(String msgItemId) {
        MsgItemId = msgItemId;
    }

    public String getMsgItemName() {
        return MsgItemName;
    }

    public void setMsgItemName(String msgItemName) {
        MsgItemName = msgItemName;
    }

    public String getSendedTime() {
        return SendedTime;
    }

    public void setSendedTime(String SendedTime) {
        this.SendedTime = SendedTime;
    }
}
