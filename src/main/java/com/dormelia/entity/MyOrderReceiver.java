/*
 * Serializable bean for an order's receiver: consignee, address, phone, estimated and actual
 * receive times, invoice title, number and product name, and the owning tradeid. Every field is a
 * nullable String that is set and read back unchanged.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class MyOrderReceiver implements Serializable {
	/**
	 * The explicit id keeps serialized receivers compatible across compatible field additions.
	 */
	private static final long serialVersionUID = -8780926829680793713L;
	private String consignee;
	private String recvaddress;
	/**
	 * Both times are plain strings, so no format is enforced and recvtime is not checked against
	 * estimatetime.
	 */
	private String estimatetime;
	private String recvtime;
	private String recvtel;
	private String invoicetitle;
	private String invoiceno;
	/**
	 * Links the receiver to an order by id only; nothing here holds a reference back to the order
	 * object.
	 */
	private String tradeid;
	private String invoiceproductname;
	public String getTradeid() {
		return tradeid;
	}
	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}
	public String getConsignee() {
		return consignee;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public String getRecvaddress() {
		return recvaddress;
	}
	public void setRecvaddress(String recvaddress) {
		this.recvaddress = recvaddress;
	}
	public String getEstimatetime() {
		return estimatetime;
	}
	public void setEstimatetime(String estimatetime) {
		this.estimatetime = estimatetime;
	}
	public String getRecvtime() {
		return recvtime;
	}
	public void setRecvtime(String recvtime) {
		this.recvtime = recvtime;
	}
	public String getRecvtel() {
		return recvtel;
	}
	public void setRecvtel(String recvtel) {
		this.recvtel = recvtel;
	}
	public String getInvoicetitle() {
		return invoicetitle;
	}
	public void setInvoicetitle(String invoicetitle) {
		this.invoicetitle = invoicetitle;
	}
	public String getInvoiceno() {
		return invoiceno;
	}
	public void setInvoiceno(String invoiceno) {
		this.invoiceno = invoiceno;
	}
	public String getInvoiceproductname() {
		return invoiceproductname;
	}
	public void setInvoiceproductname(String invoiceproductname) {
		this.invoiceproductname = invoiceproductname;
	} 
	
	
}
