/*
 * Lists the goods inside one product order, both nested in each order-list row and on an order
 * detail page. getView reuses a ButterKnife-bound holder stored as the row tag. It loads the first
 * product image, or a fixed icon for flash orders, and fills in name, price, quantity and
 * properties. It then decides whether the refund/return status bar is shown. The two flags passed
 * to the constructor drive those choices.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dormelia.entity.ProductOrderItemEntity;
import com.dormelia.shop.R;

import java.util.List;

/**
 *
 * 商品订单中商品item列表adapter 类说明
 */
public class ProductOrderItemListAdapter extends BaseAdapter {

	private List<ProductOrderItemEntity> list;
	private Context mContext;
	/**
	 * True on the detail page, and only then is an item's return status shown.
	 */
	private boolean isDetailPage;
	/**
	 * When true, every row shows the flash icon instead of loading a remote image.
	 */
	boolean mIsFlashOrder;
	public ProductOrderItemListAdapter(List<ProductOrderItemEntity> orderItemList, Context mContext
			,boolean isInDetail) {
		// Three-argument form for ordinary orders, which delegates with the flash flag set to
		// false.
		this(orderItemList,mContext,isInDetail,false);
	}
	public ProductOrderItemListAdapter(List<ProductOrderItemEntity> orderItemList, Context mContext
			,boolean isInDetail,boolean isFlashOrer) {
		this.list = orderItemList;
		this.mContext = mContext;
		isDetailPage = isInDetail;
		mIsFlashOrder=isFlashOrer;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public ProductOrderItemEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductOrderItemEntity entity = getItem(position);
		OrderItemViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_product_orderitem, null);
			holder = new OrderItemViewHolder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderItemViewHolder) convertView.getTag();
		}


		// An item counts as not returned only when both its refund state and its return state are
		// exactly "-1". Any other value in either field, including null, makes the status bar a
		// candidate for display.
		boolean isItemNotBack="-1".equals(entity.getRefundState()) && "-1".equals(entity.getReturnState());
		String imgUrl = entity.getImagesPath();
		// ImagesPath may hold several paths joined by "|", and it must not be null. split takes a
		// regex, so the pipe is escaped; for example, "a.jpg|b.jpg" yields "a.jpg".
		if(imgUrl.contains("|")){
			imgUrl=imgUrl.split("\\|")[0];
		}

		if (mIsFlashOrder) {
			holder.iv_product.setImageResource(R.drawable.flash_icon);
		}else {
			// The same default drawable serves as the placeholder while loading and as the
			// fallback when the load fails.
			Glide.with(mContext).load(imgUrl).error(R.drawable.ic_default).placeholder(
					R.drawable.ic_default).into(holder.iv_product);
		}
		holder.tv_product_name.setText(entity.getGoodsName());
		holder.tv_price.setText("¥ " + entity.getPrice());
		holder.tv_count.setText("x " + entity.getQuantity());
		holder.tv_description.setText(entity.getPropertyName());

		//订单item如果处于未退货状态，则不显示 退货状态栏
		if (isItemNotBack) {
			holder.layout_state.setVisibility(View.GONE);
		} else {

			// Outside the detail page the bar stays hidden even for returned items, so order-list
			// rows never show it.
			if (isDetailPage) {
				holder.layout_state.setVisibility(View.VISIBLE);
				holder.tv_refund_state.setVisibility(View.GONE);

				holder.tv_return_state.setText(entity.getStateString());
				holder.tv_return_state.setTextColor(Color.parseColor("#ff6c00"));
				// Resource 0 removes any background, leaving only the orange text.
				holder.tv_return_state.setBackgroundResource(0);

			} else {
				holder.layout_state.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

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
		@Bind(R.id.tv_return_state)
		TextView tv_return_state;
		@Bind(R.id.tv_refund_state)
		TextView tv_refund_state;

		public OrderItemViewHolder() {
		}

	}

}
