/*
 * Search-result screen that reads a category and keyword from the launching Intent and shows the
 * category name in a header label. When the category is goods, it places a SearchProductFragment
 * in the searchFragment container. The shared field typeclass chooses the category: 1 for service,
 * 2 for service provider, 3 for goods and 4 for shop, matching the labels it sets. onClick and the
 * text watcher read and change typeclass. Only in goods mode does typing fetch suggestion words
 * from UrlPool.AutoTip and swap the result body for a suggestion list. Only the goods path builds
 * a fragment, and choosing the service category opens ServiceListActivity instead.
 */
package com.dormelia.activity.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.FixedEditText;
import com.zalnetec.widget.Toaster;
import com.dormelia.adapter.search.MyBuQuanAdapter;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.SearchBQentity;
import com.dormelia.fragment.search.SearchProductFragment;
import com.dormelia.module.shopmgr.activity.ServiceListActivity;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *描述 :搜索结果页面
 */
@SuppressWarnings("deprecation")
public class SearchResultActivity extends BasicFragmentActivity implements View.OnClickListener {
	@Bind(R.id.searchLayout)	LinearLayout searchLayout;
	
	@Bind(R.id.search_editText)	FixedEditText mSearch_EditText;		//搜索框
	@Bind(R.id.sraech_top_type_name)	TextView sraech_top_type_name;
	@Bind(R.id.search_Lin_type)	LinearLayout search_Lin_type;		//选择类型
	@Bind(R.id.searchResult_type_lin)	LinearLayout searchResult_type_lin;
	@Bind(R.id.searchResult_type_textView1)	TextView searchResult_type_textView1;
	@Bind(R.id.searchResult_type_textView2)	TextView searchResult_type_textView2;
	@Bind(R.id.searchResult_type_textView3)	TextView searchResult_type_textView3;

	@Bind(R.id.search_true_imageView)	ImageView search_true_imageView;
	@Bind(R.id.search_buquan_listView)	ListView search_buquan_listView;
	@Bind(R.id.search_body_lin_result)	LinearLayout search_body_lin_result;

	/**
	 * 0 means the service side and any other value means the goods side. It is passed on to the
	 * suggestion adapter.
	 */
	private int type;
	/**
	 * The current search keyword. initOthers and the search-icon path lower-case it with the
	 * default locale, while the keyboard search action only trims it.
	 */
	private String key;
	private Context mContext;
	/**
	 * Category code from 1 to 4 as set by the load methods and onClick. A search reruns whichever
	 * load method matches this value.
	 */
	private int typeclass;

