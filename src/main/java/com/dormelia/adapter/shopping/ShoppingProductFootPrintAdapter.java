/*
 * Adapts a list of footprint entries for a ListView. Each row shows the entry's name cut to 30
 * characters, its price as "¥" with two decimals and its image loaded through Glide. Tapping the
 * row's item container opens ShoppingProductActivity with the entry's ID in the extras. The
 * adapter reads the caller's list directly, so the count and items always follow that list.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormelia.entity.FootPrintEntity;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.shop.R;

import java.text.DecimalFormat;
import java.util.List;

public class ShoppingProductFootPrintAdapter extends BaseAdapter
{
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    private List<FootPrintEntity> list;
    private Context context;

    public ShoppingProductFootPrintAdapter(Context context, List<FootPrintEntity> list, ListView listView)
    {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // Stores the caller's list reference, not a copy, so changes to that list show up on the
        // next redraw.
        this.list = list;
    }

    public int getCount()
    {
        return list.size();
    }

    public Object getItem(int position)
    {
        return list.get(position);
    }

    public long getItemId(int position)
    {
        // The row position doubles as the item ID, so IDs are not stable if the list is reordered.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // General ListView optimization code.
        if (convertView == null)
        {

            // Inflates only when no recycled row is offered; attachToRoot is false because the
            // ListView attaches the row itself.
            convertView = mInflater.inflate(R.layout.listview_shopping_product_footprint, parent, false);
        }
        // The tag is overwritten with the current position on every bind, including recycled rows.
        convertView.setTag(position);
        TextView name = (TextView) convertView.findViewById(R.id.foot_print_name);
        TextView price = (TextView) convertView.findViewById(R.id.foot_print_price);
        LinearLayout foot_print_items_lin = (LinearLayout) convertView.findViewById(R.id.foot_print_items_lin);
        ImageView iv = (ImageView) convertView.findViewById(R.id.foot_print_imageView);
        // FIT_XY stretches the image to fill the view, whatever its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);



        final FootPrintEntity enti = (FootPrintEntity) getItem(position);
        String deame=enti.getFPName();
        // A 35-character name shows its first 30 characters plus "...", 33 in all; names of 30 or
        // fewer show unchanged. The name must be non-null, since length() is called on it.
        if(deame.length()>30){
            deame=deame.substring(0,30);
            name.setText(deame+"...");
        }else {
            name.setText(enti.getFPName());
        }

        // The price text must parse as a double; for example "12.5" is shown as "¥12.50", and
        // non-numeric text throws NumberFormatException.
        double dou = Double.valueOf(enti.getFPMonery());
        DecimalFormat df = new DecimalFormat("0.00");
        price.setText("¥" + df.format(dou));

        Glide.with(parent.getContext()).load(enti.getImageview()).into(iv);
        // The listener is set again on each bind and captures the final entity, so a recycled row
        // opens the item it currently shows.
        foot_print_items_lin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
               intent.setClass(context, ShoppingProductActivity.class);

                Bundle bundle = new Bundle();
                // The lowercased key is the same literal "shopdetailsid", under which the entry's
                // ID is passed.
                bundle.putString("shopdetailsid".toLowerCase(), enti.getFPID());  //修改条目传值
                intent.putExtras(bundle);
                // NEW_TASK allows startActivity to succeed when the stored context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                
            }
        });
        return convertView;
    }

    final class ViewHolder
    {
        TextView foot_print_name;
        TextView foot_print_price;
        ImageView ImageView;
    }


}
