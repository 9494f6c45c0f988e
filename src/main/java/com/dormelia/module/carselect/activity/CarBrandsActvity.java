/*
 * Lists car brands fetched from the server, with a pinyin letter side bar for jumping through the
 * list. Its behaviour depends on the "operate" extra. In multi-select mode (205), chosen brands
 * are collected in a header flow layout, up to a limit, and saved. In single-select mode (201),
 * the tapped brand is returned with result code 56. Any other value opens CarSeriesActvity for the
 * tapped brand. onCreate reads the extras, initViews builds the views and starts loadData, and
 * ifMultiSelect then sets up the header adapter and the title. In multi mode, selection is kept
 * both in each item's selected flag and in mSelectedList, and every handler updates both.
 */
package com.dormelia.module.carselect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.FlowLayout;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BrandPojo;
import com.dormelia.module.account.activity.AccountScopeOfBusinessActivity;
import com.dormelia.module.carselect.PinYinSideBar;
import com.dormelia.module.carselect.adapter.BrandsAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CarBrandsActvity extends BasicActivity {
    private ListView sortListView;
    private PinYinSideBar sideBar;
    private TextView dialog;
    private BrandsAdapter adapter;
    private RelativeLayout hint_layout;
    private ImageView img_hide_hint;
    private TextView text_selectcount;
    /**
     * This is the maximum number of selected brands in multi mode. It defaults to 10, and a value
     * of zero or less turns the limit off.
     */
    private int mCheckCountLimit;
    /**
     * The holder is created only in multi-select mode and stays null otherwise. The save handler
     * and onSuccess test for that.
     */
    private SelectedHolder mSelectedHolder;
    boolean mIsFromShopMgr;
    /**
     * When this tag is "SendGoodsOrService" in multi mode, the brand request carries merchant
     * filter parameters.
     */
    private String mTag;


    /**
     * b is true only in multi mode. It then replaces the title and adds a save button.
     */
    private void initTitle(boolean b) {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择品牌");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (b) {
            holder.defineTitle("选择车型");
            holder.defineRight("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If there is no holder, the save button does nothing, not even close the
                    // screen.
                    if (mSelectedHolder != null) {
                        // With the "isgoonscope" flag, the selection is posted on the event bus
                        // and the scope screen is opened. Without it, the selection is returned as
                        // this screen's result.
                        if (getIntent().getBooleanExtra("isGoOnScope".toLowerCase(), false)) {
                            if (mSelectedHolder == null) {
                                return;
                            }
                            // Only the scope path refuses an empty selection. The result path can
                            // return an empty list.
                            if (ListUtils.isEmpty(mSelectedHolder.mSelectedList)) {
                                Toaster.show(CarBrandsActvity.this, "请先选择车型");
                                return;
                            }
                            EventBus.getDefault().post(mSelectedHolder.mSelectedList, "OnCheckCarBrand");
                            Intent as = new Intent();
                            as.putExtra("isGoOnScope".toLowerCase(), true);
                            as.setClass(CarBrandsActvity.this, AccountScopeOfBusinessActivity.class);
                            // "scopelist" is read here and passed on under the key "list",
                            // together with the limit and filter extras.
                            as.putExtra("list".toLowerCase(),
                                    getIntent().getSerializableExtra("scopeList".toLowerCase()));
                            as.putExtra("limitCount".toLowerCase(),
                                    getIntent().getIntExtra("limitCount".toLowerCase(), 0));
                            as.putExtra("hasFilter".toLowerCase(),
                                    getIntent().getBooleanExtra("hasFilter".toLowerCase(), false));
                            startActivity(as);

                        } else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data".toLowerCase(),
                                    (Serializable) mSelectedHolder.mSelectedList);
                            intent.putExtras(bundle);
                            // The result code is Chepai_Multi_Sel (205), and the list is stored
                            // under "data".
                            setResult(Type.Chepai_Multi_Sel, intent);

                        }
                        // This screen closes after either path, including after it has opened the
                        // scope screen.
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycenter_binding_cart_pinyin_layout);
        // Every extra key in this class is lowercased before use, so callers must put them under
        // the lowercase form, here "carbrandlimit".
        mCheckCountLimit = getIntent().getIntExtra("carBrandLimit".toLowerCase(), 10);
        mIsFromShopMgr = getIntent().getBooleanExtra("isFromShopMgr".toLowerCase(), false);
        initViews();
        // This must run after initViews, because it uses mSelectedHolder, which initViews creates.
        ifMultiSelect();
        LswLoader loader = new LswLoader(sortListView);
        loader.loading();
    }

    private void ifMultiSelect() {

        if (Type.Chepai_Multi_Sel == getIntent().getIntExtra(Type.Operate, 0)) {
            // The chip adapter wraps mSelectedList itself, so any change to that list shows after
            // notifyDataSetChanged.
            mSelectedHolder.mFlowLayout.setAdapter(new MAdapter(mSelectedHolder.mSelectedList));
            mSelectedHolder.mFlowLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a chip removes that entry by its position. The selected flag is then
                    // cleared on every loaded brand that sameBrand matches. The adapter is still
                    // null if the data has not loaded yet.
                    BrandPojo.Item removed = mSelectedHolder.mSelectedList.remove(position);
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            BrandPojo.Item item = adapter.getItem(i);
                            if (sameBrand(removed, item)) {
                                item.setSelected(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    text_selectcount.setText("已选车型(" + mSelectedHolder.mSelectedList.size() + ")");
                    BaseAdapter sAdapter = (BaseAdapter) mSelectedHolder.mFlowLayout.getAdapter();
                    if (sAdapter != null) {
                        sAdapter.notifyDataSetChanged();
                    }
                    mSelectedHolder.mFlowLayout.invalidate();
                    sortListView.postInvalidate();

                }
            });
            initTitle(true);
        } else {
            initTitle(false);
        }
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        mTag = getIntent().getStringExtra("tag".toLowerCase());
        sideBar = (PinYinSideBar) findViewById(R.id.sidrbar);
        // This TextView comes from the widget library's resources. The side bar shows the touched
        // letter in it.
        dialog = (TextView) findViewById(com.zalnetec.R.id.dialog);

        sideBar.setTextView(dialog);
        if (mIsFromShopMgr) {
            hint_layout = (RelativeLayout) findViewById(R.id.hint_layout);
            img_hide_hint = (ImageView) findViewById(R.id.confirm_delete_hint);
            hint_layout.setVisibility(View.VISIBLE);
            img_hide_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hint_layout.setVisibility(View.GONE);
                }
            });
        }

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new PinYinSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no brand starts with that letter. Header views are counted in ListView
                // positions, so they are added back: a letter at adapter position 3 with one
                // header gives setSelection(4).
                if (position != -1) {
                    sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                }
            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        // The selected-brands header exists only in multi-select mode.
        if (Type.Chepai_Multi_Sel == getIntent().getIntExtra(Type.Operate, 0)) {
            View carSelectHeadView = View.inflate(this, R.layout.head_carselected_layout, null);
            mSelectedHolder = new SelectedHolder();
            butterknife.ButterKnife.bind(mSelectedHolder, carSelectHeadView);
            // The header is added here, before the brand adapter is set in onSuccess. Passing
            // false makes it unselectable.
            sortListView.addHeaderView(carSelectHeadView, null, false);
            List<BrandPojo.Item> temp = (List<BrandPojo.Item>) getIntent().
                    getSerializableExtra("list".toLowerCase());
            // A preselected list passed in under "list" replaces the empty default only when it
            // has entries. From then on that same list is changed in place.
            if (temp != null && temp.size() > 0) {
                mSelectedHolder.mSelectedList = temp;
            }

            text_selectcount = (TextView) findViewById(R.id.text_selected_count);
            text_selectcount.setVisibility(View.VISIBLE);
            text_selectcount.setText("已选车型(" + mSelectedHolder.mSelectedList.size() + ")");
        }

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This turns a ListView position into an adapter position. Outside multi mode no
                // header exists, so nothing is subtracted.
                position -= sortListView.getHeaderViewsCount();
                if (Type.Chepai_Multi_Sel == getIntent().getIntExtra(Type.Operate, 0)) {
                    BrandPojo.Item item = adapter.getItem(position);
                    BaseAdapter sAdapter = (BaseAdapter) mSelectedHolder.mFlowLayout.getAdapter();
                    // For an already selected brand, the first entry that sameBrand matches is
                    // removed. The break is required, because calling iterator.next() after
                    // removing from the list directly would throw ConcurrentModificationException.
                    if (item.isSelected()) {
                        Iterator<BrandPojo.Item> iterator = mSelectedHolder.mSelectedList.iterator();
                        while (iterator.hasNext()) {
                            BrandPojo.Item next = iterator.next();
                            if (sameBrand(next, item)) {
                                mSelectedHolder.mSelectedList.remove(next);
                                break;
                            }
                        }
                    } else {
                        // The limit applies only when adding. With a limit of 10 and 10 already
                        // chosen, a toast is shown and the flag is not toggled.
                        if (mCheckCountLimit > 0 && mSelectedHolder.mSelectedList.size() >= mCheckCountLimit) {
                            Toaster.show(getApplicationContext(), "最多选择" + mCheckCountLimit + "项");
                            return;
                        }
                        mSelectedHolder.mSelectedList.add(item);
                    }
                    text_selectcount.setText("已选车型(" + mSelectedHolder.mSelectedList.size() + ")");
                    // The flag is toggled only after the list has changed, so the flag and the
                    // list stay in step.
                    item.setSelected(!item.isSelected());
                    if (sAdapter != null) {
                        sAdapter.notifyDataSetChanged();
                    }
                    adapter.notifyDataSetChanged();
                } else if (Type.Chepai_Sel == getIntent().getIntExtra(Type.Operate, 0)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // In single-select mode the tapped brand is returned under "object" with
                    // result code 56.
                    bundle.putSerializable("Object".toLowerCase(), adapter.getItem(position));
                    intent.putExtras(bundle);
                    setResult(56, intent);
                    finish();
                } else {
                    // In every other mode the tapped brand, its id, name and icon, and the same
                    // operate value are passed on to the series screen.
                    Intent intent = new Intent(CarBrandsActvity.this, CarSeriesActvity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Object".toLowerCase(), adapter.getItem(position));
                    bundle.putString("BrandId".toLowerCase(), adapter.getItem(position).getBrandId());
                    bundle.putString("BrandName".toLowerCase(), adapter.getItem(position).getBrandName());
                    bundle.putString("BrandImage".toLowerCase(), adapter.getItem(position).getIcon());
                    bundle.putInt(Type.Operate, getIntent().getIntExtra(Type.Operate, 0));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        loadData();
    }

    /**
     * This returns null unless the screen is in multi mode with the "SendGoodsOrService" tag.
     * loadData passes the null on unchanged.
     */
    private Params getBrandParams() {
        Params params = null;
        if (Type.Chepai_Multi_Sel == getIntent().getIntExtra(Type.Operate, 0) && "SendGoodsOrService".equals(mTag)) {
            params = new Params();
            params.add("BusinessType", PreferencesUtils.getInt(this, "category"));
            params.add("MemberRole", PreferencesUtils.getInt(this, "memberrole"));
            params.add("MerchantId", AccountMgr.getMemberId(CarBrandsActvity.this));
        }
        return params;
    }

    /**
     * These are the values of the "operate" extra, and Operate is its key. Only Chepai_Sel and
     * Chepai_Multi_Sel change behaviour here. All others take the series-screen path.
     */
    public static class Type {
        public static final String Operate = "operate";

        public static final int Default = 200;
        public static final int Chepai_Sel = 201;
        public static final int Chexi_Product = 202;
        public static final int Chexi_tocar = 203;
        public static final int Chexi_listfilter = 204;
        public static final int Chepai_Multi_Sel = 205;
        public static final int New_maintenance = 206;
    }

    private void loadData() {
        OkHttp.get(UrlPool.GetBrands, getBrandParams(), new RespondCallBack<List<BrandPojo>>() {
            @Override
            protected List<BrandPojo> convert(String json) {
                // The response's "brandItem" field is parsed as a JSON array of BrandPojo groups.
                return JSON.parseArray(JSON.parseObject(json).getString("brandItem"), BrandPojo.class);
            }

            @Override
            public void onSuccess(List<BrandPojo> data) {
                sideBar.setVisibility(View.VISIBLE);
                List<BrandPojo.Item> modlesList = new ArrayList<BrandPojo.Item>();
                // The groups are flattened into one list in server order, which is the order the
                // adapter and side bar use.
                for (int i = 0; i < data.size(); i++) {
                    modlesList.addAll(data.get(i).getBrandEntityList());
                }
                // Preselected brands are marked before the adapter is created, so they show as
                // selected from the first draw.
                if (mSelectedHolder != null) {
                    initSelectState(modlesList, mSelectedHolder.mSelectedList);
                }
                adapter = new BrandsAdapter(modlesList);
                sortListView.setAdapter(adapter);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Error code -997 closes the screen without a toast. Every failure closes the
                // screen.
                if (errorCode != -997)
                    Toaster.show(getApplicationContext(), msg);
                finish();
            }
        }, TAG);
    }


    /**
     * For each selected entry that has an id or a name, this marks every loaded brand that
     * sameBrand matches. An empty loaded list or selection leaves everything unchanged.
     */
    private void initSelectState(List<BrandPojo.Item> modlesList, List<BrandPojo.Item> selectedList) {
        if (ListUtils.isEmpty(modlesList) || ListUtils.isEmpty(selectedList)) {
            return;
        }
        int selLength = selectedList.size();
        for (int i = 0; i < selLength; i++) {
            String brandID = selectedList.get(i).getBrandId();
            String brandName = selectedList.get(i).getBrandName();
            if (TextUtils.isEmpty(brandID) && TextUtils.isEmpty(brandName)) {
                continue;
            }

            Iterator<BrandPojo.Item> iterator = modlesList.iterator();
            while (iterator.hasNext()) {
                BrandPojo.Item next = iterator.next();
                if (sameBrand(selectedList.get(i), next)) {
                    next.setSelected(true);
                }
            }
        }
    }

    /** The same brand when the ids or the names match; a missing id or name of a matches nothing. */
    private static boolean sameBrand(BrandPojo.Item a, BrandPojo.Item b) {
        return a.getBrandId() != null && a.getBrandId().equals(b.getBrandId())
                || a.getBrandName() != null && a.getBrandName().equals(b.getBrandName());
    }

    /**
     * The view fields are filled by the generated ViewBinder when ButterKnife.bind runs in
     * initViews.
     */
    class SelectedHolder {
        @Bind(R.id.selected_layout)
        View mSelectedLayout;
        @Bind(R.id.selected_flow)
        FlowLayout mFlowLayout;
        @Bind(R.id.selected_count_text)
        TextView mCountText;
        /**
         * This starts empty with room for 10 entries and may be replaced by the list from the
         * intent. It is shared by reference with MAdapter and the save handler.
         */
        List<BrandPojo.Item> mSelectedList = new ArrayList<BrandPojo.Item>(10);

    }

    /**
     * Shows each selected brand's name as a chip in the flow layout, reading straight from the
     * list it was given.
     */
    private class MAdapter extends BaseAdapter {
        private List<BrandPojo.Item> mList;

        public MAdapter(List<BrandPojo.Item> list) {
            mList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call, and convertView is not reused.
            View view = View.inflate(parent.getContext(), R.layout.brand_sel_item, null);
            BrandPojo.Item item = mList.get(position);
            TextView textView = ButterKnife.findById(view, R.id.item_text);
            textView.setText(item.getBrandName());
            return view;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so no chips are shown.
            return mList != null ? mList.size() : 0;
        }
    }

}
