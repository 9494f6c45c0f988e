package com.dormelia.entity;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Merchant entry plus one process-wide list of merchants, shared by all instances through the
 * static methods below.
 */
public class MerchantEnty implements Serializable{
	private static final long serialVersionUID = 1478114465L;
	private int merchantId;
	private List<MerchantServiceEnty> serviceList;
	/**
	 * Bitmap does not implement Serializable, so this must be null when an instance is serialized.
	 */
	private Bitmap imgBitmap;
	private String shopsName;
	private int leve;
	private String detail[];
	/**
	 * Static and mutable, so every caller reads and changes the same list. setList replaces it
	 * outright.
	 */
	private static List<MerchantEnty> list = new ArrayList<MerchantEnty>();
	private double point[];
	public String[] albums;// 相册
	
	
	
	public List<MerchantServiceEnty> getServiceList() {
		return serviceList;
	}
	public void setServiceList(List<MerchantServiceEnty> serviceList) {
		this.serviceList = serviceList;
	}
	public static void setList(List<MerchantEnty> list) {
		MerchantEnty.list = list;
	}
	public int getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}
	public Bitmap getImgBitmap() {
		return imgBitmap;
	}
	public void setImgBitmap(Bitmap imgBitmap) {
		this.imgBitmap = imgBitmap;
	}
	public String getShopsName() {
		return shopsName;
	}
	public void setShopsName(String shopsName) {
		this.shopsName = shopsName;
	}
	public int getLeve() {
		return leve;
	}
	public void setLeve(int leve) {
		this.leve = leve;
	}
	public String[] getDetail() {
		return detail;
	}
	/**
	 * Requires detail to be non-null. Every element is followed by a comma, so {"a","b"} gives
	 * "a,b," and an empty array gives "".
	 */
	public String getDetailToString() {
		String temp="";
		for(int j=0;j<detail.length;j++){
			temp+=detail[j]+",";
		}
		return temp;
	}
	public void setDetail(String[] detail) {
		this.detail = detail;
	}
	public double[] getPoint() {
		return point;
	}
	public void setPoint(double[] point) {
		this.point = point;
	}
	
	public MerchantEnty(int merchantId,List<MerchantServiceEnty> serviceList, Bitmap imgBitmap,
			String shopsName, int leve, String[] detail, double[] point) {
		super();
		this.merchantId = merchantId;
		this.serviceList = serviceList;
		this.imgBitmap = imgBitmap;
		this.shopsName = shopsName;
		this.leve = leve;
		this.detail = detail;
		this.point = point;
	}
	
	
	
	public static void addList(MerchantEnty _entity) {
		MerchantEnty.list.add(_entity);
	}
	public static List<MerchantEnty> getList() {
		return list;
	}
	public static void removeAllList() {
		MerchantEnty.list.clear();
	}
	/**
	 * Removes by index. An index outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public static void removeLocationList(int location) {
		MerchantEnty.list.remove(location);
	}
	static {
		// Runs once at class load and seeds five sample merchants, all with id 10245. Each
		// coordinate is offset by i, so i=2 gives point {24.930615, 115.992967}.
		for (int i = 0; i < 5; i++) {
			// The five services share merchant id 10245+i. For i=1 the service ids are 456799,
			// 347646, ... and the prices are 133, 433, ...
			MerchantServiceEnty senty1=new MerchantServiceEnty(10245+i, 456798+i, (132+i),
				"汽车美容"+i);
			MerchantServiceEnty senty2=new MerchantServiceEnty(10245+i, 347645+i, (432+i),
				"汽车美容"+i);
			MerchantServiceEnty senty3=new MerchantServiceEnty(10245+i, 129756+i, (873+i),
				"汽车美容"+i);
			MerchantServiceEnty senty4=new MerchantServiceEnty(10245+i, 657851+i, (354+i),
				"汽车美容"+i);
			MerchantServiceEnty senty5=new MerchantServiceEnty(10245+i, 945182+i, (487+i),
				"汽车美容"+i);
			List<MerchantServiceEnty> _slist=new ArrayList<MerchantServiceEnty>();
			_slist.add(senty1);
			_slist.add(senty2);
			_slist.add(senty3);
			_slist.add(senty4);
			_slist.add(senty5);
			MerchantEnty shopp = new MerchantEnty(
					10245,
					_slist,
					null,
					"东莞汽车美容",
					4,
					new String[] { "汽车美容", "汽车贴膜" },
					new double[] { (22.930615 + i),
							((113.992967 + i)) });
			MerchantEnty.addList(shopp);
		}
	}
	
	
	
	
	
	
	
}
