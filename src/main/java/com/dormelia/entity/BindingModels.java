package com.dormelia.entity;

import java.io.Serializable;

/**
 * 订车型数据返回
 * 
 */
public class BindingModels implements Serializable {

	/**
	 * 自增长ID
	 */
	public String ID;
	/**
	 * 图片
	 */
	public String Image;
	/**
	 * 品牌ID
	 */
	public String BrandId;
	/**
	 * 品牌名称
	 */
	public String BrandName;
	/**
	 * 车系ID
	 */
	public String AutoSeries;
	/**
	 * 车系名称
	 */
	public String AutoSeriesName;
	/**
	 * 型号ID
	 */
	public String BreedId;
	/**
	 * 型号名称
	 */
	public String BreedIdName;
	/**
	 * 会员ID
	 */
	public String MemberId;
	/**
	 * 最近一次获取车型列表时间
	 */
	public String ModifiedDate;

	/**
	 * 订车型数据返回
	 * 
	 * @param iD
	 *            自增长ID
	 * @param image
	 *            图片
	 * @param brandId
	 *            品牌ID
	 * @param brandName
	 *            品牌名称
	 * @param autoSeries
	 *            车系ID
	 * @param autoSeriesName
	 *            车系名称
	 * @param breedId
	 *            型号ID
	 * @param breedIdName
	 *            型号名称
	 * @param memberId
	 *            会员ID
	 * @param modifiedDate
	 *            最近一次获取车型列表时间
	 */
	public BindingModels(String iD, String image, String brandId,
			String brandName, String autoSeries, String autoSeriesName,
			String breedId, String breedIdName, String memberId,
			String modifiedDate) {
		// Full form that fills every public field, including the member and the time of the last
		// fetch.
		ID = iD;
		Image = image;
		BrandId = brandId;
		BrandName = brandName;
		AutoSeries = autoSeries;
		AutoSeriesName = autoSeriesName;
		BreedId = breedId;
		BreedIdName = breedIdName;
		MemberId = memberId;
		ModifiedDate = modifiedDate;
	}

	/**
	 * 订车型数据返回
	 * 
	 * @param iD
	 *            自增长ID
	 * @param image
	 *            图片
	 * @param brandId
	 *            品牌ID
	 * @param brandName
	 *            品牌名称
	 * @param autoSeries
	 *            车系ID
	 * @param autoSeriesName
	 *            车系名称
	 * @param breedId
	 *            型号ID
	 * @param breedIdName
	 *            型号名称
	 */
	public BindingModels(String iD, String image, String brandId,
			String brandName, String autoSeries, String autoSeriesName,
			String breedId, String breedIdName) {

		// Leaves MemberId and ModifiedDate null.
		ID = iD;
		Image = image;
		BrandId = brandId;
		BrandName = brandName;
		AutoSeries = autoSeries;
		AutoSeriesName = autoSeriesName;
		BreedId = breedId;
		BreedIdName = breedIdName;
	}

	public BindingModels(String brandId, String brandName, String autoSeries,
			String autoSeriesName, String breedId, String breedIdName) {
		// Sets only the brand, series and model id and name pairs; ID, Image, MemberId and
		// ModifiedDate stay null. All ids are Strings, so passing a name where an id belongs still
		// compiles.
		BrandId = brandId;
		BrandName = brandName;
		AutoSeries = autoSeries;
		AutoSeriesName = autoSeriesName;
		BreedId = breedId;
		BreedIdName = breedIdName;
	}

	/**
	 * 默认构造器
	 */
	public BindingModels() {
	}
}
