/*
 * Shows one product whose id comes from the launching intent: it fetches the product, fills name,
 * price, second-hand badge, shop name, contact number and image banner, then fetches freight
 * options to show cost and delivery days. Buy, cart and favourite controls start disabled in
 * initViews and are re-enabled by initGoodsInfo and initFreightInfo, and the purchase path
 * re-checks productEntity and entity before leaving the page. A 'Product.Update' broadcast reruns
 * the whole load, so the fill-in steps reset their lists before rebuilding. Location events,
 * IFavView callbacks and one shared click handler update the same views.
 */
package com.dormelia.module.shopping.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.bumptech.glide.Glide;
import com.zalnetec.utils.PrefUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.activity.shopping.ShoppingProductImage;
import com.dormelia.activity.shopping.ShoppingProductTrueBuyActivity;
import com.dormelia.activity.shopping.ShoppingTrolleyActivity;
import com.dormelia.adapter.shopping.ImageAdapter;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.LbsMgr;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BindingModels;
import com.dormelia.entity.FreightEntity;
import com.dormelia.entity.ProductShoppingEntity;
import com.dormelia.event.LocationEvent;
import com.dormelia.module.info.chatview.ChatActivity;
import com.dormelia.module.info.chatview.ChatUtil;
import com.dormelia.module.shopping.frgm.GoodsDetailsFrgm;
import com.dormelia.module.shopping.pres.IFavView;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.utils.navigation.INavigation;
import com.dormelia.utils.navigation.NaviContext;
import com.dormelia.utils.navigation.ToBaidu;
import com.dormelia.utils.navigation.ToBaiduWeb;
import com.dormelia.utils.navigation.ToGaode;
import com.dormelia.view.AutoSlideGallery;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 商品详情页面
 */
@SuppressLint("DefaultLocale")
public class ShoppingProductActivity extends BasicFragmentActivity implements OnClickListener, IFavView {
	
	@Bind(R.id.shopping_product_scrollview) ScrollView shopping_product_scrollview;             //main页面
	@Bind(R.id.shopping_product_shoucang) ImageView mFavText;//收藏
	@Bind(R.id.product_trolley_car) Button Product_trolley_Car;//加入购物车
	@Bind(R.id.product_buy) Button Product_Buy; // 购买按钮
	@Bind(R.id.rotateImg_product) ImageView rotateImg_product; // 定位按钮 **
	@Bind(R.id.shopping_product_dingqun_name) TextView mProductAddress; // 定位的地址 **
	@Bind(R.id.shopping_product_name) TextView Shopping_Product_Name;// 名字
	@Bind(R.id.shopping_product_minprice) TextView Shopping_Product_Minprice;// 最高最低价
	@Bind(R.id.product_dizhi_num) TextView product_dizhi_num;// 运费
	@Bind(R.id.product_dizhi_num_lin) LinearLayout product_dizhi_num_lin;// 运费的点击事件
	@Bind(R.id.product_pro_mane) TextView product_pro_mane;// 商家名称 **
	@Bind(R.id.product_pro_hotop) View product_pro_hotop;//电话
	@Bind(R.id.product_pro_navi) ImageView product_pro_navi; //导航按钮
	@Bind(R.id.product_body_DeliveryDay) TextView product_body_DeliveryDay;// 配送天数
	@Bind(R.id.product_body_DeliveryDay2) TextView product_body_DeliveryDay2;// 配送天数
	@Bind(R.id.shopping_product_services) RelativeLayout shopping_product_services; //店铺位置
	@Bind(R.id.product_dizhi_num_texta) TextView product_dizhi_num_texta;// 对勾
	@Bind(R.id.shopping_product_SecondHand) LinearLayout shopping_product_SecondHand; // 二手
	@Bind(R.id.ll_bottomNavPoint) LinearLayout ll_focus_indicator_container;            //焦点小白点
	@Bind(R.id.banner_gallery) AutoSlideGallery gallery;                                //横幅页面
	@Bind(R.id.shopping_down_title) LinearLayout shopping_down_title; // 底部布局**
	@Bind(R.id.shopping_imageview_big) ImageView shopping_imageview_big;          	//横幅的大图
	@Bind(R.id.shoping_car_count) TextView mCartsText;                              // 购物车数量
	@Bind(R.id.shoping_car_check) FrameLayout shoping_car_check;                    // 购物车点击
	@Bind(R.id.toim_btn) TextView toim_btn;                                         // 聊天按钮
	/**
	 * Only read by initDataModels, which skips its update while this is null.
	 */
	private TextView textView2;

