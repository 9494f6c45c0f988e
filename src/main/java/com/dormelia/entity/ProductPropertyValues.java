/*
 * Serializable bean pairing a product id with a property id and key and a property value id and
 * value, plus a ppvid. All are nullable Strings read back unchanged.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class ProductPropertyValues  implements Serializable{
	/**
	 * The explicit id keeps serialized instances compatible across compatible field additions.
	 */
	private static final long serialVersionUID = 2212645096374665836L;
	private String ProductId;
	private String PropertyValueId;
	private String PropertyValue;
	private String PropertyId;
	private String PropertyKey;
	/**
	 * Lowercase unlike the other fields, so its setter needs this to tell the field from the
	 * same-named parameter.
	 */
	private String ppvid;
	public String getPpvid() {
		return ppvid;
	}
	public void setPpvid(String ppvid) {
		this.ppvid = ppvid;
	}
	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public String getPropertyValueId() {
		return PropertyValueId;
	}
	public void setPropertyValueId(String propertyValueId) {
		PropertyValueId = propertyValueId;
	}
	public String getPropertyValue() {
		return PropertyValue;
	}
	public void setPropertyValue(String propertyValue) {
		PropertyValue = propertyValue;
	}
	public String getPropertyId() {
		return PropertyId;
	}
	public void setPropertyId(String propertyId) {
		PropertyId = propertyId;
	}
	public String getPropertyKey() {
		return PropertyKey;
	}
	public void setPropertyKey(String propertyKey) {
		PropertyKey = propertyKey;
	}

	
}
