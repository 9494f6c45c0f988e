/*
 * Second step of publishing a product: the screen collects applicable car types, one chosen value
 * per product property, photos and a description, then uploads the photos and posts the product.
 * Values from the first step arrive in the intent's extras under lower-cased keys and are read
 * again at submit time. Photo changes arrive as event-bus messages, car types return from
 * CarModelSelActivity through onActivityResult, and property choices are written into each
 * ProdPropertyKey's checkedValue by a pop-up list. Submitting runs validation, then the photo
 * upload, then doSubmit, whose success returns to ProductListActivity.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.widget.MeasureGridView;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BindingModels;
import com.dormelia.entity.ProdPropertyKey;
import com.dormelia.entity.ProdPropertyValue;
import com.dormelia.module.carselect.activity.CarModelSelActivity;
import com.dormelia.module.shopmgr.adapter.ProductPhotoAdapter;
import com.dormelia.module.shopmgr.widget.ListWindow;
import com.dormelia.shop.R;
import com.dormelia.utils.photoutil.ImgUpload;
import com.dormelia.utils.photoutil.PhotoSelectUtil;
import com.dormelia.utils.photoutil.UpLoadListener;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/***
 * 
 * 发布商品
 */
public class SendProductSecondActivity extends BasicActivity {

	@Bind(R.id.carType_layout)
	View carType_layout;
	@Bind(R.id.tv_addCarType)
	TextView tv_addCarType;
	@Bind(R.id.lsw_carTypes)
	MeasureListView lsw_carTypes;
	@Bind(R.id.layout_productProps)
	View layout_productProps;
	@Bind(R.id.lsw_productProperty)
	MeasureListView lsw_productProperty;
	@Bind(R.id.et_Description)
	EditText et_Description;
	@Bind(R.id.gv_productPhotos)
	MeasureGridView mPhotoGridView;
	@Bind(R.id.tv_submit)
	TextView tv_submit;

