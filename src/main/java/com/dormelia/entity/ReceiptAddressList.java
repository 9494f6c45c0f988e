/*
 * Pairs a count, kept as a string, with a list of ReceiptAddress entries.
 */
package com.dormelia.entity;

import java.util.List;

public class ReceiptAddressList {
	
	public String count;
	public List<ReceiptAddress> list;

}
