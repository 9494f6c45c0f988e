/*
 * Lists ProductBreeds entries as single text rows. Each label depends on how specific the entry
 * is: all models, a brand, a brand and series, or model year, series and brand together. getView
 * reuses inflated views but creates a new holder and looks up the text view on every call.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormelia.entity.ProductBreeds;
import com.dormelia.shop.R;

import java.util.List;

public class ShoppingPhotoProductBreedsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ProductBreeds> list;

    public ShoppingPhotoProductBreedsAdapter(Context context,List<ProductBreeds> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView listview_shoping_classify_item_textview_two;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder is never stored in the view; the row's tag is set to its position instead.
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_shopping_photoproduct_breeds, parent, false);
        }
        convertView.setTag(position);

        holder.listview_shoping_classify_item_textview_two = (TextView) convertView.findViewById(R.id.textView1);
        ProductBreeds carItem = list.get(position);
        // The checks run in order and the first match wins. A brand id equal to this constant
        // string gives the fixed all-models label, whatever the other fields hold.
        if ("00000000-0000-0000-0000-000000000000".equals(carItem.getCarBrandId())) {
            holder.listview_shoping_classify_item_textview_two.setText("所有车型");
        } else {
            // A series id of "0" or "-1" gives the brand name followed by "/全部".
            if ("0".equals(carItem.getAutoSeriesId()) || "-1".equals(carItem.getAutoSeriesId())) {
                holder.listview_shoping_classify_item_textview_two.setText(carItem.getCarBrandName() + "/全部");//"品牌/全部"
            } else {
                // A breed id equal to the same constant string gives brand, series and "全部",
                // separated by slashes.
                if ("00000000-0000-0000-0000-000000000000".equals(carItem.getBreedId())) {
                    holder.listview_shoping_classify_item_textview_two.setText(carItem.getCarBrandName()
                            + "/" + carItem.getAutoSeriesName() + "/" + "全部");//"品牌/车系/全部"
                } else {
                    // Otherwise the three names are joined with no separator, in year, series,
                    // brand order.
                    holder.listview_shoping_classify_item_textview_two.setText(carItem.getBreedName()//年款
                            + carItem.getAutoSeriesName()//车系
                            + carItem.getCarBrandName());//品牌
                }
            }
        }

        return convertView;
    }
}
