/*
 * Serializable bean holding string fields for a record's ID, pid, name, breeds, car brand id,
 * category type, product brand and sort. Each value stays null until its setter runs.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class ModelBrandidEntity  implements Serializable{
	private static final long serialVersionUID = 6826509681450125718L;
	private String Breeds;
	private String CarBrandId;
	private String CategoryType;
	private String ID;
	private String Name;
	private String ProductBrand;
	public String getBreeds() {
		return Breeds;
	}
	/**
	 * Field names start with a capital letter and the parameters do not, so a plain assignment
	 * without this still reaches the field.
	 */
	public void setBreeds(String breeds) {
		Breeds = breeds;
	}
	
	public String getCarBrandId() {
		return CarBrandId;
	}
	public void setCarBrandId(String carBrandId) {
		CarBrandId = carBrandId;
	}
	public String getCategoryType() {
		return CategoryType;
	}
	public void setCategoryType(String categoryType) {
		CategoryType = categoryType;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getProductBrand() {
		return ProductBrand;
	}
	public void setProductBrand(String productBrand) {
		ProductBrand = productBrand;
	}
	public String getSort() {
		return Sort;
	}
	public void setSort(String sort) {
		Sort = sort;
	}
	/**
	 * Declared below the accessors; where a field is declared in the class body does not change
	 * how the accessors above reach it.
	 */
	private String Sort;
	private String pid;
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	
	
}
