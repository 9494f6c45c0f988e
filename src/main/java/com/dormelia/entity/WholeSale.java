/*
 * Holds a product and SKU reference plus three separate buy-count and price pairs as a
 * serializable bean; nothing here compares the pairs, orders them or picks one for a quantity.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class WholeSale implements Serializable
{
	/**
	 * Fixed serialization version; changing it breaks reading of previously serialized instances.
	 */
	private static final long serialVersionUID = 2721270020530744145L;

	private String id;
	private String productId;
	private String skuId;
	/**
	 * properties is free text; no format is parsed or checked here.
	 */
	private String properties;

	/**
	 * Counts are ints with no lower bound; unset pairs read 0 and 0.0.
	 */
	private int buyCount1;
	/**
	 * Prices are doubles, so binary rounding shows up in arithmetic: 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double price1;
	private int buyCount2;
	private double price2;
	private int buyCount3;
	private double price3;

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setProductId(String productId)
	{
		this.productId = productId;
	}

	public String getProductId()
	{
		return productId;
	}

	public void setSkuId(String skuId)
	{
		this.skuId = skuId;
	}

	public String getSkuId()
	{
		return skuId;
	}

	public void setProperties(String properties)
	{
		this.properties = properties;
	}

	public String getProperties()
	{
		return properties;
	}

	public void setBuyCount1(int buyCount1)
	{
		this.buyCount1 = buyCount1;
	}

	public int getBuyCount1()
	{
		return buyCount1;
	}

	public void setPrice1(double price1)
	{
		this.price1 = price1;
	}

	public double getPrice1()
	{
		return price1;
	}

	public void setBuyCount2(int buyCount2)
	{
		this.buyCount2 = buyCount2;
	}

	public int getBuyCount2()
	{
		return buyCount2;
	}

	public void setPrice2(double price2)
	{
		this.price2 = price2;
	}

	public double getPrice2()
	{
		return price2;
	}

	public void setBuyCount3(int buyCount3)
	{
		this.buyCount3 = buyCount3;
	}

	public int getBuyCount3()
	{
		return buyCount3;
	}

	public void setPrice3(double price3)
	{
		this.price3 = price3;
	}

	public double getPrice3()
	{
		return price3;
	}
}
