/*
 * Renders a list of complaint records, with an optional handling result and up to three photo
 * thumbnails for each row. getView inflates list_complaint_record only when no recycled row is
 * given, binds a ViewHolder via ButterKnife and keeps it as the row tag. It then fills the row
 * from the record: a reverse-numbered title, time, text, a state label, the first policy record's
 * result, and Glide-loaded images. Tapping a thumbnail opens GalleryActivity on the full image
 * list. The constructor's context serves Glide and is also cast to BasicActivity to launch the
 * gallery, so it must be a BasicActivity whenever records carry images.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dormelia.app.BasicActivity;
import com.dormelia.entity.ComplaintRecordEntity;
import com.dormelia.shop.R;
import com.dormelia.utils.photoutil.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class ComplaintRecordAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ComplaintRecordEntity> complaint;
	private Context context;

	/** 投诉单状态 */
	private static final String[] TENACE_SHENSTATE = { "待处理", "处理中", "已处理", "已完成", "已取消" };

	public ComplaintRecordAdapter(Context context, List<ComplaintRecordEntity> complaint) {

		this.context = context;
		this.complaint = complaint;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view never asks getView for a position.
		return complaint != null ? complaint.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return complaint.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflation and binding happen only for a fresh row. A recycled row reuses the holder
			// stored in its tag, so every field below must be set on every call.
			convertView = View.inflate(parent.getContext(), R.layout.list_complaint_record, null);
			holder = new ViewHolder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ComplaintRecordEntity records = complaint.get(position);
		// Numbered from the end: with 5 records, position 0 shows 申诉5 and position 4 shows 申诉1.
		holder.mCombodytitleRecord.setText("申诉"+(complaint.size()-position));
		holder.mCombodytitleTime.setText(records.getApplyTimeStr());
		holder.mCombodycontentText.setText(records.getExplainContent());
		// The state string becomes the array index, so a state of "2" shows 已处理.
		holder.mCombodytitleStart.setText(TENACE_SHENSTATE[Integer.valueOf(records.getState())]);
		List<ComplaintRecordEntity.PolicyRecordList> policy = records.getPolicyRecordList();
		
		// The result area is hidden when there are no policy records. Otherwise only the first
		// entry is shown. Its visibility is set in both branches because a recycled row may have
		// hidden it.
		if(policy == null || policy.size()<=0){
			holder.mCombodyResultRela.setVisibility(View.GONE);
		}else{
			holder.mCombodyResultRela.setVisibility(View.VISIBLE);
			// The handling line is hidden when its text is empty, while the instructions text is
			// always overwritten from the same first entry.
			if(TextUtils.isEmpty( policy.get(0).getHandleContent())){
				holder.mCombodyresultdealWith.setVisibility(View.GONE);
			}else{
				holder.mCombodyresultdealWith.setVisibility(View.VISIBLE);
				holder.mCombodyresultdealWith.setText( policy.get(0).getHandleContent());
			}
			holder.mCombodyresultInstructions.setText( policy.get(0).getContent());
		}
		
		// All three thumbnails are made visible again before the count check. A recycled row may
		// have hidden some of them for an earlier record with fewer images.
		if(TextUtils.isEmpty(records.getImage())){
			holder.mCombodycententImageView1.setVisibility(View.GONE);
			holder.mCombodycententImageView2.setVisibility(View.GONE);
			holder.mCombodycententImageView3.setVisibility(View.GONE);
		}else{
			holder.mCombodycententImageView1.setVisibility(View.VISIBLE);
			holder.mCombodycententImageView2.setVisibility(View.VISIBLE);
			holder.mCombodycententImageView3.setVisibility(View.VISIBLE);
			// Image addresses arrive as one comma-separated string, so "a,b" gives two entries and
			// fills the first two thumbnails.
			String[] ImagesUrl = records.getImage().split(",");//存储图片地址的集合
			final ArrayList<String> ImageList = new ArrayList<String>();//存储图片地址的集合
			for(int i = 0;i<ImagesUrl.length;i++){
				ImageList.add(ImagesUrl[i]);
			}
			// The image count picks the layout: three fills every thumbnail, two hides the third,
			// and one hides the second and third.
			if(ImagesUrl.length == 3){
				Glide.with(context).load(ImageList.get(0)).error(R.drawable.ic_default)
						.placeholder(R.drawable.ic_default).into(holder.mCombodycententImageView1);
				Glide.with(context).load(ImageList.get(1)).error(R.drawable.ic_default)
						.placeholder(R.drawable.ic_default).into(holder.mCombodycententImageView2);
				Glide.with(context).load(ImageList.get(2)).error(R.drawable.ic_default)
						.placeholder(R.drawable.ic_default).into(holder.mCombodycententImageView3);
			}
			if(ImagesUrl.length == 2){
				Glide.with(context).load(ImageList.get(0)).error(R.drawable.ic_default)
						.placeholder(R.drawable.ic_default).into(holder.mCombodycententImageView1);
				Glide.with(context).load(ImageList.get(1)).error(R.drawable.ic_default)
						.placeholder(R.drawable.ic_default).into(holder.mCombodycententImageView2);
				holder.mCombodycententImageView3.setVisibility(View.GONE);
			}
			if(ImagesUrl.length == 1){
				Glide.with(context).load(ImageList.get(0)).error(R.drawable.ic_default)
						.placeholder(R.drawable.ic_default).into(holder.mCombodycententImageView1);
				holder.mCombodycententImageView2.setVisibility(View.GONE);
				holder.mCombodycententImageView3.setVisibility(View.GONE);
			}
			
			// The listeners are replaced on each bind, so they capture this record's ImageList.
			// The three handlers differ only in the index they pass (0, 1 or 2), which lets the
			// gallery open on the tapped image.
			holder.mCombodycententImageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击放大图片
					Intent intent = new Intent();
					intent.setClass(context, GalleryActivity.class);
					intent.putExtra("PhotoIndex".toLowerCase(), 0);// 图片index
					intent.putExtra("NewMaintenance".toLowerCase(), 200);// 新建传值
					intent.putStringArrayListExtra("photoPathList".toLowerCase(), ImageList);// 图片集合
					((BasicActivity) context).startActivityForResult(intent, 0x202);
				}
			});
			holder.mCombodycententImageView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击放大图片
					Intent intent = new Intent();
					intent.setClass(context, GalleryActivity.class);
					intent.putExtra("PhotoIndex".toLowerCase(), 1);// 图片index
					intent.putExtra("NewMaintenance".toLowerCase(), 200);// 新建传值
					intent.putStringArrayListExtra("photoPathList".toLowerCase(), ImageList);// 图片集合
					((BasicActivity) context).startActivityForResult(intent, 0x202);
				}
			});
			holder.mCombodycententImageView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击放大图片
					Intent intent = new Intent();
					intent.setClass(context, GalleryActivity.class);
					intent.putExtra("PhotoIndex".toLowerCase(), 2);// 图片index
					intent.putExtra("NewMaintenance".toLowerCase(), 200);// 新建传值
					intent.putStringArrayListExtra("photoPathList".toLowerCase(), ImageList);// 图片集合
					((BasicActivity) context).startActivityForResult(intent, 0x202);
				}
			});
			
		}
	
		return convertView;
	}
	class ViewHolder {
        @Bind(R.id.complaint_body_title_record)
        TextView mCombodytitleRecord;
        @Bind(R.id.complaint_body_title_time)
        TextView mCombodytitleTime;
        @Bind(R.id.complaint_body_title_start)
        TextView mCombodytitleStart;
        @Bind(R.id.complaint_body_content_text)
        TextView mCombodycontentText;

        @Bind(R.id.complaint_body_content_text_imageView1)
        ImageView mCombodycententImageView1;
        @Bind(R.id.complaint_body_content_text_imageView2)
        ImageView mCombodycententImageView2;
        @Bind(R.id.complaint_body_content_text_imageView3)
        ImageView mCombodycententImageView3;
        @Bind(R.id.complaint_body_result)
        RelativeLayout mCombodyResultRela;
        @Bind(R.id.complaint_body_result_deal_with)
        TextView mCombodyresultdealWith;
        @Bind(R.id.complaint_body_result_instructions)
        TextView mCombodyresultInstructions;

    }
}
