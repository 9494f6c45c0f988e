/*
 * Reminder model with only an empty public constructor and no fields.
 */
package com.sina.sdk.openapi.models;

/**
 * (提醒。)<br/>

 */
public class Remind {
	
	public Remind() {
		
	}
}
