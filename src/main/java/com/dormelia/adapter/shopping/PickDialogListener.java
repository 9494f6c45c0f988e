/*
 * Callback for a picked list entry, giving the chosen item's id and text.
 */
package com.dormelia.adapter.shopping;

public interface PickDialogListener {
	public void onListItemClick(int id, String text);
}
