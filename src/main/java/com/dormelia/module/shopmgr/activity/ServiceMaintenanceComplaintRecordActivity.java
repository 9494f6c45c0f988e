/*
 * Shows the appeal records for one warranty order. onCreate reads the order number from an extra,
 * and LoadData sends a GET to UrlPool.TENANCE_RECORD with that number and FromApp set to "1". The
 * response's "list" value is parsed into ComplaintRecordEntity items. A non-empty result fills the
 * ListView through ComplaintRecordAdapter and hides the empty-state views, an empty or null result
 * shows them, and a failure only toasts the message.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ComplaintRecordEntity;
import com.dormelia.module.shopmgr.adapter.ComplaintRecordAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.List;

/***
 * 售后详细 - 申诉记录
 *
 */
public class ServiceMaintenanceComplaintRecordActivity extends BasicActivity {
    @Bind(R.id.complaint_record_list)ListView mComplaintRecordList;
    /**
     * Empty-state image and text, shown only when a request succeeds with no records.
     */
    @Bind(R.id.service_listing_imageView_null)ImageView mListingImageView;
    @Bind(R.id.service_listing_textview_null)TextView mListingTextView;
    private ComplaintRecordAdapter complaintRecoradapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_complaint_record);
        ButterKnife.bind(this);
        mContext = this;

        TitleHolder holder = new TitleHolder(ButterKnife.findById(this,R.id.include1));
        initTitle(holder);

        // The title is set up before the request starts, so the back button works while loading.
        Intent intent = getIntent();
        String  mtl_Sn = intent.getStringExtra("Mtl_Sn".toLowerCase()); //保修单号
        LoadData(mtl_Sn);
    }
    private void initTitle(TitleHolder holder) {
        holder.defineTitle("申诉记录");

        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 申诉记录
     * @param Mtl_Sn 保修单号
     */
    public void LoadData(final String Mtl_Sn){
        Params params = new Params();
        params.add("PolicyOrderNo",Mtl_Sn);
        params.add("FromApp","1");

        OkHttp.get(UrlPool.TENANCE_RECORD, params, new RespondCallBack<List<ComplaintRecordEntity>>(){
          @Override
          protected List<ComplaintRecordEntity> convert(String json) {
               // Only the "list" value of the response is parsed into entities.
               return JSON.parseArray(get(json, "list"), ComplaintRecordEntity.class);
                }
                // A failure shows the message only; the list and the empty-state views keep their
                // current state.
                @Override
                public void onFailure(int errorCode, String msg) {
                        Toaster.show(mContext, msg);
                }
                  @Override
                    public void onSuccess(List<ComplaintRecordEntity> data) {
                      List<ComplaintRecordEntity>  CRecord = data;
                     // Both null and size 0 count as empty. Each success sets the empty-state
                     // views explicitly, and a non-empty result builds a new adapter each time.
                     if(CRecord!=null&&CRecord.size()!=0){
                     mListingImageView.setVisibility(View.GONE);
                     mListingTextView.setVisibility(View.GONE);
                     complaintRecoradapter = new ComplaintRecordAdapter(mContext, CRecord);
                    mComplaintRecordList.setAdapter(complaintRecoradapter);
                 }else{
                     mListingImageView.setVisibility(View.VISIBLE);
                     mListingTextView.setVisibility(View.VISIBLE);
                 }

        }
        }, TAG);
    }
}
