/*
 * Shows a seller's review statistics: the counts of good, middling and bad reviews with bars sized
 * by their share, the approval score, the latest review and a product ranking list. onCreate sets
 * the layout, binds the views, builds the title bar, the loading dialog and the empty-state panel,
 * and then requests the data for the seller id kept in preferences. A non-empty response is parsed
 * into mPojo, which the display methods and the list click handler then read. setNull switches
 * between the empty-state panel and the three content sections. Clicks open the comment detail,
 * ranking list or per-product activities.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.VerUtils;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AppraiseDetailItem;
import com.dormelia.entity.AppraiseShopPojo;
import com.dormelia.entity.RankingItem;
import com.dormelia.module.shopmgr.adapter.AppraiseShopRankAdapter;
import com.dormelia.module.shopmgr.utils.NullSetHolder;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

/**
 * 店铺评价数据
 */
public class AppraiseShopMgrActivity extends BasicActivity {

    @Bind(R.id.evaluate_list)
    MeasureListView mListView;

    @Bind(R.id.evaluate_event01)
    TextView mTotalEvaulate;
    @Bind(R.id.evaluate_score)
    TextView mScore;

    @Bind(R.id.evaluate_icon)
    TextView mIcon;
    @Bind(R.id.evaluate_text)
    TextView mText;
    @Bind(R.id.evaluate_end)
    TextView mRemark;
    @Bind(R.id.evaluate_time)
    TextView mTime;
    @Bind(R.id.evaluate_name)
    TextView mName;
    @Bind(R.id.evaluate_view001)
    View     mView;
    @Bind(R.id.evaluate_num_tv1)
    TextView mTv1;
    @Bind(R.id.evaluate_num_tv2)
    TextView mTv2;
    @Bind(R.id.evaluate_num_tv3)
    TextView mTv3;
    @Bind(R.id.evaluate_img1)
    ImageView mImg1;
    @Bind(R.id.evaluate_img2)
    ImageView mImg2;
    @Bind(R.id.evaluate_img3)
    ImageView mImg3;

    @Bind(R.id.nullset)
    RelativeLayout mNullSet;
    @Bind(R.id.evaluate_lay02)
    RelativeLayout mLay02;
    @Bind(R.id.evaluate_lay03)
    RelativeLayout mLay03;
    @Bind(R.id.evaluate_lay04)
    RelativeLayout mLay04;

