/*
 * Five public String fields, read and written directly without accessors.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class VerifyTypeEntity implements Serializable {
	public String username;
	public String userid;
	public String account;
	public String mobile;
	public String balance;

}
