/*
 * Shows the current member's services of one requested type as a paged list with pull-to-refresh,
 * load-more, swipe-to-delete and tap-to-open detail. onCreateView builds the list, shows a loading
 * state and asks for page 1. onRefresh and onLoadMore set mPageIndex and call LoadData, whose
 * success callback replaces or appends to mDataList and turns load-more on while fewer rows than
 * the server's count are loaded. Deleting a row removes it once the server agrees and posts an
 * OnServiceListChanged event, which refreshList handles by reloading page 1. The swipe and click
 * listeners share isItemClickable so that a swipe does not also open a row.
 */
package com.dormelia.module.shopmgr.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicFrgment;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.servicemgr.ServiceListEntity;
import com.dormelia.module.shopmgr.activity.ServiceDetailActivity;
import com.dormelia.shop.R;
import com.dormelia.view.SingleBtnDialog;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.dormelia.view.pulltoswiplistview.SwipeMenu;
import com.dormelia.view.pulltoswiplistview.SwipeMenuCreator;
import com.dormelia.view.pulltoswiplistview.SwipeMenuItem;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ServiceListFragment extends BasicFrgment implements PullToRefreshSwipeMenuListView.IXListViewListener {

    /**
     * 1-based page of the latest request. LoadData's callbacks read this field rather than their
     * pageIndex argument, so it must be set before each call: page 1 clears mDataList, later pages
     * append.
     */
    private int mPageIndex;
    private int mPageSize = 10;
    private PullToRefreshSwipeMenuListView mListView;

    /**
     * Rows shown by ServiceListAdapter, in server order across loaded pages; list positions in the
     * click handler are one higher than indexes here.
     */
    private List<ServiceListEntity> mDataList = new ArrayList<ServiceListEntity>();

    private ServiceListAdapter mAdapter;

    private String serviceType;

    /**
     * Total row count reported by the server in the last successful response; compared with
     * mDataList.size() to decide whether more pages exist.
     */
    private int itemCount;

    private LswLoader loader;

    /**
     * Cleared when a swipe starts so that the click which may follow the swipe is swallowed; the
     * swallowed click, a swipe end at position -1, or a delete sets it back to true.
     */
    private boolean isItemClickable = true;

    private Context mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = getActivity();
        openEventBus();
        // The argument key is lowercased to servicetype, so callers must store the type under that
        // key; the value is sent to the server as RequestState.
        serviceType = getArguments().getString("ServiceType".toLowerCase());

        View contentView = inflater.inflate(R.layout.fragment_swipmenu_listview, container, false);
        mListView = (PullToRefreshSwipeMenuListView) contentView.findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
        mListView.setDividerHeight(ScreenUtils.dpToPxInt(mContext, 5));
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);

        initListView();

        loader = new LswLoader(mListView);
        loader.loading();

        // Page 1 before the first request, so the success callback starts from an empty list.
        mPageIndex = 1;

        LoadData(mPageIndex, mPageSize);

        return contentView;
    }

    /** 设置listview的点击事件和适配器 */
    private void initListView() {

        mAdapter = new ServiceListAdapter();
        mListView.setAdapter(mAdapter);

        mListView.setPullRefreshEnable(true);
        // Load-more stays off until a response shows the server has more rows than are loaded.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);

        /** 点击事件 */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores this one click after a swipe and re-arms clicks for the next one.
                if (!isItemClickable) {
                    isItemClickable = true;
                } else {
                    // Position 0 is not a data row, so data rows start at position 1 and map to
                    // mDataList index position - 1.
                    if (position > 0) {
                        Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                        intent.putExtra("ServiceId".toLowerCase(), mDataList.get(position - 1).getPid());
                        // State "2" sends the isnopassitem extra as "true" together with the audit
                        // reasons; any other state sends "false". All extra keys are lowercased,
                        // like the argument key.
                        if ("2".equals(mDataList.get(position - 1).getState())) {
                            intent.putExtra("isNoPassItem".toLowerCase(), "true");
                            intent.putExtra("noPassReason".toLowerCase(), mDataList.get(position - 1).getAuditReasons());
                        } else {
                            intent.putExtra("isNoPassItem".toLowerCase(), "false");
                        }
                        startActivity(intent);
                    }
                }
            }
        });

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The only menu item, 90dp wide with the delete icon, so the menu's index 0 is
                // always delete.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.icon_shanchu_01);
                menu.addMenuItem(deleteItem);
            }
        };

        mListView.setMenuCreator(creator);

        mListView.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    /**删除*/
                    case 0:
                        // The delete request starts at once with no confirmation; the row is
                        // removed only in the server callback.
                        deleteService(position);
                        isItemClickable = true;
                        break;
                }
            }
        });

        mListView.setOnSwipeListener(new PullToRefreshSwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
                isItemClickable = false;
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
                if (position == -1) {
                    isItemClickable = true;
                }
            }
        });

    }

    /** 获取网络数据 */
    protected void LoadData(int pageIndex, int pageSize) {

        Params params = new Params();
        // Page index and size go as decimal strings; FromApp is always 1.
        params.add("RequestState", serviceType);

        params.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
        params.add("PageIndex", "" + pageIndex);
        params.add("PageSize", "" + pageSize);
        params.add("FromApp", "1");

        OkHttp.get(UrlPool.SHOP_GETSERVICELIST, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                // getIntValue gives 0 when count is absent, which makes the size check below turn
                // load-more off.
                itemCount = jsonObject.getIntValue("count");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                List<ServiceListEntity> dataList = JSON.parseArray(jsonArray.toJSONString(), ServiceListEntity.class);

                // Page 1 replaces the rows so that a refresh does not duplicate them; later pages
                // append.
                if (mPageIndex == 1) {
                    mDataList.clear();
                }

                if (dataList != null) {
                    mDataList.addAll(dataList);
                }

                mAdapter.notifyDataSetChanged();

                // The refresh time is stored as month-day hour:minute in the default locale and
                // then passed to the list.
                SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                RefreshTime.setRefreshTime(mContext, df.format(new Date()));
                mListView.setRefreshTime(RefreshTime.getRefreshTime(mContext));
                mListView.stopRefresh();
                mListView.stopLoadMore();

                // E.g. count 23 with page size 10: after page 2 there are 20 rows, so load-more is
                // on; page 3 brings 3 more, 23 >= 23, so it turns off.
                if (mDataList.size() >= itemCount) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }

                // Shows the empty-state message only if no rows are loaded.
                loadEnd();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                loadError();
            }
        }, TAG);
    }

    /**
     * 下拉刷新
      */
    @Override
    public void onRefresh() {

        // Resets to page 1, which clears mDataList when the response arrives.
        mPageIndex = 1;
        LoadData(mPageIndex, mPageSize);

    }

    /**
     * 上拉加载
      */
    @Override
    public void onLoadMore() {

        // Increments before the request; a failed request lowers it again.
        mPageIndex++;
        LoadData(mPageIndex, mPageSize);

    }

    /**
     * 删除服务
      */
    private void deleteService(final int position) {

        // The id is read now from the swiped position and compared as a string in the callback.
        final String serviceId = "" + mDataList.get(position).getPid();
        Params params = new Params();
        params.add("serviceId", serviceId);
        params.add("fromApp", "1");
        OkHttp.post(UrlPool.SHOP_DELETESERVICE, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean flag) {
                // A false result leaves the list unchanged, but loadEnd runs either way; onFailure
                // only shows the message.
                if (flag) {
                    // position was captured when the request began and may be stale, so the row is
                    // found again by its id. It is removed only after the server returns true.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (serviceId.equals("" + mDataList.get(i).getPid())) {
                            mDataList.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // The event reaches refreshList in this fragment under the same tag, which
                    // reloads page 1 from the server after the local removal.
                    EventBus.getDefault().post(new Integer(0), "OnServiceListChanged");
                }
                loadEnd();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    /**
     * 服务列表变化时刷新
      */
    @Subscriber(tag = "OnServiceListChanged")
    void refreshList(Integer i) {
        // Ignores the posted value and reloads from page 1.
        onRefresh();
    }

    class ServiceListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts only data rows; the offset of one for the list's first position is applied in
            // the click handler, not here.
            return mDataList.size();
        }

        @Override
        public ServiceListEntity getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            final ServiceListEntity entity = getItem(position);

            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_shopmgr_service, null);
                ViewHolder holder = new ViewHolder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.tv_serviceName.setText(entity.getName());

            // Price type "1" shows fixed text and clears the paint flags, removing any
            // strike-through a recycled view carries from another row.
            if ("1".equals(entity.getPriceType())) {
                holder.tv_nowPrice.setText("\u00A5 5.00");
                holder.tv_oldPrice.setText("可抵10元优惠券");
                holder.tv_oldPrice.getPaint().setFlags(0);
            } else {
                holder.tv_nowPrice.setText("\u00A5" + entity.getPrice());
                if (!TextUtils.isEmpty(entity.getMarketPrice())) {
                    holder.tv_oldPrice.setText("\u00A5 " + entity.getMarketPrice());
                    // The market price is struck through, and anti-aliasing is kept because
                    // setFlags replaces all flags.
                    holder.tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    holder.tv_oldPrice.setText("");
                }
            }

            if (!TextUtils.isEmpty(entity.getStartDateEffective()) && !TextUtils.isEmpty(entity.getEndDateEffective())) {
                // Only the part before the first space of each date is kept, e.g. start "A B" and
                // end "C D" show "A—C".
                String effectDate = entity.getStartDateEffective().split(" ")[0] + "\u2014" + entity.getEndDateEffective().split(" ")[0];
                holder.tv_effectDate.setText("有效期：" + effectDate);
            } else {
                holder.tv_effectDate.setText("有效期：未知");
            }

            holder.tv_serviceState.setText(entity.getStateName());

            // State "2" shows the tappable no-pass text bound to this row's audit reasons; other
            // states hide it and clear its listener, so a recycled view does not keep an earlier
            // row's handler.
            if ("2".equals(entity.getState())) {
                holder.tv_noPassReason.setVisibility(View.VISIBLE);
                holder.tv_noPassReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNoPassReason(entity.getAuditReasons());
                    }
                });

            } else {
                holder.tv_noPassReason.setVisibility(View.GONE);
                holder.tv_noPassReason.setOnClickListener(null);
            }

            return convertView;
        }
    }

    class ViewHolder {
        @Bind(R.id.tv_service_name) TextView tv_serviceName;
        @Bind(R.id.tv_nowPrice) TextView tv_nowPrice;
        @Bind(R.id.tv_oldPrice) TextView tv_oldPrice;
        @Bind(R.id.tv_effectDate) TextView tv_effectDate;
        @Bind(R.id.tv_serviceState) TextView tv_serviceState;
        @Bind(R.id.tv_noPassReason) TextView tv_noPassReason;
    }

    /**
     * Converts dp to pixels with the display density and truncates, e.g. 90dp at density 2.0 gives
     * 180.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /** 加载失败时显示重试界面，点击后重新加载 */
    private void loadError() {

        // loader is null until onCreateView has created it.
        if (loader != null) {

            loader.loadError(R.drawable.nofind, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry shows the loading state again and reloads page 1.
                    loader.loading();
                    onRefresh();
                }
            });

        }
    }

    /** 列表为空时提示“无此类型的服务”*/
    private void loadEnd() {

        // Does nothing when rows exist, leaving the loader's state as it is.
        if (loader != null && mDataList.size() == 0) {
            loader.loadEnd(R.drawable.nofind, "无此类型的服务");
        }
    }

    /**
     * One dialog instance is reused for every no-pass reason this fragment shows.
     */
    SingleBtnDialog dialog = new SingleBtnDialog();
    private void showNoPassReason(String auditReasons) {

        // Empty or null reasons show a short toast instead of the dialog.
        if (TextUtils.isEmpty(auditReasons)) {
            Toaster.show(mContext, "原因未知");
        } else {

            /** 弹出未通过原因提示框 */
            dialog.create(mContext, auditReasons, "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }

}
