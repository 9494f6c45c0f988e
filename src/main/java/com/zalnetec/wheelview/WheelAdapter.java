/*
 * Declares a string source: item count, maximum length, string at an index.
 */
package com.zalnetec.wheelview;

/**
 * Wheel adapter addition
 */
public interface WheelAdapter {

	int getItemsCount();

	int getMaximumLength();

	String getItem(int index);
}
