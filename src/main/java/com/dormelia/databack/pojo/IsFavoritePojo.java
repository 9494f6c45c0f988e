/*
 * Holds a favorite flag and a favorite id, both as strings. Callers therefore compare the flag's
 * text rather than test a boolean.
 */
package com.dormelia.databack.pojo;

import java.io.Serializable;

public class IsFavoritePojo implements Serializable {
	private static final long serialVersionUID = -1786297151351093799L;
	private String isfavorite;
	private String favoriteid;

	public String getIsfavorite() {
		return isfavorite;
	}

	public void setIsfavorite(String isfavorite) {
		this.isfavorite = isfavorite;
	}

	public String getFavoriteid() {
		return favoriteid;
	}

	public void setFavoriteid(String favoriteid) {
		this.favoriteid = favoriteid;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}


}
