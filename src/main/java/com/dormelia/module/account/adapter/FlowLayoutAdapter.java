/*
 * Feeds a flow layout with entries of one of several kinds, followed by one trailing plus button.
 * mType selects the backing list: 1 uses brand items, 2 business-scope items, 3 category items,
 * and any other value the IdName list; FlowAdapterChange swaps in a list together with its type.
 * Tapping the plus button starts a screen for result: the car brand picker for types 1 and 11,
 * otherwise a scope or range screen chosen by the stored "memberrole". The current entries, or
 * their ids, are sent along as the "list" extra.
 */
package com.dormelia.module.account.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.dormelia.app.AccountMgr;
import com.dormelia.entity.BrandPojo;
import com.dormelia.entity.RangeOfBusinessPojo;
import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.module.account.activity.AccountRangeOfBusinessActivity;
import com.dormelia.module.account.activity.AccountScopeOfBusinessActivity;
import com.dormelia.module.account.utils.IdName;
import com.dormelia.module.carselect.activity.CarBrandsActvity;
import com.dormelia.shop.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlowLayoutAdapter extends BaseAdapter {

	private List<IdName> mTempList;
	
	private List<BrandPojo.Item> mCarList;
	
	private List<ScopeOfBusinessPojo.Item> mScopeList;
	
	private List<RangeOfBusinessPojo.CategoryItem> mCategoryItems;

	/**
	 * Set by the constructor and replaced by FlowAdapterChange; type 11 shows mTempList but opens
	 * the car brand picker.
	 */
	private int mType;

	private String mTag;

	/**
	 * Passed to the car brand picker as the "carbrandlimit" extra; setCarLimit overrides this
	 * default.
	 */
	private int mCarBrandLimit = 10; // 车辆品牌最多 条数

	/**
	 * @param type
	 *            : 1:车辆品牌, 2:经营范围, 3:保养项目, 4:保养项目
	 */
	public FlowLayoutAdapter(int type, String tag) {
		this.mType = type;
		this.mTag = tag;
		// Only these two lists start empty; mCategoryItems and mTempList stay null until
		// FlowAdapterChange sets them, which getCount allows for.
		mCarList = new ArrayList<>();
		mScopeList = new ArrayList<>();
	}
	
	public void setCarLimit(int carLimit){
		mCarBrandLimit = carLimit;
	}

	/**
	 * 
	 * @param list
	 * @param type
	 *            :1:车辆品牌, 2:经营范围, 3:保养项目, 4:保养项目
	 */
	public void FlowAdapterChange(List list, int type) {
		// Stores the caller's list itself, with an unchecked cast, and does not refresh the view,
		// so the caller has to call notifyDataSetChanged afterwards. Any type other than 1, 2 or 3
		// goes into mTempList.
		this.mType = type;
		if (type == 1){
			mCarList = (List<BrandPojo.Item>)list;
		}else if (type == 2){
			mScopeList = (List<ScopeOfBusinessPojo.Item>)list;
		}else if (type == 3){
			mCategoryItems = (List<RangeOfBusinessPojo.CategoryItem>)list;
		}
		else{
			mTempList = (List<IdName>) list;
		}
	}

	@Override
	public int getCount() {
		// One extra slot for the plus button: with 3 brands getCount is 4, positions 0 to 2 are
		// brands and position 3 is the plus.
		int count = 1; // 需要加号
		
		if (mType == 1)	{
			if (mCarList != null)
				count += mCarList.size();
		}else if (mType == 2)	{
			if (mScopeList != null)
				count += mScopeList.size();
		}else if (mType == 3){
			if (mCategoryItems != null)
				count += mCategoryItems.size();
		}
		else{
			if (mTempList != null)
				count += mTempList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.item_account_flowlayout, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView
					.findViewById(R.id.item_flowlayout_img);
			holder.textTv = (TextView) convertView
					.findViewById(R.id.item_flowlayout_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every position except the last one shows an entry; the last one shows the plus image.
		if (position < getCount() - 1) { // 内容
			
			if (mType == 1){
				holder.textTv.setText(mCarList.get(position).getBrandName());
			}else if (mType == 2){
				// For types 2 and 3 the name is written only when the item is selected; unselected
				// items still take a slot.
				boolean isSelect = mScopeList.get(position).IsSelect();
				if (isSelect){
					holder.textTv.setText(mScopeList.get(position).getName());
				}
			}else if (mType == 3){
				boolean isSelect = mCategoryItems.get(position).isSelect();
				if (isSelect){
					holder.textTv.setText(mCategoryItems.get(position).getName());
				}
			}else{
				holder.textTv.setText(mTempList.get(position).getName());
			}
			
			holder.textTv.setVisibility(View.VISIBLE);
			holder.img.setVisibility(View.GONE);
		} else { // 加号 
			holder.img.setVisibility(View.VISIBLE);
			holder.textTv.setVisibility(View.GONE);
			// A fresh listener is attached on every bind, and it reads mType and the lists at
			// click time, not at bind time.
			holder.img.setOnClickListener(new View.OnClickListener() {

				// The parent's context must be an Activity; this cast runs as soon as the listener
				// is created, not on click.
				Activity activity = (Activity) parent.getContext();

				@Override
				public void onClick(View v) {
					// 1、11: 车辆品牌
					if (mType == 1 
							|| mType == 11) {	
						Intent intent = new Intent(activity,
								CarBrandsActvity.class);
						
						boolean isCarList = !ListUtils.isEmpty(mCarList);
						boolean isTempList = !ListUtils.isEmpty(mTempList);
						
						// If both lists have items, mCarList is sent unchanged. If only mTempList
						// has items, mCarList is rebuilt from each IdName's id and name.
						if (isCarList & isTempList){
							
						}else{
							if (isTempList){ // 添加车系
								mCarList = new ArrayList<>();
								for(IdName temp : mTempList){
									BrandPojo.Item item = (new BrandPojo()).new Item();
									item.setBrandId(temp.getId());
									item.setBrandName(temp.getName());
									mCarList.add(item);
								}
							}
						}
						
						// Keys are lowercased, so the receiver must read "carbrandlimit", "tag"
						// and "list".
						intent.putExtra("carBrandLimit".toLowerCase(), mCarBrandLimit);
						intent.putExtra("tag".toLowerCase(), mTag);
						intent.putExtra("list".toLowerCase(),
								(Serializable) mCarList);
						intent.putExtra(CarBrandsActvity.Type.Operate, CarBrandsActvity.Type.Chepai_Multi_Sel);
						// Request code 0 marks a brand result; the scope and range screens below
						// both use 1.
						activity.startActivityForResult(intent, 0);
					} else {
						// Member role 5 opens the business-scope screen with the scope ids for
						// type 2, or with the IdName ids for any other type.
						if (mType != 1 
								&& mType != 11
								&& AccountMgr.getInt(activity,
								"memberrole") == 5) {
							List<String> list = new ArrayList<String>();
							if (mType == 2) {
								if (!ListUtils.isEmpty(mScopeList)){
									for (ScopeOfBusinessPojo.Item item : mScopeList) {
										list.add(item.getId());
									}
								}
							}else{
								if (!ListUtils.isEmpty(mTempList)){ 
									for (IdName temp : mTempList) {
										list.add(temp.getId());
									}
								}
							}
							
							Intent intent = new Intent(activity,
									AccountScopeOfBusinessActivity.class);
							intent.putExtra("list".toLowerCase(), (Serializable) list);
							activity.startActivityForResult(intent, 1);
						} else if (mType != 1 
								&& mType != 11
								&& AccountMgr.getInt(activity,
								"memberrole") != 5) {
							// 经营项目或保养项目
							List<String> list = new ArrayList<String>();
							
							// For any other role, type 3 sends the category ids and other types
							// send the IdName ids to the range screen.
							if (mType == 3) {
								if (!ListUtils.isEmpty(mCategoryItems)){
									for (RangeOfBusinessPojo.CategoryItem item : mCategoryItems) {
										list.add(item.getCategoryId());
									}
								}
							}else{
								if (!ListUtils.isEmpty(mTempList)){
									for (IdName temp : mTempList) {
										list.add(temp.getId());
									}
								}
							}
							Intent intent = new Intent(activity,
									AccountRangeOfBusinessActivity.class);
							intent.putExtra("list".toLowerCase(), (Serializable) list);
							activity.startActivityForResult(intent, 1);
						}
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Holds the two child views so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView img;
		TextView textTv;
	}
}
