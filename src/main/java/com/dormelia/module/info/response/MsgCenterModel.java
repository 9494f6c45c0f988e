/*
 * Carries the details of a single message as text: its title, content, id, related item id and
 * name, and send time. It is nested in MessageCenterResponse as MessageDetail. Each setter only
 * stores its argument, with no checks, so null stays null.
 */
package com.dormelia.module.info.response;

public class MsgCenterModel{

    private String MsgTitle;
    private String MsgContent;
    private String MsgID;
    private String MsgItemId;
    private String MsgItemName;
    /**
     * The send time is a string as received; nothing here parses or formats it.
     */
    private String SendedTime;

    public String getMsgTitle(){return MsgTitle;}

    public void setMsgTitle(String msgTitle){MsgTitle = msgTitle;}

    public String getMsgID() {
        return MsgID;
    }

    public void setMsgID(String MsgID) {
        this.MsgID = MsgID;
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
