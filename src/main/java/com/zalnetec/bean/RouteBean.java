package com.zalnetec.bean;

/**
 * Page jump target as sent by the server (fastjson bean): page is the activity's class name,
 * property a JSON object text whose entries become string extras (see RouteManager).
 */
public class RouteBean {

    private String page;
    private String property;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