	/**
	 * setContentView must run before ButterKnife.bind, and bind before initOthers and
	 * setListeners, because both of those use the bound fields.
	 */
	@Override @SuppressLint({ "NewApi", "DefaultLocale" })protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		initTitle();
		mContext=this;
		ButterKnife.bind(this);
		initOthers();
		setListeners();
	}
	
	private void initTitle() {
		// The title bar is looked up directly by id because it is not one of the bound fields.
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleHolder.defineTitle("搜索结果");
		titleHolder.defineLeft(R.drawable.back_btn,new View.OnClickListener() {
			@Override public void onClick(View v) {
					finish();
			}
		});
	}
	
	private void initOthers() {
		// 获取传入数据
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// A missing "type" extra reads as 0, which selects the service branch below. A missing
		// "typeclass" defaults to 1.
		type = bundle.getInt("type".toLowerCase());
		key = bundle.getString("key".toLowerCase());
		typeclass = bundle.getInt("typeclass".toLowerCase(), 1);
		// The box shows the keyword as passed in, because lower-casing happens only after setText.
		// A non-empty keyword puts the cursor at its end and shows the clear icon.
		mSearch_EditText.setText(key);
		if (!TextUtils.isEmpty(key)) {
			mSearch_EditText.setSelection(key.length());
			mSearch_EditText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.apliy_quxiao_btn, 0);
		}
		if (key != null) {
			key = key.toLowerCase(Locale.getDefault());
		}

		// For example, type 0 with typeclass 2 shows the service-provider label. Type 1 with
		// typeclass 7 falls to the goods branch and loads the product fragment.
		if (type == 0) {//服务
			if (typeclass == 2) {
				loadSearchMerchantFragment();
				sraech_top_type_name.setText("服 务 商");
			} else {
				loadSearchMerchantServcieFragment();
				sraech_top_type_name.setText("服 务");
			}
		} else {
			if (typeclass == 4) {
				loadSearchShopAdapter();
				sraech_top_type_name.setText("店铺");
			} else {
				loadSearchProductAdapter();
				sraech_top_type_name.setText("商品");
			}
		}
	}
	
	/**
	 * Apart from loadSearchProductAdapter, the load methods only record the category code and
	 * attach no fragment.
	 */
	private void loadSearchShopAdapter() {
		typeclass = 4;
	}

	/**
	 * Replaces whatever fragment is in the container with a new one that carries the current key,
	 * so each goods search rebuilds the result list.
	 */
	private void loadSearchProductAdapter() {
		typeclass = 3;
		SearchProductFragment searchProductFragment = new SearchProductFragment();
		Bundle bundle = new Bundle();
		bundle.putString("key".toLowerCase(), this.key);
		searchProductFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.searchFragment, searchProductFragment).commit();
	}

	private void loadSearchMerchantFragment() {
		typeclass = 2;
	}

	private void loadSearchMerchantServcieFragment() {
		typeclass = 1;
	}

	private void setListeners() {
		mSearch_EditText.setOnClickListener(this);
		search_true_imageView.setOnClickListener(this);
		sraech_top_type_name.setOnClickListener(this);
		search_Lin_type.setOnClickListener(this);
		searchResult_type_textView1.setOnClickListener(this);
		searchResult_type_textView2.setOnClickListener(this);
		searchResult_type_textView3.setOnClickListener(this);

		// Fires on every edit, including the setText in initOthers. Non-empty text in goods mode
		// requests suggestions, while empty text restores the result body and hides the list.
		mSearch_EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if (!TextUtils.isEmpty(mSearch_EditText.getText().toString())) {
					if (typeclass == 3) {
						getWholeWordsByKey(mSearch_EditText.getText().toString());
					}
					mSearch_EditText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.apliy_quxiao_btn, 0);
				} else {
					if(typeclass==3){
						search_body_lin_result.setVisibility(View.VISIBLE);
						search_buquan_listView.setVisibility(View.GONE);
					}
					mSearch_EditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}

			@Override public void beforeTextChanged(CharSequence s, int start,int count, int after) {	}
			// Shows the confirm icon once any text exists. Nothing here hides it again when the
			// text is cleared.
			@Override public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					search_true_imageView.setVisibility(View.VISIBLE);
					mSearch_EditText.setHint("请输入搜索内容！");
				}
			}
		});
	}
	
	@SuppressLint("NewApi") @Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		// Only switches the category and closes the type menu. The results are reloaded on the
		// next search action.
		case R.id.searchResult_type_textView1://商品
			searchResult_type_lin.setVisibility(View.GONE);
			sraech_top_type_name.setText("商品");
			type = 1;
			typeclass=3;
			break;
		case R.id.searchResult_type_textView2://店铺
			searchResult_type_lin.setVisibility(View.GONE);
			sraech_top_type_name.setText("店铺");
			type = 1;
			typeclass = 4;
			break;
		// The service category opens ServiceListActivity with the untrimmed box text and closes
		// this screen.
		case R.id.searchResult_type_textView3://服务
			searchResult_type_lin.setVisibility(View.GONE);
			sraech_top_type_name.setText("服务");
			typeclass = 1;
			type = 0;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("key".toLowerCase(),mSearch_EditText.getText().toString());
			intent.putExtras(bundle);
			intent.setClass(this,ServiceListActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.sraech_top_type_name:
			break;
		case R.id.search_Lin_type:
			searchResult_type_lin.setVisibility(View.VISIBLE);
			break;
			//点击搜索框
		case R.id.search_editText:
			mSearch_EditText.setFocusable(true);
			mSearch_EditText.setFocusableInTouchMode(true);
			searchResult_type_lin.setVisibility(View.GONE);

			mSearch_EditText.setHint(" ");

			mSearch_EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					// Handles only the keyboard search key. Returning true consumes it, and other
					// actions fall through as unhandled.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						if (TextUtils.isEmpty(mSearch_EditText.getText())) {
							Toaster.show(mContext, "请输入搜索内容");
						} else {
							// 点击
							key = mSearch_EditText.getText().toString().trim();
							switch (typeclass) {
							case 1:
								loadSearchMerchantServcieFragment();
								break;
							case 2:
								loadSearchMerchantFragment();
								break;
							case 3:
								loadSearchProductAdapter();
								break;
							case 4:
								loadSearchShopAdapter();
								break;

							default:
								break;
							}
							search_buquan_listView.setVisibility(View.GONE);
							search_body_lin_result
									.setVisibility(View.VISIBLE);
						}
						return true;
					}
					return false;
				}
			});
			break;
		// Hides the type menu and the soft keyboard before checking for empty input, so the toast
		// appears with the keyboard closed.
		case R.id.search_true_imageView:
			// 隐藏类型列表
			searchResult_type_lin.setVisibility(View.GONE);

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mSearch_EditText.getWindowToken(), 0);
			if (TextUtils.isEmpty(mSearch_EditText.getText())) {
				Toaster.show(mContext, "请输入搜索内容");
			} else {
				// 点击
				key = mSearch_EditText.getText().toString().trim();
				// Lower-casing here differs from the keyboard path, which sends the trimmed text
				// unchanged.
				key = key.toLowerCase(Locale.getDefault());
				switch (typeclass) {
				case 1:
					loadSearchMerchantServcieFragment();
					break;
				case 2:
					loadSearchMerchantFragment();
					break;
				case 3:
					loadSearchProductAdapter();
					break;
				case 4:
					loadSearchShopAdapter();
					break;

				default:
					break;
				}
				// Hides the suggestion list so the result body shows after the search.
				search_body_lin_result.setVisibility(View.VISIBLE);
				search_buquan_listView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Replaced with a new parsed list on every successful suggestion response.
	 */
	List<SearchBQentity> mWholeWordList = new ArrayList<SearchBQentity>();
	MyBuQuanAdapter mWholeWordAdapter;

	// 根据关键字获取联想词
	private void getWholeWordsByKey(String keyName) {
		Params params = new Params();
		params.add("Key", keyName);

		// The response must be a JSON object whose "list" field holds an array of SearchBQentity
		// items.
		OkHttp.get(UrlPool.AutoTip, params, new DataJson_Cb() {
			@Override public void onSuccess(String data) {
				JSONObject obj = JSON.parseObject(data);
				String jsonData = obj.getString("list");
				mWholeWordList = JSON.parseArray(jsonData,SearchBQentity.class);
				handleMessage();
			}
			// On failure the screen keeps whatever it was showing.
			@Override public void onFailure(int errorCode, String msg) {}
		}, TAG);
	}

	/**
	 * Swaps the result body for the suggestion list and builds a fresh adapter on each response,
	 * passing both views and the current type and typeclass.
	 */
	private void handleMessage() {
		search_body_lin_result.setVisibility(View.GONE);
		search_buquan_listView.setVisibility(View.VISIBLE);
		mWholeWordAdapter = new MyBuQuanAdapter(this, mWholeWordList, type,typeclass, search_buquan_listView, search_body_lin_result);
		search_buquan_listView.setAdapter(mWholeWordAdapter);
		mWholeWordAdapter.refreshData(mWholeWordList);
	}
}
