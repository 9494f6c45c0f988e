/*
 * Holds a product id with car brand, auto series and breed ids and names as strings, with
 * accessors. Unlike most sibling entities it does not implement Serializable, so Java
 * serialization of it throws NotSerializableException.
 */
package com.dormelia.entity;

public class ProductBreeds {
	private String ID;
	private String ProductId;
	private String CarBrandId;
	private String CarBrandName;
	public String getCarBrandName() {
		return CarBrandName;
	}
	public void setCarBrandName(String carBrandName) {
		CarBrandName = carBrandName;
	}
	public String getAutoSeriesName() {
		return AutoSeriesName;
	}
	public void setAutoSeriesName(String autoSeriesName) {
		AutoSeriesName = autoSeriesName;
	}
	private String AutoSeriesId;
	private String AutoSeriesName;
	private String BreedName;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public String getCarBrandId() {
		return CarBrandId;
	}
	public void setCarBrandId(String carBrandId) {
		CarBrandId = carBrandId;
	}
	public String getAutoSeriesId() {
		return AutoSeriesId;
	}
	public void setAutoSeriesId(String autoSeriesId) {
		AutoSeriesId = autoSeriesId;
	}
	
	public String getBreedId() {
		return BreedId;
	}
	public void setBreedId(String breedId) {
		BreedId = breedId;
	}
	/**
	 * Declared beside its accessors, below the other fields. The capitalized field names differ
	 * from the lowercase parameters, so the setters assign without this.
	 */
	private String BreedId;
	public String getBreedName() {
		return BreedName;
	}
	public void setBreedName(String breedName) {
		BreedName = breedName;
	}
}
