/*
 * Shows the vouchers passed in the launching intent as a list and lets the user mark at most one
 * of them, keeping the choice in a map from list position to a checked flag. onCreate reads that
 * map and the list from the extras, then wires views, adapter, title bar and confirm button in
 * that order, since initList needs the list view found first. Title back, system back, confirm and
 * checking an item on all go through the private setResult, which returns the map under result
 * code 12 and finishes.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.utils.H5JumpUtil;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.pay.CardVoucher;
import com.dormelia.module.pay.KuPayActivity;
import com.dormelia.shop.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoseFundActivity extends BasicActivity implements OnClickListener{

	private ListView voucher_packet_listview;
	private Button voucher_button;
	public PopupWindow popup;
	private List<CardVoucher> voucher;
	/**
	 * Maps a position in voucher to its checked flag; the adapter unboxes get(position), so every
	 * list position needs an entry.
	 */
	private Map<Integer, Boolean> isSelected;
	/**
	 * Holds the voucher picked by the last checkbox tap, or nothing after a tap that unchecks.
	 */
	private List<CardVoucher> beSelectedData = new ArrayList<CardVoucher>();
	private moneryPackListViewAdapter adapter;
	String uid;

	public void initTitle() {
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleHolder.defineTitle("选择养车基金");
		titleHolder.defineLeft(R.drawable.icon_head_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult();
				finish();
			}
		});
		titleHolder.defineRight(R.drawable.ic_question, new OnClickListener() {
			@Override
			public void onClick(View v) {
				H5JumpUtil.jumpUseRule(mBaseContext, "F");
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redpocket_select);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Keys are lowercased, so the caller must store them as "isselected_dai" and "data"; a
		// null map is rebuilt in initList as all unchecked.
		isSelected = (Map<Integer, Boolean>) b.getSerializable("isSelected_dai".toLowerCase());
		voucher = (List<CardVoucher>) b.getSerializable("data".toLowerCase());
		// finish() only schedules closing; onCreate carries on, and initList returns early for
		// this same empty case.
		if(voucher==null||voucher.size()==0){
			finish();
		}
		findViews();
		initList();
		userid();
		initTitle();
		listeners();
	}
	private void userid() {
		uid = AccountMgr.getMemberId(this);
	}
	void initList(){
		if(voucher==null||voucher.size()==0)return;
		// With no map from the caller, every position starts unchecked, e.g. three vouchers give
		// {0:false, 1:false, 2:false}.
		if(isSelected==null){
			isSelected = new HashMap<Integer, Boolean>();
			for (int i = 0; i < voucher.size(); i++) {
				isSelected.put(i, false);
			}
			
		}
		if(beSelectedData.size()>0){
			beSelectedData.clear();
		}
		adapter = new moneryPackListViewAdapter(voucher);
		voucher_packet_listview.setAdapter(adapter);
		voucher_packet_listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter.notifyDataSetChanged();
	}
	
	private void findViews() {
		
		voucher_packet_listview = (ListView) findViewById(R.id.lv_redpocket_select);
		voucher_button = (Button) findViewById(R.id.btn_redpocket_select_confirm);
		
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
	@Override
	public void onBackPressed() {
		setResult();
		super.onBackPressed();
	}
	/**
	 * Overloads Activity.setResult: packs the selection map under the same lowercased key it was
	 * read from, sends it back with result code 12, and also finishes this activity.
	 */
	private void setResult() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("isSelected_dai".toLowerCase(), (Serializable)isSelected);
		intent.putExtras(bundle);
		intent.setClass(this, KuPayActivity.class);
		setResult(12, intent);
		finish();
	}
	
	@SuppressLint("ResourceAsColor")
	class moneryPackListViewAdapter extends BaseAdapter {
		private List<CardVoucher> list;

		public moneryPackListViewAdapter(List<CardVoucher> list) {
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
		public View getView(final int position, View convertView, ViewGroup viewGroup) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mBaseContext).inflate(R.layout.item_fund, null, false);
				holder = new ViewHolder();
				holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
				holder.mTvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
				holder.mTvExpiryDate = (TextView) convertView.findViewById(R.id.tv_time_limit);
				holder.mCbCheck = (CheckBox)convertView.findViewById(R.id.cb_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mTvTitle.setText(list.get(position).getName());
			String string = list.get(position).getSurplusAmt();
			// Text size shrinks as the remaining amount gets longer: "9.50" (4 chars) gets 40,
			// "120.00" (6) gets 30, "8.5" (3) gets 45.
			if (string.length() == 4) {
				holder.mTvAmount.setTextSize(40);
			} else if (string.length() > 4) {
				holder.mTvAmount.setTextSize(30);
			} else if (string.length() < 4) {
				holder.mTvAmount.setTextSize(45);
			}
			holder.mTvAmount.setText(string);
			holder.mTvExpiryDate.setText("有效期至："+list.get(position).getEnabledEnd());
			holder.mCbCheck.setVisibility(View.VISIBLE);

			// Single choice: the tapped position takes the opposite of its stored flag and every
			// other position is cleared. With {0:false, 1:true}, tapping 1 leaves nothing
			// selected; tapping 0 gives {0:true, 1:false} and, because the flag is now true,
			// setResult returns at once and closes the screen.
			holder.mCbCheck.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean is = false;
					if(!isSelected.get(position)){
						is=true;
					}
					for(Integer p:isSelected.keySet()){
						isSelected.put(p, false);
					}
					
					isSelected.put(position, is);
					notifyDataSetChanged();

					beSelectedData.clear();
					if(is){
						beSelectedData.add(list.get(position));
						setResult();
					}
				}
			});
			// Applied on every bind, because a recycled row would otherwise keep a previous
			// position's check state.
			holder.mCbCheck.setChecked(isSelected.get(position));
			return convertView;
		}
		
		protected class ViewHolder {
			TextView mTvTitle;
			TextView mTvAmount;
			TextView mTvExpiryDate;
			CheckBox mCbCheck;
		}
		
	}
}
