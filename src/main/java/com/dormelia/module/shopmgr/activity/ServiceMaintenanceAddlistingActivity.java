/*
 * Lets the user add a spare part to a maintenance order, or edit or delete one stored in the
 * greenDAO ListingEntity table. onCreate reads the mode extra: "100" selects add mode, and any
 * other value selects edit mode, where AddData copies the passed entity into the cached fields and
 * inputs. setPageType then sets editability and button labels. A part picked through the purchase
 * screens arrives via onNewIntent, which replaces the cached part data and locks the inputs.
 * ButtonAddCK routes clicks to save, delete or purchase; saving validates the input, merges with a
 * matching stored row, inserts asynchronously, posts refresh events and closes.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.utils.MyDecimalFilter;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.DbMgr;
import com.dormelia.app.TitleHolder;
import com.dormelia.db.dao.ListingEntityDao;
import com.dormelia.db.entity.ListingEntity;
import com.dormelia.module.shopping.activity.CarArtcliesActivity;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 维修订单 添加配件
 */
public class ServiceMaintenanceAddlistingActivity extends BasicActivity {
	/**
	 * Name, retail price and quantity inputs; a change to any of them runs onTextWatcher through
	 * the bound watchers.
	 */
	@Bind(R.id.textView_listing_name_EditText)
	EditText mListingNameEditText;
	@Bind(R.id.textView_listing_peices_EditText)
	EditText mListingPriceEditText;
	@Bind(R.id.textView_listing_number_EditText)
	EditText mListingNumberEditText;
	
