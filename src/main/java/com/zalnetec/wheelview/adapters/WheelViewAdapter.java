package com.zalnetec.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface wheel adapter.
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file. When the View is inflated, the parent View (GridView,
	 * ListView...) will apply layout parameters defined in the layout file. You
	 * can also specify the value which will be supplied as the third parameter
	 * of the inflate() method. You can get rid of this layout parameters using
	 * a second optional param "parent" and pass "null" as attachToRoot argument
	 * of the inflate method. In this case the inflated layout XML will be used
	 * as is without layout parameters. Here is an example: <blockquote><pre>
	 *   View item = LayoutInflater.inflate(R.layout.my_view_item, null, false);
	 * </pre></blockquote>
	 * 
	 * @param index
	 *            the position of the item within the adapter's data set of the
	 *            item whose view we want.
	 * @param convertView
	 *            the old view to reuse, if possible. Note: You should check
	 *            that this view is non-null and of an appropriate type before
	 *            using. If it is not possible to convert this view to display
	 *            the correct data, this method can create a new view.
	 * @param parent
	 *            the parent that this view will eventually be attached to used
	 *            only as layout reference.
	 * @return the View corresponding to the data at the specified position.
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Returning an empty view, this view should match the length, width and
	 * background of the data's view.
	 * 
	 * @param convertView
	 *            the old view to reuse, if possible. Note: You should check
	 *            that this view is non-null and of an appropriate type before
	 *            using. If it is not possible to convert this view to display
	 *            the correct data, this method can create a new view.
	 * @param parent
	 *            the parent that this view will eventually be attached
	 * @return the empty item
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer
	 *            the observer to be registered.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that is called when changes happen to the data
	 * used by this adapter.
	 * 
	 * @param observer
	 *            the observer to be unregistered.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
