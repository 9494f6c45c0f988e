/*
 * Carries one record of seven String fields through Java serialization; it does no parsing or
 * validation, so every price arrives and leaves as text exactly as it was set.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class SmaintenancelistEntity implements Serializable
{
	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3371773354894784653L;
	private String mtl_Id;
	private String mtl_Sn;
	private String mtl_ServicesId;
	/**
	 * Prices are Strings, so arithmetic needs parsing first, and nothing here keeps the total in
	 * step with the working and accessory prices.
	 */
	private String mtl_TotalPrice;
	private String mtl_Status;
	private String mtl_WorkingPrice;
	private String mtl_AccessoryPrice;
	
	public String getMtl_WorkingPrice()
	{
		return mtl_WorkingPrice;
	}
	public void setMtl_WorkingPrice(String mtl_WorkingPrice)
	{
		this.mtl_WorkingPrice = mtl_WorkingPrice;
	}
	public String getMtl_AccessoryPrice()
	{
		return mtl_AccessoryPrice;
	}
	public void setMtl_AccessoryPrice(String mtl_AccessoryPrice)
	{
		this.mtl_AccessoryPrice = mtl_AccessoryPrice;
	}
	public String getMtl_Id()
	{
		return mtl_Id;
	}
	public void setMtl_Id(String mtl_Id)
	{
		this.mtl_Id = mtl_Id;
	}
	public String getMtl_Sn()
	{
		return mtl_Sn;
	}
	public void setMtl_Sn(String mtl_Sn)
	{
		this.mtl_Sn = mtl_Sn;
	}
	public String getMtl_ServicesId()
	{
		return mtl_ServicesId;
	}
	public void setMtl_ServicesId(String mtl_ServicesId)
	{
		this.mtl_ServicesId = mtl_ServicesId;
	}
	public String getMtl_TotalPrice()
	{
		return mtl_TotalPrice;
	}
	public void setMtl_TotalPrice(String mtl_TotalPrice)
	{
		this.mtl_TotalPrice = mtl_TotalPrice;
	}
	public String getMtl_Status()
	{
		return mtl_Status;
	}
	public void setMtl_Status(String mtl_Status)
	{
		this.mtl_Status = mtl_Status;
	}
	
}
