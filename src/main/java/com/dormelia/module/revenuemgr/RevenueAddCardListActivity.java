/*
 * Shows a list of banks fetched from the server and returns the chosen bank's name to the calling
 * activity. getList loads bankItems behind a loading dialog, parses them into BankItems and shows
 * them through BankItemsAdapter. Tapping a row returns the name under "str" and closes the screen.
 * Tapping the surrounding layout closes it with no data, and a failed load closes it as well.
 */
package com.dormelia.module.revenuemgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BankItems;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;

import java.util.List;

public class RevenueAddCardListActivity extends BasicActivity {
    @Bind(R.id.addcard_list)ListView listview;
    @Bind(R.id.addcard_lay)RelativeLayout lay;
    @Bind(R.id.addcard_title)TextView title;
    private LoadDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.listview_add_card);
        ButterKnife.bind(this);
        initOther();
        getList();
    }

    private void initOther() {
        loadDialog = new LoadDialog(this, "loading");
        loadDialog.setCancelable(false);
    }



    private void getList() {
        loadDialog.show();
        OkHttp.get(UrlPool.Rev_GetBank,null,new DataJson_Cb(){

            @Override
            public void onSuccess(String data) {
                loadDialog.dismiss();
                // A missing or empty bankItems value closes the screen with a toast, so the caller
                // sees no data and keeps its bank text.
                String temp = JSON.parseObject(data).getString("bankItems");
                if(TextUtils.isEmpty(temp)){
                    Toaster.show(RevenueAddCardListActivity.this, "服务器繁忙");
                    finish();
                }else{
                    // The title is made visible only here, once a non-empty list string has
                    // arrived.
                    title.setVisibility(View.VISIBLE);
                    List<BankItems> list = JSON.parseArray(temp,BankItems.class);
                    BankItemsAdapter adapter = new BankItemsAdapter(list);
                    listview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadDialog.dismiss();
                Toaster.show(RevenueAddCardListActivity.this,msg);
                finish();
            }
        },TAG);
    }

    @OnItemClick(R.id.addcard_list)
    void itemSelect(AdapterView<?> parent, View view, int position, long id){
        // The bank is taken by position from the adapter, because getItemId returns 0 for every
        // row.
        BankItems item = (BankItems) parent.getAdapter().getItem(position);
        String str = item.getBankName();
        Intent it = new Intent();
        it.putExtra("Str".toLowerCase(),str);
        // Result code 0 is sent, and the caller reads only the data, not the code.
        setResult(0,it);
        finish();
    }
    @OnClick(R.id.addcard_lay)
    void eventClick(View v){
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    class BankItemsAdapter extends BaseAdapter{
        private List<BankItems> list;

        public BankItemsAdapter(List<BankItems> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered. Its TextView is cached in
            // the view's tag, so reused rows skip the lookup and only get new text.
            if(convertView==null){
                convertView = View.inflate(parent.getContext(), R.layout.item_add_card,null);
                holder = new ViewHolder();
                holder.tv = (TextView)ButterKnife.findById(convertView,R.id.addcard_list_item);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            holder.tv.setText(list.get(position).getBankName());
            return convertView;
        }
        class ViewHolder{
            TextView tv;
        }
    }
}
