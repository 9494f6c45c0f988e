/*
 * Shows the member's bank cards fetched from the server, either just for viewing or for picking
 * one to hand back to the caller, depending on the integer flag extra. onCreate binds views,
 * registers on the event bus, and builds the title bar, loading dialog and empty-state panel.
 * onResume and a delete-card event each call getList. getList fills the list from the response
 * after dropping cards of kind 1, or shows the empty panel when no cards remain. Both the title
 * bar button and the empty panel open the add-card screen.
 */
package com.dormelia.module.revenuemgr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.RevenueCardPojo;
import com.dormelia.module.addbankcard.AddBankCardActivity;
import com.dormelia.module.shopmgr.adapter.RevenueCardAdapter;
import com.dormelia.module.shopmgr.utils.NullSetHolder;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 收入卡管理
 */
public class RevenueCardActivity extends BasicActivity{
	
	private Context mContext;
	
	private LoadDialog loadDialog;
	private List<RevenueCardPojo> mCardList;
	private RevenueCardAdapter mAdapter;
	private int flag; //0查看，1选择
	@Bind(R.id.card_list)
	ListView mListView;
	@Bind(R.id.nullset)
	RelativeLayout mNullSet;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmgr_revenue_card);
		
		ButterKnife.bind(this);
		openEventBus();
		
		mContext=this;
		// A missing extra defaults to 0, which is viewing mode.
		flag = getIntent().getIntExtra("flag".toLowerCase(), 0);
		
		initTitle();
		initOther();
		initNull();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Hides the empty panel before every reload so an old one does not show during loading.
		// Reloading on each return picks up changes such as a newly added card.
		mNullSet.setVisibility(View.GONE);
		getList();
	}
	/**
	 * Runs for events posted with this tag; the boolean value is not read.
	 */
	@Subscriber(tag="Bank_delete_card")
	void refresh(boolean s) {
		getList();
	}
	/****************************************************** init ******************************************************/
	private void initOther() {
		// Because it cannot be cancelled, the dialog stays up until one of getList's callbacks
		// dismisses it.
		loadDialog = new LoadDialog(this, "loading");
		loadDialog.setCancelable(false);
	}
	
	private void initNull(){
		NullSetHolder nullSet = new NullSetHolder(ButterKnife.findById(this, R.id.nullset));
		nullSet.initImg(R.drawable.nofind);
		nullSet.initBtn("去绑定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addCard();
			}
		});
		nullSet.initText("您还没有绑定银行卡哦");
	}
	
	private void initTitle() {
		TitleHolder holder = new TitleHolder(ButterKnife.findById(this,
				R.id.titlebar));
		holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Only viewing mode gets the plus button; picking mode has no way to add a card from the
		// title bar.
		if (flag == 0) {
			holder.defineTitle("绑定银行卡");
			holder.defineRight(R.drawable.icon_jiahao_02, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addCard();
				}
			});
		} else {
			holder.defineTitle("选择银行卡");
		}
	}
	/****************************************************** event ******************************************************/
	
	private void addCard(){
		Intent it=new Intent();
		it.setClass(mContext, AddBankCardActivity.class);
		startActivity(it);
	}	
	
	
	/****************************************************** internet ******************************************************/
	private void getList() {
		// Shown before the request is sent; both callbacks dismiss it.
		loadDialog.show();
		Params params = new Params();
		params.add("MemberId", PreferencesUtils.getString(mContext,"memberid"));
		
		OkHttp.get(UrlPool.Rev_CardList, params, new DataJson_Cb(){
			@Override
			public void onSuccess(String data) {
				loadDialog.dismiss();
				// If the payAccountsList key is missing or empty, the empty panel is shown.
				String list = JSON.parseObject(data).getString("payAccountsList");
				if (TextUtils.isEmpty(list)) {
					nullSet();
					return;
				} else {
					mCardList = JSON.parseArray(list,RevenueCardPojo.class);
					if(!ListUtils.isEmpty(mCardList)){
						// Stepping i back after each removal makes the loop recheck the element
						// that shifted into the same index. For kinds [1, 1, 2], index 0 is
						// removed twice and the kind-2 card is kept.
						for(int i=0;i<mCardList.size();i++){
							if(mCardList.get(i).getAccountKind()==1){
								mCardList.remove(i);
								i -= 1;
							}
						}
						// Shows the empty panel when every card was of kind 1.
						if(ListUtils.isEmpty(mCardList)){
							nullSet();
							return;
						}
						
						mNullSet.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						// A new adapter is built on every load instead of updating the old one.
						mAdapter = new RevenueCardAdapter(mCardList);
						mListView.setAdapter(mAdapter);
					}else{
						nullSet();
						return;
					}
				}
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				loadDialog.dismiss();
				// On failure, only the server message is shown; the previous list and visibility
				// are left as they were.
				Toaster.show(mContext, msg);
			}
		}, TAG);
	}
	
	/****************************************************** listener ******************************************************/
	@OnItemClick(R.id.card_list)
	void selectCard(AdapterView<?> parent, View view, int position, long id){
		// Taps do nothing in viewing mode. In picking mode, the tapped card goes back to the
		// caller under the "pojo" extra with result code 0, and the screen closes.
		if(flag!=0){
			RevenueCardPojo pojo = mAdapter.getItem(position);
			Intent it=new Intent();
			it.putExtra("pojo", pojo);
			setResult(0,it);
			finish();
		}
	}
	
	private void nullSet() {
		// Swaps visibility so that only one of the list and the empty panel is shown.
		mNullSet.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}
	
}
