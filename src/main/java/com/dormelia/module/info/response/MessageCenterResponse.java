/*
 * Holds one message-center entry as a plain bean: a message type's id, name and logo, its unread
 * count, and one MsgCenterModel with that type's message details. Each getter returns the field as
 * last set, and fields never set stay null.
 */
package com.dormelia.module.info.response;

/**
 * 功能描述: 消息中心
 */
public class MessageCenterResponse {

    private String MsgTypeId;
    private String MsgTypeName;
    private String MsgLogo;
    /**
     * The unread count is kept as text, so any caller that needs a number must parse it itself.
     */
    private String NotReadNum;
    private MsgCenterModel MessageDetail;

    public String getMsgTypeId() {
        return MsgTypeId;
    }

    public void setMsgTypeId(String MsgTypeId) {
        this.MsgTypeId = MsgTypeId;
    }

    public String getMsgTypeName() {
        return MsgTypeName;
    }

    public void setMsgTypeName(String MsgTypeName) {
        this.MsgTypeName = MsgTypeName;
    }

    public String getMsgLogo() {
        return MsgLogo;
    }

    public void setMsgLogo(String MsgLogo) {
        this.MsgLogo = MsgLogo;
    }

    public String getNotReadNum() {
        return NotReadNum;
    }

    public void setNotReadNum(String NotReadNum) {
        this.NotReadNum = NotReadNum;
    }

    public MsgCenterModel getMessageDetail() {
        return MessageDetail;
    }

    public void setMessageDetail(MsgCenterModel MessageDetail) {
        this.MessageDetail = MessageDetail;
    }

}
