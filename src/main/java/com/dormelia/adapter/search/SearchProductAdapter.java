/*
 * Feeds a search result list with two row layouts, picked per item by whether the product name is
 * empty. Rows with a name show one product with its price, shop, distance and image, and open
 * ShoppingProductActivity for a result. Rows without a name stand for a whole shop. They parse the
 * item's products JSON into a grid of at most four products and add a "more" button that opens
 * ShoppingMessageMain. The grid taps go through toProductActivity, which also blocks repeat taps
 * for a second. caluate formats the distance for both layouts.
 */
package com.dormelia.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SearchProductAdapter extends BaseAdapter {
    private List<ProductPojo> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Type_Merge marks shop rows (empty name) and Type_NoMerge marks single-product rows; the
     * values must stay within 0..getViewTypeCount()-1.
     */
    private final int Type_Merge = 1;
    private final int Type_NoMerge = 0;

    public SearchProductAdapter(Context context, List<ProductPojo> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Two view types keep recycled views with the product layout apart from those with the shop
     * layout. Product rows tag the view with an Integer, shop rows with a MergeHolder, so mixing
     * them would break the MergeHolder cast.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return TextUtils.isEmpty(list.get(position).getName()) ? Type_Merge : Type_NoMerge;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if (itemType == Type_NoMerge) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_mycollection_service_list_item, parent, false);
            }
            convertView.setTag(position);
            TextView nameTextView = (TextView) convertView.findViewById(R.id.textView1);
            TextView priceTextView = (TextView) convertView.findViewById(R.id.textView2);
            TextView textView3 = (TextView) convertView.findViewById(R.id.textView3);
            TextView textView4 = (TextView) convertView.findViewById(R.id.textView4);
            TextView distance_text = ButterKnife.findById(convertView, R.id.distance_text);
            textView4.setVisibility(View.GONE);
            RelativeLayout relativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
            final ProductPojo service = (ProductPojo) getItem(position);
            String name = service.getName();
            if (name != null) {
                // The styled font tag is rewritten into the color-attribute form that
                // Html.fromHtml renders, so the marked part of the name shows in red.
                nameTextView.setText(Html.fromHtml(name.replace("<font style=\"font-style:normal;color:#ff0000;\">", "<font color=\"#ff0000\">")));
            }
            textView3.setText(service.getShopName());
            // minPrice must be numeric text here, because Double.parseDouble throws
            // NumberFormatException otherwise. A null price or exactly "0" shows "面议", while "0.0"
            // would still go through the formatter.
            if (service.getMinPrice() != null && !service.getMinPrice().equals("0")) {
                priceTextView.setText("¥ " + FinalUtils.UtilsFormat.DistancePriceFormat(Double.parseDouble(service.getMinPrice())));
            } else {
                priceTextView.setText("面议");
            }
            // The click casts context to Activity, so this adapter must be built with an Activity
            // context. The result comes back to that Activity under request code 1002.
            relativeLayout1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ShoppingProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopdetailsid".toLowerCase(), service.getPid());
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, 1002);
                }
            });
            ImageView iv = (ImageView) convertView.findViewById(R.id.shopImageView);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The view passed in holds the whole images string, unlike the grid cells, which go
            // through spileImage and load only its first part.
            Glide.with(parent.getContext()).load(service.getImages()).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(iv);
            distance_text.setText(caluate(service));
        } else {//合并模式
            final ProductPojo detailsItem = (ProductPojo) getItem(position);
            MergeHolder mergeHolder;
            if (convertView == null) {
                // Inflating with a null root ignores the root layout params in the XML, and the
                // row then gets default list layout params.
                convertView = View.inflate(parent.getContext(), R.layout.listview_shopping_store, null);
                mergeHolder = new MergeHolder();
                mergeHolder.mDistanceText = ButterKnife.findById(convertView, R.id.distance_text);
                mergeHolder.mMoreBtn = ButterKnife.findById(convertView, R.id.more_btn);
                mergeHolder.mShopnameText = ButterKnife.findById(convertView, R.id.shopname_text);
                mergeHolder.viewgroup = ButterKnife.findById(convertView, R.id.viewgroup);
                convertView.setTag(mergeHolder);
            } else {
                mergeHolder = (MergeHolder) convertView.getTag();
            }
            mergeHolder.mShopnameText.setText(detailsItem.getShopName());
            mergeHolder.mDistanceText.setText(caluate(detailsItem));
            // The products JSON is expected to hold "total" and "modeList". getIntValue yields 0
            // when "total" is absent, which leaves the more button hidden.
            if (!TextUtils.isEmpty(detailsItem.getProducts())) {
                JSONObject jsonObject = JSON.parseObject(detailsItem.getProducts());
                int total = jsonObject.getIntValue("total");
                // This local list shadows the adapter's field, so the inner grid adapter reads the
                // shop's modeList products, not the search results.
                final List<ProductPojo> list = JSON.parseArray(jsonObject.getString("modeList"), ProductPojo.class);
                String fixedStr = "还有%s件相关商品";
                // The grid shows at most four products and the button counts the rest, e.g. total
                // 7 gives "还有3件相关商品".
                if (total > 4) {
                    mergeHolder.mMoreBtn.setText(String.format(fixedStr, total - 4));
                    mergeHolder.mMoreBtn.setVisibility(View.VISIBLE);
                    mergeHolder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchProductAdapter.this.toShopMain(v.getContext(), detailsItem.getShopId());
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so shop rows keep the
                    // same height.
                    mergeHolder.mMoreBtn.setVisibility(View.INVISIBLE);
                }
                //grid
                mergeHolder.viewgroup.setAdapter(new BaseAdapter() {

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        ProductPojo item = list.get(position);
                        // Each cell is inflated anew, with no reuse of convertView; the grid holds
                        // at most four cells.
                        convertView = View.inflate(parent.getContext(), R.layout.store_item, null);
                        ImageView imageView = ButterKnife.findById(convertView, R.id.imageview);
                        TextView textView = ButterKnife.findById(convertView, R.id.textview);
                        SearchProductAdapter.this.spileImage(parent, item, imageView);
                        textView.setText("¥" + item.getMinPrice());
                        return convertView;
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
                        if (list == null) {
                            return 0;
                        }
                        // The count is capped at four, so a modeList of 6 products shows 4, while
                        // a null modeList shows none.
                        return list.size() > 4 ? 4 : list.size();
                    }
                });
                // The item comes from the grid adapter's getItem, so the product passed on is the
                // one bound to the tapped cell.
                mergeHolder.viewgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        SearchProductAdapter.this.toProductActivity((ProductPojo) parent.getItemAtPosition(position), view);
                    }
                });
            } else {
                // A reused holder may still carry the last shop's grid and listeners, so all of
                // them are cleared when this item has no products.
                mergeHolder.mMoreBtn.setVisibility(View.INVISIBLE);
                mergeHolder.mMoreBtn.setOnClickListener(null);
                mergeHolder.viewgroup.setAdapter(null);
                mergeHolder.viewgroup.setOnItemClickListener(null);
            }
        }
        return convertView;
    }

    /**
     * Distances above 1 print as given with "km", and others are converted to whole metres. For
     * example, 2.5 gives "2.5km", 0.5 gives "500m" and exactly 1 gives "1000m".
     */
    private String caluate(ProductPojo detailsItem) {
        return detailsItem.getDistance() > 1 ? (detailsItem.getDistance() + "km") : ((int) (detailsItem.getDistance() * 1000) + "m");
    }

    /**
     * The regex "[|]" matches a literal pipe, so "a.jpg|b.jpg" loads "a.jpg". Strings of length 0
     * or 1 are loaded unsplit, and a null string loads nothing.
     */
    private void spileImage(ViewGroup parent, ProductPojo item, ImageView imageView) {
        if (item.getImages() != null) {
            String url;
            if (item.getImages().length() > 1) {
                String[] split = item.getImages().split("[|]");
                url = split[0];
            } else {
                url = item.getImages();
            }
            Glide.with(parent.getContext()
            ).load(url)
                    .placeholder(R.drawable.ic_default_rect)
                    .error(R.drawable.ic_default_rect)
                    .into(imageView);
        }
    }

    /**
     * Holds the four views of the shop layout, found once at inflation and kept in the row's tag
     * for reuse.
     */
    private class MergeHolder {
        TextView mMoreBtn;
        GridView viewgroup;
        TextView mDistanceText;
        TextView mShopnameText;
    }

    /**
     * The clicked cell is disabled for 1000 ms after starting the activity, so a quick second tap
     * does not open the product twice.
     */
    private void toProductActivity(ProductPojo detailsItem, final View v) {
        Intent intent = new Intent();
        intent.setClass(context, ShoppingProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shopdetailsid".toLowerCase(), detailsItem.getPid());
        bundle.putString("proname".toLowerCase(), detailsItem.getShopName());
        intent.putExtras(bundle);
        context.startActivity(intent);
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, 1000);
    }

    /**
     * The context parameter shadows the adapter's field. The caller passes the clicked button's
     * context.
     */
    private void toShopMain(Context context, String shopId) {
        Intent intent = new Intent();
        intent.setClass(context, ShoppingMessageMain.class);
        Bundle bundle = new Bundle();
        // 店铺id：shopid
        bundle.putString("shopid".toLowerCase(), shopId);
        intent.putExtras(bundle);
        // Starting an activity from a non-Activity context needs NEW_TASK. The existing task is
        // kept as it is. The more button passes the button's own context, which may be a wrapper
        // rather than the Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