	/**
	 * Label becomes "添加" in add mode and "保存" in edit mode, set by setPageType.
	 */
	@Bind(R.id.maintenance_button_Add)
	TextView mButtonAdd;
	@Bind(R.id.tradeprice_edit)
	EditText tradeprice_edit;
	/**
	 * Shown only for a part whose isLocal is not 1; its label depends on pageType.
	 */
	@Bind(R.id.topurchase_text)
	TextView topurchase_text;
	@Bind(R.id.maintenance_button_delete)
	TextView mButtondelete;
	private Context mContext;
	private int pageType = 0;// 默认0 添加; 1 编辑
	/**
	 * Entity being edited; it stays null in add mode. Both the edit-mode save and deleteButton
	 * pass it to the DAO's delete.
	 */
	private ListingEntity listEn;
	private boolean canEdit = true;// 默认为true可以编辑
	/**
	 * Written into the saved entity. It starts at 1, so parts typed in add mode are saved with 1;
	 * AddData copies it from the edited entity, and onNewIntent forces 0.
	 */
	private int isLocal = 1;
	/**
	 * These cached details are not shown in any input. They come from the edited entity or from
	 * onNewIntent and are copied unchanged into the entity that doOkButton inserts.
	 */
	private String mEntityPid = "";
	private String mPartShopId = "";
	private String mFreightInfo = "";
	private String mSaleAttrs = "";
	private String mProProperty = "";
	/**
	 * Raw mode extra, compared with "100" in onCreate, initTitle and doOkButton.
	 */
	private String NewMaintenance;
	/**
	 * Quantity times retail price from the last save attempt, checked against the 100000 cap.
	 */
	private double mTotalPrie;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_new_maintenance_add_listing);
		// Binding must happen before AddData, which writes into the bound inputs.
		ButterKnife.bind(this);
		mContext = this;

		// Mode is settled and AddData runs before initTitle and setPageType, which read
		// NewMaintenance, pageType and listEn. AddData's setText calls fire the watchers, so the
		// add button's enabled state already matches the loaded values.
		Intent intent = getIntent();
		NewMaintenance = intent.getStringExtra("NewMaintenanceAdd".toLowerCase());
		if(!"100".equals(NewMaintenance)){
			pageType = 1;
			Bundle bundle = intent.getExtras();
			listEn = (ListingEntity) bundle.getSerializable("listEn".toLowerCase());
			AddData(listEn);
		}

		TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.include1));
		initTitle(holder);
		setPageType(listEn);
	}

	/**
	 * 设置页面是编辑还是添加 更改type 设置各个输入框的状态
	 */
	private void setPageType(ListingEntity ln) {
		// 将配件详情中的数据填充进来
		if (ln != null) {

			// 判断是否可编辑
			if (1 == listEn.getIsLocal()) {// 可编辑 填充数据
				// A part with isLocal 1 stays editable and hides the purchase link. Any other
				// value locks the inputs and shows the link, labelled for purchasing in add mode
				// or for changing in edit mode.
				canEdit = true;
				topurchase_text.setVisibility(View.GONE);
			} else {// 不可编辑 填充数据 是否需要去采购按钮是什么
				canEdit = false;
				topurchase_text.setVisibility(View.VISIBLE);
				if(pageType == 0){//新增时
					topurchase_text.setText("去采购");
				} else {//编辑时
					topurchase_text.setText(" 修改 ");
				}
			}
		}
		// 判断不同的状态进行设置 输入框
		if (canEdit) {// 可编辑
			// setFilters replaces the whole filter array. Editable prices get MyDecimalFilter(5,
			// 2), and locked prices are left with AllCaps only.
			mListingPriceEditText.setFilters(new InputFilter[]{new MyDecimalFilter(5, 2)});//配件零售价
			tradeprice_edit.setFilters(new InputFilter[]{new MyDecimalFilter(5, 2)});
		} else {
			mListingPriceEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});//配件零售价
			tradeprice_edit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		}
		
		// When called from onNewIntent with null, the entity branch is skipped, so canEdit keeps
		// the false value that onNewIntent set and all four inputs are disabled.
		mListingNameEditText.setEnabled(canEdit);
		mListingPriceEditText.setEnabled(canEdit);
		mListingNumberEditText.setEnabled(canEdit);
		tradeprice_edit.setEnabled(canEdit);
		
		// 根据pageType操作 按钮信息
		if (pageType == 0) {// 添加 按钮 显示“添加” 隐藏 删除按钮
			// pageType is only ever 0 or 1, so exactly one branch runs; the delete button is
			// visible only while editing a stored part.
			mButtondelete.setVisibility(View.GONE);
			mButtonAdd.setText("添加");
		} else if (pageType == 1) {// 编辑 按钮 显示“保存”  显示 删除按钮
			mButtondelete.setVisibility(View.VISIBLE);
			mButtonAdd.setText("保存");
		}
		
	}

	// 设置标题
	private void initTitle(TitleHolder holder) {
		// Uses the same "100" test as onCreate, so the title matches the mode.
		if(!"100".equals(NewMaintenance)){
			holder.defineTitle("编辑配件");
		}else{
			holder.defineTitle("添加配件");
		}
		
		holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 添加数据
	private void AddData(ListingEntity listEn) {
		// 将配件详情中的数据填充进来
		if (listEn == null) {
			// With a null entity only a toast is shown, and the cached strings keep their empty
			// defaults.
			Toaster.show(mContext, "获取数据失败");
		} else {
			// 配件基本信息
			mEntityPid = listEn.getListingPid();

			// Later decides editability in setPageType and is written back into the entity on
			// save.
			isLocal = listEn.getIsLocal();
			
			mListingNameEditText.setText(listEn.getListingName());
			mListingPriceEditText.setText(listEn.getListingPrice());
			mListingNumberEditText.setText(listEn.getListingNumber());
			tradeprice_edit.setText(listEn.getListingTradePrice());

			// 店铺的shopid
			mPartShopId = listEn.getListingShopId();
			// 运费信息
			mFreightInfo = listEn.getListingFreight();
			// 销售属性
			mSaleAttrs = listEn.getListingSaleAttrs();
			// Property
			mProProperty = listEn.getListingProperty();
		}
	}

	/**
	 * The name is trimmed but price and quantity are not. Example: name " ", price "5" and
	 * quantity "1" leave the button disabled, while name "a" with the same values enables it.
	 */
	@OnTextChanged({R.id.textView_listing_name_EditText,R.id.textView_listing_peices_EditText,R.id.textView_listing_number_EditText})
	void onTextWatcher(){
		if (!TextUtils.isEmpty(mListingNameEditText.getText().toString().trim())&&!TextUtils.isEmpty(mListingPriceEditText.getText())&&!TextUtils.isEmpty(mListingNumberEditText.getText())) {
			mButtonAdd.setEnabled(true);
		} else {
			mButtonAdd.setEnabled(false);
		}
	}
	
	/**
	 * Each click first blocks the clicked view for one second through OnClickDouble and is then
	 * routed by view id; other ids do nothing.
	 */
	@OnClick({R.id.topurchase_text,R.id.maintenance_button_delete,R.id.maintenance_button_Add})
	void ButtonAddCK(View v){

		OnClickDouble(v);
		switch (v.getId()) {
		
        case R.id.topurchase_text://去采购，会修改
        	toPurchaseButton();
      
			break;
            
        case R.id.maintenance_button_delete://删除配件
        	deleteButton();
        	
  			break;
            
        case R.id.maintenance_button_Add://添加或保存配件
        	doOkButton(v);
			
			break;

		default:
			break;
		}

	}


	
	/**
	 * Checks run in order, and the first failure shows a toast and returns before any database
	 * change. The retail price must be above 0 and the quantity not 0. A filled trade price must
	 * be non-zero, not above retail and below 100000. Quantity times retail price must not exceed
	 * 100000.
	 */
	private void doOkButton(View v){
		
		if(KuUtils.String2Float(mListingPriceEditText.getText().toString()) <= 0){
			Toaster.show(this, "配件零售价不得为0");
			return;
		}
		
		Float  listingPrice =KuUtils.String2Float(mListingPriceEditText.getText().toString());
		if(Integer.valueOf(mListingNumberEditText.getText().toString()) == 0){
			Toaster.show(this, "配件数量不得为0");
			return;
		}
		if(!TextUtils.isEmpty(tradeprice_edit.getText().toString())){
			Float  tradePrice =KuUtils.String2Float(tradeprice_edit.getText().toString());
			if(tradePrice  == 0){
				Toaster.show(this, "配件批发价不得为0");
				return;
			}else if(tradePrice > listingPrice){
				Toaster.show(this, "配件批发价不得大于零售价");
				return;
			}else if(tradePrice >= 100000){
				Toaster.show(this, "配件批发价输入超出限制");
				return;
			}
		}
		
		//总价不能大于10万
		mTotalPrie = Integer.valueOf(mListingNumberEditText.getText().toString()) *listingPrice;
		// Example: quantity 3 at retail 40000 gives 120000 and is rejected; 2 at 40000 gives 80000
		// and passes.
		if(mTotalPrie>100000){
			Toaster.show(this, "配件总价格不能大于10万");
			return;
		}
		
		// 获取编辑框的值
		String quesContent = mListingNameEditText.getText().toString().trim();
		// Emoji are stripped with a warning toast. If nothing remains, the save is refused;
		// otherwise the filtered name is stored.
		if (EmojiFilter.containsEmoji(quesContent)) {
			Toaster.show(this, "将自动过滤特殊字符或表情");
			// 进行表情过滤吧
			quesContent = EmojiFilter.filterEmoji(quesContent);
			if (TextUtils.isEmpty(quesContent)) {
				Toaster.show(this, "请重新输入配件名,不能包含特殊字符");
				return;
			}
		}
		// 当pageType 为1时 （编辑） 先删除配件表中此条数据
		final ListingEntityDao listingDao = DbMgr.daoSession.getListingEntityDao();
		// In edit mode the old row is deleted once the name is valid, and a new entity is inserted
		// below, so a save is a delete followed by an insert.
		if(!"100".equals(NewMaintenance)){
			listingDao.delete(listEn);	
		}

		int listingNum = Integer.valueOf(mListingNumberEditText.getText().toString());
		// 进行判断 如果本地有此记录 则删除本地数据 数量值加上本地数据的数量
		QueryBuilder<ListingEntity> qb = listingDao.queryBuilder();
		// Finds one row with isLocal 0 and the same pid and property. If found, it is deleted and
		// its quantity added, so a purchased part ends up as a single row. Example: 2 entered plus
		// a stored 5 inserts one row with 7. In edit mode the edited row was deleted just above,
		// so it is not counted twice.
		List<ListingEntity> curList = qb.where(ListingEntityDao.Properties.IsLocal.eq(0), ListingEntityDao.Properties.ListingPid.eq(mEntityPid),
				ListingEntityDao.Properties.ListingProperty.eq(mProProperty)).limit(1).list();
		if (!ListUtils.isEmpty(curList)) {
			listingDao.delete(curList.get(0));
			listingNum += Integer.valueOf(curList.get(0).getListingNumber());
		}
		
		// 构建新的配件数据并插入
		ListingEntity listentity = new ListingEntity();
		listentity.setListingName(quesContent);
		listentity.setListingPrice(mListingPriceEditText.getText().toString());
		listentity.setListingNumber(listingNum + "");
		listentity.setListingTradePrice(tradeprice_edit.getText().toString());
		
		// 配件基本信息
		listentity.setListingPid(mEntityPid);
		// 店铺的shopid
		listentity.setListingShopId(mPartShopId);
		// 运费信息
		listentity.setListingFreight(mFreightInfo);
		// 销售属性
		listentity.setListingSaleAttrs(mSaleAttrs);
		// property
		listentity.setListingProperty(mProProperty);

		// The new row keeps the mode's isLocal: copied from the edited entity, 1 for a typed part
		// in add mode, or 0 after onNewIntent.
		listentity.setIsLocal(isLocal);
		

		// 将listingEntity 插入进数据库中 回到之前的状态 刷新即可
		// 设置监听 后台执行完毕后 刷新即可
		AsyncSession asyncSession = DbMgr.daoSession.startAsyncSession();
		// 插入完成后刷新并关闭页面
		asyncSession.setListenerMainThread(new AsyncOperationListener() {
			@Override
			public void onAsyncOperationCompleted(AsyncOperation operation) {
				EventBus.getDefault().post(true, "e-ADDTheRefresh");
				EventBus.getDefault().post(true, "e-TheRefresh");
				finish();
			}
		});
		asyncSession.insert(listentity);
		
		
		
		
	}
	
	private void toPurchaseButton(){
		// This flag stays true until onDestroy clears it. Add mode opens CarArtcliesActivity; edit
		// mode opens ShoppingProductActivity with the current pid.
		PreferencesUtils.putBoolean(mContext, "IsFromMaintenance", true);
		// 进入采购单
		if (pageType == 0) {// 添加进采购单页面
			Intent it = new Intent(mContext, CarArtcliesActivity.class);
			startActivity(it);
		} else {// 进入编辑采购单页面
			Intent it = new Intent(mContext, ShoppingProductActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("shopdetailsid".toLowerCase(), mEntityPid);
			it.putExtras(bundle);
			startActivity(it);
		}
	
	}
	

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reads product data from lower-cased extra keys. A missing quantity defaults to 1 and
		// missing prices to 0.0; any missing string extra replaces the cached value with null.
		if (intent != null) {
			// 获取产品基本信息 更新界面
			mEntityPid = intent.getStringExtra("proId".toLowerCase()); // 产品id
			String proName = intent.getStringExtra("proName".toLowerCase()); // 产品名
			int proQuantity = intent.getIntExtra("proQuantity".toLowerCase(), 1); // 产品数量
			Float proSinglePrice = intent.getFloatExtra("proSinglePrice".toLowerCase(), 0.0f);// 零售价
			Float proTradePrice = intent.getFloatExtra("proTradePrice".toLowerCase(), 0.0f);// 批发价
			// 店铺的shopid
			mPartShopId = intent.getStringExtra("proShopId".toLowerCase());
			// 运费信息
			mFreightInfo = intent.getStringExtra("freightInfo".toLowerCase());
			// 销售属性
			mSaleAttrs = intent.getStringExtra("saleAttrs".toLowerCase());
			// proProperty
			String proStr = intent.getStringExtra("proProperty".toLowerCase());

			// 配件属性
			mProProperty = proStr;
			isLocal = 0;
			

			mListingNameEditText.setText(proName);
			// canEdit must be false before setPageType(null), because the null argument skips the
			// branch that would set it. pageType is untouched, so the button label keeps its mode.
			// A price of 12.5f is then shown as "12.5".
			canEdit = false;
			setPageType(null);
			mListingPriceEditText.setText("" + proSinglePrice);
			tradeprice_edit.setText("" + proTradePrice);
			mListingNumberEditText.setText("" + proQuantity);

		}
	}
	

	
	//删除配件
	private void deleteButton(){
		// Deletes synchronously and posts only "e-ADDTheRefresh"; a save posts "e-TheRefresh" as
		// well.
		final ListingEntityDao listingDao = DbMgr.daoSession.getListingEntityDao();
		listingDao.delete(listEn);
		EventBus.getDefault().post(true, "e-ADDTheRefresh");
		finish();
	}

	// 防止重复点击，一秒内只响应一次
	public void OnClickDouble(final View v) {
		// Uses setClickable rather than setEnabled, so the view looks unchanged while a Runnable
		// posted to it restores clicks 1000 ms later.
		v.setClickable(false);
		v.postDelayed(new Runnable() {
			public void run() {
				v.setClickable(true);
			}
		}, 1000);

	}

	/**
	 * Clears the IsFromMaintenance flag that toPurchaseButton sets when this screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PreferencesUtils.putBoolean(mContext, "IsFromMaintenance", false);
	}

}
