/*
 * Shows a paged, searchable list of customers and lets the user open the add-customer screen.
 * onCreate binds views, registers for events, builds the title bar and list, then fetches page
 * one. loadData is the single fetch path; search, a cleared search box, the refresh event and
 * loadMore each set mKeyWord or mPageIndex before calling it. Its callback replaces the rows on
 * page one and appends them on later pages, and isLoading stops scroll paging while a request is
 * in flight. On an empty result or a failure, setEmptyView hides the list and picks its message
 * and icon from the error code.
 */
package com.dormelia.module.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.utils.PxUtils;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.RecyclerViewDivider;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 客户列表
 */
public class CustomerListActiivty extends BasicActivity {

	@Bind(R.id.et_content)
	EditText mEtContent;// 搜索框
	@Bind(R.id.img_right)
	ImageView mImgRight;
	@Bind(R.id.tv_search)
	TextView mTvSearch;
	@Bind(R.id.layout_search)
	LinearLayout mLayoutSearch;
	@Bind(R.id.rv_customers)
	RecyclerView mRvCustomers;
	/**
	 * The adapter reads this same instance directly, and loadData changes it in place before
	 * notifying the adapter, so replacing it with a new list would leave the adapter showing the
	 * old one.
	 */
	List<CustomerBean> mList;
	@Bind(R.id.tv_emptytext)
	TextView mTvEmptytext;
	RecyclerView.Adapter mAdapter;
	/**
	 * Pages start at 1, and every fresh query resets to 1 so the callback clears old rows instead
	 * of appending to them.
	 */
	private int mPageIndex = 1;
	private int mPageSize = 10;
	/**
	 * Total the server reports for the current query; loadMore compares the shown row count
	 * against it.
	 */
	private int mTotalSize;
	/**
	 * Null until the user searches or clears the box; it is sent as the Keyword parameter and
	 * prefills the add screen when it looks like a mobile number.
	 */
	private String mKeyWord;
	private boolean isLoading;// 加载中
	LoadDialog mLoader;
	@Bind(R.id.btn_add)
	Button mBtnAdd;
	/**
	 * Failure code that setEmptyView treats as a search miss, showing the search-failed message,
	 * its icon and the add button.
	 */
	private static final int SEARCH_ERRORCODE = 1005;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customerlist);
		// Must run before initViews and loadData, because both use the bound fields.
		ButterKnife.bind(this);
		openEventBus();
		initTitle();
		initViews();
		loadData();
	}

	private void initViews() {
		mLoader = new LoadDialog(mBaseContext);
		// Not focusable, so the dialog does not take input focus from the window while it is
		// shown.
		mLoader.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		mList = new ArrayList<CustomerBean>();
		final LinearLayoutManager layoutManager = new LinearLayoutManager(
				mBaseContext);
		mRvCustomers.setLayoutManager(layoutManager);
		// The adapter keeps this exact list instance, so the updates made in loadData are what it
		// displays.
		mRvCustomers.setAdapter(mAdapter = new CustomerListAdapter(mBaseContext, mList));
		mRvCustomers.addItemDecoration(new RecyclerViewDivider(PxUtils.dip2px(
				10, mBaseContext), getResources().getColor(
				com.zalnetec.R.color.bgColor)));
		mRvCustomers.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				int lastVisible = layoutManager.findLastVisibleItemPosition();
				// Pages only when scrolling stops with the last row visible; with 10 rows, last
				// visible position 9 plus one equals the item count 10.
				if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE
						&& (lastVisible + 1) == mAdapter.getItemCount()) {
					loadMore();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

		});
		mEtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 搜索框清空后重新加载全部客户
				if (TextUtils.isEmpty(s)) {
					// Takes the keyword from the now empty box, so the reload drops the previous
					// search term.
					mKeyWord = mEtContent.getText().toString();
					mPageIndex = 1;
					loadData();
				}

			}
		});
	}

	private void initTitle() {
		TitleHolder title = new TitleHolder(ButterKnife.findById(this,
				R.id.titlebar));
		title.defineTitle("客户信息");
		title.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.defineRight(R.drawable.icon_jiahao_02, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addCustomer();
			}
		});
	}

	private void loadData() {
		// Only the first page shows the blocking dialog; later pages load while the list stays
		// usable.
		if (mPageIndex == 1)
			mLoader.show();
		// Set before the request and cleared in both callbacks, so the scroll listener cannot
		// start another page meanwhile.
		isLoading = true;
		Params params = new Params();
		params.add("Keyword", mKeyWord);
		params.add("PageIndex", mPageIndex);
		params.add("PageSize", mPageSize);

		OkHttp.get(UrlPool.GET_CUSTOMERLIST, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				JSONObject o1 = JSON.parseObject(data);
				// The response object carries count, the total for the query, and list, a JSON
				// array of customers.
				mTotalSize = o1.getIntValue("count");
				String arrayStr = o1.getString("list");
				List<CustomerBean> beans = JSON.parseArray(arrayStr,
						CustomerBean.class);
				// Page one replaces the rows and later pages append them; for example, page 2 adds
				// rows 10 to 19 after the first ten.
				if (mPageIndex == 1)
					mList.clear();
				if (!ListUtils.isEmpty(beans))
					mList.addAll(beans);
				mAdapter.notifyDataSetChanged();
				// Checks the whole list, not just this page, so an empty later page still keeps
				// the earlier rows visible.
				if (ListUtils.isEmpty(mList)) {
					setEmptyView(0, "暂无客户，快去添加吧");
				} else {// 有数据
					mRvCustomers.setVisibility(View.VISIBLE);
					mTvEmptytext.setVisibility(View.GONE);
					// The add button appears only for the search-miss error, so it is hidden
					// whenever rows exist.
					mBtnAdd.setVisibility(View.GONE);
				}
				mLoader.dismiss();
				isLoading = false;
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// Passes the server's code and message through, and setEmptyView chooses the
				// wording from the code.
				setEmptyView(errorCode, msg);
				mLoader.dismiss();
				isLoading = false;
			}
		}, TAG);
	}

	private void setEmptyView(int errorCode, String text) {
		mRvCustomers.setVisibility(View.GONE);
		// Only the search-miss code gets the fixed message, the search-failed icon and the add
		// button; any other code shows the given text with the no-data icon.
		if (errorCode == SEARCH_ERRORCODE) {
			mTvEmptytext.setText("信息错误或该车主还不是您的客户");
			Drawable topDrawable = getResources().getDrawable(
					R.drawable.search_failed);
			// Bounds must be set before setCompoundDrawables, or the icon has zero size and does
			// not show.
			topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
					topDrawable.getMinimumHeight());
			mTvEmptytext.setCompoundDrawables(null, topDrawable, null, null);
			mTvEmptytext.setVisibility(View.VISIBLE);
			mBtnAdd.setVisibility(View.VISIBLE);
		} else {
			mTvEmptytext.setText(text);
			Drawable topDrawable = getResources()
					.getDrawable(R.drawable.no_data);
			topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
					topDrawable.getMinimumHeight());
			mTvEmptytext.setCompoundDrawables(null, topDrawable, null, null);
			mTvEmptytext.setVisibility(View.VISIBLE);
			mBtnAdd.setVisibility(View.GONE);
		}
	}

	@OnClick({ R.id.img_right, R.id.tv_search, R.id.btn_add })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.btn_add:
			addCustomer();
			break;

		default:
			break;
		}
	}

	private void search() {
		// 隐藏软键盘
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				2);
		// A search always restarts at page one with the box's current text.
		mKeyWord = mEtContent.getText().toString();
		mPageIndex = 1;
		loadData();
	}

	/**
	 * 刷新数据
	 * 
	 * @param i
	 */
	@Subscriber(tag = "RefreshCustomerList")
	void refresh(Integer i) {
		// Runs on an event posted with this tag; the Integer payload is ignored, and the list
		// reloads from page one with the current keyword.
		mPageIndex = 1;
		loadData();
	}

	/**
	 * 加载更多
	 */
	private void loadMore() {
		// Stops once every row is shown: with a total of 25 and a page size of 10, pages 2 and 3
		// load, then 25 is not below 25.
		if (mAdapter.getItemCount() < mTotalSize) {
			mPageIndex++;
			loadData();
		}
	}

	/**
	 * 添加客户
	 */
	private void addCustomer() {
		Intent it = new Intent(mBaseContext, CustomerAddActivity.class);
		// The keyword is passed on as customerphone only when it passes the mobile-number check;
		// otherwise the add screen opens without it.
		if (!TextUtils.isEmpty(mKeyWord)
				&& REPattern.isMobileNO(mKeyWord)) {
			it.putExtra("customerphone", mKeyWord);
		}
		startActivity(it);
	}

}
