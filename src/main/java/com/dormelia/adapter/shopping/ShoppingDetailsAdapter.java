/*
 * Lists products in one of two layouts, chosen for the whole adapter by the bMerge flag: a plain
 * product row, or a shop card with its name, distance, up to four product thumbnails in a grid and
 * a "more" label. Data arrives through updateListView, addAll and clear, each followed by a
 * redraw, while setMerge changes the layout only at the next redraw. In merge mode each item's
 * products string holds JSON with a total and a modeList array, which is parsed again on every
 * getView. Product taps lead to ShoppingProductActivity through toProductActivity, and shop taps
 * lead to ShoppingMessageMain through toShopMain.
 */
package com.dormelia.adapter.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dormelia.databack.pojo.ProductPojo;
import com.dormelia.module.shopping.activity.ShoppingMessageMain;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.module.shopping.utils.FinalUtils;
import com.dormelia.shop.R;

import java.util.List;

public class ShoppingDetailsAdapter extends BaseAdapter {

    private List<ProductPojo> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * These are the view type ids returned by getItemViewType; they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private final int Type_Merge = 1, Type_NoMerge = 0;
    /**
     * One flag covers all rows, so a list shows either only plain rows or only shop cards.
     */
    private boolean bMerge;
    public String imgUrl;

    public ShoppingDetailsAdapter(Context context, List<ProductPojo> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = list;

    }

    public void updateListView(List<ProductPojo> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object; when no list is set, nothing is added and nothing
     * redraws.
     */
    public void addAll(List<ProductPojo> list) {
        if (mDatas != null) {
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not redraw; the new layout appears after the next notifyDataSetChanged.
     */
    public void setMerge(boolean bMerge) {
        this.bMerge = bMerge;
    }

    /**
     * 替换数据并设置是否按店铺合并显示
     */
    public void updateListView(List<ProductPojo> list, boolean bMerge) {
        this.bMerge = bMerge;
        this.mDatas = list;

        notifyDataSetChanged();
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep recycled plain rows and shop cards in separate pools, so each holder
        // cast below receives a view of its own kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return bMerge ? Type_Merge : Type_NoMerge;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProductPojo detailsItem = (ProductPojo) getItem(position);
        if (getItemViewType(position) == Type_NoMerge) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_shopping_details, parent, false);
                holder = new ViewHolder();
                holder.Details_Img = (ImageView) convertView.findViewById(R.id.details_img_show);
                holder.Details_Name = (TextView) convertView.findViewById(R.id.details_name);
                holder.Details_Monkey = (TextView) convertView.findViewById(R.id.details_monkey);
                holder.Details_Dianname = (TextView) convertView.findViewById(R.id.details_dianname);
                holder.distance_text = (TextView) ButterKnife.findById(convertView, R.id.distance_text);
                holder.Details_Items_Legth = (LinearLayout) convertView.findViewById(R.id.details_items_legth);
                holder.List_Details_Item_Nnclick = (LinearLayout) convertView.findViewById(R.id.list_details_item_onclick);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.Details_Name.setText(detailsItem.getName());
            // The price arrives as a string and is parsed to a double for FinalUtils formatting.
            // With no price, the text view is left as it was.
            if (detailsItem.getMinPrice() != null) {
                double dou = Double.valueOf(detailsItem.getMinPrice());
                holder.Details_Monkey.setText("¥" + FinalUtils.UtilsFormat.DistancePriceFormat(dou));
            }


            // Shop names longer than 18 characters are cut to their first 18 characters plus "..",
            // so a 20-character name shows 18 characters and "..".
            if (detailsItem.getShopName().length() > 18) {
                String name = detailsItem.getShopName().substring(0, 18);
                holder.Details_Dianname.setText(name + "..");
            } else {
                holder.Details_Dianname.setText(detailsItem.getShopName());
            }

            holder.List_Details_Item_Nnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toProductActivity(detailsItem, v);
                }
            });

