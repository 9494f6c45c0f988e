/*
 * Serializable bean for one reply under a question: reply id, question id, sender and receiver
 * user ids, sender name, message type, sender user type, text, add time and content type. Ids and
 * type codes are ints, so unset ones read 0 rather than null, while the question id, sender name,
 * message and time are strings that read null until set. Nothing validates any code against the
 * values listed in the field notes.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * 底层回复实体
 */
public class QuesDetailFinalReply implements Serializable {

    /**
     * Fixed serial version id so serialized replies stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -7006142184416920605L;
    /**
     * 回复的Id
     */
    private int Reply_ID;
    /**
     * 相关话题的Id
     */
    private String Qes_ID;
    /**
     * 回复用户Id
     */
    private int Reply_From_ID;
    /**
     * Sender display name, stored beside Reply_From_ID but set on its own; nothing here ties the
     * two together.
     */
    private String sendMsgName;
    /**
     * 被回复的用户Id
     */
    private int Reply_To_ID;
    /**
     * 消息类型，区分与楼主的回复0 传给评论的用户 1 传给问题 2 传给回答
     */
    private int Reply_MessageType;
    /**
     * 用户类型，0普通会员，1商家
     */
    private int Reply_From_UserType;
    /**
     * 回复的内容
     */
    private String Reply_Message;
    /**
     * 回复的时间
     */
    private String Reply_AddTime;
    /**
     * 消息内容类型 0 文字 1 图片 2 语音
     * =====================================================
     */
    private int Reply_ContentType = 0;

    public int getReply_ID() {
        return Reply_ID;
    }

    public void setReply_ID(int reply_ID) {
        Reply_ID = reply_ID;
    }

    /**
     * A string, unlike the int ids in this class; it has the same type as QuesDetailEntity's
     * qes_Id, so the two compare with equals.
     */
    public String getQes_ID() {
        return Qes_ID;
    }

    public void setQes_ID(String qes_ID) {
        Qes_ID = qes_ID;
    }

    public int getReply_From_ID() {
        return Reply_From_ID;
    }

    public void setReply_From_ID(int reply_From_ID) {
        Reply_From_ID = reply_From_ID;
    }

    public int getReply_To_ID() {
        return Reply_To_ID;
    }

    public void setReply_To_ID(int reply_To_ID) {
        Reply_To_ID = reply_To_ID;
    }

    public int getReply_MessageType() {
        return Reply_MessageType;
    }

    /**
     * Stored without checking it against the codes in the field note.
     */
    public void setReply_MessageType(int reply_MessageType) {
        Reply_MessageType = reply_MessageType;
    }

    public int getReply_From_UserType() {
        return Reply_From_UserType;
    }

    public void setReply_From_UserType(int reply_From_UserType) {
        Reply_From_UserType = reply_From_UserType;
    }

    public String getReply_Message() {
        return Reply_Message;
    }

    public void setReply_Message(String reply_Message) {
        Reply_Message = reply_Message;
    }

    public String getReply_AddTime() {
        return Reply_AddTime;
    }

    public void setReply_AddTime(String reply_AddTime) {
        Reply_AddTime = reply_AddTime;
    }

    public int getReply_ContentType() {
        return Reply_ContentType;
    }

    public void setReply_ContentType(int reply_ContentType) {
        Reply_ContentType = reply_ContentType;
    }

    /**
     * Static accessor for the serial constant; it belongs to the class, not to a reply.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getSendMsgName() {
        return sendMsgName;
    }

    public void setSendMsgName(String sendMsgName) {
        this.sendMsgName = sendMsgName;
    }

}
