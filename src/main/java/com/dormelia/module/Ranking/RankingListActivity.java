/*
 * Shows a two-page ranking screen, with a day list and a month list, filled by a single GET
 * request. It also provides a title-bar dropdown that switches between two ranking kinds and a
 * share button backed by a separate POST. onCreate starts the share request, builds the title bar,
 * finds the views, starts the ranking request and then attaches the two pages. The fetched lists
 * live in this activity and pages read them through the getters. After each load, an EventBus post
 * tagged "e-RefreshRankingList" signals the outcome, and picking a kind in the popup repeats both
 * requests.
 */
package com.dormelia.module.Ranking;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.adapter.MyFragmentPagerAdapter;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.SharePage;
import com.dormelia.module.Ranking.entity.RankingEnty;
import com.dormelia.module.Ranking.fragment.RankingListFragment;
import com.dormelia.module.Ranking.pojo.RankingPojo;
import com.dormelia.module.shopping.utils.FinalUtils;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.utils.Share.ShareToThirdPopup;
import com.dormelia.utils.Share.ShareToThirdUtils;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 排行榜页面
 */
public class RankingListActivity extends BasicFragmentActivity {

    /**
     * Only the length of this array is read, which gives two pages with indexes 0 and 1; the
     * element values themselves are never used.
     */
    private static final int[] PRODUCT_CODE = new int[] { 0 , 1 };

    private TextView mTvToday;
    private TextView mTvMonth;
    private TextView mDayRanking;
    private TextView mMonthRanking;
    private ViewPager mRankingListViewPager;
    private LoadDialog mDialog;

    /**
     * Both lists are only cleared and refilled in place and never reassigned, so a reference
     * obtained through the getters stays current across reloads.
     */
    private ArrayList<RankingEnty> mDayRankingList = new ArrayList<>();
    private ArrayList<RankingEnty> mMonthRankingList = new ArrayList<>();

    private TitleHolder mHolder;

    private PopupWindow mPopwindowSelect;

    /**
     * The popup handlers keep this in step with mShareType: 0 always pairs with "2" and 1 with
     * "4". It is sent as the "type" request parameter.
     */
    private int mDataType = 0; //0：采纳，1：解答（默认是采纳排行榜）
    private ShareToThirdUtils mShareUtils;
    private String mShareType = "2";//2：采纳排行榜；4：解答排行榜
    /**
     * The share fields stay null until getShareInfo succeeds, and they are reset to null on
     * failure; a null title is what makes every share handler show the retry toast.
     */
    private String mShareTitle = null;
    private String mShareContent = null;
    private String mShareUrl = null;

    public ArrayList<RankingEnty> getmDayRankingList() {
        return mDayRankingList;
    }

    public ArrayList<RankingEnty> getmMonthRankingList() {
        return mMonthRankingList;
    }

    public int getDataType(){
        return mDataType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);

        openEventBus();

        // The share request can start before any view exists because its callback only writes the
        // three share fields.
        getShareInfo(mShareType);

        initTitle();

        findViews();

