/*
 * Holds a count string and a list of Estimail entries. It is Serializable with a fixed
 * serialVersionUID, so instances written earlier stay readable while that value is unchanged.
 */
package com.dormelia.databack.pojo;

import com.dormelia.entity.Estimail;

import java.io.Serializable;
import java.util.List;

public class EstimailPojo implements Serializable {
	private static final long serialVersionUID = -8163564353616657133L;
	private String count;
	private List<Estimail> list;
	
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public List<Estimail> getList() {
		return list;
	}
	public void setList(List<Estimail> list) {
		this.list = list;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	

}
