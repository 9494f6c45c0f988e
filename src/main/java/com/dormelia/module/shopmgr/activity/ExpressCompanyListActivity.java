/*
 * Lets the user pick a courier company from a server list and returns the choice to the caller.
 * onCreate inflates the layout, wires the letter side bar and the list, starts the request and
 * shows a loader on the list. Each company becomes a BrandPojo.Item grouped under the first letter
 * of its code, and touching a letter on the side bar jumps the list to that section. Tapping a row
 * returns the matching ExpressCompanyEntity under the key "object" with result code 56. A failed
 * request shows its message and closes the screen.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BrandPojo;
import com.dormelia.entity.ExpressCompanyEntity;
import com.dormelia.module.carselect.PinYinSideBar;
import com.dormelia.module.carselect.adapter.BrandsAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择物流公司
 */
public class ExpressCompanyListActivity extends BasicActivity {
    private PinYinSideBar sideBar;
    private TextView dialog;
    private BrandsAdapter adapter;
    /**名称list*/
    private ListView sortListView;
    /**
     * Holds the companies parsed from the response; it stays null until a response with a
     * non-empty items field arrives.
     */
    private List<ExpressCompanyEntity> mDataList;

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("物流公司");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycenter_binding_cart_pinyin_layout);
        // initViews also starts loadData, so the request is already under way when the loader is
        // created below.
        initViews();
        ifMultiSelect();
        LswLoader loader =new LswLoader(sortListView);
        loader.loading();

    }
    private void ifMultiSelect() {
        initTitle();
    }

    private void initViews() {
        sideBar = (PinYinSideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new PinYinSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Sections are keyed by the first character of the touched letter; -1 means no
                // section starts with it, and the list is left where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row position is used directly as an index into mDataList, and the entity is
                // stored under "object", the lowercased key.
                bundle.putSerializable("Object".toLowerCase(), (Serializable) mDataList.get(position));
                intent.putExtras(bundle);
                // Returns result code 56; the caller has to check for that code to read the chosen
                // company.
                setResult(56, intent);
                finish();
            }
        });
        loadData();
    }
    private void loadData(){
        Params params =new Params();
        params.add("FromApp", "1");
        OkHttp.get(UrlPool.GETEXPRESSCOMPANY,params,new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // The company array is read from the "items" field of the response object; if that
                // field is missing or empty, mDataList keeps its previous value and, while still
                // null, nothing is shown.
                String itemData = JSON.parseObject(data).getString("items");
                 if(!TextUtils.isEmpty(itemData)){
                     mDataList = JSON.parseArray(itemData, ExpressCompanyEntity.class);
                 }
                if (mDataList != null) {
                    sideBar.setVisibility(View.VISIBLE);
                    List<BrandPojo.Item> modlesList = new ArrayList<>();
                    for (int i = 0; i < mDataList.size(); i++) {
                        String code = mDataList.get(i).getCompanyCode();
                        BrandPojo pojo = new BrandPojo();
                        // Companies without a code are grouped under "Z"; otherwise the first
                        // character is uppercased with the default locale, e.g. code "abc" becomes
                        // section "A".
                        if (TextUtils.isEmpty(code)) {
                            pojo.setArea("Z");
                        } else {
                            pojo.setArea(code.substring(0, 1).toUpperCase(Locale.getDefault()));
                        }
                        // Item is an inner class of BrandPojo, so each item is created from its
                        // own pojo, which holds the section letter, while the item itself gets the
                        // code as id and the company name.
                        BrandPojo.Item item = pojo.new Item();
                        item.setBrandId(code);
                        item.setBrandName(mDataList.get(i).getCompanyName());
                        modlesList.add(item);
                    }

                    adapter = new BrandsAdapter(modlesList, false);
                    sortListView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Uses the application context for the toast, since the activity is finished right
                // after.
                Toaster.show(getApplicationContext(), msg);
                finish();
            }
        },TAG);
    }

}
