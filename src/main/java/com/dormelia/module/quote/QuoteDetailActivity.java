/*
 * Shows one quote's details: the parts list and parts total, an optional service block, the total
 * price, the fault description and the inquiry info. The quote comes either as a serialized
 * "quoteentity" extra or, when that is absent, from QuoteUtil using the member id and the "inqid"
 * extra. initViews runs only once mQuoteEntity is set. The title bar is set up after either
 * branch.
 */
package com.dormelia.module.quote;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.entity.QuotationService;
import com.dormelia.entity.QuoteEntity;
import com.dormelia.module.quote.util.QuoteUtil;
import com.dormelia.shop.R;

public class QuoteDetailActivity extends BasicActivity {
    private Context mContext;

    @Bind(R.id.lsw_parts)
    MeasureListView mPartsListView;

    @Bind(R.id.tv_partTotal)
    TextView tv_partTotal;

    @Bind(R.id.service_layout)
    View service_layout;

    @Bind(R.id.tv_workHours)
    TextView tv_workHours;

    @Bind(R.id.tv_deliveryDays)
    TextView tv_deliveryDays;

    @Bind(R.id.tv_workCost)
    TextView tv_workCost;

    @Bind(R.id.tv_total_price)
    TextView tv_total_price;

    @Bind(R.id.tv_bottomInfo)
    TextView tv_bottomInfo;

    @Bind(R.id.inquiry_miaoshu)
    TextView tv_miaoshu;

    @Bind(R.id.ll_content)
    LinearLayout mLlContent;

    private QuoteEntity mQuoteEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotedetail);
        mContext = this;

        ButterKnife.bind(this);

        // A missing extra gives null, which selects the fetch path below.
        mQuoteEntity = (QuoteEntity) getIntent().getSerializableExtra("quoteentity");

        if (mQuoteEntity == null) {
            // initViews runs from the success callback, so mLlContent becomes visible only once
            // the response has been parsed.
            QuoteUtil quoteUtil = new QuoteUtil(new QuoteUtil.QuoteUtilListener() {
                @Override
                public void success(String data) {
                    mQuoteEntity = JSON.parseObject(data, QuoteEntity.class);
                    initViews();
                }

                @Override
                public void fail(int errorCode, String msg) {
                    // A failed fetch draws nothing; the screen keeps only its title bar.
                    mQuoteEntity = null;
                }
            });
            quoteUtil.getDetail(AccountMgr.getMemberId(mContext), getIntent().getStringExtra("inqid"));
        } else {
            initViews();
        }

        initTitle();
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("报价详情");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        // A null or empty parts list hides both the list and the parts-total line.
        if (ListUtils.isEmpty(mQuoteEntity.getQuotationPartses())) {
            mPartsListView.setVisibility(View.GONE);
            tv_partTotal.setVisibility(View.GONE);
        } else {
            mPartsListView.setAdapter(new QuotePartListAdapter(mQuoteEntity.getQuotationPartses(), true, false));
        }
        mLlContent.setVisibility(View.VISIBLE);
        // The total text is set even when the line is hidden.
        tv_partTotal.setText("数量: x " + mQuoteEntity.getPartsNum() + "     配件总价: ¥" + mQuoteEntity.getTotalPartsPrice());
        // Only members whose stored "memberrole" equals 5 see the service block. All other members
        // have it hidden.
        if (5 == AccountMgr.getInt(mContext, "memberrole"))
        {
            service_layout.setVisibility(View.VISIBLE);

            QuotationService quotationService = mQuoteEntity.getQuotationService();
            // For those members, a quote without service data shows a toast and closes the screen.
            // The return skips the remaining text fields.
            if (quotationService == null) {
                Toaster.show(mContext, "数据错误");
                finish();
                return;
            }

            tv_workHours.setText("预计工时: " + quotationService.getWorkingHours() + " 小时");
            tv_deliveryDays.setText("交付时间: " + quotationService.getDeliveryTime() + " 天");
            tv_workCost.setText("工时费: ¥" + quotationService.getWorkingPrice());
        } else {
            service_layout.setVisibility(View.GONE);
        }
        tv_total_price.setText("总报价: " + mQuoteEntity.getTotalPrice());
        tv_bottomInfo.setText(getBottomText());
        tv_miaoshu.setText(mQuoteEntity.getFaultDescription());
    }

    /**
     * Joins four labelled inquiry fields with "\n", so the bottom text spans four lines.
     */
    private String getBottomText() {
        StringBuffer sb = new StringBuffer();
        sb.append("询价单号:  " + mQuoteEntity.getInqID());
        sb.append("\n发布时间:  " + mQuoteEntity.getCreatTime());
        sb.append("\n询价车型:  " + mQuoteEntity.getCarBreedName());
        sb.append("\n询 价 方:  " + mQuoteEntity.getBuyerNickName());
        return sb.toString();
    }
}
