/*
 * Builds a product-list filter panel whose ViewFlipper pages cover brand, ship-from area, price
 * and other category properties, with the ConstFilter values used as page indices. onCreateView
 * binds the views, fills the province grid from the local city table and loads a preset vehicle
 * from preferences. setClass then fetches the category's properties and brands, which fill the
 * brand flow, the generalsTypes/generals arrays and the expandable property list. Each selection
 * is kept in a field (brandId, mAreaCode, priceScreen, currentKeyMap, the car ids). confimClk
 * packs all of these into one ShoppingListFilterEntity and hands it to the FilterListener, so the
 * listener must be set before the user makes selections.
 */
package com.dormelia.module.shopping.frgm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.FlowLayout;
import com.zalnetec.widget.Toaster;
import com.dormelia.activity.shopping.ShoppingListActivity;
import com.dormelia.adapter.shopping.ShoppingCityAdapter;
import com.dormelia.adapter.shopping.ShoppingDetailsScreenAdapter;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.DbMgr;
import com.dormelia.app.LbsMgr;
import com.dormelia.app.UrlPool;
import com.dormelia.databack.pojo.DrtailScreenPojo;
import com.dormelia.db.dao.CityEntityDao;
import com.dormelia.db.entity.CityEntity;
import com.dormelia.entity.BindingModels;
import com.dormelia.entity.DetailsScree;
import com.dormelia.entity.DetailsScreebItem;
import com.dormelia.entity.ShoppingClassifylastItem;
import com.dormelia.entity.ShoppingListFilterEntity;
import com.dormelia.module.carselect.activity.CarBrandsActvity;
import com.dormelia.module.shopping.utils.FilterListener;
import com.dormelia.shop.R;
import com.dormelia.view.MyExpandableListView;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class ShoppingListFilterFrgm extends BasicFrgm implements View.OnClickListener {
	private Context mContext;
	private ViewFlipper mFlipper;
	/**
	 * Price range inputs. PriveScreens reads editText1 as the lower bound and editText2 as the
	 * upper bound.
	 */
	EditText editText1, editText2;
	private LinearLayout detailes_car_ying_tun;
	private Button detailes_screen_qingchu;
	private TextView detailes_creen_car;
	private MyExpandableListView explistView;
	private LinearLayout detailse_creen_Car_type;
	private String classID;
	private BaseExpandableListAdapter mExplistAdapter;
	String[] allname;
	/**
	 * Group keys for the property list, one per property, in the order the server returned them.
	 */
	String[] generalsTypes;
	/**
	 * generals[i] holds the choices for generalsTypes[i]. Index 0 is always the "all" label, and
	 * later entries are "value%propertyValueId".
	 */
	String[][] generals;
	String name;
	/**
	 * Stays null until a property fetch succeeds. show() uses that null to start the fetch again.
	 */
	private List<DetailsScree> screenList;
	/**
	 * Reused for each property inside the fetch loop, so after parsing it holds only the last
	 * property's values.
	 */
	private List<DetailsScreebItem> valuesitems;
	// 顶部
	private GridView mFahuoFlow;
	private FlowLayout mPinpaiFlow;
	private Button mParentBtn, mLbsBtn;
	// 返回的选择的结果
	private String mAreaCode;// 地区数据
	private String mAreaName;
	/**
	 * Either "min,max" or "" when there is no price filter.
	 */
	String priceScreen = "";
	private String brandId;
	private String brandName;
	/**
	 * Vehicle ids, set from the car picker result or from the maintenance preferences, and sent
	 * unchanged in the filter result.
	 */
	String breedId, carBrandId, carAutoSeriesId;
	/**
	 * Mode of the area grid. PROVINCE lists provinces; CITY lists the cities of the chosen
	 * province.
	 */
	private int addr = Addr.PROVINCE;
	// 筛选map,String为 属性id：属性值id
	HashMap<String, String> currentKeyMap;
	/**
	 * Label shown on each group header for its current choice, index-aligned with generalsTypes.
	 */
	String[] mTextWord;
	private FilterListener mFilterListener;
	/**
	 * Name of the province last opened in the area grid. It is used as the area name when its
	 * "all" entry is picked.
	 */
	private String curProvince;
	/**
	 * Brand list shown in the brand flow. addPinpai appends to this list and removes duplicates
	 * from it in place.
	 */
	private List<ShoppingClassifylastItem> categoryBrands;

	/**
	 * Without a listener, setResult discards every filter result.
	 */
	public void setFilterListener(FilterListener l) {
		mFilterListener = l;
	}

	private interface Addr {
		static final int PROVINCE = 1, CITY = 2;
	}

	/**
	 * The FILTER values are both ViewFlipper child indices for show() and the cases handled by
	 * clear().
	 */
	public static class ConstFilter {
		public static final int FILTER_BRAND = 0, FILTER_ADDR = 1,
				FILTER_PRICE = 2, FILTER_OTHER = 3;

		public static final String TAG_FRGM = "ShoppingListFilterFrgm";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.activity_shopping_details_screen,
				container, false);
		mContext = getActivity();
		// findViews must run first, because the next two calls use the views it binds.
		findViews(root);
		initFafuo();
		initDataModelsFromMaintence();
		openEventBus();
		return root;
	}

	/*
	 * 视图ViewFlipper显示
	 */
	public void show(int filter) {
		if (filter == ConstFilter.FILTER_BRAND && //
				(categoryBrands != null && categoryBrands.size() == 0)) {
		}
		// Switches to the page for the filter, using ConstFilter values as child indices.
		mFlipper.setDisplayedChild(filter);
		// A failed fetch leaves screenList null, so showing any page retries it. staticEntity does
		// nothing while classID is empty.
		if (screenList == null) {
			staticEntity();
		}
	}

	/**
	 * Replaces the brand list. An empty or null list removes the adapter so no brands show.
	 * Tapping a brand stores its pid and name and confirms at once, but only when the pid is
	 * non-empty.
	 */
	public void initPinpai(List<ShoppingClassifylastItem> list) {
		categoryBrands = list;
		if (list == null || list.size() == 0) {
			// 让品牌为空；
			mPinpaiFlow.setAdapter(null);
		} else {
			ShoppingDetailsScreenAdapter adapter = new ShoppingDetailsScreenAdapter(
					mContext, categoryBrands);
			mPinpaiFlow.setAdapter(adapter);
			mPinpaiFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ShoppingClassifylastItem item = categoryBrands
							.get(position);
					brandId = item.getPid();
					brandName = item.getName();
					if (!TextUtils.isEmpty(brandId)) {
						confimClk(null);
					}
				}
			});
		}

	}

	/**
	 * Appends brands and then drops later items whose name was already seen, keeping the first
	 * one. For example, existing [A,B] plus [B,C] gives [A,B,C]. When categoryBrands was null, the
	 * passed list itself becomes the shared list and is deduplicated in place.
	 */
	public void addPinpai(List<ShoppingClassifylastItem> list) {
		if (list == null) {
			list = new ArrayList<ShoppingClassifylastItem>(0);
		}
		if (categoryBrands == null) {
			categoryBrands = list;
		} else {
			// 添加到之前的集合里
			categoryBrands.addAll(list);
		}
		Set<String> set = new HashSet<String>();
		Iterator<ShoppingClassifylastItem> iterator = categoryBrands.iterator();
		while (iterator.hasNext()) {
			ShoppingClassifylastItem item = iterator.next();
			if (set.contains(item.getName())) {
				iterator.remove();
			} else {
				set.add(item.getName());
			}
		}
		// With no adapter set, the list grows but nothing is redrawn until initPinpai installs
		// one.
		if (mPinpaiFlow.getAdapter() != null) {
			((BaseAdapter) mPinpaiFlow.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Storing the class id starts the property fetch right away.
	 */
	public void setClass(String clsId) {
		this.classID = clsId;
		staticEntity();
	}

	/**
	 * GETs the category by id. On success it rebuilds the property arrays, brands, selection state
	 * and list adapter in that order. A failure is ignored, which leaves earlier state untouched.
	 */
	private void staticEntity() {
		if (!TextUtils.isEmpty(classID)) {
			Params params = new Params();
			params.add("categoryId", classID);
			OkHttp.get(
					UrlPool.GetCategoryById,
					params,
					new DataJson_Cb() {
						@Override
						public void onSuccess(String json) {
							DrtailScreenPojo data = JSON
									.parseObject(json,
											DrtailScreenPojo.class);
							screenList = data.getProperties();
							// 初始化Key,String数组
							generalsTypes = new String[screenList.size()];
							// 初始化,String数组,generals定义为一个二位数组，其中第一级数组的下标值（i），指向属性名，
							// 而在第二集数组中，第一个值为全部，属性值从1-length 存储在数组中
							generals = new String[screenList.size()][];
							for (int i = 0; i < screenList.size(); i++) {
								DetailsScree detalis = screenList.get(i);
								generalsTypes[i] = detalis.getKey();
								String values = screenList.get(i)
										.getPropertyValues();
								valuesitems = JSON.parseArray(values,
										DetailsScreebItem.class);
								// A property whose values cannot be parsed still gets one group,
								// with only the "all" entry.
								if (valuesitems == null) {
									generals[i] = new String[] { "全部" };
								} else {
									// For example, values Red/id 7 and Blue/id 9 give ["全部",
									// "Red%7", "Blue%9"]. The value id after "%" is what gets
									// stored when the entry is picked.
									generals[i] = new String[valuesitems.size() + 1];
									generals[i][0] = "全部";
									for (int j = 1; j < generals[i].length; j++) {
										DetailsScreebItem screenitems = valuesitems
												.get(j - 1);
										generals[i][j] = screenitems.getValue()
												+ "%"
												+ screenitems
														.getPropertyValueId();
									}
								}

							}
							categoryBrands = data.getCategoryBrands();
							// 初始化品牌
							initPinpai(categoryBrands);
							// A new fetch resets every property to "all" with an empty id, which
							// drops choices made under the previous class.
							mTextWord = new String[generalsTypes.length];
							currentKeyMap = new HashMap<String, String>(
									generalsTypes.length);
							for (int i = 0; i < mTextWord.length; i++) {
								mTextWord[i] = "全部";
								currentKeyMap.put(generalsTypes[i], "");
							}
							adapterexpand();
						}

						@Override
						public void onFailure(int errorCode, String msg) {
						}
					}, TAG);
		}
	}

	/**
	 * Resets one page's selection without sending a new result. The caller must call confimClk
	 * (through a confirm) for the change to take effect.
	 */
	public void clear(int filter) {
		switch (filter) {
		case ConstFilter.FILTER_BRAND:
			brandId = null;
			break;
		case ConstFilter.FILTER_ADDR:
			mAreaCode = null;
			// 模拟点击，回到省份列表
			mParentBtn.performClick();
			break;
		case ConstFilter.FILTER_PRICE:
			editText1.setText("");
			editText2.setText("");
			priceScreen = "";
			break;
		case ConstFilter.FILTER_OTHER:
			// Clearing the other properties also clears the vehicle, through the same path as its
			// clear button.
			detailes_screen_qingchu.performClick();
			// generals is null before the first successful fetch, and currentKeyMap is then null
			// too, so the reset is skipped.
			if (generals != null) {
				mTextWord = new String[generals.length];
				for (int i = 0; i < mTextWord.length; i++) {
					mTextWord[i] = "全部";
					currentKeyMap.put(generalsTypes[i], "");
				}
				adapterexpand();
			}
			break;
		}
	}

	private void findViews(View root) {
		editText1 = (EditText) root.findViewById(R.id.editText1);
		editText2 = (EditText) root.findViewById(R.id.editText2);
		mFlipper = (ViewFlipper) root.findViewById(R.id.vfl);
		detailse_creen_Car_type = (LinearLayout) root
				.findViewById(R.id.detailse_creen_Car_type);
		detailes_car_ying_tun = (LinearLayout) root
				.findViewById(R.id.detailes_car_ying_tun);
		detailes_screen_qingchu = (Button) root
				.findViewById(R.id.detailes_screen_qingchu);
		detailes_creen_car = (TextView) root
				.findViewById(R.id.detailes_creen_car);
		explistView = (MyExpandableListView) root.findViewById(R.id.list);
		mFlipper = (ViewFlipper) root.findViewById(R.id.vfl);
		// Both the price confirm button and the general confirm button send the full current
		// selection, not only their own page's.
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confimClk(v);
			}
		};
		root.findViewById(R.id.price_confirm_btn).setOnClickListener(l);
		root.findViewById(R.id.confirm_btn).setOnClickListener(l);
		mPinpaiFlow = (FlowLayout) root.findViewById(R.id.flowlayout);

		mParentBtn = (Button) root.findViewById(R.id.parent_btn);
		mLbsBtn = (Button) root.findViewById(R.id.lbs_btn);
		mFahuoFlow = (GridView) root.findViewById(R.id.fahuo_flow);
		detailes_screen_qingchu.setOnClickListener(this);
		detailse_creen_Car_type.setOnClickListener(this);
		mLbsBtn.setOnClickListener(this);
	}

	private void initFafuo() {
		// Treats city ids ending in 0000 as provinces. This list is queried once and reused
		// whenever the grid returns to province mode.
		final List<CityEntity> provinceList = DbMgr.daoSession
				.getCityEntityDao().queryBuilder()
				.where(CityEntityDao.Properties.Id.like("%0000")).list();
		mFahuoFlow.setAdapter(new ShoppingCityAdapter(mContext, provinceList));
		mFahuoFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long lid) {
				CityEntity city = (CityEntity) parent
						.getItemAtPosition(position);
				if (addr == Addr.PROVINCE) {// 设置省份广州省，台湾 北京市等
					// Loads every id sharing the province's first two digits. For example, 440000
					// matches "44%", which returns 440000, 440100 and so on.
					List<CityEntity> list = DbMgr.daoSession
							.getCityEntityDao()
							.queryBuilder()
							.where(CityEntityDao.Properties.Id.like(String
									.valueOf(city.getId()).substring(0, 2)
									+ "%")).list();
					Iterator<CityEntity> it = list.iterator();
					while (it.hasNext()) {
						CityEntity item = it.next();
						// Removes the province's own row, the first id divisible by 10000, and
						// stops after that one removal.
						if (item.getId() % 10000 == 0) {
							it.remove();
							break;
						}
					}
					// 显示
					CityEntity bean = new CityEntity();
					curProvince = city.getName();
					bean.setId(city.getId());
					bean.setName("全部");
					list.add(0, bean);
					mFahuoFlow.setAdapter(new ShoppingCityAdapter(mContext,
							list));
					// 刷新界面(显示出fafuo)
					mFlipper.invalidate();
					// Posts true with the tag "e-invalidate" on the default EventBus.
					EventBus.getDefault().post(true, "e-invalidate");
					addr = Addr.CITY;
					mParentBtn.setBackgroundColor(getResources().getColor(
							R.color.color_main));
					mParentBtn.setTextColor(getResources().getColor(
							android.R.color.white));
					mParentBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.icon_btn_close, 0);
					mParentBtn.setText(city.getName());
				} else if (addr == Addr.CITY) {
					setCityCode(city);
					confimClk(null);
				}

			}

		});
		// Turns the selected-province chip back into the "选择省份" prompt, but only when in city
		// mode.
		mParentBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 设置回全部
				if (addr == Addr.CITY) {
					// 背景变成透明
					mParentBtn.setBackgroundColor(getResources().getColor(
							android.R.color.transparent));
					// 字体颜色
					mParentBtn.setTextColor(getResources().getColor(
							R.color.textcolor_prompt_gray));
					// 不显示关闭
					mParentBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							0);
					// 清空省份
					mAreaCode = null;
					mAreaName = null;
					addr = Addr.PROVINCE;
					mFahuoFlow.setAdapter(new ShoppingCityAdapter(mContext,
							provinceList));
					mParentBtn.setText("选择省份");
				}
			}
		});
	}

	/**
	 * A null city only shows an error toast and leaves the previous area untouched. For an "all"
	 * entry or id 0, the code stays the given id but the name falls back to curProvince. For
	 * example, "all" under 440000 gives the code "440000" with the province's name.
	 */
	private void setCityCode(CityEntity city) {
		if (city == null) {
			// 提示错误
			Toaster.show(mContext, "数据错误，建议重装本应用。");
		} else {// 返回选择城市
			mAreaCode = String.valueOf(city.getId());
			mAreaName = city.getName();
			if (city.getId() == 0 || "全部".equals(mAreaName)) {
				mAreaName = curProvince;
			}
		}
	}

	/**
	 * Joins the non-empty value ids with commas in HashMap iteration order, so the order of the
	 * ids is not fixed. For example, {color:"7", size:"", material:"12"} gives "7,12" or "12,7".
	 * The view argument is not read.
	 */
	private void confimClk(View v) {
		String resultKeyID = "";
		// 属性值id
		if (currentKeyMap != null) {
			StringBuffer sb = new StringBuffer();
			for (Map.Entry<String, String> entry : currentKeyMap.entrySet()) {
				String s = entry.getValue();
				if (!TextUtils.isEmpty(s)) {
					sb.append(s + ",");
				}
			}
			resultKeyID = sb.toString();
		}

		// 在这里去除掉最后一个的逗号
		if (!TextUtils.isEmpty(resultKeyID) && resultKeyID.endsWith(",")) {
			resultKeyID = resultKeyID.substring(0, resultKeyID.length() - 1);
		}

		// Price is applied only when both fields have text. If either is blank, any earlier price
		// is cleared.
		boolean isPriceScreenable = !TextUtils.isEmpty(editText1.getText())
				&& !TextUtils.isEmpty(editText2.getText());// 是否填写了价格区间
		// 填写了价格区间
		if (isPriceScreenable) {
			PriveScreens();
		} else {
			priceScreen = "";
		}
		Intent intent = new Intent();
		intent.setClass(mContext, ShoppingListActivity.class);
		Bundle bundle = new Bundle();
		// The bundle key is "shoppinglistfilter" after lower-casing, and the result code passed on
		// is 10.
		bundle.putParcelable("ShoppingListFilter".toLowerCase(),
				new ShoppingListFilterEntity(priceScreen,
				brandId, resultKeyID, brandName, mAreaCode, mAreaName, breedId,
				carBrandId, carAutoSeriesId));
		intent.putExtras(bundle);
		setResult(10, intent);
	}

	/**
	 * 筛选出价格
	 */
	private void PriveScreens() {
		// For example, 50 and 100 give "50,100", equal bounds such as 80 and 80 give "80,80", and
		// 100 with 50 shows a toast and clears both fields.
		int text1, text2;
		try {
			text1 = Integer.parseInt(editText1.getText().toString().trim());
			text2 = Integer.parseInt(editText2.getText().toString().trim());
		} catch (NumberFormatException e) {
			// A price too large for int is handled like a wrong range.
			text1 = 1;
			text2 = 0;
		}
		if (text1 > text2) {
			Toaster.show(mContext, "筛选价格格式不正确，请重新填写");
			editText1.setText("");
			editText2.setText("");
			priceScreen = "";
		} else {
			priceScreen = text1 + "," + text2;
		}
	}

	/**
	 * 获取从车品牌选择过来的界面传递过来的数据
	 */
	private void initDataModels() {
		// Uses the models set by onResult and shows them as "brand<series<breed".
		detailes_car_ying_tun.setVisibility(View.VISIBLE);
		// 车辆ID
		breedId = models.BreedId;
		// 品牌id
		carBrandId = models.BrandId;
		// 车系id
		carAutoSeriesId = models.AutoSeries;
		detailes_creen_car.setText(models.BrandName + "<"
				+ models.AutoSeriesName + "<" + models.BreedIdName);
	}

	/*
	 * 获取从维保单过来的数据
	 */
	private void initDataModelsFromMaintence() {
		// Reads a preset vehicle each time the view is created. The code string is split into
		// brand, series and breed ids, in that order.
		boolean isFromMaintenance = PreferencesUtils.getBoolean(mContext,
				"IsFromMaintenance", false);
		if (isFromMaintenance) {
			detailes_car_ying_tun.setVisibility(View.VISIBLE);
			String maintenanceCarTypeText = PreferencesUtils.getString(
					mContext, "MaintenanceCarTypeText");
			String maintenanceCarTypeCode = PreferencesUtils.getString(
					mContext, "MaintenanceCarTypeCode");
			Log.i("维保单CarTypeText>>>>", maintenanceCarTypeText);
			Log.i("维保单CarTypeCode>>>>", maintenanceCarTypeCode);

			// CarTypeCode>>>>1,5663,31551
			String[] carCodes = maintenanceCarTypeCode.split(",");
			// With fewer than three parts the ids keep their old values, but the label still shows
			// the stored text.
			if (carCodes != null && carCodes.length >= 3) {
				breedId = carCodes[2];
				carAutoSeriesId = carCodes[1];
				carBrandId = carCodes[0];
			}
			detailes_creen_car.setText(maintenanceCarTypeText);
		}
	}

	BindingModels models;

	/**
	 * Expects the BindingModels under the extra key "models". A null Intent leaves the vehicle
	 * unchanged.
	 */
	public void onResult(Intent data) {
		if (data != null) {
			// 这里的onResult一般为从车选择过来
			models = (BindingModels) data.getExtras().getSerializable(
					"models".toLowerCase());
			initDataModels();
		}
	}

	/**
	 * Passes only the extras on to the listener; the Intent's target class is not used here.
	 */
	private void setResult(int i, Intent intent) {
		if (mFilterListener != null) {
			mFilterListener.onResult(i, intent.getExtras());
		}
	}

	/**
	 * Creates a new adapter over the current generalsTypes, generals and mTextWord arrays. Those
	 * arrays must already exist and have equal group counts, so this only runs after a successful
	 * fetch.
	 */
	public void adapterexpand() {
		mExplistAdapter = new BaseExpandableListAdapter() {

			@Override
			public int getGroupCount() {
				return generalsTypes.length;
			}

			@Override
			public Object getGroup(int groupPosition) {
				return generalsTypes[groupPosition];
			}

			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return generals[groupPosition].length;
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return generals[groupPosition][childPosition];
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			@Override
			public boolean hasStableIds() {
				return true;
			}

			@Override
			// 组长图片
			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {
				View mview = convertView;
				if (mview == null) {
					mview = LayoutInflater.from(mContext).inflate(
							R.layout.listview_shopping_details_screen_group,
							parent, false);
				}
				TextView id_group_txt = (TextView) mview
						.findViewById(R.id.id_group_txt);
				TextView id_group_txt2 = (TextView) mview
						.findViewById(R.id.id_group_txt2);

				ImageView image = (ImageView) mview
						.findViewById(R.id.screenimageview);
				if (isExpanded) {
					image.setBackgroundResource(R.drawable.ic_k2_ico_top_btn);
				} else {
					image.setBackgroundResource(R.drawable.ic_k2_ico_broom_btn);
				}

				id_group_txt.setText(generalsTypes[groupPosition]);
				// The header shows the property key together with the label of its current choice.
				id_group_txt2.setText(mTextWord[groupPosition]);
				return mview;
			}

			@Override
			// 子组
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {
				View mView = convertView;
				if (mView == null) {
					mView = LayoutInflater.from(mContext).inflate(
							R.layout.listview_getchildview_layoutinflater,
							parent, false);
				}
				TextView textView = ((TextView) mView
						.findViewById(R.id.getchildview_textView1));
				// Shows only the text before the first "%", hiding the value id.
				String[] proName = getChild(groupPosition, childPosition)
						.toString().split("%");
				textView.setText(proName[0]);
				return mView;
			}

			@Override
			public boolean isChildSelectable(int groupPosition,
					int childPosition) {
				return true;
			}

		};
		// 这里是构造一个适配器的对象，adapter返回我们就要传入这个adapter对象
		explistView.setAdapter(mExplistAdapter);
		explistView.setGroupIndicator(null); // 去除指示器
		explistView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Returning false keeps the default expand and collapse behavior.
						return false;
					}
				});
		explistView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, final int childPosition,
							long id) {
						// Picking a choice collapses the group, updates its label and stores the
						// id, but it does not send a result.
						parent.collapseGroup(groupPosition);
						name = generals[groupPosition][childPosition];
						final String[] proName = name.split("%");
						mTextWord[groupPosition] = proName[0];
						// Index 0 ("all"), or an entry with no id after "%", stores an empty id,
						// which confimClk skips.
						if (childPosition > 0 && proName.length > 1) {
							currentKeyMap.put(generalsTypes[groupPosition],
									proName[1]);
						} else {
							currentKeyMap.put(generalsTypes[groupPosition], "");
						}
						mExplistAdapter.notifyDataSetChanged();
						return false;
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the car brand picker in list-filter mode with request code 123.
		case R.id.detailse_creen_Car_type:
			Intent intent = new Intent();
			intent.setClass(mContext, CarBrandsActvity.class);
			// 来这种什么都没有的数据
			Bundle options = new Bundle();
			options.putInt(CarBrandsActvity.Type.Operate, CarBrandsActvity.Type.Chexi_listfilter);
			intent.putExtras(options);
			startActivityForResult(intent, 123);
			break;
		// Clears the vehicle filter only in memory. The maintenance preferences are not changed,
		// so the next onCreateView shows that preset again.
		case R.id.detailes_screen_qingchu:
			detailes_car_ying_tun.setVisibility(View.GONE);
			breedId = null;
			carBrandId = null;
			carAutoSeriesId = null;
			break;
		case R.id.lbs_btn:
			// An area code of 0 means location failed. Otherwise the located city is looked up by
			// exact id and sent at once. If there is no match, setCityCode shows a toast and the
			// previous area is sent.
			int cityId = LbsMgr.getCurrentAreaCode();
			if (cityId == 0) {
				Toaster.show(mContext, "城市定位失败");
			} else {
				CityEntity cityBean = DbMgr.daoSession
						.getCityEntityDao()
						.queryBuilder()
						.where(CityEntityDao.Properties.Id.eq(cityId + ""))
						.unique();
				setCityCode(cityBean);
				confimClk(null);
			}
			break;
		default:
		}
	}
}
