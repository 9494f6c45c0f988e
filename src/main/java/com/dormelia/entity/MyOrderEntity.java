/*
 * Models one order as a serializable bean that nests a MyOrderReceiver, a list of MyOrderItem rows
 * and a list of MyOrderAction entries. Beside these it keeps flat order-level strings for buyer,
 * seller shop, money, logistics, state and timestamps. Nothing here fills or checks the nested
 * parts: callers build the receiver and lists and attach them through the setters, and the getters
 * return those same references. All amounts, percentages and times stay as text, so no total here
 * is recomputed from its items.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单内部订单实体
 */
public class MyOrderEntity implements Serializable {
	/**
	 * The explicit id keeps serialized orders readable across field additions. Changing it makes
	 * older serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -3923226401417098182L;
	private String expressno;
	private String logisticscompany;
	private String pid;
	private String buyerid;
	/**
	 * Totals and the commission percent are unchecked strings, so a value such as "12.50" must be
	 * parsed by the caller. Nothing ties totalcost to the sum of the item totals.
	 */
	private String totalcost;
	private String totalfreight;
	private String sellershopid;
	private String sellershopname;
	private String sellertelno;
	private String servicecharges;
	private String commissionpercent;
	private String logisticsquerycode;
	/**
	 * State, type and source are free-form strings. This class defines no allowed values, so any
	 * check on them lives with the caller.
	 */
	private String state;
	private String remarks;
	private String ordertype;
	private String ordersrc;
	private String createon;
	private String updateon;
	private String paynumber;
	/**
	 * The receiver and each item carry their own tradeid field, and nothing here makes them match
	 * this order's pid.
	 */
	private MyOrderReceiver orderrecv;
	private List<MyOrderItem> orderitemlist;
 	/**
 	 * Null until setTradinglogs runs, so callers reading the logs must handle a missing list as
 	 * well as an empty one.
 	 */
 	private List<MyOrderAction> tradinglogs;

	public String getLogisticsquerycode() {
		return logisticsquerycode;
	}

	public void setLogisticsquerycode(String logisticsquerycode) {
		this.logisticsquerycode = logisticsquerycode;
	}
	public String getExpressno() {
		return expressno;
	}
	public void setExpressno(String expressno) {
		this.expressno = expressno;
	}
	public String getLogisticscompany() {
		return logisticscompany;
	}
	public void setLogisticscompany(String logisticscompany) {
		this.logisticscompany = logisticscompany;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getBuyerid() {
		return buyerid;
	}
	public void setBuyerid(String buyerid) {
		this.buyerid = buyerid;
	}
	public String getTotalcost() {
		return totalcost;
	}
	public void setTotalcost(String totalcost) {
		this.totalcost = totalcost;
	}
	public String getTotalfreight() {
		return totalfreight;
	}
	public void setTotalfreight(String totalfreight) {
		this.totalfreight = totalfreight;
	}
	public String getSellershopid() {
		return sellershopid;
	}
	public void setSellershopid(String sellershopid) {
		this.sellershopid = sellershopid;
	}
	public String getSellershopname() {
		return sellershopname;
	}
	public void setSellershopname(String sellershopname) {
		this.sellershopname = sellershopname;
	}
	public String getSellertelno() {
		return sellertelno;
	}
	public void setSellertelno(String sellertelno) {
		this.sellertelno = sellertelno;
	}
	public String getServicecharges() {
		return servicecharges;
	}
	public void setServicecharges(String servicecharges) {
		this.servicecharges = servicecharges;
	}
	public String getCommissionpercent() {
		return commissionpercent;
	}
	public void setCommissionpercent(String commissionpercent) {
		this.commissionpercent = commissionpercent;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getOrdertype() {
		return ordertype;
	}
	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}
	public String getOrdersrc() {
		return ordersrc;
	}
	public void setOrdersrc(String ordersrc) {
		this.ordersrc = ordersrc;
	}
	public String getCreateon() {
		return createon;
	}
	public void setCreateon(String createon) {
		this.createon = createon;
	}
	public String getUpdateon() {
		return updateon;
	}
	public void setUpdateon(String updateon) {
		this.updateon = updateon;
	}
	public String getPaynumber() {
		return paynumber;
	}
	public void setPaynumber(String paynumber) {
		this.paynumber = paynumber;
	}
	public MyOrderReceiver getOrderrecv() {
		return orderrecv;
	}
	public void setOrderrecv(MyOrderReceiver orderrecv) {
		this.orderrecv = orderrecv;
	}
	public List<MyOrderItem> getOrderitemlist() {
		return orderitemlist;
	}
	public void setOrderitemlist(List<MyOrderItem> orderitemlist) {
		this.orderitemlist = orderitemlist;
	}
	public List<MyOrderAction> getTradinglogs() {
		return tradinglogs;
	}
	public void setTradinglogs(List<MyOrderAction> tradinglogs) {
		this.tradinglogs = tradinglogs;
	} 
	
	
}
