/*
 * Shows a grid of recommended products fetched from UrlPool.RECTO_MEPRODUCT and opens
 * ShoppingProductActivity for a tapped item. onCreateView inflates the layout, starts the first
 * request and registers for events. A successful response flows through requestDatas to initData,
 * which installs MAdapter and the click listener. Two event handlers retry the request: one when
 * the network reconnects and no adapter is set yet, and one when the shopping screen resumes and
 * the grid is empty. MAdapter hands out product ids from getItem, and the click listener relies on
 * that.
 */
package com.dormelia.module.shopping.frgm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.RectoProduct;
import com.dormelia.event.NetEvent;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class ShoppingRecomFrgm extends BasicFrgm {
    private Context mContext;
    private GridView mRecomGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recom_main, container, false);
        mContext = getActivity();
        mRecomGrid = (GridView) root.findViewById(R.id.gridView);
        requestDatas();
        openEventBus();
        return root;
    }

    @Subscriber
    void onNetConnected(NetEvent netEvent) {
        Log.d("kuDev", "ShoppingMainFrgm onNetConnected ==" + netEvent.isConnected());
        if (netEvent.isConnected()) {
            // Only initData sets an adapter, so a missing one means no response has been parsed
            // yet; a failed request leaves it null, so this retries.
            if (mRecomGrid.getAdapter() == null) {
                requestDatas();
            }
        }
    }

    @Subscriber(tag = "e-shopping-resume")
    private void onShoppingResume(Boolean visible) {
        if (visible && mContext != null) {
            // getCount is 0 both before any adapter is set and after a response with an empty
            // list, so either case refetches.
            if(mRecomGrid.getCount()==0){
                requestDatas();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void requestDatas() {
        OkHttp.get(UrlPool.RECTO_MEPRODUCT, null, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // The body must be a JSON object whose list field holds an array of RectoProduct
                // objects.
                List<RectoProduct> mRecommended = JSON.parseArray(JSON.parseObject(data).getString("list"), RectoProduct.class);
                initData(mRecommended);
            }

            // Failures are ignored, which leaves the grid without an adapter so that the reconnect
            // and resume handlers can try again.
            @Override
            public void onFailure(int errorCode, String msg) {

            }
        }, TAG);
    }


    /**
     * Each call installs a new adapter and listener, replacing any from an earlier response.
     */
    private void initData(List<RectoProduct> itemList) {
        mRecomGrid.setAdapter(new MAdapter(itemList));
        mRecomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns MAdapter.getItem, which is the product id, so this
                // cast depends on getItem keeping that return value.
                String proId= (String)parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(mContext, ShoppingProductActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopdetailsid".toLowerCase(), proId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    class MAdapter extends BaseAdapter {
        private List<RectoProduct> itemList;

        public MAdapter(List<RectoProduct> list) {
            this.itemList = list;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the product id rather than the entity, because the grid's click listener
            // casts the item to String.
            return itemList.get(position).getProId();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler works from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A cell is inflated only when none is offered for reuse, and its ViewHolder is kept
            // in the tag so that recycled cells skip the view lookups.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.shopping_recom_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            RectoProduct prosEntity = itemList.get(position);
            Glide.with(parent.getContext())
                    .load(prosEntity.getImage())
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(viewHolder.itemImage);
            viewHolder.titleText.setText(prosEntity.getTitle());
            // The price is prefixed with ¥ in its plain string form, with no number formatting.
            viewHolder.priceText.setText("¥" + prosEntity.getPrice());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_image)
            ImageView itemImage;
            @Bind(R.id.item_title_text)
            TextView titleText;
            @Bind(R.id.item_price_text)
            TextView priceText;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