	/**
	 * Set from the 'models' extra in onNewIntent and shown by initDataModels.
	 */
	BindingModels models;
	String mGoodsID;                                                                //商品ID
	/**
	 * Static, so one value is shared by every instance; it is passed to the purchase page and
	 * cleared in onDestroy.
	 */
	private static String ServiceDtlId;                                             //服务编号
	/**
	 * onReceiveLocation copies the address into mServiceAddress only while this is non-null and
	 * showing.
	 */
	public PopupWindow mPopupWindow;
	private Dialog loadDialog;
	String uid;
	/**
	 * Replaced by each freight response; initFreightInfo reads its first entry for the fee and its
	 * size to decide whether the fee line is clickable.
	 */
	private List<FreightEntity> freigthlist = new ArrayList<FreightEntity>();
	private ProductShoppingEntity productEntity;
	private ArrayList<String> imgList = new ArrayList<String>();                    // 大图集合
	/**
	 * Id of the indicator dot that is lit now; the selection listener clears it before lighting
	 * the next, and initGoodsInfo resets it to 0 along with the dots.
	 */
	private int preSelImgIndex = 0;
	/**
	 * First freight option or null; while null the purchase page will not open and initFreightInfo
	 * shows an error toast.
	 */
	FreightEntity entity;
	/**
	 * The value 'isfalse' means no number was parsed from the shop contact; callTheMerchant checks
	 * for it before dialing.
	 */
	String numbers = "isfalse";
	boolean ischeck;
	private String shopids;
	/**
	 * Public static and passed on to the purchase page; onDestroy clears it.
	 */
	public static String Quantity;
	/**
	 * Favourite flag set by the IFavView callbacks; collectId is filled by the same callbacks.
	 */
	private boolean collectState = false;
	private String collectId = "";                                          //收藏id
	private TextView mServiceAddress;
	private RoutePlanSearch mSearch = null;
	/**
	 * Shop contact split on '|'; null until the product loads, which callTheMerchant treats as
	 * having no phone.
	 */
	String[] shopcontact;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_product);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Fills the @Bind fields and wires toimClk; every call below touches those views, so
		// binding must come first.
		ButterKnife.bind(this);
		// This first call runs while productEntity is still null, so the cart entry is left out.
		// loadData calls initTitle again once the product arrives.
		initTitle();
		// Runs before the product loads because it only touches the address line.
		requestLocation();
		mGoodsID = getIntent().getStringExtra("shopdetailsid".toLowerCase());
		loadUserId();
		// Dismissed by initGoodsInfo once the product is shown; on a failed load the activity
		// finishes instead.
		loadDialog = new LoadDialog(this, "加载中...");
		loadDialog.show();
		loadData();
		// Disables the buy, cart, favourite, fee and shop-name controls; the response handlers
		// turn them back on once the data they rely on has arrived.
		initViews();                                                                // 界面初始化
		Listeners();                                                                // 设置监听
		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("Product.Update");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(mRefreshBroadcastReceiver, intentFilter);
		openEventBus();
		// Handed to the Baidu navigation strategies in navigationClick and destroyed in onDestroy.
		mSearch = RoutePlanSearch.newInstance();
	}

	/**
	 * Can run more than once, and each run sets the title and back button again; the cart shortcut
	 * is added only once productEntity exists and uid is null or differs from the shop id.
	 */
	private void initTitle() {
		TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		holder.defineTitle("商品详情");
		holder.defineLeft(R.drawable.back_btn, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//自己店铺的商品不显示购物车入口
		if (productEntity != null && (uid == null || !uid.equals(productEntity.getShopId()))) {
			holder.defineRight(R.drawable.nav_gouwuche, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(ShoppingProductActivity.this, ShoppingTrolleyActivity.class));
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rereads the member id so the own-shop checks see any id stored while this page was in
		// the background.
		loadUserId();
		// A missing or empty 'CartsCount' hides the badge; any other value is shown as is.
		String count = PrefUtil.getString(this, "CartsCount");
		if (TextUtils.isEmpty(count)) {
			mCartsText.setVisibility(View.GONE);
		} else {
			mCartsText.setVisibility(View.VISIBLE);
			mCartsText.setText(count);
		}

	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		Params params = new Params();
		params.add("pid", mGoodsID);
		// IsFilter is always sent as true, and pid is the id taken from the intent.
		params.add("IsFilter", true);
		OkHttp.get(UrlPool.GetProductDetailById, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				productEntity = JSON.parseObject(data, ProductShoppingEntity.class);
				// When the member owns this shop the bottom action bar is hidden; nothing in this
				// class shows it again.
				if (uid != null && uid.equals(productEntity.getShopId())) {
					shopping_down_title.setVisibility(View.GONE);
				}
				// initTitle, setGoodsBundle and initGoodsInfo all read productEntity, so they must
				// stay after the parse. loadFreightInfo runs last, and its result re-enables the
				// buttons as well.
				initTitle(); // 加载数据完成后才初始化标题
				setGoodsBundle();// 给Fragment 发送数据模型
				initGoodsInfo();
				loadFreightInfo();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// 加载数据失败直接结束当前Activity
				Toaster.show(getApplicationContext(), msg);
				finish();
			}
		}, TAG);
	}

	/**
	 * 初始化商品信息
	 */
	private void initGoodsInfo() {
		shopids = productEntity.getPid();
		Shopping_Product_Name.setText(productEntity.getName()); //产品名
		// Equal min and max SKU prices show a single price; otherwise a range is shown, so a min
		// of A and a max of B read ¥A - ¥B.
		if (productEntity.getSkuMinPrice() == productEntity.getSkuMaxPrice()) {//Sku处理
			Shopping_Product_Minprice.setText("¥" + productEntity.getSkuMinPrice());
		} else {
			Shopping_Product_Minprice.setText("¥" + productEntity.getSkuMinPrice() + " - ¥" + productEntity.getSkuMaxPrice());
		}
		// Only the exact string 'true' shows the second-hand badge; anything else, including null,
		// hides it.
		if ("true".equals(productEntity.getIsSecondHand())) {
			shopping_product_SecondHand.setVisibility(View.VISIBLE);                        //二手标识符
		} else {
			shopping_product_SecondHand.setVisibility(View.GONE);
		}
		product_pro_mane.setText(productEntity.getShopName());
		String msg = productEntity.getShopContact(); //商家联系方式
		// With three '|' parts the third is used, and with two the second; that part must split on
		// ':' into exactly two pieces, and the right piece becomes numbers. For example
		// 'x|y|k:123' gives 123, while 'x|k:1:2' or a single part leaves numbers unchanged.
		shopcontact = msg.split("\\|");
		if (shopcontact.length == 3) {
			String[] mob = shopcontact[2].split(":");
			if (mob.length == 2) {
				numbers = mob[1];
			}
		}
		if (shopcontact.length == 2) {
			String[] mob = shopcontact[1].split(":");
			if (mob.length == 2) {
				numbers = mob[1];
			}
		}
		// 将所有大图预加载到ArrayList
		String shopimage = productEntity.getImages();//图片集合
		// The images, the dots and the selected index are reset together because a
		// 'Product.Update' broadcast runs this method again.
		imgList.clear();
		ll_focus_indicator_container.removeAllViews();
		preSelImgIndex = 0;
		// Strings of 40 characters or fewer count as one image, and longer ones are split on '|';
		// a long string with no '|' still yields a single entry.
		if (shopimage.length() > 40) {//截取图片
			String[] bb = shopimage.replace("|", "%").split("%");
			for (int i = 0; i < bb.length; i++) {
				imgList.add(bb[i]);
			}
		} else {
			imgList.add(shopimage);
		}
		// 将适配器设进去
		if (imgList.size() == 1) {//如果只有一张图片和多张图片的处理
			shopping_imageview_big.setScaleType(ScaleType.FIT_XY);
			Glide.with(this).load(imgList.get(0)).into(shopping_imageview_big);
			shopping_imageview_big.setVisibility(View.VISIBLE);
		} else {
			shopping_imageview_big.setVisibility(View.GONE);
			InitFocusIndicatorContainer();
			gallery.setAdapter(new ImageAdapter(this, imgList));
		}
		// Re-enables what initViews disabled, now that productEntity is set.
		Product_Buy.setClickable(true);
		Product_trolley_Car.setClickable(true);
		mFavText.setClickable(true);
		loadDialog.dismiss();
	}

	/**
	 * 商品运费信息初始化显示
	 */
	private void initFreightInfo() {
		// entity is null when the freight list came back empty.
		if (entity == null) {
			Toaster.show(getApplicationContext(), "运费信息加载失败,请重试");
		} else {
			// Types '0', '1' and '2' each set the delivery days; '0' shows the free-shipping text,
			// while '1' and '2' show the first option's name and fee. Any other type leaves the
			// fee text alone but still enables the controls below.
			if (entity.getFreightCalculateType().equals("0")) {
				product_dizhi_num.setText("包邮");
				setFreightDays();
			}
			if (entity.getFreightCalculateType().equals("1")) {
				setFreightDays();
				product_dizhi_num.setText(freigthlist.get(0).getName() + ":  ¥" + freigthlist.get(0).getCalculatedFreightFee());
			}
			if (entity.getFreightCalculateType().equals("2")) {
				setFreightDays();
				product_dizhi_num.setText(freigthlist.get(0).getName() + ":  ¥" + freigthlist.get(0).getCalculatedFreightFee());
			}
			// With more than one freight option the fee line becomes clickable; with only one, the
			// marker next to it is hidden.
			if (freigthlist.size() > 1) {
				product_dizhi_num.setClickable(true);
			} else {
				product_dizhi_num_texta.setVisibility(View.GONE);
			}
			// product_pro_mane is enabled only here, so the shop-info jump works only after a
			// freight response with at least one option.
			Product_Buy.setClickable(true);
			Product_trolley_Car.setClickable(true);
			mFavText.setClickable(true);
			product_pro_mane.setClickable(true);
		}
	}

	/**
	 * 设置运费时间的显示
	 */
	private void setFreightDays() {
		/***********************************************
		 * 配送时间
		 **********************************************/
		if (!TextUtils.isEmpty(entity.getDeliveryDay())) { //天数存在的情况下
			// The computed line is shown and the other one hidden whenever a range exists, even if
			// the send day is missing and no text is set.
			product_body_DeliveryDay.setVisibility(View.VISIBLE);
			product_body_DeliveryDay2.setVisibility(View.GONE);
			if (productEntity.getSendDay() != null && entity.getDeliveryDay() != null) {
				// The range is split on '-' or ':' and both ends are added to the send day: a send
				// day of 1 with a range of '2-5' gives 3-6 days. The range must yield at least two
				// integer pieces.
				String[] DeliveryDay = entity.getDeliveryDay().replaceAll("-", ":").split(":");
				Integer day = Integer.valueOf("" + productEntity.getSendDay().toString()); //发货天数
				int DeliveryDayBegint = Integer.valueOf("" + DeliveryDay[0].toString()); //预计天数
				int DeliveryDayEnd = Integer.valueOf("" + DeliveryDay[1].toString()); //预计天数
				product_body_DeliveryDay.setText("预计" + (day + DeliveryDayBegint) + "-" + (day + DeliveryDayEnd) + "天送达，详细时间请咨询商家");
			}
		}
		/***********************************************
		 * 配送时间 End
		 **********************************************/
	}

	/**
	 * 界面初始化
	 */
	private void initViews() {
		shopping_product_scrollview.setVerticalScrollBarEnabled(false);
		Product_Buy.setClickable(false);
		Product_trolley_Car.setClickable(false);
		mFavText.setClickable(false);
		gallery.setFocusable(true);
		product_dizhi_num.setClickable(false);
		product_pro_mane.setClickable(false);
		shopping_product_services.setVisibility(View.GONE);

		// In maintenance mode the cart and chat entries are hidden and the buy button is
		// relabelled; the same flag makes loadFreightInfo send the member id.
		if(PreferencesUtils.getBoolean(this, "IsFromMaintenance", false)){
			Product_trolley_Car.setVisibility(View.GONE);
			toim_btn.setVisibility(View.GONE);//从维保进入时不显示聊天按钮
			Product_Buy.setVisibility(View.VISIBLE);
			Product_Buy.setText("添加到维保单");
		}
		// With a cached location the address is filled in right away; otherwise the line waits for
		// a LocationEvent.
		BDLocation location = LbsMgr.sLocation;
		if (location != null) { //已有定位结果
			shopping_product_services.setClickable(true);
			mProductAddress.setText(getAddrStr(location));
		}
	}

	/**
	 * 设置监听器
	 */
	private void Listeners() {
		mFavText.setOnClickListener(this);
		Product_trolley_Car.setOnClickListener(this);
		Product_Buy.setOnClickListener(this);
		product_pro_mane.setOnClickListener(this);
		product_pro_hotop.setOnClickListener(this);
		rotateImg_product.setOnClickListener(this);
		shoping_car_check.setOnClickListener(this);
		product_pro_navi.setOnClickListener(this);
		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			// 横幅页面焦点小白点的改变动作
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int selIndex, long arg3) {
				// The position is reduced modulo the image count to match the dot ids 0..n-1: with
				// 3 images, position 7 selects dot 1. The old dot is cleared before the new one is
				// lit, and the new id is then remembered.
				selIndex = selIndex % imgList.size();
				ImageView preSelImg = (ImageView) ll_focus_indicator_container.findViewById(preSelImgIndex);
				preSelImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_focus));
				ImageView curSelImg = (ImageView) ll_focus_indicator_container.findViewById(selIndex);
				curSelImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_focus_select));
				preSelImgIndex = selIndex;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		gallery.setOnItemClickListener(new OnItemClickListener() {
			// 点击横幅页面滑动的跳转动作
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int selIndex, long arg3) {
				jump2ProductGallery(selIndex);
			}
		});
		shopping_imageview_big.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The single-image view always opens the viewer at the first image.
				jump2ProductGallery(0);
			}
		});
	}

	/**
	 * 焦点小白点的初始化动作
	 */
	private void InitFocusIndicatorContainer() {
		for (int i = 0; i < imgList.size(); i++) {
			ImageView localImageView = new ImageView(this);
			// Each dot's id is its index, which the selection listener uses with findViewById; the
			// 24 by 24 size is in pixels.
			localImageView.setId(i);
			ScaleType localScaleType = ImageView.ScaleType.FIT_XY;
			localImageView.setScaleType(localScaleType);
			LayoutParams localLayoutParams = new LayoutParams(24, 24);
			localImageView.setLayoutParams(localLayoutParams);
			localImageView.setPadding(5, 5, 5, 5);
			localImageView.setImageResource(R.drawable.ic_focus);
			ll_focus_indicator_container.addView(localImageView);
		}
	}

	/**
	 * 跳转到大图浏览页
	 * 
	 * @param position 显示的图片位置
	 */
	private void jump2ProductGallery(int position) {
		Intent intent = new Intent(this, ShoppingProductImage.class);
		Bundle bundle = new Bundle();
		// Passes the whole list and the start index under the lowercase keys 'image' and
		// 'position'.
		bundle.putSerializable("image".toLowerCase(), imgList);
		bundle.putInt("position".toLowerCase(), position);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 加载运费数据
	 */
	private void loadFreightInfo() {
		Params params = new Params();
		params.add("ProductId", mGoodsID);
		if (PreferencesUtils.getBoolean(this, "IsFromMaintenance", false)) {
			String temp = AccountMgr.getMemberId(this);
			params.add("MemberId", temp);
		}
		// AreaCode is sent as 0 and BuyCount as 1, so the fee shown is for a single item.
		params.add("AreaCode", 0);
		params.add("BuyCount", "1");
		OkHttp.get(UrlPool.GetFreightTypeWithMoney, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String json) {
				// Responses that arrive after the activity has started finishing are ignored.
				if (!isFinishing()) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						freigthlist = JSON.parseArray(jsonObject.getString("list"), FreightEntity.class);
						// Only the first option drives the fee text and the purchase page; an
						// empty list gives null, which initFreightInfo reports.
						entity = freigthlist.isEmpty() ? null : freigthlist.get(0);
						initFreightInfo();
					} catch (JSONException e) {
						// A malformed response is only logged, so entity keeps its previous value.
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
			}

		}, TAG);
	}

	/**
	 * 从Sp中读取用户id
	 */
	private void loadUserId() {
		// uid can be null when no member id is stored; every own-shop check allows for that.
		uid = PreferencesUtils.getString(this, "memberid");
	}

	@Override
	public void onClick(View v) {
		// Returns early when KuUtils.isFastDoubleClick reports a repeated tap.
		if (KuUtils.isFastDoubleClick()) {
			return;
		}
		int id = v.getId();
		switch (id) {
		case R.id.rotateImg_product:// 定位
			requestLocation();
			break;
		case R.id.product_pro_mane: // 商家信息
			jumpToMerchantInfoPage();
			break;
		case R.id.product_pro_hotop: //电话
			callTheMerchant();
			break;
		case R.id.product_pro_navi: //导航
			navigationClick(v);
			break;
		case R.id.shopping_product_shoucang: //收藏
			addToFavourite();
			break;
		case R.id.shoping_car_check: //购物车
			jumpToShoppingTrolley();
			break;
		case R.id.product_trolley_car: // 加入购物车
			// Cart and buy open the same purchase page and differ only in the shopType string
			// passed along.
			sendToTrueBuyPage("trolley");
			break;
		case R.id.product_buy:
			sendToTrueBuyPage("peoducts");
			break;
		default:
			break;
		}
	}

	/**
	 * 显示适用车型
	 */
	private void initDataModels() {
		// Joins brand, series and breed with '<', as in A<B<C, and does nothing until both models
		// and textView2 are set.
		if (models != null && textView2 != null) {
			textView2.setText(models.BrandName + "<" + models.AutoSeriesName + "<" + models.BreedIdName);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// Reads the 'models' extra from the new intent only; the activity's stored intent is
			// not replaced.
			models = (BindingModels) intent.getExtras().getSerializable("models".toLowerCase()); //从适用品牌进，解析出品牌、型号、年代款
			initDataModels();
		}
	}

	/*********************************************************
	 * 设置Fragment中的数据
	 ********************************************************/
	private void setGoodsBundle() {
		// The fragment must already be registered under the tag 'GoodsDetailsFrgm'. Keys are
		// lowercased, so 'ProductBreeds' is stored as 'productbreeds'.
		GoodsDetailsFrgm frgm = (GoodsDetailsFrgm) getSupportFragmentManager().findFragmentByTag("GoodsDetailsFrgm");
		Bundle bundle = new Bundle();
		bundle.putString("introduction".toLowerCase(), productEntity.getIntroduction());
		bundle.putString("ProductBreeds".toLowerCase(), productEntity.getProductBreeds());
		bundle.putString("ProductPropertyValues".toLowerCase(), productEntity.getProductPropertyValues());
		bundle.putString("OE".toLowerCase(), productEntity.getOE());
		bundle.putString("ProductType".toLowerCase(), productEntity.getProductType());
		bundle.putString("CategoryBrandName".toLowerCase(), productEntity.getCategoryBrandName());
		frgm.setArguments(bundle);
	}

	/**
	 * 收藏成功/失败
	 */
	@Override
	public void onAddFavourites(boolean success, String id) {
		// Closes the dialog shown by addToFavourite; on success the returned id is kept.
		loadDialog.dismiss();
		if (success) {
			mFavText.setImageResource(R.drawable.icon_star_pre);
			collectId = id;
			collectState = true;
			Toaster.show(this, "收藏成功");
		} else {
			Toaster.show(this, "收藏失败...");
		}
	}

	/**
	 * 取消收藏
	 */
	@Override
	public void onUnFavourite(boolean success) {
		loadDialog.dismiss();
		if (success) {
			collectId = null;
			mFavText.setImageResource(R.drawable.icon_star);
			collectState = false;
			Toaster.show(this, "取消收藏");
			// Sends the 'Collection.servicedetail' action after the local favourite state has been
			// cleared.
			Intent intent = new Intent();
			intent.setAction("Collection.servicedetail");
			sendBroadcast(intent);
		} else {
			Toaster.show(this, "取消收藏失败...");
		}
	}

	/**
	 * 是否收藏
	 */
	@Override
	public void isFavourite(boolean added, String id) {
		// Brings the flag, id and star icon in line with the state reported through IFavView.
		collectState = added;
		collectId = id;
		if (added) {
			mFavText.setImageResource(R.drawable.icon_star_pre);
		} else
			mFavText.setImageResource(R.drawable.icon_star);
	}
	
	/**
	 * 由定位结果拼接地址
	 */
	private String getAddrStr(BDLocation location) {
		// An empty province gives an empty string even when district or street exist; otherwise
		// the three parts are joined with no separators.
		return location == null ? "" : (TextUtils.isEmpty(location.getProvince()) ? "" : (location.getProvince() + location.getDistrict() + location.getStreet()));
	}

	/**
	 * 由点购买或加入购物车产生的跳转动作，不同点在于参数不同
	 * @param shopType(peoducts || trolley)
	 */
	private void sendToTrueBuyPage(String shopType) {
		// Checks in order: product loaded, shelf status 1, stock not zero, not the member's own
		// shop, freight option present. Each failed check shows a toast and stops, except a null
		// productEntity, which does nothing.
		if (productEntity != null) {

			// 为1的情况下才是上架
			if (productEntity.getShelfStatus() == 1) {
				// 总库存为0 提示库存不能为0
				if (productEntity.getTotalStock() == 0) {
					Toast.makeText(ShoppingProductActivity.this, "商品库存为0，无法购买", Toast.LENGTH_SHORT).show();
				} else {// 步骤进入第二步，判断是否是自己店铺的商品
					if (uid != null && uid.equals(productEntity.getShopId())) {
						Toast.makeText(ShoppingProductActivity.this, "不可购买自己的商品", Toast.LENGTH_SHORT).show();
					} else {                                                        // 步骤进入第三步
						Intent intent = new Intent(this, ShoppingProductTrueBuyActivity.class);
						Bundle bundle = new Bundle();
						// Keys are lowercased, so the whole product travels under 'saleid' and the
						// caller's id under 'propid'.
						bundle.putString("ServiceDtlId".toLowerCase(), ServiceDtlId);
						bundle.putString("Quantity".toLowerCase(), Quantity);
						bundle.putSerializable("Saleid".toLowerCase(), productEntity);
						bundle.putString("shopping".toLowerCase(), shopType); //peoducts || trolley
						bundle.putString("proPid".toLowerCase(), mGoodsID); //商品id，其他界面带过来的
						if (entity == null) {
							Toaster.show(getApplicationContext(), "暂未获取到运费信息,请稍后重试");
						} else {
							// freightInfo is 'id|type' only when both parts are non-empty, and
							// null otherwise.
							if (TextUtils.isEmpty(entity.getFreightId()) || TextUtils.isEmpty(entity.getFreightType())) {
								bundle.putString("freightInfo".toLowerCase(), null);
							} else {
								bundle.putString("freightInfo".toLowerCase(), entity.getFreightId() + "|" + entity.getFreightType());
							}
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				}
			} else {
				Toast.makeText(ShoppingProductActivity.this, "商品已下架，无法购买", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 收藏：显示加载框并整理收藏id
	 */
	private void addToFavourite() {
		// A new dialog replaces loadDialog, so the IFavView callbacks dismiss this one.
		loadDialog = new LoadDialog(this, "加载中...");
		loadDialog.show();
		if (collectState) {
			// Strips double quotes from the stored id, so "42" becomes 42.
			collectId = collectId.replace("\"", "");
		}
	}
	
	/**
	 * 跳转到商家信息
	 */
	private void jumpToMerchantInfoPage() {
		if (productEntity != null) {
			Intent intent = new Intent();
			intent.setClass(mBaseContext, ShoppingMessageMain.class);
			intent.putExtra("shopid", productEntity.getShopId());
			startActivity(intent);
		}
	}
	
	/**
	 * 跳转到购物车
	 */
	private void jumpToShoppingTrolley() {
		startActivity(new Intent(this, ShoppingTrolleyActivity.class));
	}
	
	/**
	 * 跳转打电话
	 */
	private void callTheMerchant() {
		// No call is placed when the contact never loaded, has only one part, or yielded no
		// number.
		if (shopcontact == null || shopcontact.length == 1 || numbers.equals("isfalse")) {
			Toaster.show(this, "商家暂无联系电话");
		} else {
			// Backslashes are stripped before dialing; ACTION_CALL dials at once and needs the
			// CALL_PHONE permission.
			Uri uri = Uri.parse("tel:" + numbers.replace("\\", ""));
			Intent call = new Intent(Intent.ACTION_CALL, uri);
			startActivity(call);
		}
	}
	
	/**
	 * 点击导航按钮
	 */
	private void navigationClick(View v) {
		// Both coordinates must be positive; zero or below counts as no shop location.
		if (productEntity == null || productEntity.getLng() <= 0 || productEntity.getLat() <= 0) {
			Toaster.show(getApplicationContext(), "没有定位到店铺地址");
			return;
		}
		// Three strategies are registered under keys 0, 1 and 2 and handed to NaviContext with the
		// coordinates as strings; need2Select is anchored to the tapped view.
		SparseArray<INavigation> navis = new SparseArray<>();
		navis.put(0, new ToBaidu(mSearch, productEntity.getShopName()));
		navis.put(2, new ToBaiduWeb(mSearch, productEntity.getShopName()));
		navis.put(1, new ToGaode());
		NaviContext naviContext = new NaviContext(navis, productEntity.getLng() + "", productEntity.getLat() + "");
		//无法直接打开导航时让用户选择
	    if(!naviContext.startAutonavi(v.getContext())){
	    	naviContext.need2Select(this, v);
	    }
	}

	/**
	 * 获取用户定位的位置
	 */
	private void requestLocation() {
		BDLocation location = LbsMgr.sLocation; //获取这次的位置信息
		// Refreshes only when a location was cached earlier; with none, nothing is shown or
		// requested here.
		if (location != null) {
			mProductAddress.setText("正在定位..."); //设置显示
			LbsMgr.location();
		}
	}
	
	/**
	 * 获取用户定位的位置 接收定位事件
	 * @param event
	 */
	@Subscriber
	public void onReceiveLocation(LocationEvent event) { //接收定位
		boolean isSuccess = event.success;
		BDLocation location = event.bdLocation;
		// On success the address goes to the page and, while the popup is showing, to its address
		// field; on failure both show the failure text, the popup field only when it exists.
		if (isSuccess && location != null) {
			String addressStr = getAddrStr(location);
			mProductAddress.setText(addressStr); //设置显示结果
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mServiceAddress.setText(addressStr);
			}
		} else {
			Toaster.show(this, "定位失败");
			mProductAddress.setText("定位失败"); //设置显示结果
			if (mServiceAddress != null) {
				mServiceAddress.setText("定位失败");
			}
		}
	}
	
	/**
	 * 广播刷新页面
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			String action = arg1.getAction();
			// Any 'Product.Update' broadcast reloads the whole product, which reruns the title,
			// fragment arguments, goods info and freight steps.
			if (action.equals("Product.Update")) {
				loadData();
			}
		}
	};
	/**
	 * 聊天
	 */
	@OnClick(R.id.toim_btn) void toimClk(){
		// Wired by the view binder through @OnClick, not by Listeners; it needs a loaded product
		// with a shop id and an online chat account.
		if (productEntity != null && !TextUtils.isEmpty(productEntity.getShopId())) {
			if(!ChatUtil.isOnline()){
				Toaster.show(this, "你的聊天帐号在别的设备上登录，暂不能使用聊天功能");
				return;
			}
			Intent it = new Intent(this, ChatActivity.class);
			it.putExtra("id".toLowerCase(), productEntity.getShopId());
			it.putExtra("name".toLowerCase(), productEntity.getShopName());
			startActivity(it);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver added in onCreate, clears the static values shared across
		// instances and releases the route search.
		unregisterReceiver(mRefreshBroadcastReceiver);
		ServiceDtlId = null;
		Quantity = null;
		mSearch.destroy();
	}
}
