/*
 * Lists the parts of a quote under a fixed header row, with each part's name, amount and, if price
 * display is on, a price field. Row 0 is the header and row n shows list entry n−1. In an editable
 * row, a TextWatcher writes the typed price back into that row's entity. It stores "0" when the
 * text is empty or not accepted by REPattern.is2Decimal, then asks a SendQuoteActivity context to
 * recheck its submit state. Because rows are recycled, each watcher is kept in the EditText's tag
 * and removed on the next bind, so an old watcher never writes into another part.
 */
package com.dormelia.module.quote;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.trinea.android.common.util.REPattern;

import com.zalnetec.utils.DroidHolder;
import com.zalnetec.utils.MyDecimalFilter;
import com.zalnetec.widget.Toaster;
import com.dormelia.entity.QuotePartEntity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.util.List;
import java.util.regex.Pattern;

public class QuotePartListAdapter extends BaseAdapter {

	private List<QuotePartEntity> list;
	private boolean isPriceListVisible;
	private boolean isPriceFocusable;// 价格项是否可编辑
	private Context context;

	public QuotePartListAdapter(Context context, List<QuotePartEntity> list, boolean isPriceListVisible) {
		super();
		this.context = context;
		this.list = list;
		this.isPriceListVisible = isPriceListVisible;
		isPriceFocusable = true;
	}

	/**
	 * Without a context, the watcher's SendQuoteActivity check is skipped because the context
	 * stays null.
	 */
	public QuotePartListAdapter(List<QuotePartEntity> list,
			boolean isPriceListVisible) {
		super();
		this.list = list;
		this.isPriceListVisible = isPriceListVisible;
		isPriceFocusable = true;
	}

	public QuotePartListAdapter(List<QuotePartEntity> list,
			boolean isPriceListVisible, boolean isPriceFocusable) {
		super();
		this.list = list;
		this.isPriceListVisible = isPriceListVisible;
		this.isPriceFocusable = isPriceFocusable;
	}

	@Override
	public int getCount() {
		// Adds one row for the header, so 3 parts give 4 rows; a null list gives no rows at all,
		// not even the header.
		return list == null ? 0 : list.size() + 1;
	}

	@Override
	public QuotePartEntity getItem(int position) {
		// Returns null instead of throwing when the index is past the end of the list.
		return list.size() > position ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The header row has no entity; row 1 maps to list index 0.
		final QuotePartEntity entity = position > 0 ? getItem(position - 1) : null;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_quotepart, null);
		}
		TextView tv_partName = DroidHolder.get(convertView, R.id.tv_partName);
		TextView tv_partAmount = DroidHolder.get(convertView,
				R.id.tv_partAmount);
		final EditText et_partPrice = (EditText) convertView
				.findViewById(R.id.et_partPrice);
		// Detaching the previous watcher first stops the setText calls below from overwriting the
		// price of the part this view showed before.
		Object oldWatcher = et_partPrice.getTag(R.id.et_partPrice);
		if (oldWatcher instanceof TextWatcher) {
			et_partPrice.removeTextChangedListener((TextWatcher) oldWatcher);
			et_partPrice.setTag(R.id.et_partPrice, null);
		}
		// Filters also run on setText, so a recycled row's filter is cleared before any text is set.
		et_partPrice.setFilters(new InputFilter[0]);
		et_partPrice.setVisibility(isPriceListVisible ? View.VISIBLE
				: View.GONE);
		// The header label is never focusable, whatever the adapter's setting.
		et_partPrice.setFocusable(position == 0 ? false : isPriceFocusable);
		if (position == 0) {
			tv_partName.setText("采购配件名称");
			tv_partAmount.setText("数量");
			et_partPrice.setFilters(new InputFilter[] { new InputFilter.AllCaps() });// 限制全是大写

			et_partPrice.setText("单价(元/件)");
		} else {
			if (entity != null) {
				tv_partName.setText(entity.getPartsName());
				tv_partAmount.setText(entity.getNumber() + "");
				if (isPriceListVisible) {
					// Only a positive price in a read-only list is shown as plain text. Every
					// other case takes the watcher branch, including an unpriced part in a
					// read-only list.
					if (KuUtils.String2Float(entity.getPrice()) > 0
							&& !isPriceFocusable) {
						et_partPrice.setText(entity.getPrice() + "");
					} else {
						// Matches only digit strings, including the empty one.
						final Pattern pattern = Pattern.compile("[0-9]*");
						// Set before the filter, which would drop any text longer than one character.
						// An unpriced part ("0") shows an empty field.
						et_partPrice.setText(KuUtils.String2Float(entity.getPrice()) > 0 ? entity.getPrice() : "");
						et_partPrice.setFilters(new InputFilter[] { new MyDecimalFilter(5, 2) });// 限制小数位数
						TextWatcher watcher = new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int start,
									int before, int count) {
								// Warns for "", "0" or "00", but not for "0.5", because a decimal
								// point fails the digits-only pattern.
								if (pattern.matcher(s).matches()
										&& (TextUtils.isEmpty(s) || Integer
												.parseInt(s.toString()) <= 0)) {
									Toaster.show(
											QuotePartListAdapter.this.context,
											"单价不能小于等于0元");
								}
							}

							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {
							}

							@Override
							public void afterTextChanged(Editable s) {
								// The header label is never stored as the entity's price.
								if (!s.toString().equals("单价(元/件)")) {
									if (!TextUtils.isEmpty(et_partPrice
											.getText())
											&& REPattern.is2Decimal(et_partPrice
													.getText().toString()))
										entity.setPrice(et_partPrice.getText()
												.toString());
									else
										entity.setPrice("0");
									// The instanceof test alone already rejects null.
									if (context!=null&&context instanceof SendQuoteActivity) {
										((SendQuoteActivity)context).checkSubmitEnable();
									}
								}
							}
						};
						et_partPrice.addTextChangedListener(watcher);
						// Stored so the next getView on this view can find and remove the watcher.
						et_partPrice.setTag(R.id.et_partPrice, watcher);
					}
				}
			}
		}
		return convertView;
	}
}
