/*
 * Holds a block of ad slots: an int count, an int type and a list of entries, each entry carrying
 * a title, two image sources, an action and an h5Url as text.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 广告位
 * 
 * 
 */

public class AdvertisingEnty implements Serializable {
	/**
	 * Primitive ints, so Count and AdType read 0 until set; Count is not tied to the size of list.
	 */
	private int Count;
	private int AdType;
	private List<Advertisinglist> list;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		this.Count = count;
	}

	public int getAdType() {
		return AdType;
	}

	public void setAdType(int adType) {
		this.AdType = adType;
	}
	public List<Advertisinglist> getList() {
		return list;
	}

	public void setList(List<Advertisinglist> list) {
		this.list = list;
	}
	/**
	 * Static nested, so entries can be built without an enclosing AdvertisingEnty; its fields are
	 * package-private and so are also reachable directly from this package.
	 */
	public static class Advertisinglist implements Serializable{
		String Title;
		String ImageSrc;
		String BigImageSrc;			
		String ToAction;
		String h5Url;			
		public String getTitle() {
			return Title;
		}
		public void setTitle(String title) {
			Title = title;
		}
		public String getImageSrc() {
			return ImageSrc;
		}
		public void setImageSrc(String imageSrc) {
			ImageSrc = imageSrc;
		}
		public String getBigImageSrc() {
			return BigImageSrc;
		}
		public void setBigImageSrc(String bigImageSrc) {
			BigImageSrc = bigImageSrc;
		}
		public String getToAction() {
			return ToAction;
		}
		public void setToAction(String toAction) {
			ToAction = toAction;
		}
		public String getH5Url() {
			return h5Url;
		}
		public void setH5Url(String h5Url) {
			this.h5Url = h5Url;
		}
		
	}
	
}
