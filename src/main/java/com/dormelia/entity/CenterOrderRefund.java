/*
 * Flat serializable record of public String fields. Every value, including totals, dates and
 * flags, is text, with no accessors or checks.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * 个人中心于售后有关的店铺信息以及产品信息
 */
public class CenterOrderRefund implements Serializable {
    public String ShopID;
    public String ShopName;
    public String OrderID;
    public String OrderNo;
    public String ProductID;
    public String ProductName;
    public String Image;
    public String TotalCost;
    public String OrderState;
    public String IsService;
    public String OrderItems;
    public String CommitDate;
    public String RID;
}
