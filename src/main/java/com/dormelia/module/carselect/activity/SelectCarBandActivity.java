/*
 * Shows every car brand with a pinyin letter side bar, lets the user pick brands, and hands the
 * picks back over EventBus. onCreate binds views, fixes service or parts mode from the member
 * role, sets up scrolling and requests the brand list. The response builds one of two adapters,
 * seeded from the "brand" intent extra. Clear and save work through BaseSelectCapAdapter, but save
 * casts to the concrete adapter for the mode: it posts the selected brands under "OnCheckCarBrand"
 * or the selected map under "PartsSelectBrand", then finishes. The letter bar and the scroll
 * listener share mIndex and isNeedScrollBy to bring a letter's first row to the top.
 */
package com.dormelia.module.carselect.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.UrlPool;
import com.dormelia.module.carselect.PinYinSideBar;
import com.dormelia.module.carselect.adapter.BaseSelectCapAdapter;
import com.dormelia.module.carselect.adapter.SelectBandCapAdapterForParts;
import com.dormelia.module.carselect.adapter.SelectBrandCapAdapterForService;
import com.dormelia.module.carselect.response.AutoSeriesEntity;
import com.dormelia.module.carselect.response.BrandEntity;
import com.dormelia.module.carselect.response.BrandRequest;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectCarBandActivity extends BasicActivity {
    @Bind(R.id.rv_selectcarband)
    RecyclerView mRv;
    @Bind(R.id.sidrbar_selectcarband)
    PinYinSideBar mPinYinBar;

    /**
     * Shown for the brand request and dismissed on both success and failure.
     */
    private LoadDialog mLoading;
    /**
     * Fixed once in onCreate; it picks which adapter reqGetAllBand builds and which cast
     * OnClickSave uses, so the two must stay in step.
     */
    private boolean isService;
    private BaseSelectCapAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter position of the first row for the last touched letter; the scroll listener reads it
     * to finish alignment.
     */
    private int mIndex;
    /**
     * Set when the target row lies below the visible range. scrollToPosition only brings that row
     * into view, so the next onScrolled scrolls it up to the top.
     */
    private boolean isNeedScrollBy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcarband);
        ButterKnife.bind(this);
        mLoading = new LoadDialog(SelectCarBandActivity.this, "");
        isService = 5 == AccountMgr.getMemberRole(SelectCarBandActivity.this);

        initView();
        reqGetAllBand();
    }

    @OnClick(R.id.iv_selectcarband_back)
    void OnClickBack(View v) {
        finish();
    }

    @OnClick(R.id.tv_selectcarband_clear)
    void OnClickClear(View v) {
        // mAdapter stays null until the brand response arrives, so clearing before then does
        // nothing.
        if (mAdapter != null && mAdapter.getSelectedBrandNum() > 0) {
            mAdapter.clearSelected();
        }
    }

    @OnClick(R.id.tv_selectcarband_save)
    void OnClickSave(View v) {
        // Saving needs at least one selected brand; otherwise a toast asks for one and the screen
        // stays open.
        if (mAdapter != null && mAdapter.getSelectedBrandNum() > 0) {
            if (isService) {
                EventBus.getDefault().post(((SelectBrandCapAdapterForService) mAdapter).getSelectedBrand(), "OnCheckCarBrand");
            } else {
                EventBus.getDefault().post(((SelectBandCapAdapterForParts) mAdapter).getSelectedMap(), "PartsSelectBrand");
            }
            finish();
        } else {
            Toaster.show(SelectCarBandActivity.this, "请至少选择1项");
        }
    }

    private void initView() {
        mRv.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isNeedScrollBy) {
                    isNeedScrollBy = false;
                    // A child's index equals its adapter position minus the first visible
                    // position. For example, mIndex 30 with first visible 25 gives child 5, and
                    // scrolling by that child's top puts it at the top.
                    int indexOffset = mIndex - mLayoutManager.findFirstVisibleItemPosition();
                    // Guards against the target not being laid out yet, since getChildAt would
                    // return null.
                    if (indexOffset >= 0 && indexOffset < mRv.getChildCount()) {
                        int toTop = mRv.getChildAt(indexOffset).getTop();
                        mRv.scrollBy(0, toTop);
                    }
                }
            }
        });
        mPinYinBar.setOnTouchingLetterChangedListener(new PinYinSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only positive positions act. A letter mapped to 0, or a touch before the adapter
                // exists, leaves the list where it is.
                mIndex = mAdapter == null ? 0 : mAdapter.getIndexForCap(s);
                if (mIndex > 0) {
                    int firstIndex = mLayoutManager.findFirstVisibleItemPosition();
                    int lastIndex = mLayoutManager.findLastVisibleItemPosition();
                    // There are three cases. At or above the first visible row, scrollToPosition
                    // aligns it to the top. Within the visible rows it scrolls by the row's top
                    // offset; for example, first 10 and target 15 use child 5. Below the visible
                    // rows it scrolls into view and leaves the rest to onScrolled.
                    if (mIndex <= firstIndex) {
                        mRv.scrollToPosition(mIndex);
                    } else if (mIndex <= lastIndex) {
                        int toTop = mRv.getChildAt(mIndex - firstIndex).getTop();
                        mRv.scrollBy(0, toTop);
                    } else {
                        isNeedScrollBy = true;
                        mRv.scrollToPosition(mIndex);
                    }
                }
            }
        });
    }

    private void reqGetAllBand() {
        mLoading.show();
        OkHttp.get(UrlPool.GetBrands, null, new DataJson_Cb() {
            @Override
            public void onSuccess(String message) {
                mLoading.dismiss();
                // An empty body dismisses the dialog but builds no adapter, so the list stays
                // empty and clear and save do nothing.
                if (TextUtils.isEmpty(message)) return;
                BrandRequest result = JSON.parseObject(message, BrandRequest.class);
                if (result != null && result.getBrandItem() != null) {
                    if (isService) {
                        // limitnum defaults to 0 when the caller omits it and is passed straight
                        // to the service adapter.
                        int limitNum = getIntent().getIntExtra("limitnum", 0);
                        // The "brand" extra must be a List<BrandEntity> in service mode and a
                        // HashMap in parts mode; it is null when absent.
                        List<BrandEntity> selectedBrand = (List<BrandEntity>)
                                getIntent().getSerializableExtra("brand");

                        mAdapter = new SelectBrandCapAdapterForService(
                                SelectCarBandActivity.this, result.getBrandItem(), selectedBrand, limitNum);

                        // The cast is needed because mAdapter is typed as the interface, so both
                        // adapter classes must also extend RecyclerView.Adapter.
                        mRv.setAdapter((RecyclerView.Adapter) mAdapter);
                    } else {
                        HashMap<BrandEntity, List<AutoSeriesEntity>> selectedMap = (HashMap<BrandEntity, List<AutoSeriesEntity>>)
                                getIntent().getSerializableExtra("brand");

                        mAdapter = new SelectBandCapAdapterForParts(
                                SelectCarBandActivity.this, result.getBrandItem(), selectedMap);

                        mRv.setAdapter((RecyclerView.Adapter) mAdapter);
                    }
                }
            }

            @Override
            public void onFailure(int code, String massage) {
                // A failed request shows the server message and closes the screen, since there is
                // nothing to select from.
                mLoading.dismiss();
                Toaster.show(getApplicationContext(), massage);
                finish();
            }
        }, TAG);
    }


}
