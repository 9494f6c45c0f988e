/*
 * Shows the payment-complete screen with two buttons, each of which starts another screen and
 * finishes this one. The order_true_ding button first posts 0 on the default EventBus under the
 * tag "e-RefreshPurchaseOrderList", then opens the purchase order list at position 0;
 * order_true_buy opens the main screen.
 */
package com.dormelia.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.app.BasicActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.self.activity.PurchaseOrderListActivity;
import com.dormelia.shop.R;

import org.simple.eventbus.EventBus;

public class PaySuccessedActivity extends BasicActivity implements OnClickListener{
	@Bind(R.id.order_true_ding) Button order_true_ding;
	@Bind(R.id.order_true_buy) Button order_true_buy;
	public static final String Param_HasProduct = "hasproduct"; 
	String is_kpb = "no_kpb";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirmation_shopp_order_true);
		ButterKnife.bind(this);
		listeners();
	}
	
	private void listeners() {
		order_true_ding.setOnClickListener(this);
		order_true_buy.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_true_ding:
			EventBus.getDefault().post(0, "e-RefreshPurchaseOrderList");
			Intent intent1 = new Intent(this, PurchaseOrderListActivity.class);
			intent1.putExtra("pos".toLowerCase(), 0);
			// Single-top with clear-top reuses an order list already in the task and drops the
			// activities above it instead of stacking a new copy.
			intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			finish();
			break;
		case R.id.order_true_buy:
			Intent intent2 = new Intent(this, MainActivity.class);
			startActivity(intent2);
			finish();
			break;

		default:
			break;
		}
	}
}
