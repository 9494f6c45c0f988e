/*
 * Lets the user pick business-scope categories from a server list and returns the picks. On create
 * it reads preselected ids and a selection limit from the intent, then loads categories whose
 * parent names fill the left list. A tap on a parent shows its items in the right list, and a tap
 * on an item toggles its selected flag. The map, the shared item objects and the running count
 * mCount are the state that the click handlers and save all read. Save checks the count, collects
 * the selected items, and either returns them as a result or posts them and opens the car brand
 * screen.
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
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.RangeOfBusinessPojo;
import com.dormelia.entity.RangeOfBusinessPojo.CategoryItem;
import com.dormelia.module.account.adapter.RangeServiceFirstAdapter;
import com.dormelia.module.account.adapter.RangeServiceSecondAdapter;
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
import java.util.Set;

import org.simple.eventbus.EventBus;

public class AccountRangeOfBusinessActivity extends BasicActivity {
    @Bind(R.id.scope_items)
    ListView mItemsListView;
    @Bind(R.id.scope_type)
    ListView mTypeListView;

    @Bind(R.id.tv_clean)
    TextView mTv_clean;
    @Bind(R.id.tv_save)
    TextView mTv_save;

    private Context mContext;

    /**
     * Maps each parent name to its items. The selected flags live on these item objects, which the
     * adapters show directly.
     */
    private Map<String, List<CategoryItem>> map;
    /**
     * Category ids that start out selected. It may be null when the intent carries no list.
     */
    private List<String> mList;
    /**
     * Number of selected items. It is set during load, changed by ItemClick and reset by
     * cleanChecked, and save checks it against the limit.
     */
    private int mCount;
    private int mLimitAmount;
    private int mUserRole;

    private RangeServiceFirstAdapter mFirstAdapter;
    private RangeServiceSecondAdapter mSecondAdapter;
    private LoadDialog loadDialog;
    /**
     * The parent whose items the right list shows now. It is used to tell a switch of parent from
     * a repeat.
     */
    String lastType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_scope_of_business);
        mContext = this;
        ButterKnife.bind(this);
        mList = (List<String>) getIntent().getSerializableExtra("list".toLowerCase());
        // With no limit extra the cap is Integer.MAX_VALUE, so the count check never stops a
        // selection.
        mLimitAmount = getIntent().getIntExtra("LimitAmount".toLowerCase(), Integer.MAX_VALUE);
        initTitle();
        initOther();
        // initOther must run first, because the request reads mUserRole and shows loadDialog.
        getScopeOfBusiness();
    }

    private void initOther() {
        mUserRole = AccountMgr.getInt(this, "memberrole");
        mCount = 0;
        loadDialog = new LoadDialog(this, "Loading");
        loadDialog.setCancelable(false);
    }

    private void getScopeOfBusiness() {
        loadDialog.show();
        Params params = new Params();
        // The category type sent depends only on whether the role value is 3.
        if (mUserRole == 3) {
            params.add("categoryType", "0");
        } else {
            params.add("categoryType", "1");
        }
        OkHttp.get(UrlPool.Scope_Product, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {

                String categoryList = JSON.parseObject(data).getString("categoryList");
                List<RangeOfBusinessPojo> pojos = JSON.parseArray(categoryList, RangeOfBusinessPojo.class);
                List<String> parents = new ArrayList<String>();
                map = new HashMap<String, List<RangeOfBusinessPojo.CategoryItem>>();
                // Builds the parent list in response order while filling the map and copying each
                // parent name onto its items.
                for (RangeOfBusinessPojo Pojo : pojos) {
                    String parent = Pojo.getName();
                    parents.add(parent);
                    List<CategoryItem> tempList = new ArrayList<CategoryItem>();
                    if (!ListUtils.isEmpty(Pojo.getCategoryItem())) {
                        for (CategoryItem cItem : Pojo.getCategoryItem()) {
                            cItem.setParents(parent);
                            tempList.add(cItem);

                            // Marks every item whose id is in the preselected list and counts it,
                            // so mCount starts equal to the preselected items that exist.
                            if (!ListUtils.isEmpty(mList)) {
                                for (String id : mList) {
                                    if (id.equals(cItem.getCategoryId())) {
                                        cItem.setSelect(true);
                                        mCount++;
                                    }
                                }
                            }
                        }
                        map.put(parent, tempList);
                    } else {
                        // A parent with no items gets an empty item list, and later parents are
                        // still read.
                        map.put(parent, tempList);
                    }
                }
                // The adapters are created only after the whole map is built, so the first
                // parent's items can be shown at once.
                initTypeAdaper(parents);
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the message is shown and the screen closes, because there is nothing
                // to pick from.
                Toaster.show(mContext, msg);
                loadDialog.dismiss();
                finish();
            }
        }, TAG);
    }

    @OnClick({R.id.tv_save, R.id.tv_clean})
    void clickEvent(View v) {
        // A second tap close behind the first is ignored, on top of the binder's debouncing.
        if (!KuUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_save:
                    saveSelect();
                    break;
                case R.id.tv_clean:
                    cleanChecked();
                    break;
            }
        }
    }

    @OnItemClick(R.id.scope_type)
    void TypeClick(AdapterView<?> parent, View view, int position, long id) {
        mTypeListView.setSelection(position);
        mFirstAdapter.setSelected(position);
        // The clicked row's text is the parent name, which is used as the map key.
        String parents = parent.getItemAtPosition(position).toString();
        initItemAdaper(parents);
    }

    @OnItemClick(R.id.scope_items)
    void ItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryItem pojo = (CategoryItem) parent.getItemAtPosition(position);
        boolean isSelected = pojo.isSelect();
        if (isSelected) {
            mCount--;
        } else {
            // Only role 3 is capped. With a limit of 5 and mCount at 5, tapping an unselected item
            // shows the toast and returns, and neither the flag nor the count changes.
            if (mUserRole == 3 && mCount >= mLimitAmount) {
                Toaster.show(mContext, "经营范围最多" + mLimitAmount + "个");
                return;
            } else {
                mCount++;
            }
        }
        pojo.setSelect(!isSelected);
        // Both adapters are refreshed, since both are built over the same item objects.
        mFirstAdapter.notifyDataSetChanged();
        mSecondAdapter.notifyDataSetChanged();
    }

    private void initItemAdaper(String parent) {
        // After the first call the one second adapter is reused and only gets a new item list.
        if (mSecondAdapter != null) {
            mSecondAdapter.updataScope(map.get(parent));
        } else {
            mSecondAdapter = new RangeServiceSecondAdapter(map.get(parent));
            mItemsListView.setAdapter(mSecondAdapter);
        }
        // The list scrolls to the top only when switching to a different parent. On the first call
        // lastType is still null, so it stays put.
        if (!TextUtils.isEmpty(lastType) && !lastType.equals(parent)) {
            mItemsListView.setSelection(0);
        }
        lastType = parent;
    }

    private void initTypeAdaper(List<String> parents) {
        mFirstAdapter = new RangeServiceFirstAdapter(map, parents);
        mTypeListView.setAdapter(mFirstAdapter);
        mTypeListView.setSelection(0);
        // With no parents, the item list is never set up and mSecondAdapter stays null.
        if (parents.isEmpty()) {
            return;
        }
        initItemAdaper(mFirstAdapter.getItem(0).toString());
    }

    private void cleanChecked() {
        if (mList != null) {
            // The preselected ids are cleared as well as the flags on the items.
            mList.clear();
        }
        mCount = 0;
        if (map != null) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                List<CategoryItem> list = map.get(key);
                if (list != null) {
                    for (CategoryItem item : list) {
                        if (item.isSelect()) {
                            item.setSelect(false);
                        }
                    }
                }
            }
            // mSecondAdapter is null-checked because it exists only when at least one parent was
            // loaded.
            mFirstAdapter.notifyDataSetChanged();
            if (mSecondAdapter != null) {
                mSecondAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initTitle() {

        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择经营范围");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 保存按钮
     */
    private void saveSelect() {
        // The count is checked again at save, so zero picks, or more than the limit for role 3,
        // keep the screen open with a toast.
        if (mCount < 1) {
            Toaster.show(mContext, "请至少选择一项");
        } else if (mUserRole == 3 && mCount > mLimitAmount) {
            Toaster.show(mContext, "经营范围最多" + mLimitAmount + "个");
        } else {
            // Gathers every item from all parents, then keeps the selected ones in map key order.
            List<String> keyList = new ArrayList<String>(map.keySet());
            List<CategoryItem> ScopeAllList = new ArrayList<CategoryItem>();
            for (String key : keyList) {
                ScopeAllList.addAll(map.get(key));
            }
            List<CategoryItem> ScopeProductList = new ArrayList<CategoryItem>();
            for (CategoryItem item : ScopeAllList) {
                if (item.isSelect()) {
                    ScopeProductList.add(item);
                }

            }
            // In the car-select flow the picks go out on the OnCheckScopes event tag, and the
            // brand extra is passed on unchanged to the next screen.
            if (getIntent().getBooleanExtra("goOnCarSelect".toLowerCase(), false)) {
                EventBus.getDefault().post(ScopeProductList, "OnCheckScopes");
                Intent it = new Intent(this, SelectCarBandActivity.class);
                it.putExtra("brand".toLowerCase(), getIntent().getSerializableExtra("brand".toLowerCase()));
                startActivity(it);
            } else {
                Intent it = new Intent();
                it.putExtra("list".toLowerCase(), (Serializable) ScopeProductList);
                // Otherwise the picks return to the caller under the list key with result code
                // 100.
                setResult(100, it);
            }
            // Both branches close this screen after a successful save.
            finish();
        }
    }
}
