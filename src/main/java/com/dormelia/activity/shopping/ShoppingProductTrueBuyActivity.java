/*
 * Lets the user choose sale attribute values and a quantity for a product passed in the intent,
 * then either adds it to the cart, buys it at once, or sends it to the maintenance list. onCreate
 * binds the views and reads the extras, and fillContent parses the product's sku JSON to build up
 * to two rows of option buttons. Tapping an option calls onSelected, which resolves psid, the
 * price and the stock label, and then handleWholeSale, which rebuilds the tiered price table and
 * the total. These methods share mutable state: psid, quantity, stockList and the price label,
 * which getUnitPrice parses back into a number. onClick on the confirm button branches first on a
 * stored preference flag and then on the "shopping" extra.
 */
package com.dormelia.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.app.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zalnetec.utils.PrefUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ProductShoppingEntity;
import com.dormelia.entity.ProductSkus;
import com.dormelia.entity.SaleAttributeValues;
import com.dormelia.entity.WholeSale;
import com.dormelia.module.shopmgr.activity.ServiceMaintenanceAddlistingActivity;
import com.dormelia.module.shopping.ConfirmOrderActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.module.shopping.utils.ProFieldUtil;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入采购篮 或 立即购买
 */
public class ShoppingProductTrueBuyActivity extends BasicActivity implements
		View.OnClickListener {
	private ImageView trlley_true_buy_img;
	private TextView shopping_trlley_true_buy_name;
	private TextView trolley_true_buy_money;
	private Button trolley_true_buy_ok;
	private EditText trolley_true_numberEditText;
	private LinearLayout trolley_true_jianTextVie_lin;
	private LinearLayout trolley_true_plusTextView_lin;
	private ProductShoppingEntity productEntity;
	/**
	 * Member id, read again just before each cart request.
	 */
	String uid;
	/**
	 * Mode from the intent: "trolley" adds to the cart and "peoducts" buys directly; any other
	 * value makes the confirm button do nothing outside the maintenance path.
	 */
	private String shopping;
	private TextView trolley_kucun;
	private String ServiceId;
	private String Quantity;
	/** 商品选择sku */
	private String psid = "";
	/** 购买数量 */
	private int quantity = 1;

	/**
	 * One list per distinct attribute key, in HashMap key order; only the first two lists get rows
	 * of buttons.
	 */
	private List<List<SaleAttributeValues>> allList = new ArrayList<>();
	/** 无库存的sku */
	private Map<String, ProductSkus> noInventoryList = new HashMap<>();
	/**
	 * Kept parallel to allList: entry n holds the option buttons of row n, in the same order as
	 * allList.get(n).
	 */
	private List<ArrayList<View>> proViewList = new ArrayList<>();
	private ListView trolley_listView_category;
	private TextView trolley_false_chu;
	/**
	 * False when the product has no skus or its first sku has empty properties; in that case the
	 * first sku's id or attributes are used without asking for a choice.
	 */
	private boolean hasProperties;

	private String mProPid;// 商品ID
	private String mFreightInfo;// 自提还是送货

	private TextView mTotalpriceText;
	/**
	 * Tier price picked by fillText; handleWholeSale resets it to 0, and sendToMaintenance reads 0
	 * as "use the displayed price".
	 */
	private float unitPrice;
	/**
	 * Parsed from the product's sku JSON; may be null when parsing yields nothing.
	 */
	private List<ProductSkus> stockList;
	private String mSaleAttrs = "";// 商品规格
	private String mProProperty = "";// 商品属性

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_trolley_true_buy);

		// The holder and the total label must exist before showJson: fillContent and the quantity
		// watcher both call handleWholeSale, which writes to them.
		holder = new WholeHolder();
		ButterKnife.bind(holder, this);
		mTotalpriceText = (TextView) ButterKnife.findById(this,
				R.id.totalprice_text);

		findviews();
		listeners();
		userid();
		showJson();
	}

	private void showJson() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();

		// Every extra key is lowercased before lookup, so the sender must use the lowercase form,
		// e.g. "servicedtlid".
		shopping = bundle.getString("shopping".toLowerCase());

		ServiceId = bundle.getString("ServiceDtlId".toLowerCase());
		Quantity = bundle.getString("Quantity".toLowerCase());

		productEntity = (ProductShoppingEntity) bundle.getSerializable("Saleid"
				.toLowerCase());
		mProPid = bundle.getString("proPid".toLowerCase());
		mFreightInfo = bundle.getString("freightInfo".toLowerCase());
		fillContent();
	}

	/**
	 * 选中某项规格后更新sku
	 * 
	 * @param curline
	 *            :当前是第几项规格
	 */
	private void onSelected(String curProid, int curline) {
		// Cleared first, so if no sku matches the current choice, the buy paths ask the user to
		// pick attributes again.
		psid = null;
		int nextLine = -1;
		// With two rows, nextLine is the other row (row 1 gives 0, row 0 gives 1); with one row it
		// stays -1.
		if (allList.size() > 1) {
			if (curline == 1) {
				nextLine = 0;
			} else {
				nextLine = 1;
			}
		}
		if (nextLine == -1) {
			// Single row: the sku whose properties string equals the chosen "attrId:valueId"
			// exactly, e.g. "12:34", sets the price, id, attributes and stock, and resets the
			// quantity to 1.
			for (ProductSkus skus : stockList) {
				String serverProperties = skus.getProperties();
				if (serverProperties.equals(curProid)) {
					// 配置价格，商品ID
					trolley_true_buy_money.setText("¥" + skus.getPrice());
					psid = skus.getId();
					getProductAmount(psid);
					// 更新商品规格
					mSaleAttrs = skus.getProperties();
					mProProperty = skus.getPropertyNames();
					trolley_kucun.setText(String.format("库存%s件",
							skus.getStock()));
					trolley_true_numberEditText.setText("1");
					return;
				}
			}
			return;
		}
		List<SaleAttributeValues> nextlineList = allList.get(nextLine);
		ArrayList<View> childList = proViewList.get(nextLine);
		// If the rows and the data disagree, this only logs, and psid stays null.
		if (nextlineList.size() != childList.size()) {
			LogUtils.e("依托数据生成的child个数应该是一致的.");
		} else {
			boolean hasSelected = false;
			for (int i = 0; i < nextlineList.size(); i++) {
				SaleAttributeValues object = nextlineList.get(i);
				View childView = childList.get(i);
				String proId = object.getSaleAttributeId() + ":"
						+ object.getID();
				// A sku's properties may list either attribute first, so both orders are checked,
				// e.g. "5:7;3:9" and "3:9;5:7".
				String properties = proId + ";" + curProid;
				String propertiesReverse = curProid + ";" + proId;
				boolean isSoldOut = noInventoryList.containsKey(properties)
						|| noInventoryList.containsKey(propertiesReverse);
				childView.setEnabled(!isSoldOut);

				// Only the selected button in the other row fixes the sku: the sku whose
				// properties contain both ids.
				if (childView.isSelected()) {
					hasSelected = true;
					for (ProductSkus skus : stockList) {
						String serverProperties = skus.getProperties();
						if (containsProperty(serverProperties, proId)
								&& containsProperty(serverProperties, curProid)) {
							// 配置价格，商品ID
							trolley_true_buy_money.setText("¥" + skus.getPrice());
							psid = skus.getId();
							getProductAmount(psid);
							// 更新商品规格
							mSaleAttrs = skus.getProperties();
							mProProperty = skus.getPropertyNames();
							trolley_kucun.setText(String.format("库存%s件",
									skus.getStock()));
							trolley_true_numberEditText.setText("1");
							break;
						}
					}
				}
			}
			// With nothing chosen in the other row, the label shows the price range over the skus
			// that contain curProid. If no sku matches, max stays 0 below min, neither branch
			// runs, and the label is left unchanged.
			if (!hasSelected) {
				float max = 0, min = 9999999;
				for (ProductSkus skus : stockList) {
					String serverProperties = skus.getProperties();
					if (containsProperty(serverProperties, curProid)) {
						max = Math.max(max, skus.getPrice());
						min = Math.min(min, skus.getPrice());
					}
				}
				max = KuUtils.format2Decimal(max);
				min = KuUtils.format2Decimal(min);
				if (max > min) {// 有区间的显示
					trolley_true_buy_money.setText(new StringBuilder().append("¥")
							.append(min).append(" - ¥").append(max).toString());
				} else if (max == min) {// 单独价格
					trolley_true_buy_money.setText(new StringBuilder().append("¥")
							.append(min).toString());
				}
			}
		}
	}

	/**
	 * Compares whole ';'-separated parts, so "1:2" does not match inside "11:2;3:4".
	 */
	private static boolean containsProperty(String properties, String proId) {
		for (String p : properties.split(";")) {
			if (p.equals(proId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据商品SkuId，获取商品库存数量
	 */
	private void getProductAmount(String skuid) {

		// Skipped for an empty id. On success, the "count" field overwrites the stock label, which
		// the quantity watcher parses as its cap. Failures are ignored, leaving the sku's stock
		// text in place.
		if (!TextUtils.isEmpty(skuid)) {
			Params params = new Params();
			params.add("skuid", skuid);
			OkHttp.post(UrlPool.GetProductAmount, params, new DataJson_Cb() {

				@Override
				public void onSuccess(String data) {
					com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
					int amount = json.getInteger("count");
					trolley_kucun.setText(String.format("库存%s件", amount));
				}

				@Override
				public void onFailure(int errorCode, String msg) {
				}
			}, TAG);
		}
	}

	private void findviews() {
		trlley_true_buy_img = (ImageView) findViewById(R.id.trlley_true_buy_img);
		shopping_trlley_true_buy_name = (TextView) findViewById(R.id.shopping_trlley_true_buy_name);
		trolley_true_buy_money = (TextView) findViewById(R.id.trolley_true_buy_money);
		trolley_true_buy_ok = (Button) findViewById(R.id.trolley_true_buy_ok);
		trolley_true_numberEditText = (EditText) findViewById(R.id.trolley_true_numberEditText);

		trolley_kucun = (TextView) findViewById(R.id.shopping_trlley_kucun_text);
		trolley_true_jianTextVie_lin = (LinearLayout) findViewById(R.id.trolley_true_jianTextVie_lin);
		trolley_true_plusTextView_lin = (LinearLayout) findViewById(R.id.trolley_true_plusTextView_lin);

		trolley_false_chu = (TextView) findViewById(R.id.trolley_false_chu);
		trolley_listView_category = (ListView) findViewById(R.id.trolley_listView_category);
		// A tap on the root layout closes the screen.
		findViewById(R.id.root_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		trolley_true_numberEditText.addTextChangedListener(new TextWatcher() {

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
				// An empty field sets quantity to 0 and blanks the total; the confirm button then
				// refuses to proceed.
				String text = s.toString();
				if (TextUtils.isEmpty(text)) {
					quantity = 0;
					mTotalpriceText.setText("");
				} else {
					int count = Integer.parseInt(s.toString());
					// The cap comes from stripping every non-digit from the stock label, e.g.
					// "库存25件" gives "25". If the label has no digits, quantity is not updated.
					String regEx = "[^0-9]";
					Pattern p = Pattern.compile(regEx);
					String value = p.matcher(trolley_kucun.getText())
							.replaceAll("").trim();
					if (!TextUtils.isEmpty(value)) {
						int maxCount = 0;
						try {
							// If parsing fails, e.g. on a value beyond the int range, maxCount
							// stays 0 and the quantity is clamped to 0.
							maxCount = Integer.parseInt(value);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						quantity = count;
						// setText runs this watcher again; on that pass count equals maxCount, so
						// the clamp does not repeat.
						if (count > maxCount) {
							quantity = maxCount;
							trolley_true_numberEditText.setText("" + maxCount);
							trolley_true_numberEditText.setSelection(("" + maxCount)
									.length());
						}
						handleWholeSale();
					}
				}
			}
		});
	}

	private void listeners() {

		trolley_true_buy_ok.setOnClickListener(this);
		trolley_true_jianTextVie_lin.setOnClickListener(this);
		trolley_true_plusTextView_lin.setOnClickListener(this);
	}

	/**
	 * 去重
	 */
	public static List<SaleAttributeValues> removeDuplicate(
			List<SaleAttributeValues> list) {
		// Changes the passed list in place and returns it; order afterwards follows HashSet
		// iteration, and duplicates are judged by SaleAttributeValues' equals and hashCode.
		HashSet<SaleAttributeValues> h = new HashSet<SaleAttributeValues>(list);
		list.clear();
		list.addAll(h);
		return list;
	}

	private void userid() {
		uid = AccountMgr.getMemberId(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.trolley_true_buy_ok) {
			if (quantity <= 0) {
				Toaster.show(this, "购买数量不得为0");
			} else {
				// While this flag is set, no request is sent; the chosen product is handed to the
				// maintenance list instead.
				if (PreferencesUtils.getBoolean(this,
						"IsFromMaintenance", false)) {
					// 从添加维修清单中发过来的
					if (hasProperties) {
						if (TextUtils.isEmpty(psid)) {
							Toaster.show(getApplicationContext(), "请选择商品属性");
							return;
						}
					} else {
						if (stockList != null && stockList.size() > 0) {
							mSaleAttrs = stockList.get(0).getProperties();
							mProProperty = stockList.get(0).getPropertyNames();
						}
					}
					sendToMaintenance();
				} else {
					// 加入采购篮

					if (shopping.equals("trolley")) {
						userid();
						Params params = new Params();
						params.add("BuyerId", uid);
						params.add("IsDirect", "false");
						if (!TextUtils.isEmpty(Quantity)) {
							params.add("ServiceQuantity", Quantity);
							params.add("ServiceId", ServiceId);
						}
						params.add("ProductQuantity", quantity + "");
						if (hasProperties) {
							if (TextUtils.isEmpty(psid)) {// 如果没选择商品属性，则返回
								Toaster.show(getApplicationContext(), "请选择商品属性");
								return;
							}
							params.add("SkuId", psid);
						} else {
							if (stockList != null && stockList.size() > 0) {
								params.add("SkuId", stockList.get(0).getId());
							}
						}
						OkHttp.post(UrlPool.AddToCart, params, new DataJson_Cb() {

							@Override
							public void onSuccess(String data) {
								if (!isFinishing()) {
									String str = PrefUtil.getString(
											getApplicationContext(),
											"CartsCount");
									int count = 1;
									if (!TextUtils.isEmpty(str)) {
										// On success, the locally stored cart count goes up by 1
										// (it starts at 1 when nothing is stored).
										count = Integer.parseInt(str) + 1;
									}
									PrefUtil.putString(getApplicationContext(),
											"CartsCount", count + "");
									Toaster.show(getApplicationContext(), "已加入采购篮");
									finish();
								}
							}

							@Override
							public void onFailure(int errorCode, String msg) {
								Toaster.show(getApplicationContext(), msg);
								finish();
							}
						}, TAG);
						// The button stays disabled after sending; both callbacks finish the
						// screen.
						v.setEnabled(false);
					}
					// 立即购买
					if (shopping.equals("peoducts")) {

						userid();
						Params params = new Params();
						params.add("BuyerId", uid);
						params.add("IsDirect", "true");
						if (!TextUtils.isEmpty(Quantity)) {
							params.add("ServiceQuantity", Quantity);
							params.add("ServiceId", ServiceId);
						}
						params.add("ProductQuantity", quantity + "");

						if (hasProperties) {
							if (TextUtils.isEmpty(psid)) {// 如果没选择商品属性，则返回
								Toaster.show(getApplicationContext(), "请选择商品属性");
								return;
							}
							params.add("SkuId", psid);
						} else {
							if (stockList != null && stockList.size() > 0) {
								params.add("SkuId", stockList.get(0).getId());
							}
						}
						OkHttp.post(UrlPool.AddToCart, params, new DataJson_Cb() {

							@Override
							public void onSuccess(String data) {
								StringBuilder sb = new StringBuilder();
								try {
									JSONObject jsonObject = new JSONObject(data);
									long sid = jsonObject
											.getLong("serviceCartId");
									long pid = jsonObject
											.getLong("productCartId");
									// Both ids positive gives "7,9" for sid 7 and pid 9; otherwise
									// the two numbers are appended with no separator. A parse
									// error leaves the string empty.
									if (sid > 0 && pid > 0) {
										sb.append(sid);
										sb.append(",");
										sb.append(pid);
									} else {
										sb.append(sid);
										sb.append(pid);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								Intent it = new Intent(
										ShoppingProductTrueBuyActivity.this,
										ConfirmOrderActivity.class);
								it.putExtra("ids".toLowerCase(), sb.toString());

								startActivity(it);
								finish();
							}

							@Override
							public void onFailure(int errorCode, String msg) {
								Toaster.show(getApplicationContext(), msg);
								finish();
							}
						}, TAG);
						v.setEnabled(false);
					}
				}
			}
		} else if (id == R.id.trolley_true_jianTextVie_lin) {
			// quantity is 0 only after the field was emptied; minus then restores it to 1.
			if (quantity <= 0) {
				quantity = 1;
				trolley_true_numberEditText.setText("" + quantity);
			} else if (quantity == 1) {
				Toaster.show(getApplicationContext(), "数量已为最小");
			} else {
				quantity--;
				trolley_true_numberEditText.setText("" + quantity);
			}
		} else if (id == R.id.trolley_true_plusTextView_lin) {
			// The plus button stops at the product's total stock; the text watcher then clamps
			// again to the number in the stock label.
			int totalstock = Integer.valueOf(productEntity.getTotalStock());
			if (quantity >= totalstock) {
				Toaster.show(getApplicationContext(), "数量已为最大库存");
			} else {
				quantity++;
				trolley_true_numberEditText.setText("" + quantity);

			}
		}

	}

	/**
	 * 发送到添加维修清单
	 */
	private void sendToMaintenance() {
		String proName = productEntity.getName();
		// 商品数量
		int proQuantity = quantity;
		// 商品单价
		float proSinglePrice = getUnitPrice();
		// 立即跳转到添加维修清单
		Intent intent = new Intent(this,
				ServiceMaintenanceAddlistingActivity.class);
		// CLEAR_TOP with SINGLE_TOP returns to an existing maintenance list activity in the task
		// instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		intent.putExtra("proId".toLowerCase(), mProPid);
		intent.putExtra("freightInfo".toLowerCase(), mFreightInfo);
		intent.putExtra("proName".toLowerCase(), proName);
		intent.putExtra("proQuantity".toLowerCase(), proQuantity);
		intent.putExtra("proSinglePrice".toLowerCase(), proSinglePrice);
		// The trade price falls back to the displayed price when no wholesale tier set unitPrice.
		if (unitPrice <= 0) {
			intent.putExtra("proTradePrice".toLowerCase(), proSinglePrice);
		} else {
			intent.putExtra("proTradePrice".toLowerCase(), unitPrice);
		}
		intent.putExtra("proShopId".toLowerCase(), productEntity.getShopId());

		intent.putExtra("saleAttrs".toLowerCase(), mSaleAttrs);
		intent.putExtra("proProperty".toLowerCase(), mProProperty);

		startActivity(intent);
		// Cleared after sending, so later visits to this screen take the cart or direct-buy paths.
		PreferencesUtils.putBoolean(this,
				"IsFromMaintenance", false);
	}

	public void nullClk(View v) {

	}

	/**
	 * 填充
	 */
	private void fillContent() {
		shopping_trlley_true_buy_name.setText(productEntity.getName());

		// Starts with the product's overall price or range; onSelected later replaces it with a
		// sku price.
		if (productEntity.getSkuMinPrice() == productEntity.getSkuMaxPrice()) {
			trolley_true_buy_money.setText("¥" + productEntity.getSkuMinPrice());
		} else {
			trolley_true_buy_money.setText("¥"
					+ productEntity.getSkuMinPrice() + " - ¥"
					+ productEntity.getSkuMaxPrice());
		}
		trolley_true_numberEditText.setText("" + quantity);

		String shopimage = productEntity.getImages();
		String imgPath;
		// An images string longer than 40 characters is treated as '|'-separated, and only the
		// first path is loaded.
		if (shopimage.length() > 40) {
			shopimage = shopimage.replace("|", "%");
			imgPath = shopimage.split("%")[0];
		} else {
			imgPath = shopimage;
		}

		this.trlley_true_buy_img.setScaleType(ImageView.ScaleType.FIT_XY);
		Glide.with(this).load(imgPath).into(this.trlley_true_buy_img);

		String shux = productEntity.getProductSkus();
		// The stock label starts at the product's total stock, which the quantity watcher uses as
		// its cap until a sku is chosen.
		trolley_kucun.setText(String.format("库存%s件", Integer.valueOf(productEntity.getTotalStock())));

		stockList = JSON.parseArray(shux, ProductSkus.class);

		if (stockList == null || stockList.size() == 0
				|| stockList.get(0).getPropertyNames().equals("")
				|| stockList.get(0).getProperties().equals("")) {
			hasProperties = false;
			trolley_false_chu.setVisibility(View.VISIBLE);
			trolley_listView_category.setVisibility(View.GONE);

		} else {
			trolley_true_numberEditText.setText("1");
			hasProperties = true;
			noInventoryList.clear();
			for (ProductSkus data : stockList) {
				// Sold-out skus are keyed by their full properties string; onSelected and the
				// single-row check look them up by that string.
				if (data.getStock() <= 0) {
					noInventoryList.put(data.getProperties(), data);
				}
			}
			List<List<ProFieldUtil.Enty>> superList = ProFieldUtil
					.getData(stockList);
			List<SaleAttributeValues> list = new ArrayList<>();

			for (int i = 0; i < superList.size(); i++) {

				List<ProFieldUtil.Enty> en = superList.get(i);
				for (int j = 0; j < en.size(); j++) {
					SaleAttributeValues sa = new SaleAttributeValues();

					sa.setKey(en.get(j).fValue);
					sa.setSaleAttributeId(en.get(j).fKey);
					sa.setID(en.get(j).entys.key);
					sa.setValue(en.get(j).entys.value);
					list.add(sa);
				}
			}
			// The map serves as a set of distinct keys; each key then collects its values into one
			// allList group.
			Map<String, String> keys = new HashMap<String, String>();
			for (SaleAttributeValues sale : list) {
				keys.put(sale.getKey(), sale.getKey());
			}

			for (String key : keys.keySet()) {
				List<SaleAttributeValues> keyList = new ArrayList<>();
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j).getKey().equals(keys.get(key))) {
						keyList.add(list.get(j));
					}
				}
				allList.add(keyList);
			}
			LinearLayout allLayout = (LinearLayout) findViewById(R.id.AllLayout);
			LinearLayout lineLayout;
			int size = allList.size();
			proViewList.clear();
			// Only the first two groups get rows; onSelected also assumes at most two.
			for (int line = 0; (line < size && line < 2); line++) {// line:/因为最多只支持两项规格
				// 例如：颜色一行 存储一行
				lineLayout = (LinearLayout) LayoutInflater.from(this).inflate(
						R.layout.view_layout_text, allLayout, false);
				allLayout.addView(lineLayout);
				TextView text = (TextView) lineLayout.getChildAt(0);
				text.setText(allList.get(line).get(0).getKey());

				ArrayList<View> viewLine = new ArrayList<View>();// 每一行的radiobtn
				final int curLine = line;
				int zSize = allList.get(line).size();
				for (int index = 0; index < zSize; index++) {
					// Every third value starts a new row of three equal-width cells, and the
					// button goes into cell index % 3. For example, 5 values make two rows, and
					// the second row has one empty cell.
					if (index % 3 == 0) {// 每行三个
						lineLayout = new LinearLayout(this);
						lineLayout.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils
										.dpToPxInt(mBaseContext, 40f)));
						allLayout.addView(lineLayout);
						for (int j = 0; j < 3; j++) {
							LinearLayout radioGroup = new LinearLayout(this);
							radioGroup
									.setLayoutParams(new LinearLayout.LayoutParams(
											0, ScreenUtils.dpToPxInt(
													mBaseContext, 40f), 1f));
							radioGroup.setGravity(Gravity.CENTER);

							lineLayout.addView(radioGroup);
						}
					}

					TextView radioBtn = (TextView) View.inflate(
							getApplicationContext(), R.layout.view_radiobtn,
							null);
					((ViewGroup) lineLayout.getChildAt(index % 3)).addView(
							radioBtn,
							new LinearLayout.LayoutParams((int) getResources()
									.getDimension(R.dimen.d_k2_item_w_240px),
									LinearLayout.LayoutParams.WRAP_CONTENT));
					radioBtn.setTextSize(12);
					radioBtn.setText(allList.get(line).get(index).getValue());
					final String proId = allList.get(line).get(index)
							.getSaleAttributeId()
							+ ":" + allList.get(line).get(index).getID();

					// Marks the clicked button selected and deselects the rest of its row.
					// onSelected reads the selection state of the other row only.
					radioBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// toggle
							for (int j = 0; j < viewLine.size(); j++) {
								View child = viewLine.get(j);
								if (v == child) {
									onSelected(proId, curLine);
									handleWholeSale();
									child.setSelected(true);
								} else {
									child.setSelected(false);
								}
							}
						}
					});
					// With a single row, a sold-out value's properties string equals its proId, so
					// the button is disabled directly.
					if (size == 1 && noInventoryList.containsKey(proId)) {
						radioBtn.setEnabled(false);
					}

					// A row with only one value is selected automatically by a click 200 ms later.
					if (zSize == 1) {
						radioBtn.postDelayed(new Runnable() {

							@Override
							public void run() {
								radioBtn.performClick();
							}
						}, 200);
					}
					viewLine.add(radioBtn);
				}
				proViewList.add(viewLine);
			}
		}
		// Fills the price table once from the initial price and quantity.
		handleWholeSale();
	}

	private WholeHolder holder;

	class WholeHolder {

		@Bind(R.id.default_layout)
		View mDefaultView;

		@Bind(R.id.BuyCount0)
		TextView buyCount0;

		@Bind(R.id.BuyCount1)
		TextView buyCount1;

		@Bind(R.id.BuyCount2)
		TextView buyCount2;

		@Bind(R.id.BuyCount3)
		TextView buyCount3;

		@Bind(R.id.Price0)
		TextView price0;

		@Bind(R.id.Price1)
		TextView price1;

		@Bind(R.id.Price2)
		TextView price2;

		@Bind(R.id.Price3)
		TextView price3;
	}

	/**
	 * 批发价
	 */
	private void handleWholeSale() {
		// Resets the table to one tier, "≥1" at the displayed price, and the total to that price ×
		// quantity. A label that fails to parse, such as a range, counts as 0.
		holder.mDefaultView.setVisibility(View.VISIBLE);
		holder.buyCount0.setText("≥1");
		holder.buyCount1.setText(null);
		holder.buyCount2.setText(null);
		holder.buyCount3.setText(null);
		holder.price0.setText(trolley_true_buy_money.getText());
		holder.price1.setText(null);
		holder.price2.setText(null);
		holder.price3.setText(null);

		unitPrice = 0;
		mTotalpriceText.setText("¥"
				+ KuUtils.format2String(getUnitPrice() * quantity));
		if (productEntity.isWholesale()) {
			String wholeSale = productEntity.getWholeSales();
			if (!TextUtils.isEmpty(wholeSale)) {
				List<WholeSale> list = JSON.parseArray(wholeSale,
						WholeSale.class);
				if (list != null && list.size() > 0) {
					// With a sku chosen, only the tier entry for that sku applies; if none
					// matches, the default row stays. With no sku chosen, the first entry is used.
					if (!TextUtils.isEmpty(psid)) {
						// 如果用户选择了商品规格
						for (WholeSale item : list) {
							if (item.getSkuId().equals(psid)) {
								fillText(item);
								return;
							}
						}
					} else {
						fillText(list.get(0));
					}
				}
			}
		}
	}

	private void fillText(WholeSale item) {
		unitPrice = getUnitPrice();
		float price;
		int count = quantity;

		// Row 0 covers quantities below the first tier: BuyCount1 = 5 gives "1-4", 2 gives "1",
		// and anything below 2 hides the default row.
		if (item.getBuyCount1() > 2) {
			holder.buyCount0.setText("1-" + (item.getBuyCount1() - 1));
		} else if (item.getBuyCount1() == 2) {
			holder.buyCount0.setText("1");
		} else {
			holder.mDefaultView.setVisibility(View.GONE);
		}

		if (item.getBuyCount1() > 0) {
			holder.buyCount1.setText("≥" + item.getBuyCount1());
			holder.price1.setText("¥" + item.getPrice1());
		}
		// Tiers are checked in order and a later one overwrites the price. With tiers 5 at 9 and
		// 10 at 8 and a quantity of 12, the unit price is 8 and the total is 96. Below the first
		// tier, the displayed price is kept.
		if (count >= item.getBuyCount1()) {

			price = (float) item.getPrice1();
			unitPrice = price;
		}

		if (item.getBuyCount2() > 0) {
			// Once a second tier exists, row 1 turns from "≥5" into a range such as "5-9".
			holder.buyCount1.setText(item.getBuyCount1() + "-"
					+ (item.getBuyCount2() - 1));
			holder.buyCount2.setText("≥" + item.getBuyCount2());
			holder.price2.setText("¥" + item.getPrice2());

			if (count >= item.getBuyCount2()) {

				price = (float) item.getPrice2();
				unitPrice = price;
			}
		}

		if (item.getBuyCount3() > 0) {
			holder.buyCount2.setText(item.getBuyCount2() + "-"
					+ (item.getBuyCount3() - 1));
			holder.buyCount3.setText("≥" + item.getBuyCount3());
			holder.price3.setText("¥" + item.getPrice3());

			if (count >= item.getBuyCount3()) {

				price = (float) item.getPrice3();
				unitPrice = price;
			}
		}
		mTotalpriceText.setText("¥"
				+ KuUtils.format2String(unitPrice * count));
	}

	private float getUnitPrice() {
		float unitPrice = 0;
		try {
			// Strips "¥" and parses what is left; a parse failure or a null returns 0.
			unitPrice = KuUtils.String2Float(trolley_true_buy_money.getText().toString().replace("¥", ""));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return unitPrice;
	}
}