	private Context mContext;
	/**
	 * Extras of the launching intent, read in initViews and again in doSubmit without a null
	 * check, so the activity must be started with extras.
	 */
	private Bundle mBundle;
	/**
	 * Property keys passed in by the first step. Each key's checkedValue is set by the pop-up list
	 * and must be non-null for every key before getProperties runs.
	 */
	private List<ProdPropertyKey> propertyList;
	private ProductPhotoAdapter mPhotoAdapter;
	private LoadDialog mSubmitDialog;
	private PhotoSelectUtil photoUtils;
	private File photoFile;
	/**
	 * Local photo paths, shared by reference with mPhotoAdapter. Every change must be followed by
	 * notifyDataSetChanged so the grid redraws.
	 */
	private List<String> localPhotoList = new ArrayList<String>();
	/**
	 * Selected car types, shared with CarTypeAdapter. The list is sent to the selector as the
	 * already-checked list and replaced as a whole by the selector's result.
	 */
	private List<BindingModels> carTypeList = new ArrayList<BindingModels>();
	private CarTypeAdapter mCarTypeAdapter;
	/**
	 * Server paths of uploaded photos joined by '|', for example 'a|b'. It is cleared before each
	 * upload result is parsed, so a retry does not repeat earlier paths.
	 */
	private StringBuffer mUpDoneImages = new StringBuffer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		// The order here matters: the layout must be set before ButterKnife.bind looks up views,
		// and both the bind and mBundle must be ready before initViews uses them.
		setContentView(R.layout.activity_sendproductsecond);
		openEventBus();
		mBundle = getIntent().getExtras();
		ButterKnife.bind(this);
		initTitle();
		initViews();
	}

	private void initTitle() {
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleHolder.defineTitle("完善产品信息");
	}

	private void initViews() {
		PreferencesUtils.getInt(mContext, "memberrole");
		carType_layout.setVisibility(View.VISIBLE);
		mCarTypeAdapter = new CarTypeAdapter();
		lsw_carTypes.setAdapter(mCarTypeAdapter);
		tv_addCarType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, CarModelSelActivity.class);
				// Extra keys are lower-cased, so the selector must read 'tag' and 'checkedlist'.
				it.putExtra("tag".toLowerCase(), "SendGoodsOrService");
				// The cast works because carTypeList is an ArrayList, which is Serializable.
				it.putExtra("CheckedList".toLowerCase(), (Serializable) carTypeList);
				// Request code 0x202 is the one matched in onActivityResult.
				startActivityForResult(it, 0x202);
			}
		});
		// A null or empty list hides the property section; otherwise every key gets a row.
		propertyList = (List<ProdPropertyKey>) mBundle.getSerializable("PropertyList".toLowerCase());
		if (propertyList != null && propertyList.size() > 0) {
			layout_productProps.setVisibility(View.VISIBLE);
			lsw_productProperty.setAdapter(new PropertyListAdapter(propertyList));
		} else {
			layout_productProps.setVisibility(View.GONE);
		}

		// The same PhotoSelectUtil is handed to the photo adapter, which uses it to pick photos.
		photoUtils = new PhotoSelectUtil(this);
		mPhotoAdapter = new ProductPhotoAdapter(localPhotoList, this, photoUtils);
		mPhotoGridView.setAdapter(mPhotoAdapter);
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submitting starts with validation and the photo upload. The product itself is
				// posted only after every photo succeeds.
				upLoadPhotos();
			}
		});
	}

	/**
	 * Adds the photos picked for this product.
	 * */
	@Subscriber(tag = "OnPhotoCheckOK")
	private void OnPhotoCheckOK(ArrayList<String> list) {
		// Appends rather than replaces, so repeated picks add up. Duplicate paths are not filtered
		// out.
		if (list != null) {
			localPhotoList.addAll(list);
			mPhotoAdapter.notifyDataSetChanged();
		}
	}

	@Subscriber(tag = "DeletePhoto")
	private void onDeletePhotos(String photo) {
		// List.remove(Object) drops only the first matching path. The grid is refreshed even when
		// nothing matched.
		if (localPhotoList.contains(photo)) {
			localPhotoList.remove(photo);
		}
		mPhotoAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any result with data for request 0x202 is taken. A null
		// list keeps the current selection.
		if (requestCode == 0x202 && data != null) {
			List<BindingModels> list = (List<BindingModels>) data.getSerializableExtra("data".toLowerCase());
			if (list != null) {
				carTypeList.clear();
				carTypeList.addAll(list);
				mCarTypeAdapter.notifyDataSetChanged();
			}
		}
	}

	private void upLoadPhotos() {
		// Disabling the button and showing a dialog that cannot be cancelled keeps a second tap
		// from starting a parallel upload. The upload sends every path in localPhotoList with
		// business module 0 and this activity's TAG.
		if (isCheckAllOK()) {
			tv_submit.setClickable(false);
			mSubmitDialog = new LoadDialog(mContext, "提交中...");
			mSubmitDialog.setCancelable(false);
			mSubmitDialog.setCanceledOnTouchOutside(false);
			mSubmitDialog.show();
			new ImgUpload(this, localPhotoList, new UpLoadListener() {
				@Override
				public void onComplete(boolean isSuccess, String response) {
					if (isSuccess) {
						if (mUpDoneImages.length() > 0) {
							mUpDoneImages.delete(0, mUpDoneImages.length());
						}
						// Each entry of resultList describes one photo through isSuccess, fullPath
						// and message.
						JSONArray resultArray = JSON.parseObject(response).getJSONArray("resultList");
						for (int i = 0; i < resultArray.size(); i++) {
							JSONObject resultObject = resultArray.getJSONObject(i);
							boolean flag = resultObject.getBoolean("isSuccess");
							// The first failed entry ends the whole result. Its 1-based index goes
							// into the toast, so the third photo shows 第3张; the dialog closes, the
							// button is re-enabled and doSubmit is skipped.
							if (flag) {
								mUpDoneImages.append(resultObject.getString("fullPath") + "|");
							} else {
								Log.e("PhotoLoadError", resultObject.getString("message"));
								Toaster.show(mContext, "第" + (i + 1) + "张图片上传失败," + resultObject.getString("message"));
								if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
									mSubmitDialog.dismiss();
								}
								tv_submit.setClickable(true);
								return;
							}
						}
						// Trims the trailing separator, so 'a|b|' becomes 'a|b'.
						if (mUpDoneImages.length() > 0 && mUpDoneImages.toString().endsWith("|")) {
							mUpDoneImages.deleteCharAt(mUpDoneImages.lastIndexOf("|"));
						}
						// The dialog is still showing here; doSubmit or its callbacks close it.
						doSubmit();
					} else {// 上传失败
						if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
							mSubmitDialog.dismiss();
						}
						Toaster.show(mContext, response);
					}
					tv_submit.setClickable(true);
				}
			}, TAG).setBusinessModule(0).doUpload();
		}
	}

	/**
	 * Posts only when at least one uploaded path exists; an empty mUpDoneImages just closes the
	 * dialog and re-enables submit. Bundle.getInt and getBoolean return 0 and false for a missing
	 * key, and getString returns null, so absent first-step values are sent as those defaults.
	 */
	private void doSubmit() {
		tv_submit.setClickable(false);
		if (TextUtils.isEmpty(mUpDoneImages)) {
			if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
				mSubmitDialog.dismiss();
			}
			tv_submit.setClickable(true);
		} else {// 提交产品
			Params params = new Params();
			params.add("enterprisePrice", mBundle.getString("EnterprisePrice".toLowerCase()));
			params.add("freigthType", mBundle.getInt("FreigthType".toLowerCase()));
			params.add("name", mBundle.getString("Name".toLowerCase()));
			params.add("images", mUpDoneImages.toString());
			params.add("categoryId", mBundle.getString("CategoryId".toLowerCase()));
			params.add("categoryBrandId", mBundle.getString("CategoryBrandId".toLowerCase()));
			params.add("unit", mBundle.getString("Unit".toLowerCase()));
			params.add("marketPrice", mBundle.getString("MarketPrice".toLowerCase()));
			params.add("totalStock", mBundle.getInt("TotalStock".toLowerCase()));
			params.add("minPrice", mBundle.getString("MinPrice".toLowerCase()));
			params.add("fromState", mBundle.getInt("FromState".toLowerCase()));
			params.add("freightPrice", mBundle.getString("FreightPrice".toLowerCase()));
			params.add("introduction", et_Description.getText().toString());
			params.add("isWholesale", mBundle.getBoolean("IsWholesale".toLowerCase()));
			// Added only for a non-empty list; isCheckAllOK already refuses an empty one.
			if (carTypeList.size() > 0) {
				List<ProductBreed> productBreeds = getProductBreeds(carTypeList);
				params.add("productBreeds", productBreeds);
			}
			// getProperties dereferences every checkedValue. isCheckAllOK has checked that none is
			// null whenever the list is non-empty.
			if (propertyList != null) {
				List<Property> properties = getProperties(propertyList);
				params.add("properties", properties);
			}
			// convert passes the raw response through unchanged. Success closes the dialog and
			// returns to the product list; failure shows the server message and leaves the form
			// for another try.
			OkHttp.post(UrlPool.Send_Product, params, new RespondCallBack<String>() {

				@Override
				protected String convert(String json) {
					return json;
				}

				@Override
				public void onSuccess(String result) {
					Log.w("SendProductSuccess", result);
					if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
						mSubmitDialog.dismiss();
					}
					onSendProductSucess();
					tv_submit.setClickable(true);
				}

				@Override
				public void onFailure(int errorCode, String msg) {
					Toaster.show(mContext, msg);
					tv_submit.setClickable(true);
					if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
						mSubmitDialog.dismiss();
					}
				}
			}, TAG);
		}
	}

	/**
	 * Checks, in order, car types, then each property's chosen value, then photos, then the
	 * description. The first problem shows a toast and returns false. The property loop runs only
	 * for a non-empty list, and both branches then run the same photo and description checks.
	 * Emoji in the description are filtered out and written back to the field while validation
	 * still passes, so doSubmit sends the filtered text.
	 */
	private boolean isCheckAllOK() {
		boolean allOk = false;
		if (ListUtils.isEmpty(carTypeList)) {
			Toaster.show(mContext, "请添加产品适用车型");
		} else if (propertyList != null && propertyList.size() > 0) {
			for (ProdPropertyKey key : propertyList) {
				if (key.checkedValue == null) {
					Toaster.show(mContext, "请选择产品" + key.getKey());
					return allOk;
				}
			}
			if (localPhotoList.size() == 0) {
				Toaster.show(mContext, "请添加产品图片");
			} else if (TextUtils.isEmpty(et_Description.getText())) {
				Toaster.show(mContext, "请填写产品介绍");
			} else {
				String description = et_Description.getText().toString();
				if (EmojiFilter.containsEmoji(description)) {
					Toaster.show(mContext, "将自动过滤特殊字符或表情");
					description = EmojiFilter.filterEmoji(description);
					et_Description.setText(description);
				}
				allOk = true;
			}
		} else if (localPhotoList.size() == 0) {
			Toaster.show(mContext, "请添加产品图片");
		} else if (TextUtils.isEmpty(et_Description.getText())) {
			Toaster.show(mContext, "请填写产品介绍");
		} else {
			String description = et_Description.getText().toString();
			if (EmojiFilter.containsEmoji(description)) {
				Toaster.show(mContext, "将自动过滤特殊字符或表情");
				description = EmojiFilter.filterEmoji(description);
				et_Description.setText(description);
			}
			allOk = true;
		}
		return allOk;
	}

	private void onSendProductSucess() {
		Intent intent = new Intent(mContext, ProductListActivity.class);
		/**
		 * FLAG_ACTIVITY_CLEAR_TOP: 关闭栈中 ProductListActivity 之上的页面
		 */
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Offers the key's values in a ListWindow by their display text. The picked position indexes
	 * the same values list, so datas must keep that order. The choice is stored in
	 * key.checkedValue and shown directly in the tapped text view without refreshing the adapter.
	 * A key with no values only shows a toast.
	 */
	private void showPropertyValuesWindow(final ProdPropertyKey key, final TextView textView) {
		final List<ProdPropertyValue> values = key.getPropertyValues();
		if (values == null || values.size() == 0) {
			Toaster.show(mContext, "无效类型");
			return;
		}
		List<String> datas = new ArrayList<String>();
		for (ProdPropertyValue value : values) {
			datas.add(value.getValue());
		}
		ListWindow window = new ListWindow(mContext, datas, "品牌选择");
		window.setOnCheckedListener(new ListWindow.OnCheckedListener() {

			@Override
			public void onCheck(int position) {
				key.checkedValue = values.get(position);
				textView.setText(key.checkedValue.getValue());
			}
		});
		window.show();
	}

	/**
	 * The property id comes from the chosen value, not from the key, while the name comes from the
	 * key.
	 */
	private List<Property> getProperties(List<ProdPropertyKey> list) {
		List<Property> results = new ArrayList<Property>();
		for (ProdPropertyKey key : list) {
			results.add(new Property(key.checkedValue.getPropertyId(), key.getKey(), key.checkedValue.getId(), key.checkedValue.getValue()));
		}
		return results;
	}

	/**
	 * Carries one chosen property into the properties request parameter.
	 */
	class Property {
		public String propertyId;
		public String propertyName;
		public String propertyValueId;
		public String propertyValueName;

		public Property(String propertyId, String propertyName, String propertyValueId, String propertyValueName) {
			super();
			this.propertyId = propertyId;
			this.propertyName = propertyName;
			this.propertyValueId = propertyValueId;
			this.propertyValueName = propertyValueName;
		}
	}

	/**
	 * Maps each selected car type to brand, series and breed ids. Ids are passed as they are, even
	 * when the display names fall back to 全车系 or 全车型.
	 */
	private List<ProductBreed> getProductBreeds(List<BindingModels> list) {
		List<ProductBreed> results = new ArrayList<ProductBreed>();
		for (BindingModels model : list) {
			results.add(new ProductBreed(model.BrandId, model.AutoSeries, model.BreedId));
		}
		return results;
	}

	class ProductBreed {
		public String carBrandId;
		public String autoSeriesId;
		public String breedId;

		public ProductBreed(String carBrandId, String autoSeriesId, String breedId) {
			super();
			this.carBrandId = carBrandId;
			this.autoSeriesId = autoSeriesId;
			this.breedId = breedId;
		}

	}

	/**
	 * Rows reuse convertView through a tagged holder. Each call resets the title, hint, text and
	 * click listener, so a recycled row never keeps another key's value.
	 */
	class PropertyListAdapter extends BaseAdapter {

		List<ProdPropertyKey> list;

		public PropertyListAdapter(List<ProdPropertyKey> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows instead of failing.
			return list == null ? 0 : list.size();
		}

		@Override
		public ProdPropertyKey getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ProdPropertyKey key = getItem(position);
			PropertyViewHolder propertyViewHolder;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_productproperty, null);
				propertyViewHolder = new PropertyViewHolder();
				ButterKnife.bind(propertyViewHolder, convertView);
				convertView.setTag(propertyViewHolder);
			} else {
				propertyViewHolder = (PropertyViewHolder) convertView.getTag();
			}
			propertyViewHolder.tv_propertyTitle.setText(key.getKey());
			// The hint shows only while no value is chosen, because the text is set to empty in
			// that case.
			propertyViewHolder.tv_propertyContent.setHint("请选择产品" + key.getKey());
			propertyViewHolder.tv_propertyContent.setText(key.checkedValue == null ? "" : key.checkedValue.getValue());
			propertyViewHolder.tv_propertyContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPropertyValuesWindow(key, (TextView) v);
				}
			});
			return convertView;
		}

		class PropertyViewHolder {
			@Bind(R.id.productProp1_textView)
			TextView tv_propertyTitle;
			@Bind(R.id.tv_productProp)
			TextView tv_propertyContent;
		}
	}

	/**
	 * Reads carTypeList directly, so any change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class CarTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return carTypeList.size();
		}

		@Override
		public BindingModels getItem(int position) {
			return carTypeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final BindingModels entity = getItem(position);
			CarTypeHolder holder;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_cartypelist, null);
				holder = new CarTypeHolder();
				ButterKnife.bind(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (CarTypeHolder) convertView.getTag();
			}
			// For example, brand X with empty series and breed names shows 'X-全车系-全车型'.
			holder.tv_carTypeName.setText(entity.BrandName + "-" + getSecondName(entity.AutoSeriesName, 0) + "-" + getSecondName(entity.BreedIdName, 1));
			holder.iv_deleteCartype.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes by the position captured when this row was bound. The refresh right
					// after it rebinds the rows with their new positions.
					carTypeList.remove(position);
					mCarTypeAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		/**
		 * Index 0 gives the series fallback and any other index the model fallback. Non-empty text
		 * is returned unchanged.
		 */
		private String getSecondName(String text, int index) {
			return TextUtils.isEmpty(text) ? (index == 0 ? "全车系" : "全车型") : text;
		}

		class CarTypeHolder {
			@Bind(R.id.tv_carTypeName)
			TextView tv_carTypeName;
			@Bind(R.id.iv_deleteCartype)
			ImageView iv_deleteCartype;
		}
	}

}