        // This must run after findViews, because it uses mRankingListViewPager, which findViews
        // assigns; calling it earlier would dereference null.
        frgmView();
    }

    private void initTitle(){
        mShareUtils = new ShareToThirdUtils((Activity)mBaseContext);

        mHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));

        // Bounds must be set by hand because setCompoundDrawables draws nothing for a drawable
        // whose bounds are empty.
        Drawable nav_up = getResources().getDrawable(R.drawable.icon_down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mHolder.mTitleText.setCompoundDrawables(null, null, nav_up, null);

        mHolder.defineTitle("采纳排行榜", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(v);
            }
        });

        // The launcher bitmap is decoded once when the title bar is built and reused by both
        // WeChat handlers.
        final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        mHolder.defineRight(R.drawable.icon_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToThirdPopup popup = new ShareToThirdPopup(mBaseContext, new ShareToThirdPopup.ShareToThirdListener() {

                    @Override
                    public void shareToWeChat() {
                        // Rapid repeat taps are ignored. A null title means share info has not
                        // arrived yet or its request failed.
                        if(!KuUtils.isFastDoubleClick()){
                            if(null == mShareTitle){
                                Toaster.show(mBaseContext,"分享信息获取失败,请稍后重试!");
                            }else{
                                // This handler and shareToFriend make the same call and differ
                                // only in the final argument, 0 here versus 1 there.
                                mShareUtils.shareToWeChat(icon, mShareTitle, mShareContent, mShareUrl, 0);
                            }
                        }
                    }

                    @Override
                    public void shareToFriend() {
                        if(!KuUtils.isFastDoubleClick()){
                            if(null == mShareTitle){
                                Toaster.show(mBaseContext,"分享信息获取失败,请稍后重试!");
                            }else{
                                mShareUtils.shareToWeChat(icon, mShareTitle, mShareContent, mShareUrl, 1);
                            }
                        }
                    }

                    @Override
                    public void shareToSina() {
                        if(!KuUtils.isFastDoubleClick()) {
                            if(null == mShareTitle){
                                Toaster.show(mBaseContext,"分享信息获取失败,请稍后重试!");
                            }else {
                                mShareUtils.shareToSina(mShareTitle, mShareContent, mShareUrl);
                            }
                        }
                    }

                    @Override
                    public void shareToQQ() {
                        if (!KuUtils.isFastDoubleClick()) {
                            if(null == mShareTitle){
                                Toaster.show(mBaseContext,"分享信息获取失败,请稍后重试!");
                            }else {
                                mShareUtils.shareToQQ(mShareTitle, mShareContent, mShareUrl, 0);
                            }
                        }
                    }
                });
                popup.setShareHint("跟朋友炫耀一下");
                popup.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });

        mHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getShareInfo(String shareType){
        Params params = new Params();
        params.add("businessId", AccountMgr.getMemberId(mBaseContext));
        params.add("shareType",shareType);//2：采纳排行榜；4：解答排行榜
        // A success overwrites all three share fields, while a failure clears them. Each kind
        // switch starts a new request, and whichever response arrives last decides the fields.
        OkHttp.post(UrlPool.SharePage, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String json) {
                SharePage sharePojo = JSONObject.parseObject(json, SharePage.class);
                mShareTitle = sharePojo.getTitle();
                mShareContent = sharePojo.getContent();
                mShareUrl = sharePojo.getUrl();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mShareTitle = null;
                mShareContent = null;
                mShareUrl = null;
            }
        }, TAG);
    }

    private void frgmView() {
        List<Fragment> fragment = new ArrayList<>();

        // Each page receives its index. Because toLowerCase is applied, the key stored is
        // "rankingflag", so the reading side must use that lower-case spelling.
        for (int i = 0; i < PRODUCT_CODE.length; i++) {
            RankingListFragment mPageFragment = new RankingListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("rankingFlag".toLowerCase(), i);
            mPageFragment.setArguments(bundle);
            fragment.add(mPageFragment);
        }
        final MyFragmentPagerAdapter maintenanceAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragment);
        mRankingListViewPager.setAdapter(maintenanceAdapter);
        // Swiping changes the page without a tab tap, so this listener keeps the tab styling in
        // sync.
        mRankingListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switchButtonStyle(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void findViews() {
        // The loading dialog cannot be cancelled; it is dismissed in both the success and failure
        // callbacks of getServerItems.
        mDialog = new LoadDialog(mBaseContext, "");
        mDialog.setCancelable(false);
        mDialog.show();
        mTvToday = (TextView) findViewById(R.id.tv_day_ranking);
        mTvMonth = (TextView) findViewById(R.id.tv_month_ranking);

        mDayRanking = (TextView) findViewById(R.id.tv_day_rank);
        mMonthRanking = (TextView) findViewById(R.id.tv_month_rank);

        mRankingListViewPager = (ViewPager) findViewById(R.id.ranking_list_viewPager);

        initListener();
        // The first ranking request starts here, before frgmView attaches the pages; the pages
        // learn about the result through the EventBus post.
        getServerItems(mDataType);
    }

    private void initListener() {
        mTvToday.setOnClickListener(mOnClickListener);
        mTvMonth.setOnClickListener(mOnClickListener);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_day_ranking:
                    // ViewPager reports onPageSelected only when the page actually changes, so
                    // switchButtonStyle is also called directly to restyle when the tapped tab is
                    // already current.
                    mRankingListViewPager.setCurrentItem(0);
                    switchButtonStyle(0);
                    break;

                case R.id.tv_month_ranking:
                    mRankingListViewPager.setCurrentItem(1);
                    switchButtonStyle(1);
                    break;
            }
        }
    };

    /**
     * Only 0 selects the day style; any other value selects the month style.
     */
    private void switchButtonStyle(int type) {
        if (type == 0) {
            mTvToday.setTextColor(getResources().getColor(R.color.color_main));
            mTvMonth.setTextColor(getResources().getColor(R.color.textcolor_default));
            mTvToday.setBackgroundResource(R.drawable.custom_tab_indicator_unselected);
            mTvMonth.setBackgroundResource(R.drawable.transparent);
        } else {
            mTvToday.setTextColor(getResources().getColor(R.color.textcolor_default));
            mTvMonth.setTextColor(getResources().getColor(R.color.color_main));
            mTvToday.setBackgroundResource(R.drawable.transparent);
            mTvMonth.setBackgroundResource(R.drawable.custom_tab_indicator_unselected);
        }
    }

    /**
     * Both lists are emptied before the request, so readers see empty lists while loading. For
     * example, 10 day entries drop to 0 and are then refilled by addAll on success.
     */
    private void getServerItems(int type){
        mDayRankingList.clear();
        mMonthRankingList.clear();
        Params params=new Params();
        params.add("memberId", AccountMgr.getMemberId(mBaseContext));
        params.add("type", type);
        OkHttp.get(UrlPool.RankingListUrl, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String json) {
                // When the activity is finishing, success does nothing, including dismissing the
                // dialog; the failure path has no such check.
                if (!isFinishing()) {
                    mDialog.dismiss();
                    RankingPojo data = JSON.parseObject(json,RankingPojo.class);
                    mDayRankingList.addAll(data.getDayRankList());
                    mMonthRankingList.addAll(data.getMonthRankList());
                    mDayRanking.setText(data.getDayRank());
                    mMonthRanking.setText(data.getMonthRank());
                    setViewsData(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.dismiss();
                mDayRankingList.clear();
                mMonthRankingList.clear();
                setViewsData(false);
            }
        }, TAG);
    }

    /**
     * The flag is true after a successful fill and false after a failure that left both lists
     * empty.
     */
    private void setViewsData(boolean falg){
        EventBus.getDefault().post(falg, "e-RefreshRankingList");
    }

    private void showPopUp(View v) {
        View root = View.inflate(mBaseContext, R.layout.ranking_top_pop, null);
        TextView tvJd = (TextView)root.findViewById(R.id.tv_jd);
        TextView tvCn = (TextView)root.findViewById(R.id.tv_cn);
        // An UNSPECIFIED spec lets the text views report their natural size before layout. The
        // popup height is four row heights, so a 40 px row gives 160 px.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvJd.measure(w , h);
        tvCn.measure(w , h);

        int height = tvJd.getMeasuredHeight() * 4;
        // Each call inflates a new layout and replaces mPopwindowSelect, so the click handlers
        // below dismiss the popup created in this same call.
        mPopwindowSelect = FinalUtils.PopupWindows.getPoputWindowHeight(root, v, height);

        tvCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both type fields are set before the requests that read them are made; the title
                // is then renamed to match the chosen kind.
                mDialog.show();
                mDataType = 0;
                mShareType = "2";
                getShareInfo(mShareType);
                getServerItems(mDataType);
                mHolder.defineTitle("采纳排行榜");
                mPopwindowSelect.dismiss();
            }
        });

        tvJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
                mDataType = 1;
                mShareType = "4";
                getShareInfo(mShareType);
                getServerItems(mDataType);
                mHolder.defineTitle("解答排行榜");
                mPopwindowSelect.dismiss();
            }
        });

        // The popup opens below the view that was tapped, which is the title text.
        mPopwindowSelect.showAsDropDown(v);
    }
}
