/*
 * Holds the single string flag of a message-action reply; null until set, with no logic.
 */
package com.dormelia.module.info.response;

/**
 * Result flag of a message action.
 */
public class BaseDataResponse {
    private String flag;

    public BaseDataResponse() {
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
