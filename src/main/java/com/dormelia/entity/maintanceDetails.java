package com.dormelia.entity;

import java.io.Serializable;

/**
 * Detail line of a maintenance record. Prices, counts, freight and ids are all strings; only
 * mtd_IsLocal is an int.
 */
public class maintanceDetails implements Serializable{

	/**
	 * Keeps older serialized copies readable. A renamed field still loses its stored value,
	 * because serialization matches fields by name.
	 */
	private static final long serialVersionUID = -5936404879497863535L;
	private String mtd_AccessoryName;
	private String mtd_Id;
	private String mtl_Id;
	private String mtd_AccessoryNum;
	private String mtd_EnterprisePrice;
	/**
	 * Int flag whose values are not checked here.
	 */
	private int mtd_IsLocal;
	private String mtd_ProductId;
	private String mtd_sellerShopId;
	private String mtd_freight;
	private String mtd_viewProperties;
	private String mtd_saleAttrs;
	private String mtd_UnitPrice;
	
	
	
	
	public String getMtd_UnitPrice() {
		return mtd_UnitPrice;
	}
	public void setMtd_UnitPrice(String mtd_UnitPrice) {
		this.mtd_UnitPrice = mtd_UnitPrice;
	}
	public String getMtd_AccessoryName() {
		return mtd_AccessoryName;
	}
	public void setMtd_AccessoryName(String mtd_AccessoryName) {
		this.mtd_AccessoryName = mtd_AccessoryName;
	}
	public String getMtd_AccessoryNum() {
		return mtd_AccessoryNum;
	}
	public void setMtd_AccessoryNum(String mtd_AccessoryNum) {
		this.mtd_AccessoryNum = mtd_AccessoryNum;
	}
	public String getMtd_Id() {
		return mtd_Id;
	}
	public void setMtd_Id(String mtd_Id) {
		this.mtd_Id = mtd_Id;
	}
	public String getMtl_Id() {
		return mtl_Id;
	}
	public void setMtl_Id(String mtl_Id) {
		this.mtl_Id = mtl_Id;
	}
	/**
	 * Static accessor for the serialization constant. It is not an instance property and has no
	 * setter.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getMtd_EnterprisePrice() {
		return mtd_EnterprisePrice;
	}
	public void setMtd_EnterprisePrice(String mtd_EnterprisePrice) {
		this.mtd_EnterprisePrice = mtd_EnterprisePrice;
	}
	public int getMtd_IsLocal() {
		return mtd_IsLocal;
	}
	public void setMtd_IsLocal(int mtd_IsLocal) {
		this.mtd_IsLocal = mtd_IsLocal;
	}
	public String getMtd_ProductId() {
		return mtd_ProductId;
	}
	public void setMtd_ProductId(String mtd_ProductId) {
		this.mtd_ProductId = mtd_ProductId;
	}
	public String getMtd_sellerShopId() {
		return mtd_sellerShopId;
	}
	public void setMtd_sellerShopId(String mtd_sellerShopId) {
		this.mtd_sellerShopId = mtd_sellerShopId;
	}
	public String getMtd_freight() {
		return mtd_freight;
	}
	public void setMtd_freight(String mtd_freight) {
		this.mtd_freight = mtd_freight;
	}
	public String getMtd_viewProperties() {
		return mtd_viewProperties;
	}
	public void setMtd_viewProperties(String mtd_viewProperties) {
		this.mtd_viewProperties = mtd_viewProperties;
	}
	public String getMtd_saleAttrs() {
		return mtd_saleAttrs;
	}
	public void setMtd_saleAttrs(String mtd_saleAttrs) {
		this.mtd_saleAttrs = mtd_saleAttrs;
	}
	
	
	
}
