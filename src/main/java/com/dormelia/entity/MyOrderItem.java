/*
 * Describes one item row of an order as a serializable bean. It holds product or service ids, a
 * snapshot id, the parent tradeid, quantity, prices, freight, refund and return status, image path
 * and units, plus a list of MyOrderServiceCode entries. Every value is a String set through its
 * setter and read back unchanged. Nothing computes or cross-checks fields, so a maintainer adding
 * logic must parse numbers and dates and handle null.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 附属订单实体
 */
public class MyOrderItem implements Serializable {
	/**
	 * A fixed id lets serialized items stay compatible when fields are added; with a generated id
	 * the same change would reject older data.
	 */
	private static final long serialVersionUID = -6972461213502702090L;
	private String propertyname;
	private String refundedamt;
	private String expirationdate;
	private String freightfee;
	private String state;
	/**
	 * Both productid and serviceid exist and nothing enforces that only one is set, so readers
	 * decide which id applies.
	 */
	private String productid;
	private String serviceid;
	private String pid;
	private String createon;
	private String snapid;
	private String tradeid;
	private String updateon;
	/**
	 * Quantity and price are text and are not multiplied here. For quantity "2" and price "15",
	 * the totalcost field holds whatever the caller set, not necessarily "30".
	 */
	private String quantity;
	private String price;
	private String propertyids;
	private String goodsname;
	private String imagespath;
	private String units;
	/**
	 * The state, statestring, returnstate and refundstate values are stored independently, so
	 * updating one never updates the others.
	 */
	private String statestring;
	private String totalcost;
	private String returnstate;
	private String refundstate;
	private String canappraise;
	private List<MyOrderServiceCode> servicecodelist;
	/**
	 * Returns the stored list reference, possibly null, so callers iterating it must check for
	 * null first.
	 */
	public List<MyOrderServiceCode> getServicecodelist() {
		return servicecodelist;
	}
	public void setServicecodelist(List<MyOrderServiceCode> servicecodelist) {
		this.servicecodelist = servicecodelist;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getTradeid() {
		return tradeid;
	}
	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}
	public String getSnapid() {
		return snapid;
	}
	public void setSnapid(String snapid) {
		this.snapid = snapid;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPropertyids() {
		return propertyids;
	}
	public void setPropertyids(String propertyids) {
		this.propertyids = propertyids;
	}
	public String getPropertyname() {
		return propertyname;
	}
	public void setPropertyname(String propertyname) {
		this.propertyname = propertyname;
	}
	public String getRefundedamt() {
		return refundedamt;
	}
	public void setRefundedamt(String refundedamt) {
		this.refundedamt = refundedamt;
	}
	public String getExpirationdate() {
		return expirationdate;
	}
	public void setExpirationdate(String expirationdate) {
		this.expirationdate = expirationdate;
	}
	public String getFreightfee() {
		return freightfee;
	}
	public void setFreightfee(String freightfee) {
		this.freightfee = freightfee;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getServiceid() {
		return serviceid;
	}
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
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
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	public String getImagespath() {
		return imagespath;
	}
	public void setImagespath(String imagespath) {
		this.imagespath = imagespath;
	}
	public String getUnits() {
		return units;
	}
	public void setUnits(String units) {
		this.units = units;
	}
	public String getStatestring() {
		return statestring;
	}
	public void setStatestring(String statestring) {
		this.statestring = statestring;
	}
	public String getRefundstate() {
		return refundstate;
	}
	public void setRefundstate(String refundstate) {
		this.refundstate = refundstate;
	}
	public String getReturnstate() {
		return returnstate;
	}
	public void setReturnstate(String returnstate) {
		this.returnstate = returnstate;
	}
	public String getTotalcost() {
		return totalcost;
	}
	public void setTotalcost(String totalcost) {
		this.totalcost = totalcost;
	}
	/**
	 * Returns the stored text unchanged. This class gives no meaning to its values, so callers
	 * define what counts as allowed.
	 */
	public String getCanappraise() {
		return canappraise;
	}
	public void setCanappraise(String canappraise) {
		this.canappraise = canappraise;
	}
	
}
