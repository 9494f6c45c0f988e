package com.dormelia.module.shopmgr.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ProductBackOrderListEntity;
import com.dormelia.module.self.activity.SelfSafeActivity;
import com.dormelia.module.shopmgr.activity.ProductBackOrderDetailActivity;
import com.dormelia.module.shopmgr.activity.ProductNoAgreeActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.ConfirmToReceiveBackOrderDialog;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.popup.NoPswdSettedPopup;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 退款,退货列表
 */

public class ProductBackOrderListFragment extends BasicFrgm implements PullToRefreshSwipeMenuListView.IXListViewListener{

    /**
     * The adapter holds this same list object, so it must only be changed in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<ProductBackOrderListEntity> mDataList=new ArrayList<ProductBackOrderListEntity>();
    private int mPageSize=10;
    /**
     * Pages are 1-based. The field is the page last requested; a failed load rolls it back.
     */
    public int mPageIndex=1;
    private PullToRefreshSwipeMenuListView mListView;
    private Context mContext;
    /**
     * Total row count reported by the server. Comparing it with the loaded row count decides
     * whether load-more stays enabled.
     */
    private int orderCount;
    private MyRefundingListAdapter mAdapter;
    private CustomDialog dialog;
    /**
     * 0 selects the refund list and 1 the return list. It picks the URL, the id field and the
     * button labels.
     */
    private int backType;
    private LswLoader loader;
    /**
     * True when the server reports that no pay password is set. It stays false until getPwd
     * answers, so early taps go straight to the confirmation.
     */
    private boolean isNeedPwd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        openEventBus();

        //查看是否设置支付密码
        getPwd();

