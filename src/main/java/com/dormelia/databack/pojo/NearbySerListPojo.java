/*
 * Wraps a count string and a list of NearbyServicesPojo entries. The count is stored separately
 * and is not derived from the list's size. The class is Serializable with a fixed
 * serialVersionUID.
 */
package com.dormelia.databack.pojo;

import java.io.Serializable;
import java.util.List;

public class NearbySerListPojo implements Serializable {
	private static final long serialVersionUID = -1786297151351093799L;
	private String count;
	private List<NearbyServicesPojo> list;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<NearbyServicesPojo> getList() {
		return list;
	}

	public void setList(List<NearbyServicesPojo> list) {
		this.list = list;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
