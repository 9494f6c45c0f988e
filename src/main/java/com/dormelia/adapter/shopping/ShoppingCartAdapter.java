/*
 * Shows the shopping cart grouped by shop. Each row is one ShoppingTrolley with its name, a
 * shop-level checkbox and a nested list, whose ShoppingSmilAdapter is given this adapter, the
 * trolley and the list view. The shop checkbox flips the shop flag and every item flag together,
 * redraws, and posts "resetShopCar" on EventBus so subscribers can react. Tapping the shop name
 * opens ShoppingMessageMain with the shop id.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetec.widget.MeasureListView;
import com.dormelia.entity.ShoppingTrolley;
import com.dormelia.entity.ShoppingTrolleyItems;
import com.dormelia.module.shopping.activity.ShoppingMessageMain;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 群组集合
 */
public class ShoppingCartAdapter extends BaseAdapter{

    private List<ShoppingTrolley> list;
    private Context context;



    public ShoppingCartAdapter(Context context,List<ShoppingTrolley> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public ShoppingTrolley getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Kept final so the listeners below act on the shop shown at this position when they were
        // set.
        final ShoppingTrolley mBigEntity = getItem(position);
        final List<ShoppingTrolleyItems> smallList=mBigEntity.getSitems();

        ViewHolder vh;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.listview_shop_cart_item,parent,false);
            vh=new ViewHolder();
            ButterKnife.bind(vh,convertView);
            convertView.setTag(vh);
        }else{
            vh=(ViewHolder) convertView.getTag();
        }

        vh.shopTextView.setText(mBigEntity.getShopName());
        vh.checkBox1.setChecked(mBigEntity.isBigChecked());

        // A new nested adapter is built on every getView, so a recycled row never keeps the
        // previous shop's items.
        ShoppingSmilAdapter smallAdapter=new ShoppingSmilAdapter(this,context,mBigEntity,vh.listView);
        vh.listView.setAdapter(smallAdapter);

        /**
         * 集合选中监听
         */
        vh.checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop's old flag decides the new state for all of its items. An unchecked
                // shop with some items checked and some not becomes checked, and so does every
                // item.
                boolean bigCheck=mBigEntity.isBigChecked();
                mBigEntity.setBigChecked(!bigCheck);
                for(int j=0;j<smallList.size();j++){
                    smallList.get(j).setSmallChecked(!bigCheck);
                }
                // Redraws rows with the new flags. The event then carries payload 0 under the tag
                // resetShopCar to tell subscribers that the selection changed.
                notifyDataSetChanged();
                EventBus.getDefault().post(0,"resetShopCar");
            }
        });

        /**
         * 点击进入店铺
         */
        vh.shopTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBigEntity != null && !TextUtils.isEmpty(mBigEntity.getShopId())) {
                    // A second tap in quick succession, as judged by KuUtils, is ignored, so one
                    // tap opens the shop page only once.
                    if (KuUtils.isFastDoubleClick())return;

                    Intent intent = new Intent(context, ShoppingMessageMain.class);
                    intent.putExtra("shopid".toLowerCase(), mBigEntity.getShopId());
                    context.startActivity(intent);
                }
            }
        });


        return convertView;
    }



    /**
     * The fields are package-private so that ShoppingCartAdapter$ViewHolder$$ViewBinder can assign
     * them during ButterKnife.bind.
     */
    class ViewHolder{
        @Bind(R.id.shopTextView)
        TextView shopTextView;      //店铺名
        @Bind(R.id.checkBox1)
        CheckBox checkBox1;
        @Bind(R.id.shopcartslistView1)
        MeasureListView listView;
    }
}