            spileImage(parent, detailsItem, holder.Details_Img);
            holder.distance_text.setText(caluate(detailsItem));
        } else {
            MergeHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.listview_shopping_store, null);
                holder = new MergeHolder();
                holder.mDistanceText = ButterKnife.findById(convertView, R.id.distance_text);
                holder.mMoreBtn = ButterKnife.findById(convertView, R.id.more_btn);
                holder.mShopnameText = ButterKnife.findById(convertView, R.id.shopname_text);
                holder.viewgroup = ButterKnife.findById(convertView, R.id.viewgroup);
                convertView.setTag(holder);
            } else {
                holder = (MergeHolder) convertView.getTag();
            }

            holder.mShopnameText.setText(detailsItem.getShopName());

            holder.mShopnameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toShopMain(v.getContext(), detailsItem.getShopId());
                }
            });

            holder.mDistanceText.setText(caluate(detailsItem));

            // With no products JSON, the card shows only its name and distance. The more label is
            // hidden and the grid adapter removed, so a recycled card shows no thumbnails.
            if (TextUtils.isEmpty(detailsItem.getProducts())) {
                holder.mMoreBtn.setVisibility(View.INVISIBLE);
                holder.viewgroup.setAdapter(null);
                return convertView;
            }

            JSONObject jsonObject = JSON.parseObject(detailsItem.getProducts());
            // getIntValue yields 0 when total is absent, which keeps the more label hidden.
            final int total = jsonObject.getIntValue("total");
            final List<ProductPojo> list = JSON.parseArray(jsonObject.getString("modeList"), ProductPojo.class);

            String fixedStr = "还有%s件相关商品";
            // The grid shows at most four products, so the label counts the rest. A total of 7
            // fills the format with 3, and a total of 4 or less hides the label.
            if (total > 4) {
                holder.mMoreBtn.setText(String.format(fixedStr, total - 4));
                holder.mMoreBtn.setVisibility(View.VISIBLE);
                holder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toShopMain(v.getContext(), detailsItem.getShopId());
                    }
                });
            } else {
                holder.mMoreBtn.setVisibility(View.INVISIBLE);
            }

            // This grid adapter inflates a fresh store_item for each cell without reuse, and reads
            // the list captured for this card.
            holder.viewgroup.setAdapter(new BaseAdapter() {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ProductPojo item = list.get(position);

                    View view = View.inflate(parent.getContext(), R.layout.store_item, null);
                    ImageView imageView = ButterKnife.findById(view, R.id.imageview);
                    TextView textView = ButterKnife.findById(view, R.id.textview);

                    spileImage(parent, item, imageView);
                    textView.setText("¥" + (item.getMinPrice()));
                    return view;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public Object getItem(int position) {
                    return list.get(position);
                }

                @Override
                public int getCount() {
                    if (list == null) return 0;
                    // Caps the cells at four, which matches the total - 4 count shown in the more
                    // label.
                    return list.size() <= 4 ? list.size() : 4;
                }
            });

            holder.viewgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getItemAtPosition goes through the grid adapter's getItem, so it gives the
                    // parsed product of the tapped cell.
                    ProductPojo item = (ProductPojo) parent.getItemAtPosition(position);
                    toProductActivity(item, view);
                }
            });
        }

        return convertView;
    }

    /**
     * Distances above 1 are printed as the raw km value, so 2.5 gives "2.5km". Values of 1 or less
     * become whole meters, truncated toward zero: 0.3456 gives 345.6 and then "345m", and 1.0
     * gives "1000m".
     */
    private String caluate(ProductPojo detailsItem) {
        if (detailsItem.getDistance() > 1f) {
            return detailsItem.getDistance() + "km";
        } else {
            int meter = (int) (detailsItem.getDistance() * 1000);
            return meter + "m";
        }
    }

    /**
     * The images string holds one or more URLs separated by '|', and only the first is loaded. A
     * null string leaves the ImageView untouched, and both the placeholder and the error image are
     * ic_default.
     */
    private void spileImage(ViewGroup parent, ProductPojo item, ImageView imageView) {
        if (item.getImages() != null) {
            String imgUrl;
            if(item.getImages().length() > 1) {
                // The bracket class makes '|' literal, since a bare | in a split regex means
                // alternation. For example, "a.jpg|b.jpg" gives "a.jpg".
                String[] arr = item.getImages().split("[|]");
                imgUrl = arr[0];
            }else{
                imgUrl = item.getImages();
            }

            Glide.with(parent.getContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(imageView);
        }
    }

    /**
     * Passes the pid under "shopdetailsid" and the shop name under "proname". It then makes the
     * tapped view unclickable for 1000 ms, so quick repeat taps do not start the page again.
     */
    private void toProductActivity(ProductPojo detailsItem, final View v) {
        Intent intent = new Intent();
        intent.setClass(context, ShoppingProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shopdetailsid".toLowerCase(),detailsItem.getPid());
        bundle.putString("proname".toLowerCase(),detailsItem.getShopName());
        intent.putExtras(bundle);
        context.startActivity(intent);
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        },1000);
    }

    /**
     * Starts the activity from the context passed in, which the callers take from the clicked
     * view, and puts the shop id under the key "shopid".
     */
    private void toShopMain(Context context, String shopId) {
        Intent intent = new Intent();
        intent.setClass(context, ShoppingMessageMain.class);
        Bundle bundle = new Bundle();
        bundle.putString("shopid".toLowerCase(), shopId);
        intent.putExtras(bundle);

        if (!(context instanceof Activity)) {
            // 从非 Activity 的 Context 启动时需要新任务
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    static class ViewHolder {

        ImageView Details_Img;          //图片
        TextView Details_Name;          //商品名字
        TextView Details_Monkey;        //商品价位
        TextView Details_Dianname;      //店铺名称
        TextView distance_text;
        LinearLayout Details_Items_Legth; //属性
        LinearLayout List_Details_Item_Nnclick;
    }

    /**
     * Holder for merge-mode shop cards; viewgroup is the thumbnail grid filled by the inner
     * adapter in getView.
     */
    private class MergeHolder {
        TextView mDistanceText, mShopnameText, mMoreBtn;
        GridView viewgroup;
    }
}
