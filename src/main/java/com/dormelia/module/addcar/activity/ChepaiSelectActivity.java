/*
 * Shows a two-step picker over the list that ChepaiMgr.getData returns. The first step is a
 * three-column grid of the top-level entries. The second is a two-column grid of the items of
 * whichever entry was tapped. The activity is the listener for both adapters, so selectProvince
 * handles taps in the first grid and selectCity taps in the second, with cityPoition carrying the
 * first choice into the second call. The picked item goes back to the caller as a serializable
 * extra with result code 101, and the screen closes.
 */
package com.dormelia.module.addcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.addcar.adapter.ChepaiSelectAdapter;
import com.dormelia.module.addcar.bean.ChepaiPojo;
import com.dormelia.shop.R;
import com.dormelia.utils.Share.ChepaiMgr;

import java.io.Serializable;
import java.util.List;

public class ChepaiSelectActivity extends BasicActivity implements ChepaiSelectAdapter.SelecteChepaiListener {

    @Bind(R.id.left_image)
    ImageView mLeftImage;
    @Bind(R.id.province_gw)
    RecyclerView mProvinceGw;
    @Bind(R.id.city_gw)
    RecyclerView mCityGw;
    @Bind(R.id.right_image)
    ImageView mRightImage;
    @Bind(R.id.right_text)
    TextView mRightText;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.titlebar)
    RelativeLayout mTitlebar;
    @Bind(R.id.city_layout)
    LinearLayout mCityLayout;

    Context mContext;
    List<ChepaiPojo> mList;
    private ChepaiSelectAdapter mProvinceAdapter;
    private ChepaiSelectAdapter mCityAdapter;
    /**
     * Index of the entry chosen in the first grid, starting at 0. selectCity uses it to know which
     * entry's items the second grid is showing.
     */
    int cityPoition = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_chepai_select);
        ButterKnife.bind(this);
        openEventBus();
        initTitle();

        List<ChepaiPojo> list = ChepaiMgr.getData(getApplicationContext());

        if (list == null) {
            Toaster.show(ChepaiSelectActivity.this, "数据错误，请安装最新版本.");
            finish();
        }
        mList = list;
        mProvinceGw.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Adapter over the whole list, three per row. Its taps come back to this activity through
        // setSelecteChepaiListener.
        mProvinceAdapter = new ChepaiSelectAdapter(list, 0, true);
        mProvinceGw.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setSelecteChepaiListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择车牌号");

        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void selectProvince(int position) {
        // Builds a fresh city adapter on every tap, so choosing another entry replaces the second
        // grid's contents rather than adding to them. The city layout is only made visible from
        // here.
        cityPoition = position ;
        mCityGw.setLayoutManager(new GridLayoutManager(mContext, 2));
        mCityAdapter = new ChepaiSelectAdapter(mList, position, false);
        mCityGw.setAdapter(mCityAdapter);
        mCityAdapter.setSelecteChepaiListener(this);
        mCityLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectCity(int position) {
        Intent it = new Intent();
        Bundle bun = new Bundle();
        // The position indexes into the items of the entry saved in cityPoition. With cityPoition
        // 2 and position 0, the result is mList.get(2).getItems().get(0). The cast fails at
        // runtime if the item type does not implement Serializable. Lower-casing the key leaves it
        // "chepai".
        bun.putSerializable("chepai".toLowerCase(), (Serializable) mList.get(cityPoition).getItems().get(position));
        it.putExtras(bun);
        // Result code 101 carries the bundle. The back arrow goes through onBackPressed and puts
        // no result here.
        setResult(101, it);
        finish();
    }
}
