/*
 * Carries two boolean flags, ispraise and isstore, behind getIs and setIs accessors. Both read
 * false until they are set.
 */
package com.dormelia.databack.pojo;

import java.io.Serializable;

public class InfoIsStorePraisePojo implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean ispraise;
	private boolean isstore;
	public boolean getIspraise() {
		return ispraise;
	}
	public void setIspraise(boolean ispraise) {
		this.ispraise = ispraise;
	}
	public boolean getIsstore() {
		return isstore;
	}
	public void setIsstore(boolean isstore) {
		this.isstore = isstore;
	}
	
}
