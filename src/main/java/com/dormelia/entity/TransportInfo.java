/*
 * Holds one trace entry: a time and the text in context, both strings null until set.
 */
package com.dormelia.entity;

/**
 * One line of a logistics trace.
 */
public class TransportInfo {
    private String time;
    private String context;

    public TransportInfo() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
