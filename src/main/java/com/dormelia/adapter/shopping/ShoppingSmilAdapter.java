/*
 * Adapts the items of one cart group (a ShoppingTrolley) for a nested MeasureListView that sits
 * inside a parent adapter. getView shows each item's name, sale attributes, availability,
 * quantity, line total and thumbnail, and wires up the checkbox, the quantity dialog, the minus
 * and plus buttons, and a tap on the row. Quantity changes go through updateQuantity, which posts
 * to the server; on success it patches the visible row and the entity, then posts a "resetShopCar"
 * EventBus event. Checkbox toggles keep the group's bigChecked flag equal to "all items checked"
 * and refresh both adapters. scids and numberlist are per-position lists filled during getView,
 * which the click handlers read later.
 */
package com.dormelia.adapter.shopping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ShoppingTrolley;
import com.dormelia.entity.ShoppingTrolleyItems;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.shop.R;
import com.dormelia.view.InputDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ShoppingSmilAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;

    private List<ShoppingTrolleyItems> list;
    /**
     * The owning cart group; its bigChecked flag is recomputed from its items on each checkbox
     * toggle.
     */
    private ShoppingTrolley mBigEntity;
    /**
     * The parent list's adapter, refreshed so the group row redraws after a toggle.
     */
    private BaseAdapter bigAdapter;

    private Context mContext;
    /**
     * One dialog instance is shared by every row of this adapter.
     */
    private InputDialog mInputDialog = new InputDialog();

    /**
     * Holds only the thumbnail URL of the row bound last.
     */
    private String imgPath = "";
    /**
     * Cart item IDs and inventory strings, indexed by row position. An entry exists only once that
     * position has been bound.
     */
    private List<String> scids = new ArrayList<>();
    private List<String> numberlist = new ArrayList<>();
    /**
     * The list this adapter fills; updateQuantity uses it to reach a row's view by child index.
     */
    private MeasureListView listView;


    public ShoppingSmilAdapter(BaseAdapter bigAdapter, Context context, ShoppingTrolley bigEntity, MeasureListView listView)
    {
        this.bigAdapter = bigAdapter;
        mContext = context;
        // Holds the group's item list by reference, so toggles and count updates change the
        // group's own entities.
        list = bigEntity.getSitems();
        mInflater = LayoutInflater.from(context);
        mBigEntity = bigEntity;
        this.listView = listView;
    }

    public int getCount()
    {
        // A group with a null item list shows zero rows.
        return list == null ? 0 : list.size();
    }

    public ShoppingTrolleyItems getItem(int position)
    {
        return list.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    @SuppressLint("UseValueOf")
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        final ShoppingTrolleyItems entity = getItem(position);
        String serviceids = entity.getServiceid();
        final boolean serviceItem;
        // Any serviceid other than "0", including null, marks a service item. Service items get a
        // quantity limit of 100 and do not open the product page.
        if (!"0".equals(serviceids))
        {
            serviceItem = true;
        }
        else
        {
            serviceItem = false;
        }

        // The inventory must parse as an int, or getView throws NumberFormatException.
        final int kucun = Integer.parseInt("" + entity.getInventory());


        ViewHolder holder = null;
        if (convertView == null)
        {
            // General ListView optimization code.
            convertView = mInflater.inflate(R.layout.listview_shop_cart_smil_item, parent, false);
            holder = new ViewHolder();
            // Binds the holder only for a freshly inflated row; recycled rows get their holder
            // back from the tag.
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // When sale attributes exist, the name is held to one line and the attributes are shown;
        // otherwise the attributes view is hidden.
        if (!TextUtils.isEmpty(entity.getProsaleattrs()))
        {
            holder.shopTextView.setLines(1);
            holder.proSaleAttrsView.setText(entity.getProsaleattrs());
            holder.proSaleAttrsView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.proSaleAttrsView.setVisibility(View.GONE);
        }
        // Pads both lists with "" up to the position, so set() never goes out of range. Binding
        // position 3 on empty lists adds four entries and then fills index 3.
        while (scids.size() <= position)
        {
            scids.add("");
            numberlist.add("");
        }
        scids.set(position, entity.getScid());
        numberlist.set(position, entity.getInventory());
        holder.shopTextView.setText(entity.getProname());
        holder.shopTextView.setSingleLine();
        // Both branches set the same three views and the background, so a recycled row never keeps
        // another item's state. INVISIBLE keeps the checkbox's space, while GONE removes the
        // quantity controls.
        if (entity.isAvailable())
        {
            holder.jjLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.xiajiaImage.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else
        {
            holder.jjLayout.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.xiajiaImage.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(Color.parseColor("#DEDEDE"));
        }

        holder.shopping_trolley_numberEditText.setText(entity.getCount());
        holder.shopping_trolley_numberEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog starts at the current count and is capped at 100 for service items,
                // or at the item's inventory otherwise.
                mInputDialog.create(mContext, entity.getCount(), serviceItem ? 100 : kucun, new InputDialog.OutputListener()
                {
                    @Override
                    public void outPut(String result)
                    {
                        // Empty input, zero and negative values all become 1, and a request is
                        // sent only when the value differs from the current count. For example,
                        // "0" becomes 1, and nothing is sent if the count is already "1".
                        int count = TextUtils.isEmpty(result) ? 1 : Integer.valueOf(result);
                        count = count <= 0 ? 1 : count;
                        if (count != Integer.valueOf(entity.getCount()).intValue())
                        {
                            updateQuantity(scids.get(position).toString(), count, position);
                        }
                    }
                }).show();


            }
        });

        double dd = Double.valueOf(entity.getPrice());
        // The count string must parse as an integer; getTotal treats a count of zero or less as 1.
        Integer num = new Integer(entity.getCount().toString() + "");
        String total = getTotal(dd, num);
        holder.tolley_allmoney.setText("¥" + total);

        imgPath = entity.getProthumb();

        // The default drawable shows while the image loads and stays if loading fails.
        Glide.with(parent.getContext()).load(imgPath)
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .into(holder.shopCartsmilitemimageView);

        /** 勾选商品 */
        holder.checkBox.setChecked(entity.isSmallChecked());
        holder.checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Flips the item's flag and then recomputes the group flag from all items. Both
                // adapters redraw, and "resetShopCar" is posted with 0.
                entity.setSmallChecked(!entity.isSmallChecked());
                mBigEntity.setBigChecked(isAllSmallChecked());
                notifyDataSetChanged();
                bigAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(Integer.valueOf(0), "resetShopCar");
            }
        });

        holder.shopping_trolley_jianTextView_lin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Reads the count from the list at click time, so repeated taps see the count that
                // updateQuantity stored after the last success.
                int number = Integer.parseInt(list.get(position).getCount());
                // A count of 1 or less is not decreased. If the count is 5 with inventory 3, it
                // drops to 4, which is over 3, so it is capped at 3 and the inventory is shown in
                // a toast.
                if (number <= 1)
                {
                    Toaster.show(mContext, "产品数量已为最小");
                }
                else
                {   --number;
                    if (!serviceItem && number > kucun)
                    {
                        Toaster.show(mContext, "库存为" + kucun);
                        number = kucun;
                    }

                    updateQuantity(scids.get(position).toString(), number, position);
                }

            }
        });
        holder.shopping_trolley_plusTextView_lin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Blocks when the count is at or above the limit: 100 for service items, else the
                // inventory recorded in numberlist. Otherwise the incremented count is still capped at stock.
                int number = Integer.parseInt(list.get(position).getCount());
                int limit = serviceItem ? 100 : Integer.valueOf(numberlist.get(position).toString());
                if (number >= limit)
                {
                    Toaster.show(mContext, "产品库存不足");
                }
                else
                {
                    // Worked example: count 4 with inventory 10 sends 5; a service item already at
                    // 100 is blocked by the limit check.
                    number++;
                    if (!serviceItem && number > kucun)
                    {
                        Toaster.show(mContext, "库存为" + kucun);
                        number = kucun;
                    }
                    updateQuantity(scids.get(position).toString(), number, position);
                }
            }
        });
        /**点击进入商品详情*/
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping a service item row starts nothing; other items open the product page
                // with their proid.
                if (serviceItem)
                {

                }
                else
                {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShoppingProductActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("shopdetailsid".toLowerCase(), entity.getProid());  //修改条目传值
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    /**
     * 如果都为true，则全选
     */
    protected boolean isAllSmallChecked()
    {

        // Returns true for an empty list, so an empty group counts as fully checked.
        for (ShoppingTrolleyItems subEntity : list)
        {
            if (!subEntity.isSmallChecked())
            {
                return false;
            }
        }
        return true;
    }

    public String getTotal(double price, int count)
    {
        // Price 12.5 with count 3 gives "37.50"; a count of 0 is treated as 1 and gives "12.50".
        count = count <= 0 ? 1 : count;
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(price * count);
    }

    /**
     * Sends the cart item ID and the new quantity. The entity and the row change only after the
     * server reports success.
     */
    private void updateQuantity(final String id, final int number, final int position)
    {
        Params params = new Params();
        params.add("shoppingCartItemId", id);
        params.add("quantity", number + "");
        OkHttp.post(UrlPool.UpdateQuantity, params, new DataJson_Cb()
        {
            @Override
            public void onSuccess(String data)
            {
                // Finds the row by child index equal to position and updates its text directly,
                // without calling notifyDataSetChanged.
                View view = listView.getChildAt(position);
                TextView numberEditText = (TextView) view.findViewById(R.id.shopping_trolley_numberEditText);
                TextView allMoney = (TextView) view.findViewById(R.id.tolley_allmoney);
                numberEditText.setText(number + "");
                list.get(position).setCount(number + "");
                // The stored price is the fallback. If the response is not JSON or has no "price",
                // the error is printed and the old price is used for the total.
                double price = Double.parseDouble(list.get(position).getPrice());
                try
                {
                    price = new JSONObject(data).getDouble("price");
                    list.get(position).setPrice(price + "");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                allMoney.setText("¥" + getTotal(price, number));
                // Tells subscribers to the "resetShopCar" tag that cart figures changed.
                EventBus.getDefault().post(Integer.valueOf(0), "resetShopCar");
            }

            @Override
            public void onFailure(int errorCode, String msg)
            {
                // On failure, the server's message is shown in a toast and the count stays
                // unchanged.
                Toaster.show(mContext, msg);
            }
        }, "");
    }

    /**
     * Row views filled by ButterKnife.bind through the generated binder, then kept as the row's
     * tag so recycled rows skip the lookups.
     */
    class ViewHolder
    {
        @Bind(R.id.hopcartsmilcheckBox2)
        CheckBox checkBox;

        @Bind(R.id.shopcartsmilname)
        TextView shopTextView;

        @Bind(R.id.tolley_allmoney)
        TextView tolley_allmoney;

        @Bind(R.id.proSaleAttrsView)
        TextView proSaleAttrsView;

        @Bind(R.id.shopping_trolley_jianTextView)
        TextView shopping_trolley_jianTextView;

        @Bind(R.id.shopping_trolley_plusTextView)
        TextView shopping_trolley_plusTextView;

        @Bind(R.id.shopping_trolley_numberEditText)
        TextView shopping_trolley_numberEditText;

        @Bind(R.id.shopping_trolley_jianTextView_lin)
        LinearLayout shopping_trolley_jianTextView_lin;

        @Bind(R.id.shopping_trolley_plusTextView_lin)
        LinearLayout shopping_trolley_plusTextView_lin;


        @Bind(R.id.shopCartsmilitemimageView_onclick)
        ImageView shopCartsmilitemimageView;

        @Bind(R.id.xiajia_image)
        ImageView xiajiaImage;

        @Bind(R.id.jj_layout)
        View jjLayout;

    }
}
