/*
 * Lists selected photo file paths as tiles, at most five, with an add tile after them while fewer
 * than five are chosen. getView turns each slot into one of two tiles. The add tile asks
 * PhotoSelectUtil for the free slots. A photo tile's delete icon removes its path, and its image
 * opens GalleryActivity on the whole list. The adapter keeps the caller's list object, so removals
 * change the caller's list.
 */
package com.dormelia.module.shopmgr.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dormelia.shop.R;
import com.dormelia.utils.photoutil.GalleryActivity;
import com.dormelia.utils.photoutil.PhotoSelectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductPhotoAdapter extends BaseAdapter {
	private List<String> list;
	private Context mContext;
	private PhotoSelectUtil photoUtils;
	
	public ProductPhotoAdapter(List<String> list, Activity context, PhotoSelectUtil photoUtils) {
		this.list = list;
		this.mContext = context;
		this.photoUtils = photoUtils;
	}


	@Override
	public int getCount() {
		// Five slots at most. With 3 paths the count is 4 (three photos plus the add tile); with 5
		// or more it stays 5 and no add tile appears.
		int count = 5;
		if (list == null) {
			count = 0;
		} else if (list.size() < 5) {
			count = list.size() + 1; // 尾部加一个+号的item
		}
		return count;
	}

	@Override
	public String getItem(int position) {
		// Slots past the end of the list, such as the add tile, map to an empty path.
		return position>=list.size()?"":list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String path = getItem(position);
		
		ViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_productphoto, null);
			
			holder = new ViewHolder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(position + 1 > list.size()) {
			//加号照片
			Glide.with(mContext).load(R.drawable.sendpro_takephoto).into(holder.photoView);
			holder.deleteView.setVisibility(View.GONE);
			holder.photoView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Showing and then hiding the soft keyboard with this view's window token
					// leaves it closed before the picker opens.
					InputMethodManager imm = (InputMethodManager) mContext
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// 显示或者隐藏输入法
					imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏androidd
					// Requests only the free slots; for example, 2 photos chosen gives 3.
					photoUtils.getPhoto(5 - list.size());
				}
			});
		}
		else {
			Glide.with(mContext).load(new File(path)).into(holder.photoView);
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.photoView.setOnClickListener(null);
			holder.deleteView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Uses the position captured when this row was bound. Notifying redraws every
					// row, so later photos move down one index and get fresh positions.
					list.remove(position);
					notifyDataSetChanged();
				}
			});
			holder.photoView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, GalleryActivity.class);
					intent.setFlags(1);
					intent.putExtra("NewMaintenance".toLowerCase(), position);
					// The cast requires the list to be an ArrayList. Both extra keys are passed in
					// lower case.
					intent.putStringArrayListExtra("photoPathList".toLowerCase(), (ArrayList<String>) list);
					mContext.startActivity(intent);
				}
			});
		}
		
		return convertView;
	}
	
	class ViewHolder {
		@Bind(R.id.iv_product_img)
		ImageView photoView;
		
		@Bind(R.id.iv_product_delete)
		ImageView deleteView;
		
		public ViewHolder() {
		}
	}

}
