/*
 * Declares a single getter through which implementers supply their display text.
 */
package com.dormelia.module.shopmgr;

public interface NameCreator {

	public String getNameText();
}
