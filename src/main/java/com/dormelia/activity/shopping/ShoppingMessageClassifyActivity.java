/*
 * Shows a shop's product categories as a two-pane picker: a left list of categories and a right
 * grid with the items of the selected one. onCreate reads the shop id and the category list from
 * the intent extras into mDataList. initViews then builds both adapters over that list and starts
 * the grid on the first category. Tapping a left row marks only that category as checked,
 * refreshes the list, and swaps the grid's items and title. getData must run before initViews
 * because both adapters read mDataList when they are created.
 */
package com.dormelia.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.dormelia.adapter.shopping.MessageClassifyItemsAdapter;
import com.dormelia.adapter.shopping.MessageClassifyLiftAdapter;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.entity.ShoppingClassifyItem;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMessageClassifyActivity extends BasicActivity {

	/**
	 * Shared by the left adapter and the click listener. It is filled once in getData and never
	 * replaced, so the adapter keeps seeing the same list.
	 */
	private List<ShoppingClassifyItem> mDataList = new ArrayList<ShoppingClassifyItem>();
	private MessageClassifyLiftAdapter mLeftAdapter;// 左边类目适配器
	private Context mContext;
	private ListView leftList;// 左边列表
	private GridView gridview;// 右边表格
	private String shopid;
	private MessageClassifyItemsAdapter mRightAdapter;// 右边具体分类的适配器
	private TextView message_classify_text1;// 右边具体分类的标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_message_classify);
		mContext = this;
		initTitle();
		getData();
		initViews();

	}

	/**
	 * @Description: 初始化标题
	 */
	public void initTitle() {
		TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		mTitleHolder.defineTitle("商品分类");
		mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void getData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		shopid = bundle.getString("shopid".toLowerCase());
		// The "items" extra is cast unchecked to a list; a null or empty list leaves mDataList
		// empty.
		List<ShoppingClassifyItem> list = (List<ShoppingClassifyItem>) bundle.getSerializable("items".toLowerCase());
		if (!ListUtils.isEmpty(list)) {
			mDataList.addAll(list);
		}
	}

	/**
	 * @Description: 初始化所有控件
	 */
	private void initViews() {
		leftList = (ListView) findViewById(R.id.message_classifys_listView_category);
		gridview = (GridView) findViewById(R.id.Car_aritcles_three_gridView);
		message_classify_text1 = (TextView) findViewById(R.id.message_classify_text1);
		/** 左侧列表 */
		leftList.setOnItemClickListener(new OnLeftItemClickListener());
		mLeftAdapter = new MessageClassifyLiftAdapter(this, mDataList);
		leftList.setAdapter(mLeftAdapter);
		/** 右侧列表子适配器 */
		if (mDataList.size() > 0) {
			message_classify_text1.setText(mDataList.get(0).getName());
			mRightAdapter = new MessageClassifyItemsAdapter(this, mDataList.get(0).getItems(), shopid);
			gridview.setAdapter(mRightAdapter);
		}

	}

	private class OnLeftItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Clearing every flag first keeps exactly one category checked; e.g. tapping row 2
			// after row 0 unchecks row 0 and checks row 2.
			for (int i = 0; i < mDataList.size(); i++) {
				mDataList.get(i).setIsChecked(false);
			}
			mDataList.get(position).setIsChecked(true);
			mLeftAdapter.notifyDataSetChanged();
			message_classify_text1.setText(mDataList.get(position).getName());
			// The existing right adapter is updated in place with the chosen category's items
			// rather than replaced, so the shopid it was created with is kept.
			mRightAdapter.update(mDataList.get(position).getItems());

		}
	}

}
