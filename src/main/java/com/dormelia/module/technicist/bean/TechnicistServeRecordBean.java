/*
 * Describes one service record: the customer account, serve date text, a description of the work,
 * and whether the record has been processed.
 */
package com.dormelia.module.technicist.bean;

public class TechnicistServeRecordBean {

    /**
     * ServeTime : 2017-01-01
     * Description : 更换机油
     * IsProcessed : true
     */

    private String account;
    private String serveTime;
    private String description;
    /**
     * Exposed through isIsProcessed and setIsProcessed, which keep the double "Is" of the response
     * key.
     */
    private boolean isProcessed;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getServeTime() {
        return serveTime;
    }

    public void setServeTime(String serveTime) {
        this.serveTime = serveTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isIsProcessed() {
        return isProcessed;
    }

    public void setIsProcessed(boolean isProcessed) {
        this.isProcessed = isProcessed;
    }
}
