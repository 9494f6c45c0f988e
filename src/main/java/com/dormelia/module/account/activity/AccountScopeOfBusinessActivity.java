/*
 * Lets the user pick several business-scope items grouped under categories, then hands the choice
 * back or passes it forward. onCreate reads the preselected ids and the category from the intent
 * and fetches the categories from the server. The reply fills map from category name to its items,
 * marks the preselected ones and counts them in mCheckedCount. The left list shows categories and
 * the right list the items of the chosen one; item taps toggle selection against an optional
 * limit, clean clears it, and save posts or returns map.
 */
package com.dormelia.module.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.entity.ScopeOfBusinessPojo.Item;
import com.dormelia.module.account.adapter.ScopeServiceFirstAdapter;
import com.dormelia.module.account.adapter.ScopeServiceSecondAdapter;
import com.dormelia.module.carselect.activity.SelectCarBandActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class AccountScopeOfBusinessActivity extends BasicActivity {
	@Bind(R.id.scope_items)
	ListView mItemsListView;
	@Bind(R.id.scope_type)
	ListView mTypeListView;
	@Bind(R.id.tv_clean)
	TextView mTv_clean;
	@Bind(R.id.tv_save)
	TextView mTv_save;


    private List<String> mList;
	private Map<String, List<Item>> map;

	private ScopeServiceFirstAdapter mFirstAdapter;
	private ScopeServiceSecondAdapter mSecondAdapter;

	/**
	 * Set from the "isrecheck" extra; while true, the item named "洗车" cannot be deselected by a
	 * tap or by cleanChecked.
	 */
	boolean mIsRecheck;// 是否洗车重验进入

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_scope_of_business);

		// Must follow setContentView so the bound ids exist in the inflated layout.
		ButterKnife.bind(this);

		initTitle();

		// Ids of items to show as already selected; this is null when the extra is absent, and the
		// loop in getScopeOfBusiness allows that.
		mList = (List<String>) getIntent().getSerializableExtra("list".toLowerCase());

		int category = getIntent().getIntExtra("category", 0);
		mIsRecheck = getIntent().getBooleanExtra("isrecheck", false);

		// initOther must run before getScopeOfBusiness, which shows loadDialog at once.
		initOther();

		getScopeOfBusiness(category);
	}

    /**
     * 加载框
     */
    private LoadDialog loadDialog;

    /**
     * 初始化其他属性
     */
    private void initOther() {
        loadDialog = new LoadDialog(this, "Loading");
        // Not cancelable, so the user cannot dismiss it while the request is pending; onSuccess
        // and onFailure both close it.
        loadDialog.setCancelable(false);
    }


	//获取服务范围的列表
	private void getScopeOfBusiness(int category) {
        loadDialog.show();
		Params params = new Params();
		params.add("category", category);

		OkHttp.get(UrlPool.Scope_Service, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				// The reply's "servicingList" member holds a JSON array of categories, each parsed
				// into a ScopeOfBusinessPojo with its items.
				String servicingList = JSON.parseObject(data).getString("servicingList");
				List<ScopeOfBusinessPojo> pojos = JSON.parseArray(servicingList, ScopeOfBusinessPojo.class);
				List<String> list = new ArrayList<>();
				// map is replaced, not merged, so a reload drops earlier selection flags.
				map = new HashMap<String, List<Item>>();

                // The key is read as "hasfilter" after lower-casing, so callers must use that
                // spelling.
                boolean hasFliter = getIntent().getBooleanExtra("hasFilter".toLowerCase(), false);
                for (ScopeOfBusinessPojo scopeOfBusinessPojo : pojos) {
                    //需要过滤时去掉id为4的分类
                    if (hasFliter && "4".equals(scopeOfBusinessPojo.getId())) {
                        continue;
                    }
                    String parent = scopeOfBusinessPojo.getName();
                    list.add(parent);
                    // Every kept category gets an entry in map, with an empty list when it has no
                    // items.
                    List<Item> tempList = new ArrayList<Item>();
                    if (!ListUtils.isEmpty(scopeOfBusinessPojo.getItems())) {
                        for (Item item : scopeOfBusinessPojo.getItems()) {
                            tempList.add(item);
                            // Each item records its category name, so the item still carries its
                            // category when map is passed on.
                            item.setParents(parent);

                            // Each entry of mList that equals the item's id marks the item
                            // selected and adds one to mCheckedCount; for example, mList
                            // ["12","30"] with both ids present gives mCheckedCount 2.
                            if (!ListUtils.isEmpty(mList)) {
                                for (String id : mList) {
                                    if (!id.equals(item.getId())) {
                                        continue;
                                    }
                                    item.setIsSelect(true);
                                    mCheckedCount++;
                                }
                            }
                        }
                    }
                    map.put(parent, tempList);
                }
                // Builds the category list and shows the first category's items.
                initTypeAdaper(list);
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(AccountScopeOfBusinessActivity.this, msg);
                loadDialog.dismiss();
                // Without scope data the screen cannot work, so it closes after showing the
                // message.
                finish();
            }
        }, TAG);
    }


	@OnClick({R.id.tv_save, R.id.tv_clean})
	void clickEvent(View v) {
		// Taps that KuUtils.isFastDoubleClick reports as too quick are ignored.
		if (!KuUtils.isFastDoubleClick()) {
			switch (v.getId()) {
				case R.id.tv_save:
					saveSelect();
					break;
				case R.id.tv_clean:
					cleanChecked();
					break;
				default:
					break;
			}
		}
	}

	@OnItemClick(R.id.scope_type)
	void TypeClick(AdapterView<?> parent, View view, int position, long id) {
		// Highlights the tapped category, then shows its items; the row's value as a string is the
		// key into map.
		mTypeListView.setSelection(position);
		mFirstAdapter.setSelected(position);
		String parents = parent.getItemAtPosition(position).toString();
		initItemAdaper(parents);
	}


	@OnItemClick(R.id.scope_items)
	void ItemClick(AdapterView<?> parent, View view, int position, long id) {
		Item pojo = (Item) parent.getItemAtPosition(position);

		boolean selected = pojo.IsSelect();

		// The limit applies only when limitCount > 0. With 0, toggling still updates mCheckedCount
		// and nothing is refused.
		int limitCount = getIntent().getIntExtra("limitCount".toLowerCase(), 0);
		// Example with limitCount 3: if mCheckedCount is 3 and the tapped item is unselected, the
		// toast shows and nothing changes; if the tapped item is selected, the count drops to 2
		// and the item is deselected.
		if(limitCount > 0) {
			if(selected) {
				// In recheck mode the "洗车" item stays selected; returning here skips both the
				// count change and the flag change.
				if(mIsRecheck && "洗车".equals(pojo.getName())) {
					return;
				}
				mCheckedCount--;
			} else {
				if(mCheckedCount >= limitCount) {
					Toaster.show(this, "服务范围最多" + limitCount + "个");
					return;
				} else {
					mCheckedCount++;
				}
			}
		} else {
			mCheckedCount += selected ? -1 : 1;
		}

		// The flag flips only after the count is updated, so the two stay in step; both adapters
		// are refreshed because the category adapter is also built from map.
		pojo.setIsSelect(!selected);
		mFirstAdapter.notifyDataSetChanged();
		mSecondAdapter.notifyDataSetChanged();
	}

	/**
	 * Creates the item adapter on the first call and afterwards only swaps its data.
	 */
	private void initItemAdaper(String parent) {
		if (null != mSecondAdapter) {
			mSecondAdapter.updataScope(map.get(parent));
		} else {
			mSecondAdapter = new ScopeServiceSecondAdapter(map.get(parent));
			mItemsListView.setAdapter(mSecondAdapter);
		}
        //切换到不同的一级分类时，二级列表回到顶部
		if(!TextUtils.isEmpty(lastType) && !lastType.equals(parent)) {
			mItemsListView.setSelection(0);
		}
		lastType = parent;
	}

	String lastType;// 上一个分类名称

	private void initTypeAdaper(List<String> list) {
		mFirstAdapter =  new ScopeServiceFirstAdapter(map, list);
		mTypeListView.setAdapter(mFirstAdapter);
		mTypeListView.setSelection(0);
		// With an empty category list the item list gets no adapter.
		if(!ListUtils.isEmpty(list)) {
			initItemAdaper(list.get(0));
		}
	}

	private int mCheckedCount;//已经选中的个数

	/**
	 * Resets every selection except the recheck-protected "洗车" item, and also empties the
	 * preselected id list.
	 */
	private void cleanChecked() {
		if (null != mList) {
			mList.clear();
		}
		mCheckedCount = 0;
		if(null != map) {
			for (String key : map.keySet()) {
				List<Item> list = map.get(key);
				if(null != list) {
					for (Item item : list) {
						if (mIsRecheck && "洗车".equals(item.getName())) {
							continue;
						}
						if(item.IsSelect()) {
							item.setIsSelect(false);
						}
					}
				}
			}

			// This block runs only when map exists, which means onSuccess has already created
			// mFirstAdapter.
			mFirstAdapter.notifyDataSetChanged();
			if (null != mSecondAdapter) {
				mSecondAdapter.notifyDataSetChanged();
			}
		}
	}

	private void initTitle() {
		TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		holder.defineTitle("选择经营范围");
		holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void saveSelect() {
        // Saving needs at least one selected item, judged by the running count.
        if(mCheckedCount < 1) {
            Toaster.show(mBaseContext, "请至少选择一项");
            return;
        }
		boolean goOnCarSelect = getIntent().getBooleanExtra("goOnCarSelect".toLowerCase(), false);
		if(goOnCarSelect) {// 进入选车型的过程
            // Subscribers to the "OnCheckScopes" tag receive the whole map, and each Item's
            // isSelect flag tells which were chosen.
            EventBus.getDefault().post(map, "OnCheckScopes");
			Intent it = new Intent(this, SelectCarBandActivity.class);
			// The "brand" and "limitnum" extras pass straight through to SelectCarBandActivity,
			// with limitnum defaulting to 0.
			it.putExtra("brand".toLowerCase(), getIntent().getSerializableExtra("brand".toLowerCase()));
			it.putExtra("limitnum".toLowerCase(), getIntent().getIntExtra("limitnum".toLowerCase(), 0));
			startActivity(it);
		} else {// 返回选中的服务范围
			if (getIntent().getBooleanExtra("isGoOnScope".toLowerCase(), false)) {
				// After the car brands (shop profile): the screen that asked has no result to wait for.
				EventBus.getDefault().post(map, "OnCheckScopes");
			}
			Intent it = new Intent();
			// Returns result code 100 with the full map under "servicescopelist", and callers read
			// the chosen items from their flags; the cast holds because map is always a HashMap
			// here.
			it.putExtra("serviceScopeList".toLowerCase(), (java.io.Serializable)map);
			setResult(100, it);
		}

		// Closes in both branches, after startActivity in the car-brand case.
		finish();
	}
}
