/*
 * Lets the user pick an express company and enter a tracking number for a return, then posts them
 * together with the fields of the LogisticesEntity passed in the intent. Tapping the company row
 * starts a request for the company list and opens a popup list; tapping an item stores its name
 * and code, and the popup's confirm button shows the name and reveals return_logistices_lin when
 * "其他" is chosen. The submit button checks the inputs and then calls CommitReturnLogistics. On
 * success it posts an EventBus event and finishes; on failure it re-enables the button.
 */
package com.dormelia.module.self.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.databack.pojo.ExpressCompanyPojo;
import com.dormelia.entity.LogisticesEntity;
import com.dormelia.module.shopping.utils.FinalUtils;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 填写物流信息
 */
public class OrderRefundLogisticsActivity extends BasicActivity {

	private Context mContext;
	private TextView order_return_logisctices_textview;
	private LinearLayout order_return_logistices_frist, return_logistices_lin, order_logistices_button, order_logistices_Lin1;
	private EditText return_logistices_message_editext, order_return_logistices_edittest2;
	private ListView order_logistices_listView;
	private int height;
	private Button order_return_logistices_button;
	/**
	 * An empty name means no list item has been tapped yet; the submit handler checks this before
	 * anything else.
	 */
	private String Logistices_name = "", Logistices_code = "";
	private List<ExpressCompanyPojo> returns;
	ListLogisticesAdapter adapter;
	private LogisticesEntity entity;
	/**
	 * A new popup is built and assigned on every tap of the company row; the popup's own buttons
	 * dismiss whichever one is current.
	 */
	public PopupWindow popup_paymember;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycenter_order_return_logistics_message);
		mContext = getApplicationContext();
		// The extra key is lower-cased, so the sender must store the entity under "entity". Its
		// buyer, return and shipper fields are sent unchanged on submit.
		entity = (LogisticesEntity) getIntent().getExtras().getSerializable("entity".toLowerCase());
		initTitle();

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Used both as the popup's height argument and as the y offset when the popup is shown.
		height = metric.heightPixels; // 屏幕高度（像素）

		finViews();
		Listener();
	}

	private void initTitle() {
		TitleHolder titleDelegate = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));

		titleDelegate.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleDelegate.defineTitle("退货物流信息");
	}

	private void finViews() {
		order_return_logistices_frist = (LinearLayout) findViewById(R.id.order_return_logistices_frist);
		return_logistices_lin = (LinearLayout) findViewById(R.id.return_logistices_lin);
		return_logistices_message_editext = (EditText) findViewById(R.id.return_logistices_message_editext);
		order_return_logisctices_textview = (TextView) findViewById(R.id.order_return_logisctices_textview);

		order_return_logistices_button = (Button) findViewById(R.id.order_return_logistices_button);
		order_return_logistices_edittest2 = (EditText) findViewById(R.id.order_return_logistices_edittest2);
	}

	@SuppressLint("InflateParams")
	private void Listener() {

		order_return_logistices_frist.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("InflateParams")
			public void onClick(View v) {
				// The request is sent before the popup view is inflated. Its callback reads
				// order_logistices_listView only when the response arrives, and by then the field
				// points at the list inflated just below.
				GetExpressCompany();
				View root_memberid = getLayoutInflater().inflate(R.layout.listview_order_logistices_select, null);
				order_logistices_listView = (ListView) root_memberid.findViewById(R.id.order_logistices_listView);

				order_logistices_button = (LinearLayout) root_memberid.findViewById(R.id.order_logistices_button);
				order_logistices_Lin1 = (LinearLayout) root_memberid.findViewById(R.id.order_logistices_Lin1);

				order_logistices_Lin1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						popup_paymember.dismiss();
					}
				});

				order_logistices_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@SuppressWarnings("unused")
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

						// returns now holds the parsed companies plus the appended "其他" entry, so
						// arg2 indexes the same rows the adapter shows.
						adapter.setSelectItem(arg2);
						adapter.notifyDataSetChanged();
						Logistices_name = returns.get(arg2).getCompanyname();
						Logistices_code = returns.get(arg2).getCompanycode();

					}
				});
				order_logistices_button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// With nothing tapped, the name is "" and this branch runs: it shows empty
						// text and hides return_logistices_lin.
						if (!Logistices_name.equals("其他")) {
							order_return_logisctices_textview.setText(Logistices_name);
							return_logistices_lin.setVisibility(View.GONE);

						} else {
							order_return_logisctices_textview.setText(Logistices_name);
							return_logistices_lin.setVisibility(View.VISIBLE);

						}
						popup_paymember.dismiss();
					}
				});

				popup_paymember = FinalUtils.PopupWindows.getPoputWindowHeight(root_memberid, v, height);

				popup_paymember.showAtLocation(v, Gravity.CENTER, 0, height);
			}
		});
		order_return_logistices_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Disabled to block repeated submits. Each validation failure re-enables it, a
				// network failure re-enables it in CommitReturnLogistics, and success finishes the
				// screen.
				v.setEnabled(false);
				// True while Logistices_name still holds its initial "" literal, that is, until an
				// item has been tapped.
				if (Logistices_name == "") {
					Toaster.show(mContext, "请输入物流信息");
					v.setEnabled(true);
				} else {
					if (!TextUtils.isEmpty(return_logistices_message_editext.getText())) {

						// For "其他", the text typed in order_return_logistices_edittest2 replaces
						// both name and code. After this, a retry sees the typed name and takes
						// the non-"其他" branch.
						if (Logistices_name.equals("其他")) {
							if (!order_return_logistices_edittest2.getText().toString().equals("") && !return_logistices_message_editext.getText().toString().equals("")) {
								Logistices_name = order_return_logistices_edittest2.getText().toString();
								Logistices_code = order_return_logistices_edittest2.getText().toString();
								CommitReturnLogistics();
							} else {
								Toaster.show(mContext, "请输入物流信息");
								v.setEnabled(true);
							}

						} else {
							if (!return_logistices_message_editext.getText().toString().equals(""))
								CommitReturnLogistics();
							else {
								Toaster.show(mContext, "请输入物流信息");
								v.setEnabled(true);
							}
						}
					} else {
						Toaster.show(mContext, "请输入物流信息");
						v.setEnabled(true);
					}
				}
			}
		});
	}

	/**
	 * 获取快递公司
	 */
	private void GetExpressCompany() {
		// Reset before each request; it stays empty until a non-empty response replaces it.
		returns = new ArrayList<ExpressCompanyPojo>();
		Params params = new Params();
		params.add("FromApp", 1);
		OkHttp.get(UrlPool.GETEXPRESSCOMPANY, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				// Reads the "items" array as raw JSON text. If it is missing or empty, neither
				// returns nor the adapter is set for this popup.
				String list = JSON.parseObject(data).getString("items");
				if (!TextUtils.isEmpty(list)) {
					returns = JSON.parseArray(list, ExpressCompanyPojo.class);
					// A synthetic "其他" entry with an empty code is always appended last, so the
					// user can type a company not in the list.
					ExpressCompanyPojo companyPojo = new ExpressCompanyPojo();
					companyPojo.setCompanyname("其他");
					companyPojo.setCompanycode("");
					returns.add(companyPojo);
					adapter = new ListLogisticesAdapter(mContext, returns);
					order_logistices_listView.setAdapter(adapter);
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
			}
		}, TAG);
	}

	/**
	 * 提交物流信息
	 */
	private void CommitReturnLogistics() {
		Params params = new Params();
		params.add("BuyerId", entity.getBuyerId());
		params.add("Remark", entity.getRemark());
		params.add("TelNo", entity.getTelNo());
		// The code comes from the tapped company, or from the typed text when "其他" was chosen; the
		// order number is the tracking number typed by the user.
		params.add("LogisticsQueryCode", Logistices_code);
		params.add("LogisticsOrderNumber", return_logistices_message_editext.getText().toString());
		params.add("LogisticsCompany", Logistices_name);
		params.add("ShipperName", entity.getShipperName());
		params.add("OperatorIdentifier", entity.getOperatorIdentifier());
		params.add("ReturnId", entity.getReturnId());

		OkHttp.post(UrlPool.COMMITRETURNLOGISTICS, params, new SuccessCallback() {

			@Override
			public void onSuccess(Boolean data) {
				Toaster.show(mContext, "填写物流信息成功！");
				// Posts the value 1 under this tag so subscribers registered for it can refresh
				// the return order detail.
				EventBus.getDefault().post(1, "e-RefreshPurchaseBackOrderDetail");
				finish();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
				order_return_logistices_button.setEnabled(true);
			}
		}, TAG);

	}

	/**
	 * Shows one company name per row and highlights the row at selectItem.
	 */
	public class ListLogisticesAdapter extends BaseAdapter {
		private List<ExpressCompanyPojo> list_returns;
		private LayoutInflater mInflater;
		/**
		 * -1 matches no position, so no row is highlighted until setSelectItem is called.
		 */
		private int selectItem = -1;

		public ListLogisticesAdapter(Context context, List<ExpressCompanyPojo> list_returns) {
			this.list_returns = list_returns;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return list_returns.size();
		}

		public Object getItem(int position) {
			return list_returns.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listview_order_logistices_items, parent, false);
			}
			// A fresh holder is made and the text view looked up on every call; the holder is
			// never stored on the view.
			holder = new ViewHolder();
			
			holder.order_logistices_items_textView=(TextView) convertView.findViewById(R.id.order_logistices_items_textView);

			ExpressCompanyPojo return_list_items = list_returns.get(position);

			holder.order_logistices_items_textView.setText(return_list_items.getCompanyname());

			// Both branches set the colours because a recycled convertView still carries those of
			// the row it showed before.
			if (position == selectItem) {
				convertView.setBackgroundColor(Color.parseColor("#666666"));
				holder.order_logistices_items_textView.setTextColor(Color.parseColor("#ff6c00"));
			} else {
				convertView.setBackgroundColor(Color.TRANSPARENT);
				holder.order_logistices_items_textView.setTextColor(Color.parseColor("#707070"));
			}

			return convertView;
		}

		final class ViewHolder {
			TextView order_logistices_items_textView;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}
	}

}
