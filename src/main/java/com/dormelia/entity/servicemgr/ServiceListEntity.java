/*
 * Holds one row of a service list as text: the id and name, two prices with a price type, an
 * effective date range, a state code with its display name, and the audit reasons. It has no
 * logic, and every field is a String that stays null until set.
 */
package com.dormelia.entity.servicemgr;

/**
 * A service in the shop's service list; the dates are "yyyy-MM-dd HH:mm:ss" text.
 */
public class ServiceListEntity {
    private String pid;
    private String name;
    /**
     * Both prices are text, so comparing price with marketPrice needs both of them parsed first.
     */
    private String price;
    private String marketPrice;
    private String priceType;
    /**
     * The format puts the year first and pads every part with zeros, so two such values compare in
     * time order with String.compareTo. A start can therefore be checked against an end without
     * parsing.
     */
    private String startDateEffective;
    private String endDateEffective;
    /**
     * state holds the code and stateName the text shown for it. The two are set separately, so
     * nothing keeps them in step.
     */
    private String state;
    private String stateName;
    private String auditReasons;

    public ServiceListEntity() {
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getStartDateEffective() {
        return startDateEffective;
    }

    public void setStartDateEffective(String startDateEffective) {
        this.startDateEffective = startDateEffective;
    }

    public String getEndDateEffective() {
        return endDateEffective;
    }

    public void setEndDateEffective(String endDateEffective) {
        this.endDateEffective = endDateEffective;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getAuditReasons() {
        return auditReasons;
    }

    public void setAuditReasons(String auditReasons) {
        this.auditReasons = auditReasons;
    }
}