    /**
     * Created in initOther. getAppraise calls show() on it right away, so initOther must run
     * before getAppraise.
     */
    private LoadDialog loadDialog;
    private Context mContext;
    /**
     * Stays null until a successful, non-empty response has been parsed.
     */
    private AppraiseShopPojo mPojo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_mgr);
        // Binding has to follow setContentView, or the view ids would not resolve and the required
        // lookups would fail.
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initOther();
        initNull();
        getAppraise();
    }

    private void initNull() {
        NullSetHolder nullSet = new NullSetHolder(ButterKnife.findById(this, R.id.nullset));
        nullSet.initImg(R.drawable.nofind);
        nullSet.initText("暂无相关内容");
    }

    /**
     * Always flips all four views together: true shows the empty panel and hides the three
     * sections, false does the reverse.
     */
    private void setNull(boolean isNull) {
        if (isNull) {
            mNullSet.setVisibility(View.VISIBLE);
            mLay02.setVisibility(View.GONE);
            mLay03.setVisibility(View.GONE);
            mLay04.setVisibility(View.GONE);
        } else {
            mNullSet.setVisibility(View.GONE);
            mLay02.setVisibility(View.VISIBLE);
            mLay03.setVisibility(View.VISIBLE);
            mLay04.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 店铺评价数据
     */
    private void getAppraise() {

        // The dialog was made non-cancelable, so the screen stays blocked until one of the
        // callbacks dismisses it.
        loadDialog.show();
        Params params = new Params();
        // The seller id is the string stored under the "memberid" preference key.
        params.add("SellerId", PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.Get_ShopAppraise, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                loadDialog.dismiss();
                // An empty body closes the dialog but changes nothing else, so the views keep
                // their layout defaults.
                if (!TextUtils.isEmpty(data)) {
                    mPojo = JSON.parseObject(data, AppraiseShopPojo.class);
                    // The statistics are filled for any parsed body, even when the detail or
                    // ranking part is missing and setNull(true) then hides the sections.
                    setMgrDetailMsg();
                    if (mPojo.getAppraiseDetailItem() != null && mPojo.getRankingItem() != null) {
                        setNull(false);
                        setEvaluateList(mPojo.getRankingItem());
                        setNewDetailMsg();
                    } else {
                        setNull(true);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the empty state is shown and the error message is toasted before the
                // dialog closes.
                setNull(true);
                Toaster.show(mContext, msg);
                loadDialog.dismiss();
            }
        }, TAG);
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("评价数据");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initOther() {
        loadDialog = new LoadDialog(this, "loading...");
        loadDialog.setCancelable(false);
    }

    /**
     * 评价统计及好/中/差评比例条
     */
    private void setMgrDetailMsg() {

        int good = mPojo.getShopAppraise().getGoodTotal();
        int normal = mPojo.getShopAppraise().getNormalTotal();
        int bad = mPojo.getShopAppraise().getBadTotal();

        mTv1.setText(good + "条");
        mTv2.setText(normal + "条");
        mTv3.setText(bad + "条");
        // The int cast drops any fractional part of the approval rating, so 97.8 would show as
        // "97".
        mScore.setText("" + (int) (mPojo.getShopAppraise().getApprovalRating()));
        // total is a float, so good / total below is float division. With int division, any count
        // below total would give 0.
        float total = mPojo.getShopAppraise().getTotal();
        mTotalEvaulate.setText((int) total + "条评论");

        // The bars are scaled to mView's current width. Before mView is laid out that width is 0,
        // which would make every bar 0 wide.
        float w = mView.getWidth();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImg1.getLayoutParams();
        // Each bar gets 0 width for a zero count, and otherwise at least a tenth of w. For
        // example, with w = 300 and total = 100: good = 80 gives 240, and normal = 2 gives 6,
        // which is under 30 and so becomes 30.
        if (good == 0) {
            params.width = 0;
        } else if (good / total * w < w / 10) {
            params.width = (int) w / 10;
        } else {
            params.width = (int) (good / total * w);
        }
        mImg1.setLayoutParams(params);


        params = (RelativeLayout.LayoutParams) mImg2.getLayoutParams();
        if (normal == 0) {
            params.width = 0;
        } else if (normal / total * w < w / 10) {
            params.width = (int) w / 10;
        } else {
            params.width = (int) (normal / total * w);
        }
        mImg2.setLayoutParams(params);


        params = (RelativeLayout.LayoutParams) mImg3.getLayoutParams();
        if (bad == 0) {
            params.width = 0;
        } else if (bad / total * w < w / 10) {
            params.width = (int) w / 10;
        } else {
            params.width = (int) (bad / total * w);
        }
        mImg3.setLayoutParams(params);
    }

    /**
     * 最新评价
     */
    private void setNewDetailMsg() {
        AppraiseDetailItem item = mPojo.getAppraiseDetailItem();
        if (item != null) {
            mName.setText(item.getBuyerAccount());
            mTime.setText(item.getCreateDate());
            mRemark.setText("数量:" + item.getQuantity() + "\t\t总价:¥" + item.getTotalPrice() + "\t\t" + item.getProductName());
            mText.setText(item.getContent());
            // Types 0, 1 and 2 map to good, middling and bad, each with its own label and
            // background. Any other value leaves mIcon as it was.
            switch (item.getAppraiseType()) {
                case 0:
                    mIcon.setText("好评");
                    VerUtils.setBackgroundOfVersion(mIcon, getResources().getDrawable(R.drawable.icon_list_haoping));
                    break;
                case 1:
                    mIcon.setText("中评");
                    VerUtils.setBackgroundOfVersion(mIcon, getResources().getDrawable(R.drawable.icon_list_zhongping));
                    break;
                case 2:
                    mIcon.setText("差评");
                    VerUtils.setBackgroundOfVersion(mIcon, getResources().getDrawable(R.drawable.icon_list_chaping));
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * 商品评价列表进入
     */
    @OnItemClick(R.id.evaluate_list)
    void goodsItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list that setEvaluateList handed to the adapter.
        RankingItem item = mPojo.getRankingItem().get(position);
        Intent it = new Intent(this, AppraiseShopRankItemActivity.class);
        // The extra key is the lowercase string "id", and the receiving activity has to read it
        // under that key.
        it.putExtra("id".toLowerCase(), item.getProductId());
        startActivity(it);

    }


    /**
     * 数据适配
     */
    private void setEvaluateList(List<RankingItem> list) {
        // An empty or null list sets no adapter, so the list stays blank while its section stays
        // visible.
        if (!ListUtils.isEmpty(list)) {
            AppraiseShopRankAdapter adapter = new AppraiseShopRankAdapter(list);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * 评论与排行入口
     */
    @OnClick({R.id.evaluate_event01, R.id.evaluate_event02})
    void EventClick(View v) {
        // The clicked view's id picks the target: evaluate_event01 opens the comment detail
        // screen, evaluate_event02 opens the ranking list.
        switch (v.getId()) {
            case R.id.evaluate_event01://评论
                startActivity(new Intent(mContext, AppraiseShopDetailItemActivity.class));
                break;
            case R.id.evaluate_event02://排行
                startActivity(new Intent(mContext, AppraiseShopRankListActivity.class));
                break;
            default:
                break;
        }
    }
}
