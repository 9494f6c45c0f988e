/*
 * Carries the filter choices of a product wholesale list search, all as strings: price screen, key
 * ID, brand, area code and name, breed, product brand and series. It implements Parcelable so it
 * can pass between Android components. writeToParcel writes the nine fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.dormelia.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品批发-列表搜索筛选器的数据
 */
public class ShoppingListFilterEntity implements Parcelable {
	
	public String priceScreen;
	public String keyID;
	public String brandId;
	public String brandName;
	public String mAreaCode;
	public String mAreaName;
	public String breedId;
	public String ProductBrandId;				//产品品牌
	public String AutoSeriesId;					//商品系列

	/**
	 * This constructor takes brandId before keyID, unlike the field and parcel order, so callers
	 * that pass values by position must follow this parameter list.
	 */
	public ShoppingListFilterEntity(String priceScreen, String brandId,String keyID,String brandName,String mAreaCode,String mAreaName,String breedId,String productBrandId,String autoSeriesId) {
		this.priceScreen = priceScreen;
		this.brandId = brandId;
		this.keyID = keyID;
		this.brandName = brandName;
		this.mAreaCode=mAreaCode;
		this.mAreaName=mAreaName;
		this.breedId=breedId;
		this.ProductBrandId = productBrandId;
		this.AutoSeriesId = autoSeriesId;
	}
		/**
		 * The reads must stay in exactly the order that writeToParcel writes. If a field is added
		 * or moved on one side only, every later value lands in the wrong field.
		 */
		protected ShoppingListFilterEntity(Parcel in) {
		priceScreen = in.readString();
		keyID = in.readString();
		brandId = in.readString();
		brandName=in.readString();
		mAreaCode=in.readString();
		mAreaName=in.readString();
		breedId=in.readString();
		ProductBrandId = in.readString();
		AutoSeriesId = in.readString();
	}
	
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(priceScreen);
			dest.writeString(keyID);
			dest.writeString(brandId);
			dest.writeString(brandName);
			dest.writeString(mAreaCode);
			dest.writeString(mAreaName);
			dest.writeString(breedId);
			dest.writeString(ProductBrandId);
			dest.writeString(AutoSeriesId);
		}
		/**
		 * Android rebuilds instances and arrays from a Parcel through this field, which must be
		 * public, static and named CREATOR.
		 */
		public static final Creator<ShoppingListFilterEntity> CREATOR = new Creator<ShoppingListFilterEntity>() {
			@Override
			public ShoppingListFilterEntity createFromParcel(Parcel in) {
				return new ShoppingListFilterEntity(in);
			}
		
			@Override
			public ShoppingListFilterEntity[] newArray(int size) {
				return new ShoppingListFilterEntity[size];
			}
		};

	/**
	 * This returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public String toString() {
		return "ShoppingListFilterEntity{" +
		       "priceScreen='" + priceScreen + '\'' +
		       ", keyID='" + keyID + '\'' +
		       ", brandId='" + brandId + '\'' +
		       ", brandName='" + brandName + '\'' +
		       ", mAreaCode='" + mAreaCode + '\'' +
		       ", mAreaName='" + mAreaName + '\'' +
		       ", breedId='" + breedId + '\'' +
		       ", ProductBrandId='" + ProductBrandId + '\'' +
		       ", AutoSeriesId='" + AutoSeriesId + '\'' +
		       '}';
	}
}
