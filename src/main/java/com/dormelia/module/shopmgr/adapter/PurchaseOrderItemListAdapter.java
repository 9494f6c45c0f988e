/*
 * Renders the line items of one purchase order, built from either a list entity or a detail
 * entity; each constructor takes the item list, order state and seller shop id. Each row shows the
 * first product image, name, price, quantity and properties. When isDetailPage is set, tapping a
 * row opens the product page. A state area is then filled from the order state and the item's
 * refund and return states. It either offers request buttons that open OrderApplyRefundActivity,
 * shows the item's state text, or is hidden. getItem copies createTime and payTime into each item
 * as it is read; both stay null until setTime is called.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dormelia.entity.PurchaseOrderDetailEntity;
import com.dormelia.entity.PurchaseOrderItemListEntity;
import com.dormelia.entity.PurchaseOrderListEntity;
import com.dormelia.module.self.activity.OrderApplyRefundActivity;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.util.List;

public class PurchaseOrderItemListAdapter extends BaseAdapter {
    private List<PurchaseOrderItemListEntity> list;
    private Context mContext;
    private String createTime;
    private String payTime;
    private boolean isDetailPage;
    private String orderShopId;
    /**
     * Order-level state, compared in getView against "1", "2", "3" and "5". Any other value hides
     * the state area.
     */
    private String bigState;

    /**
     * @param bigEntity    订单信息
     * @param isDetailPage 是否是详情页面(商品清单)?显示申请退货和申请退款:不显示
     */
    public PurchaseOrderItemListAdapter(PurchaseOrderListEntity bigEntity, Context mContext, boolean isDetailPage) {
        this.list = bigEntity.getOrderItemList();
        this.mContext = mContext;
        this.isDetailPage = isDetailPage;
        this.bigState = bigEntity.getState();
        this.orderShopId = bigEntity.getSellerShopId();
    }

    public PurchaseOrderItemListAdapter(PurchaseOrderDetailEntity bigEntity, Context mContext, boolean isDetailPage) {
        this.list = bigEntity.getOrderItemList();
        this.mContext = mContext;
        this.isDetailPage = isDetailPage;
        this.bigState = bigEntity.getState();
        this.orderShopId = bigEntity.getSellerShopId();
    }

    public void setTime(String createTime, String payTime) {
        this.createTime = createTime;
        this.payTime = payTime;
    }

    @Override
    public int getCount() {

        // A null item list gives an empty adapter.
        return list != null ? list.size() : 0;
    }

    @Override
    public PurchaseOrderItemListEntity getItem(int position) {
        // Writes the adapter's times into the stored item on every read, so the entity later
        // passed to the refund screen carries them. Rows read before setTime get null times.
        PurchaseOrderItemListEntity item = list.get(position);
        item.setCreateTime(createTime);
        item.setPayTime(payTime);
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PurchaseOrderItemListEntity entity = getItem(position);
        OrderItemViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_product_orderitem, null);
            holder = new OrderItemViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) convertView.getTag();
        }

        // Image paths may hold several entries separated by "|". split takes a regex, so the bar
        // is escaped, and only the first entry is used; for example, "a.jpg|b.jpg" gives "a.jpg".
        String paths = entity.getImagesPath();
        if (paths.contains("|")) {
            paths = paths.split("\\|")[0];
        }
        String imgUrl = paths;
        // The default drawable shows while loading and when loading fails.
        Glide.with(mContext).load(imgUrl).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(holder.iv_product);
        holder.tv_product_name.setText(entity.getGoodsName());
        holder.tv_price.setText("¥ " + entity.getPrice());
        holder.tv_count.setText("x " + entity.getQuantity());
        holder.tv_description.setText(entity.getPropertyName());


        // Rows are recycled, so the branches below reset visibility, listeners and styling that
        // another row may have set.
        if (isDetailPage) {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The product page opens only when KuUtils.isFastDoubleClick() returns false.
                    if (!KuUtils.isFastDoubleClick()){
                        Intent intent = new Intent(mContext, ShoppingProductActivity.class);
                        Bundle bundle = new Bundle();
                        String shopdetailsid = entity.getProductId();
                        // The bundle key is passed in lower case.
                        bundle.putString("shopdetailsid".toLowerCase(), shopdetailsid);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }


                }
            });

            // True only when both the refund state and the return state equal "-1". A null state
            // counts as false.
            boolean isItemCanBack = "-1".equals(entity.getRefundState()) && "-1".equals(entity.getReturnState());
            // In order state "1", only tv_return_state is used; it becomes the refund-request
            // button while the item qualifies.
            if ("1".equals(bigState)) {
                holder.layout_state.setVisibility(View.VISIBLE);
                holder.tv_refund_state.setVisibility(View.GONE);
                holder.tv_return_state.setVisibility(View.VISIBLE);

                if (isItemCanBack) {
                    holder.tv_return_state.setText("申请退款");
                    // Colour and background are set on each bind because a recycled row may still
                    // carry the plain state-text styling.
                    holder.tv_return_state.setTextColor(Color.parseColor("#666666"));
                    holder.tv_return_state.setBackgroundResource(R.drawable.round_border);

                    holder.tv_return_state.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, OrderApplyRefundActivity.class);
                            intent.putExtra("orderItemEntity".toLowerCase(), entity);
                            intent.putExtra("paidTime".toLowerCase(), entity.getSellerShopName());
                            // This button sends flag 2. The state-"2" branch sends 1 from the
                            // return-state button and 0 from the refund-state button, so each
                            // entry point passes a distinct value.
                            intent.setFlags(2);
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    // Otherwise the item's own state text is shown in orange, with no click action
                    // and no border.
                    holder.tv_return_state.setText(entity.getStateString());
                    holder.tv_return_state.setOnClickListener(null);
                    holder.tv_return_state.setBackgroundDrawable(null);
                    holder.tv_return_state.setTextColor(Color.parseColor("#ff6c00"));
                }
            } else if ("2".equals(bigState)) {
                holder.layout_state.setVisibility(View.VISIBLE);
                holder.tv_return_state.setVisibility(View.VISIBLE);
                if (isItemCanBack) {
                    holder.tv_return_state.setText("申请退货");
                    holder.tv_refund_state.setText("申请退款");
                    holder.tv_refund_state.setVisibility(View.VISIBLE);
                    holder.tv_return_state.setBackgroundResource(R.drawable.round_border);
                    holder.tv_return_state.setTextColor(Color.parseColor("#666666"));

                    holder.tv_return_state.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, OrderApplyRefundActivity.class);
                            intent.putExtra("orderItemEntity".toLowerCase(), entity);
                            intent.putExtra("paidTime".toLowerCase(), entity.getSellerShopName());
                            intent.setFlags(1);
                            mContext.startActivity(intent);
                        }
                    });

                    holder.tv_refund_state.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, OrderApplyRefundActivity.class);
                            intent.putExtra("orderItemEntity".toLowerCase(), entity);
                            intent.putExtra("paidTime".toLowerCase(), entity.getSellerShopName());
                            intent.setFlags(0);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    holder.tv_return_state.setText(entity.getStateString());
                    // tv_refund_state is hidden here because a recycled row may have shown it.
                    holder.tv_refund_state.setVisibility(View.GONE);
                    holder.tv_return_state.setOnClickListener(null);
                    // Resource 0 removes the background, as the null drawable does in the
                    // state-"1" branch.
                    holder.tv_return_state.setBackgroundResource(0);
                    holder.tv_return_state.setTextColor(Color.parseColor("#ff6c00"));
                }
            } else if ("3".equals(bigState) || "5".equals(bigState)) {
                if (!isItemCanBack) {
                    holder.layout_state.setVisibility(View.VISIBLE);
                    holder.tv_return_state.setVisibility(View.VISIBLE);
                    holder.tv_return_state.setText(entity.getStateString());
                    holder.tv_refund_state.setVisibility(View.GONE);
                    holder.tv_return_state.setOnClickListener(null);
                    holder.tv_return_state.setBackgroundResource(0);
                    holder.tv_return_state.setTextColor(Color.parseColor("#ff6c00"));

                } else {
                    holder.layout_state.setVisibility(View.GONE);
                }
            } else {
                // Any other order state, and every row outside the detail page, hides the whole
                // state area.
                holder.layout_state.setVisibility(View.GONE);
            }
        } else {
            holder.layout_state.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row views, which ButterKnife fills through the matching ViewBinder; the holder is
     * stored as the row's tag so recycled rows skip the lookups.
     */
    class OrderItemViewHolder {
        @Bind(R.id.iv_product)
        ImageView iv_product;

        @Bind(R.id.tv_product_name)
        TextView tv_product_name;

        @Bind(R.id.tv_price)
        TextView tv_price;

        @Bind(R.id.tv_count)
        TextView tv_count;

        @Bind(R.id.tv_description)
        TextView tv_description;

        @Bind(R.id.layout_state)
        View layout_state;

        @Bind(R.id.tv_refund_state)
        TextView tv_refund_state;

        @Bind(R.id.tv_return_state)
        TextView tv_return_state;

        public OrderItemViewHolder() {
        }
    }

}
