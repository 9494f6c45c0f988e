/*
 * Lets the user tick any number of red packets from the list passed in the launching intent,
 * keeping ticks in a map from list position to a flag, and shows the summed deduction capped at
 * the order amount. onCreate reads the map, the list and the "money" total, then sets up title
 * bar, confirm button and list; initList recomputes the starting total from any ticks passed in.
 * Confirm returns the map under result code 13 through setResult; the title back arrow closes
 * without setting a result.
 */
package com.dormelia.activity.shopping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.zalnetec.utils.H5JumpUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.pay.CardVoucher;
import com.dormelia.module.pay.KuPayActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoseRedPocketActivity extends BasicActivity implements OnClickListener{

	@Bind(R.id.lv_redpocket_select) ListView voucher_packet_listview;
	@Bind(R.id.btn_redpocket_select_confirm) Button voucher_button;// 确定按钮

	@Bind(R.id.cash_money_tv) TextView cash_money_tv;
	private List<CardVoucher> cashcoupon;
	private Map<Integer, Boolean> isSelected;
	private List<CardVoucher> beSelectedData = new ArrayList<CardVoucher>();
	private RedPackListViewAdapter adapter;
	/**
	 * Order amount from the "money" extra; it caps both the displayed total and whether another
	 * packet may be added.
	 */
	private float mZongjia;

	public void initTitle() {
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleHolder.defineTitle("选择红包");
		titleHolder.defineLeft(R.drawable.icon_head_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleHolder.defineRight(R.drawable.ic_question, new OnClickListener() {
			@Override
			public void onClick(View v) {
				H5JumpUtil.jumpUseRule(mBaseContext, "C");
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cashoupon);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Keys are lowercased, so the caller stores "isselected" and "data"; "money" is read as
		// given.
		isSelected = (Map<Integer, Boolean>) b.getSerializable("isSelected".toLowerCase());
		cashcoupon = (List<CardVoucher>) b.getSerializable("data".toLowerCase());
		mZongjia = KuUtils.String2Float(b.getString("money"));
		// Only a null list closes the screen here, and onCreate still continues; an empty list is
		// caught by the ListUtils.isEmpty check in initList.
		if(cashcoupon==null){
			finish();
		}
		initTitle();
		listeners();
		initList();
	}
	
	void initList(){
		if(ListUtils.isEmpty(cashcoupon))return;
		if(isSelected==null){
			isSelected = new HashMap<Integer, Boolean>();
			for (int i = 0; i < cashcoupon.size(); i++) {
				isSelected.put(i, false);
			}
		}
		// Sums the deductions of packets already ticked, reading keys 0 to size-1, so the map must
		// hold one entry per list position. With deductions 5 and 10 both ticked and an order of
		// 12, the sum is 15 and priceChange shows 12.
		float zongjia = 0;
		for (int i = 0; i < isSelected.size(); i++) {
			if(isSelected.get(i)){
				zongjia+=cashcoupon.get(i).deduction;
			}
		}
		priceChange(zongjia);
		if(beSelectedData.size()>0){
			beSelectedData.clear();
		}
		adapter = new RedPackListViewAdapter(cashcoupon);
		voucher_packet_listview.setAdapter(adapter);
		voucher_packet_listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter.notifyDataSetChanged();
	}
	
	private void listeners() {
		voucher_button.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_redpocket_select_confirm:
			setResult();
			finish();
			break;
		}
	}
	/**
	 * Displays the lower of the selected sum and the order amount after a yuan sign, formatted by
	 * KuUtils.
	 */
	public void priceChange(float price){
		cash_money_tv.setText("¥"+KuUtils.format2Decimal(Math.min(price,mZongjia)));
	}
	
	/**
	 * Overloads Activity.setResult: returns the tick map under the key it was read from with
	 * result code 13 and finishes the activity.
	 */
	private void setResult() {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("isSelected".toLowerCase(), (Serializable)isSelected);
		intent.putExtras(bundle);
		intent.setClass(this, KuPayActivity.class);
		setResult(13, intent);
		finish();
	}
	
	@SuppressLint("ResourceAsColor")
	class RedPackListViewAdapter extends BaseAdapter {
		private List<CardVoucher> list;

		public RedPackListViewAdapter(List<CardVoucher> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redpackets, null, false);
				holder = new ViewHolder();
				holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
				holder.mTvRange = (TextView) convertView.findViewById(R.id.tv_range);
				holder.mTvDeductible = (TextView) convertView.findViewById(R.id.tv_deductible);
				holder.mTvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
				holder.mTvExpiryDate = (TextView) convertView.findViewById(R.id.tv_time_limit);
				holder.mCbCheck = (CheckBox)convertView.findViewById(R.id.cb_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			CardVoucher item = list.get(position);
			holder.mTvTitle.setText(item.getName());
			holder.mTvRange.setText(item.getUseScenario());
			holder.mTvDeductible.setText(item.getDeductibleExplain());
			String memberid = item.getSurplusAmt();
			if (memberid.length() == 4) {
				holder.mTvAmount.setTextSize(40);
			} else if (memberid.length() > 4) {
				holder.mTvAmount.setTextSize(30);
			} else if (memberid.length() < 4) {
				holder.mTvAmount.setTextSize(45);
			}
			holder.mTvAmount.setText(memberid);
			holder.mTvExpiryDate.setText("有效期至："+item.getEnabledEnd());
			// Used packets get no checkbox; clearing the listener and check state keeps a recycled
			// row from carrying another position's tick.
			if(!item.isUsed){
				holder.mCbCheck.setVisibility(View.VISIBLE);
				holder.mCbCheck.setChecked(isSelected.get(position));
				holder.mCbCheck.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Adding is refused only when the ticks already cover the order, so the
						// sum may end up above it. With an order of 50 and 30 ticked, adding 25 is
						// allowed (55, shown as 50), but any further add is blocked because 55 >=
						// 50.
						boolean is = !isSelected.get(position);
						float zongjia = 0;
						for (int i = 0; i < isSelected.size(); i++) {
							if(isSelected.get(i)){
								zongjia+=list.get(i).deduction;
							}
						}
						if(is){
							if(zongjia >= mZongjia){
								// The CheckBox has already toggled itself on the tap; redrawing
								// restores it from the unchanged map.
								notifyDataSetChanged();
								Toaster.show(parent.getContext(), "您选择的红包总额已大于订单金额");
								return;
							}
							zongjia+=list.get(position).deduction;
						}else{
							zongjia-=list.get(position).deduction;
						}
						isSelected.put(position, is);
						notifyDataSetChanged();
						priceChange(zongjia);
					}

				});
			}else{
				holder.mCbCheck.setOnClickListener(null);
				holder.mCbCheck.setChecked(false);
				holder.mCbCheck.setVisibility(View.GONE);
			}
			return convertView;
		}
		
		protected class ViewHolder {
			TextView mTvTitle;
			TextView mTvRange;
			TextView mTvDeductible;
			TextView mTvAmount;
			TextView mTvExpiryDate;
			CheckBox mCbCheck;
		}
		
	}
}
