/*
 * Holds one message page as parsed. Both the count and the list stay strings, so callers must
 * parse the count as a number and the list as JSON before using them.
 */
package com.dormelia.module.info.response;

/**
 * A page of messages: the total count and list, a JSON string of MsgDetailResponse.
 */
public class BaseResponseOfMsgDetailResponse {
    private String count;
    private String list;

    public BaseResponseOfMsgDetailResponse() {
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
