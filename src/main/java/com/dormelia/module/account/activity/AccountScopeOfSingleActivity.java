/*
 * Lets the user pick exactly one service type and returns it as soon as it is tapped. onCreate
 * reads the preselected id, hides the bottom bar, and requests the service types for the stored
 * business category and the current member. The reply becomes a map from each first-level name to
 * Item objects built from its second-level entries, shown as categories and items. Tapping an item
 * clears every other selection, marks that item, and saveSelect returns it with result code 100
 * and closes.
 */
package com.dormelia.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.entity.ScopeOfBusinessPojo.Item;
import com.dormelia.entity.servicemgr.ServiceFirstTypeEntity;
import com.dormelia.entity.servicemgr.ServiceSecondTypeEntity;
import com.dormelia.module.account.adapter.ScopeServiceFirstAdapter;
import com.dormelia.module.account.adapter.ScopeServiceSecondAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountScopeOfSingleActivity extends BasicActivity {
	@Bind(R.id.ll_bottomoperate)
	View mLl_bottomoperate;
	@Bind(R.id.scope_items)
	ListView mItemsListView;
	@Bind(R.id.scope_type)
	ListView mTypeListView;
	@Bind(R.id.tv_clean)
	TextView mTv_clean;
	@Bind(R.id.tv_save)
	TextView mTv_save;

	/**
	 * Pid of the service type to show as selected when data arrives; null or empty means none.
	 */
	private String mId;

	private Map<String, List<Item>> map;

	private ScopeServiceFirstAdapter mFirstAdapter;
	private ScopeServiceSecondAdapter mSecondAdapter;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_scope_of_business);

		ButterKnife.bind(this);
		mContext = this;

		initTitle();

		mId = getIntent().getStringExtra("id".toLowerCase());

		getScopeOfBusiness();
		// The clean and save buttons are not used here, because tapping an item already saves.
		mLl_bottomoperate.setVisibility(View.GONE);

	}

	//获取服务范围的列表
	private void getScopeOfBusiness() {
        Params param = new Params();
        // The business type comes from the "category" preference and the merchant id from
        // AccountMgr.
        param.add("IsLoadAll", false);
        param.add("BusinessType", PreferencesUtils.getInt(this, "category"));
        param.add("MerchantId", AccountMgr.getMemberId(this));
        param.add("FromApp", 1);
		OkHttp.get(UrlPool.GET_SERVICETYPE, param, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				String servicingList = JSON.parseObject(data).getString("list");
				List<ServiceFirstTypeEntity> pojos = JSON.parseArray(servicingList, ServiceFirstTypeEntity.class);
				// An empty or missing list closes the screen, which also guarantees initTypeAdaper
				// gets at least one category.
				if(ListUtils.isEmpty(pojos)){
					Toaster.show(mContext,"数据异常");
					finish();
				}else {
					map = new HashMap<>();
					List<String> parents = new ArrayList<>();
					for (ServiceFirstTypeEntity serviceFirstTypeEntity : pojos) {
						String parent = serviceFirstTypeEntity.getName();
						parents.add(parent);
						List<Item> tempList = new ArrayList<>();
						for (ServiceSecondTypeEntity secondEntity : serviceFirstTypeEntity.getItems()) {
							// Item is an inner class of ScopeOfBusinessPojo, so each Item needs an
							// enclosing instance; that instance holds the first-level pid.
							ScopeOfBusinessPojo scopeOfBusinessPojo = new ScopeOfBusinessPojo();
							scopeOfBusinessPojo.setId(serviceFirstTypeEntity.getPid());
							Item item = scopeOfBusinessPojo.new Item();
							item.setId(secondEntity.getPid());
							item.setIgnoreAutoBrands(secondEntity.isIgnoreAutoBrands());
							item.setName(secondEntity.getName());
							// Preselects the item whose pid matches mId.
							if (!TextUtils.isEmpty(mId)&&mId.equals(secondEntity.getPid())) {
								item.setIsSelect(true);
							}
							tempList.add(item);
							item.setParents(parent);
						}
						map.put(parent, tempList);
					}
					initTypeAdaper(parents);
				}

			}
			@Override
			public void onFailure(int errorCode, String msg) {
				// Unlike the multi-select screen, a failure only shows the message and leaves the
				// screen open with empty lists.
				Toaster.show(AccountScopeOfSingleActivity.this, msg);
			}
		}, TAG);
	}

	@OnItemClick(R.id.scope_type)
	void TypeClick(AdapterView<?> parent, View view, int position, long id) {
		mTypeListView.setSelection(position);
		mFirstAdapter.setSelected(position);
		String parents = parent.getItemAtPosition(position).toString();
		initItemAdaper(parents);
	}


	@OnItemClick(R.id.scope_items)
	void ItemClick(AdapterView<?> parent, View view, int position, long id) {
		Item pojo = (Item) parent.getItemAtPosition(position);
		// Clearing every item in map first makes the choice single, so saveSelect then finds this
		// item as the selected one.
		List<String> mStrings = new ArrayList<>(map.keySet());
		List<Item> items = new ArrayList<>();
		for (String str : mStrings) {
			items.addAll(map.get(str));
		}
		for (Item item : items) {
			item.setIsSelect(false);
		}

		pojo.setIsSelect(!pojo.IsSelect());
		mFirstAdapter.notifyDataSetChanged();
		mSecondAdapter.notifyDataSetChanged();
		// Saving right away means each tap that leaves an item selected returns it and finishes.
		saveSelect();
	}

	/**
	 * Unlike the multi-select screen, switching categories does not scroll the item list back to
	 * the top.
	 */
	private void initItemAdaper(String parent) {
		if (null != mSecondAdapter) {
			mSecondAdapter.updataScope(map.get(parent));
		} else {
			mSecondAdapter = new ScopeServiceSecondAdapter(map.get(parent));
			mItemsListView.setAdapter(mSecondAdapter);
		}
	}

	private void initTypeAdaper(List<String> parents) {
		mFirstAdapter = new ScopeServiceFirstAdapter(map, parents);
		mTypeListView.setAdapter(mFirstAdapter);
		mTypeListView.setSelection(0);
		// getItem(0) relies on onSuccess having already rejected an empty list.
		initItemAdaper(mFirstAdapter.getItem(0).toString());
	}

	private void initTitle() {
		TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		holder.defineTitle("服务范围");
		holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Scans every item in map's key order and returns the first selected one; if none is selected,
	 * a toast shows and the screen stays open.
	 */
	private void saveSelect() {
		Item pojo = null;
		List<String> mStrings = new ArrayList<>(map.keySet());
		List<Item> items = new ArrayList<>();
		for (String str : mStrings) {
			items.addAll(map.get(str));
		}
		for (Item item : items) {
			if (item.IsSelect()) {
				pojo = item;
				break;
			}
		}
		if(null == pojo) {
			Toaster.show(this, "请选择服务类型");
		} else {
			Intent it = new Intent();
			// After lower-casing, the extra key is "servicescope".
			it.putExtra("serviceScope".toLowerCase(), pojo);
			setResult(100, it);
			finish();
		}
	}
}