        // The key is read as "backtype" after toLowerCase, so callers must store it under that
        // lowercase name. A missing key reads as 0, which is the refund list.
        backType= getArguments().getInt("BackType".toLowerCase());
        View contentView = inflater.inflate(R.layout.fragment_swipmenu_listview, container, false);
        mListView = (PullToRefreshSwipeMenuListView) contentView.findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
        // The list view and adapter must exist before loadData, because its callbacks use both.
        initListView();
        // One dialog is shared by every confirmation. Each call replaces its text and its
        // right-button listener.
        dialog=new CustomDialog(mContext,"");
        // Must be created before loadData, which calls loader.loading() first.
        loader=new LswLoader(mListView);
        mPageIndex=1;
        loadData(backType,mPageIndex,mPageSize);
        return contentView;
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        mAdapter=new MyRefundingListAdapter(mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(20);
        // Load-more starts off. A response turns it on only when fewer rows than orderCount are
        // loaded.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        //设置监听器
        mListView.setXListViewListener(this);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);

    }

    /**
     * 获取是否需要设置PIN
     */
    private void getPwd()
    {
        Params params = new Params();
        params.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.HasPayPassword, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A "flag" of true means a password exists. Bad JSON or a failed request
                    // leaves isNeedPwd as it was.
                    boolean BoolData = new JSONObject(data).getBoolean("flag");
                    isNeedPwd = !BoolData;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(int errorCode, String msg) {

            }
        }, TAG);
    }


    /**
     * 获取数据
     */
    public void loadData(int backType, int pageIndex, int pageSize)
    {
        loader.loading();
        String requestUrl=null;
        if (backType==0)
        {
            requestUrl=UrlPool.SHOP_GETSALEREFUNDLIST;
        }
        else if(backType==1)
        {
            requestUrl=UrlPool.SHOP_GETSALERETURNLIST;
        }
        Params params=new Params();
        params.add("SellerId", PreferencesUtils.getString(mContext, "memberid"));
        params.add("PageSize",""+pageSize);
        params.add("PageIndex",""+pageIndex);
        params.add("State","");
        OkHttp.post(requestUrl,
                params, new DataJson_Cb() {

                    @Override
                    public void onSuccess(String data) {
                        // Label format is month-day hour:minute, as in "05-17 14:30".
                        SimpleDateFormat df=new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                        //设置最新刷新时间
                        RefreshTime.setRefreshTime(mContext,df.format(new Date()));
                        mListView.setRefreshTime(RefreshTime.getRefreshTime(mContext));
                        // Spinners stop before any parsing, so an empty body still ends the
                        // refresh.
                        stopLoad();
                        // On an empty body the rows and load-more state are left untouched.
                        // loadEnd still runs.
                        if (!TextUtils.isEmpty(data))
                        {
                            com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
                            // "count" must be a numeric string; Integer.valueOf throws on anything
                            // else.
                            orderCount= Integer.valueOf(json.getString("count"));
                            List<ProductBackOrderListEntity> list= JSON.parseArray(json.getString("items"),ProductBackOrderListEntity.class);
                            //加载第一页时清空旧数据，避免重复填充
                            if (mPageIndex==1)
                            {
                                mDataList.clear();
                            }
                            if (list != null)
                            {
                                mDataList.addAll(list);
                            }
                            mAdapter.notifyDataSetChanged();
                            // With count 25 and page size 10, page 3 brings the size to 25 and
                            // load-more turns off.
                            if (mDataList.size() >= orderCount)
                            {
                                mListView.setPullLoadEnable(false);
                            } else
                            {
                                mListView.setPullLoadEnable(true);

                            }
                        }

                        loadEnd();

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        stopLoad();
                        Toaster.show(mContext,msg);
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again. Page 1 never drops below 1.
                        if (mPageIndex>1)
                            mPageIndex--;
                        loadError();
                    }
                }, TAG);

    }
    @Override
    public void onRefresh() {
        // Rows are only cleared when the page-1 response arrives, so old rows stay visible until
        // then.
        mPageIndex=1;
        loadData(backType,mPageIndex,mPageSize);

    }

    @Override
    public void onLoadMore() {
        mPageIndex++;
        loadData(backType,mPageIndex,mPageSize);
    }
    /**
     * 停止下拉刷新和加载更多
     */
    public void stopLoad(){
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * 不同意退款,退货成功后重新加载数据
     */
    @Subscriber(tag = "DisagreeSuccess")
    void onDisagreed(Boolean flag){
        // The flag is ignored; any post with this tag reloads from page 1.
        onRefresh();
    }

    /**
     * 确认同意退款,退货或者货物到达
     * @param title 提示内容
     * @param type 同意退款退货或者签收
     */
    private void confirmToAgree(String title, final int type, final String orderId)
    {
        dialog.setContentText(title);
        dialog.setRightTxt("确定", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button stays disabled while the request runs, blocking a second submit. Both
                // callbacks enable it again.
                v.setEnabled(false);
                String url = null;
                Params params = new Params();
                // Type codes: 0 agrees to a refund, 1 agrees to a return, 3 confirms receipt of
                // returned goods, 4 reports them not received.
                if (type==0)
                {
                    url= UrlPool.SHOP_AGREEDREFUND;
                    params.add("refundId", orderId);
                    // The agree endpoints take "opIdentifer" and the receipt endpoints take
                    // "operatorIdentifier". Keep each spelling as it is.
                    params.add("opIdentifer", PreferencesUtils.getString(mContext, "username"));
                }else if (type==1)
                {
                    url= UrlPool.SHOP_AGREEDRETURN;
                    params.add("returnId",  orderId);
                    params.add("opIdentifer", PreferencesUtils.getString(mContext, "username"));
                }else if (type==3)
                {
                    url= UrlPool.SHOP_RECEIPTRETURNGOODS;
                    params.add("returnId", orderId);
                    params.add("operatorIdentifier", PreferencesUtils.getString(mContext, "username"));
                }else if (type==4){
                    url= UrlPool.SHOP_NOTRECEIVEDRETURNGOODS;
                    params.add("returnId", orderId);
                    params.add("operatorIdentifier", PreferencesUtils.getString(mContext, "username"));
                }
                OkHttp.post(url, params, new DataJson_Cb() {
                    @Override
                    public void onSuccess(String data) {
                        v.setEnabled(true);
                        // Reloads from page 1 so the row's state and buttons match the server.
                        onRefresh();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        v.setEnabled(true);
                        Toaster.show(mContext,msg);
                        dialog.dismiss();
                    }
                }, TAG);
            }
        }).show();
    }


    /**
     * 列表条目的布局
     */
    class ViewHolder{
        @Bind(R.id.tv_buyerName)TextView tv_buyerName;
        @Bind(R.id.tv_orderState)TextView tv_orderState;
        @Bind(R.id.layout_backorder_item)View layout_backorder_item;
        @Bind(R.id.iv_product)ImageView iv_product;
        @Bind(R.id.tv_product_name)TextView tv_product_name;
        @Bind(R.id.tv_price)TextView tv_price;
        @Bind(R.id.tv_count)TextView tv_count;
        @Bind(R.id.tv_description)TextView tv_description;
        @Bind(R.id.tv_total_price)TextView tv_total_price;
        @Bind(R.id.layout_operate)View layout_operate;
        /**
         * textView1 and textView2 serve as agree/disagree or as received/not received, depending
         * on the row state.
         */
        @Bind(R.id.textView1)TextView tv_agree;
        @Bind(R.id.textView2)TextView tv_noagree;

    }

    /**
     * 列表条目的点击监听
     */
    class MyClickListener implements View.OnClickListener{
        private int viewId;
        private int backType;
        private String orderId;

        /**
         * backType here is this listener's own copy and shadows the fragment field.
         */
        public MyClickListener(int viewId,int backType,String orderId){
            this.viewId=viewId;
            this.backType=backType;
            this.orderId=orderId;
        }

        @Override
        public void onClick(View v) {
            if (!KuUtils.isFastDoubleClick()){
                // The view is enabled again at the end of this same call, so repeated taps are
                // held off only by isFastDoubleClick.
                v.setEnabled(false);
                if (backType==0)
                {
                    Intent it=new Intent();
                    // Branches on the clicked view's id.
                    switch (v.getId()){
                        case R.id.layout_backorder_item://进入商品退款详情
                            it.setClass(mContext,ProductBackOrderDetailActivity.class);
                            // "flags" is the string "0" or "1" for refund or return. The detail
                            // screen reads "backid" and the disagree screen reads "orderid".
                            it.putExtra("flags",0+"");
                            it.putExtra("backid",orderId);
                            mContext.startActivity(it);
                            break;
                        case R.id.textView1:
                            confirmToAgree("是否进行同意退款操作？", 0, orderId);
                            break;
                        case R.id.textView2:
                            it.setClass(mContext, ProductNoAgreeActivity.class);
                            it.putExtra("flags",0+"");
                            it.putExtra("orderid",orderId);
                            mContext.startActivity(it);
                            break;
                    }
                }else if (backType==1)
                {
                    Intent it=new Intent();
                    switch (v.getId()){
                        case R.id.layout_backorder_item://进入商品退货详情
                            it.setClass(mContext,ProductBackOrderDetailActivity.class);
                            it.putExtra("flags",1+"");
                            it.putExtra("backid",orderId);
                            mContext.startActivity(it);
                            break;
                        case R.id.textView1://同意退货申请
                            confirmToAgree("是否进行同意退货操作？", 1, orderId);
                            break;
                        case R.id.textView2://不同意退货申请
                            it.setClass(mContext, ProductNoAgreeActivity.class);
                            it.putExtra("flags",1+"");
                            it.putExtra("orderid",orderId);
                            mContext.startActivity(it);
                            break;
                    }

                }
                v.setEnabled(true);

            }
        }
    }

    /**
     * 需要输入PIN点击事件监听，如果没有设置PIN，进入PIN设置
     * 点击事件监听：退货商品确认收货/未收到货
     */
    class YourClickListener implements View.OnClickListener{

        private boolean flag;
        private String orderId;

        public YourClickListener(boolean flag,String orderId){
            this.flag=flag;
            this.orderId=orderId;
        }
        @Override
        public void onClick(View v) {
            // Checked at click time, so the result of getPwd is used once it has arrived.
            if (isNeedPwd) {
                new NoPswdSettedPopup(mContext, new NoPswdSettedPopup.NowSetPswdListener()
                {
                    @Override
                    public void setNow() {
                        startActivity(new Intent(mContext, SelfSafeActivity.class));
                    }
                }).showAtLocation(v, Gravity.CENTER, 0, 0);
            }else {
                // True confirms receipt, which first needs success from
                // ConfirmToReceiveBackOrderDialog. False reports goods not received and goes
                // straight to confirmation.
                if (flag){
                    // This local dialog shadows the shared field; confirmToAgree still uses the
                    // field.
                    ConfirmToReceiveBackOrderDialog dialog=new ConfirmToReceiveBackOrderDialog(mContext,TAG);
                    dialog.show();
                    dialog.setOnConfirmSuccessListener(new ConfirmToReceiveBackOrderDialog.OnConfirmSuccessListener() {
                        @Override
                        public void onConfirmSuccess() {
                            confirmToAgree("是否已经收到退货货物", 3,orderId);
                        }
                    });
                }else {
                    confirmToAgree("申诉后,酷配网将介入处理", 4, orderId);
                }
            }
        }
    }





    /**
     * 订单列表
     */
    class MyRefundingListAdapter extends BaseAdapter {
       List<ProductBackOrderListEntity> list;
        public MyRefundingListAdapter(List<ProductBackOrderListEntity> mDataList) {
            this.list=mDataList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return null==list?0:list.size();
        }

        @Override
        public ProductBackOrderListEntity getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductBackOrderListEntity entity = getItem(position);

            // Rows are recycled, so every view and listener must be set on each call, not only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_product_backorder, parent,false);

                ViewHolder holder = new ViewHolder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            {
                holder.tv_buyerName.setText("买家:"+entity.getBuyerAccount());
                holder.tv_orderState.setText(entity.getStatestr());
                String paths=entity.getImagesPath();
                // Several paths are joined by '|' and only the first is shown; "a.jpg|b.jpg" gives
                // "a.jpg". The pipe is escaped because split takes a regex.
                if (paths.contains("|")) {
                    paths=paths.split("\\|")[0];
                }

                String imgUrl=paths;
                Glide.with(mContext).load(imgUrl).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(holder.iv_product);
                holder.tv_product_name.setText(entity.getGoodsName());
                holder.tv_price.setText("¥ " + entity.getPrice());
                holder.tv_count.setText("x " +entity.getQuantity());
                holder.tv_description.setText(entity.getPropertyName());
                // For "共2件商品,退款：¥ 30", the colour runs from the ¥ to the end. The 18dp size starts
                // one character after the ¥.
                String content="共"+entity.getQuantity()+"件商品,退款：¥ "+entity.getCustomAmount();
                SpannableStringBuilder builder=new SpannableStringBuilder(content);
                ForegroundColorSpan focusSpan=new ForegroundColorSpan(Color.parseColor("#FF6C00"));
                builder.setSpan(focusSpan,content.indexOf("¥"),content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // true makes 18 a dp value, not pixels.
                AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(18,true);
                builder.setSpan(sizeSpan,content.indexOf("¥")+1,content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_total_price.setText(builder);
                if (backType==0)
                {
                    // Refund rows are keyed by refundid and return rows by returnId.
                    holder.layout_backorder_item.setOnClickListener(new MyClickListener(R.id.layout_backorder_item,backType,entity.getRefundid()));

                }else if (backType==1)
                {
                    holder.layout_backorder_item.setOnClickListener(new MyClickListener(R.id.layout_backorder_item,backType,entity.getReturnId()));
                }
                /**操作方面；0--->同意/不同意退款、退货*/
                if ("0".equals(entity.getState()))
                {
                    holder.layout_operate.setVisibility(View.VISIBLE);
                    if (backType==0)
                    {
                        holder.tv_agree.setText("同意退款");
                        holder.tv_noagree.setText("不同意退款");
                        holder.tv_agree.setOnClickListener(new MyClickListener(R.id.textView1,backType,entity.getRefundid()));
                        holder.tv_noagree.setOnClickListener(new MyClickListener(R.id.textView2,backType,entity.getRefundid()));
                    }else if (backType==1)
                    {
                        holder.tv_agree.setText("同意退货");
                        holder.tv_noagree.setText("不同意退货");
                        holder.tv_agree.setOnClickListener(new MyClickListener(R.id.textView1,backType,entity.getReturnId()));
                        holder.tv_noagree.setOnClickListener(new MyClickListener(R.id.textView2,backType,entity.getReturnId()));
                    }
                    //4--->买家退货已发货（仅退货）：确认收货/未收到货
                }else if ("4".equals(entity.getState()))
                {
                    if (backType==1){
                        holder.layout_operate.setVisibility(View.VISIBLE);
                        holder.tv_agree.setText("确认收货");
                        holder.tv_noagree.setText("未收到货");
                        holder.tv_agree.setOnClickListener(new YourClickListener(true,entity.getReturnId()));
                        holder.tv_noagree.setOnClickListener(new YourClickListener(false,entity.getReturnId()));
                    }
                }else {
                    // Clearing the listeners keeps a recycled row from acting on an earlier row's
                    // order.
                    holder.layout_operate.setVisibility(View.GONE);
                    holder.tv_agree.setOnClickListener(null);
                    holder.tv_noagree.setOnClickListener(null);
                }
                // Anything other than "true" (any case), including null, hides the actions,
                // overriding the state branches above.
                if (!Boolean.parseBoolean(entity.getIsCanRefund()))
                {
                    holder.layout_operate.setVisibility(View.GONE);
                }
            }


            return convertView;
        }
    }

    private void loadError() {
        if (loader != null) {
            // Retry reloads from page 1.
            loader.loadError(R.drawable.nofind, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    private void loadEnd() {
        // The empty-state view is shown only when no rows are loaded at all.
        if (loader != null && mDataList.size() == 0) {
            loader.loadEnd(R.drawable.nofind, "无该类型订单");
        }
    }

}
