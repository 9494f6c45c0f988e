/*
 * Privacy-information model with only an empty public constructor.
 */
package com.sina.sdk.openapi.models;

/**
 * (隐私信息。)
 * 
 */
public class Privacy {
	
	public Privacy() {
		
	}
}
