/*
 * Holds a receiver's consignee, address and phone as private strings with accessors. It declares
 * no serialVersionUID, so Java derives one from the class shape.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class OrderReceiverEntity implements Serializable {
	
	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getRecvAddress() {
		return recvAddress;
	}

	public void setRecvAddress(String recvAddress) {
		this.recvAddress = recvAddress;
	}

	public String getRecvTel() {
		return recvTel;
	}

	public void setRecvTel(String recvTel) {
		this.recvTel = recvTel;
	}

	/**
	 * Declared after the accessors; Java resolves them regardless of order.
	 */
	private  String consignee;
	private String recvAddress;
	private String recvTel;

}
