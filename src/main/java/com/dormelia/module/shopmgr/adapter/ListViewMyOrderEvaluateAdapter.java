/*
 * Lists the items of a purchase order on an evaluation screen, showing each item's image, name,
 * property, price and quantity. getView reuses a recycled row but builds a new ViewHolder and
 * repeats every findViewById on each call. The row tag stores the position, not the holder. The
 * image shown is the first entry of a "|"-separated path list.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormelia.entity.PurchaseOrderItemListEntity;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 我的订单适配器
 */
public class ListViewMyOrderEvaluateAdapter extends BaseAdapter {

    /**
     * Holds the row's child views for a single getView call only, since a fresh instance is made
     * every time.
     */
    public final class ViewHolder {
        public ImageView partsProductsImageView;//配件图片
        public TextView detailTextView;//详细
        public RadioGroup radioGroup;//星级评价
        public EditText editText;//评价
        TextView colorText;
        TextView priceText;
        TextView countText;
    }

    private List<PurchaseOrderItemListEntity> smallOrderList;
    private Context context;
    private String ShopID;

    public ListViewMyOrderEvaluateAdapter(Context context, List<PurchaseOrderItemListEntity> smallOrderList, ListView listView, String ShopID) {
        this.smallOrderList = smallOrderList;
        this.context = context;
        this.ShopID = ShopID;
    }

    @Override
    public int getCount() {
        // The list must not be null. Unlike the other adapters, there is no null check here.
        return smallOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return smallOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the layout parameters from
            // the item layout without adding the view to the list itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_mycenter_myorder_evaluate_item, parent, false);
        }
        // The tag holds the Integer position, so code reading this tag gets a position, not a
        // ViewHolder.
        convertView.setTag(position);
        holder.partsProductsImageView = (ImageView) convertView.findViewById(R.id.partsProductsImageView_ping);
        holder.detailTextView = (TextView) convertView.findViewById(R.id.detailTextView);
        holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.radioGroup);
        holder.editText = (EditText) convertView.findViewById(R.id.editText);
        holder.colorText = (TextView) convertView.findViewById(R.id.color_text);
        holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
        holder.countText = (TextView) convertView.findViewById(R.id.tv_item_imlist_notread);

        PurchaseOrderItemListEntity entynew = (PurchaseOrderItemListEntity) getItem(position);
        String path = entynew.getImagesPath();
        String imgPath;
        // A path longer than one character is split on a literal "|", since the bracket makes it a
        // character class, and only the first part is used: "a.jpg|b.jpg" loads "a.jpg". A path
        // without "|" stays whole.
        if (path.length() > 1) {
            String[] strs = path.split("[|]");
            imgPath = strs[0];
        } else {
            imgPath = path;
        }
        // The default drawable appears while the image loads and also when loading fails.
        Glide.with(context).load(imgPath).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(holder.partsProductsImageView);

        holder.detailTextView.setText(entynew.getGoodsName());
        holder.colorText.setText(entynew.getPropertyName());
        // Price and quantity are shown as raw values behind fixed prefixes, for example a quantity
        // of 2 shows "x2".
        holder.priceText.setText("¥" + entynew.getPrice());
        holder.countText.setText("x" + entynew.getQuantity());
        return convertView;
    }
}
