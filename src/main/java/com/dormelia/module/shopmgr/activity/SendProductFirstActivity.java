/*
 * First of two screens for publishing a product: it collects the category, brand, optional part
 * type, unit, stock, prices, wholesale flag and freight, then passes them to
 * SendProductSecondActivity. The category is chosen on SendProductCheckTypeActivity and comes back
 * through the event-bus subscriber onCheckedProType. That method resets the brand and fetches the
 * brand and property lists for the new category, while the unit list is fetched once in onCreate.
 * onClickEvent handles every tap. On the next-step button it runs checkAllOk, rewrites the numeric
 * fields into a normalized form and packs the values into a Bundle whose keys are all lower-case.
 * The shared fields mProTypeEntity, mProcheckedBrand, mPropertyList, freightType and proPartType
 * carry the choices between these calls.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.CategoryBrands;
import com.dormelia.entity.ProType03Entity;
import com.dormelia.entity.ProdPropertyKey;
import com.dormelia.module.shopmgr.widget.ListWindow;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 开始发布产品---1/2
 */
public class SendProductFirstActivity extends BasicActivity {

    /**
     * These widget fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * binder's unbind.
     */
    @Bind(R.id.tv_productType)
    TextView tv_productType;

    @Bind(R.id.et_productName)
    EditText et_productName;

    @Bind(R.id.layout_pinpai)
    View layout_pinpai;

    @Bind(R.id.tv_pinpai)
    TextView tv_pinpai;

    @Bind(R.id.partType_layout)
    View partType_layout;

    @Bind(R.id.tv_partType)
    TextView tv_partType;

    @Bind(R.id.tv_productUnit)
    TextView tv_productUnit;

    @Bind(R.id.check_canTrade)
    CheckBox check_canTrade;

    @Bind(R.id.tradeprice_layout)
    View tradeprice_layout;

    @Bind(R.id.et_storeAmount)
    EditText et_storeAmount;

    @Bind(R.id.et_retailPrice)
    EditText et_retailPrice;

    @Bind(R.id.et_tradePrice)
    EditText et_tradePrice;

    @Bind(R.id.check_baoyou)
    CheckBox check_baoyou;

    @Bind(R.id.check_bubaoyou)
    CheckBox check_bubaoyou;

    @Bind(R.id.et_freight)
    EditText et_freight;

    @Bind(R.id.tv_nextStep)
    TextView tv_nextStep;

    @Bind(R.id.et_marketPrice)
    EditText mEtMarketPrice;

    private Context mContext;
    /**
     * Set only by onCheckedProType and null until a category has been picked; the brand button and
     * checkAllOk both refuse to continue while it is null.
     */
    private ProType03Entity mProTypeEntity;
    /**
     * This list is refilled in place with clear and addAll rather than reassigned, so the brand
     * picker's listener always indexes into the same object.
     */
    private List<CategoryBrands> mProdBrandList = new ArrayList<>();
    /**
     * The unit list reuses the CategoryBrands type, but only each entry's name is used; the chosen
     * name becomes the unit text that is sent.
     */
    private List<CategoryBrands> mProUnitList = new ArrayList<>();
    /**
     * Set as a side effect of converting a brand response and handed unchanged to the next screen.
     */
    private List<ProdPropertyKey> mPropertyList;
    /**
     * Reset to null whenever the category changes, so a brand from the previous category cannot be
     * submitted with the new one.
     */
    private CategoryBrands mProcheckedBrand;
    private int freightType = 0;//0为包邮，1为不包邮
    /**
     * A role of 3 shows the part-type row and makes it required. A role of 4 hides the row. Any
     * other value leaves the row as the layout defines it.
     */
    private int userRole;
    /**
     * Holds the index picked in showPartTypeWindow: 0 for the first option, 1 for the second. It
     * is sent only for role 3.
     */
    private int proPartType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getProUnitData and initViewsByUserType touch bound widgets, so they must run after
        // ButterKnife.bind.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_sendproductfirst);
        ButterKnife.bind(this);
        initTitle();
        openEventBus();
        getProUnitData();
        initViewsByUserType();
        //隐藏软键盘
        getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViewsByUserType() {
        userRole = PreferencesUtils.getInt(mContext, "memberrole");
        if (userRole == 3) {
            partType_layout.setVisibility(View.VISIBLE);
        } else if (userRole == 4) {
            partType_layout.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        // The title bar is looked up directly by id instead of through a bound field.
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.defineTitle("发布产品");
    }

    @OnClick(
            {R.id.tv_productType, R.id.tv_pinpai, R.id.tv_partType, R.id.tv_productUnit,
                    R.id.check_canTrade, R.id.check_baoyou, R.id.check_bubaoyou, R.id.tv_nextStep}
    )
    void onClickEvent(View v) {
        // The tapped view is made unclickable while its case runs. Every case ends in break, so
        // control reaches the line that makes it clickable again.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.tv_productType:
                //选择产品类别的窗口
                Intent it = new Intent(mContext, SendProductCheckTypeActivity.class);
                // The category does not come back through onActivityResult; it arrives later
                // through the tagged subscriber onCheckedProType.
                startActivity(it);
                break;
            case R.id.tv_pinpai:
                if (mProTypeEntity == null) {
                    Toaster.show(mContext, "请先选择产品类别");
                    break;
                }
                // An empty list means the brand request has not returned or has failed, so the tap
                // shows a message and repeats the request for the same category id.
                if (mProdBrandList.size() > 0) {
                    showCategoryBrandsWindow(mProdBrandList);
                } else {
                    Toaster.show(mContext, "暂无品牌数据,请重试");
                    getProBrandsById(mProTypeEntity.getPid());
                }

                break;
            case R.id.tv_partType:
                //设置配件类型(原厂或品牌)
                showPartTypeWindow();
                break;
            case R.id.tv_productUnit:
                //产品单位数据,从服务端获取
                if (mProUnitList.size() > 0) {
                    showProUnitWindow();
                } else {
                    Toaster.show(mContext, "暂无单位数据,请重试");
                    getProUnitData();
                }
                break;
            case R.id.check_canTrade:
                // A CheckBox changes its checked state before its click listener runs, so
                // isChecked already gives the new state here.
                if (check_canTrade.isChecked()) {
                    tradeprice_layout.setVisibility(View.VISIBLE);
                } else {
                    tradeprice_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.check_baoyou:
                // The two shipping boxes act as a radio pair. Tapping the box that is already
                // checked would uncheck it, so each case sets both boxes explicitly; for example,
                // tapping check_baoyou twice still leaves it checked and check_bubaoyou unchecked.
                et_freight.setEnabled(false);
                // Clearing the field means the freight price sent for free shipping is an empty
                // string rather than an old value.
                et_freight.setText("");
                freightType = 0;
                check_bubaoyou.setChecked(false);
                check_baoyou.setChecked(true);
                break;
            case R.id.check_bubaoyou:
                et_freight.setEnabled(true);
                freightType = 1;
                check_baoyou.setChecked(false);
                check_bubaoyou.setChecked(true);
                break;
            case R.id.tv_nextStep: {
                // 将输入的数值重新格式化
                if (!checkAllOk()) break;
                // The fields are reformatted only after validation passes, and the rewritten text
                // is what the user sees and what is sent: for example, "12.50" becomes "12.5" and
                // "10" becomes "10.0".
                if (!TextUtils.isEmpty(et_tradePrice.getText())) {
                    Float fb = KuUtils.String2Float(et_tradePrice.getText().toString());
                    et_tradePrice.setText(fb + "");
                }
                if (!TextUtils.isEmpty(et_retailPrice.getText())) {
                    Float fl = KuUtils.String2Float(et_retailPrice.getText().toString());
                    et_retailPrice.setText(fl + "");
                }
                if(!TextUtils.isEmpty(mEtMarketPrice.getText())) {
                    Float marketPrice = KuUtils.String2Float(mEtMarketPrice.getText().toString());
                    mEtMarketPrice.setText(marketPrice + "");
                }
                if (!TextUtils.isEmpty(et_freight.getText())) {
                    // Freight and stock are rewritten as whole numbers; for example, "08" becomes
                    // "8".
                    int int_fr = Integer.valueOf(et_freight.getText().toString());
                    et_freight.setText(int_fr + "");
                }

                // 库存改为 整数制
                if (!TextUtils.isEmpty(et_storeAmount.getText())) {
                    int int_num = Integer.valueOf(et_storeAmount.getText().toString());
                    et_storeAmount.setText(int_num + "");
                }

                // 通过Intent 将数据传递给第2个页面
                Intent it_nextStep = new Intent(mContext, SendProductSecondActivity.class);
                Bundle bundle = new Bundle();

                // The wholesale price key is added only when wholesale is on, so the next screen
                // finds it missing otherwise.
                if (check_canTrade.isChecked()) {
                    // Every key is the lower-cased form of the literal, for example
                    // "enterpriseprice", so the reading side must use the lower-case keys.
                    bundle.putString("EnterprisePrice".toLowerCase(), et_tradePrice.getText().toString());
                }
                bundle.putInt("FreigthType".toLowerCase(), freightType);
                bundle.putString("Name".toLowerCase(), et_productName.getText().toString());
                // checkAllOk has already rejected a null category and a null brand, so neither
                // dereference can meet null here.
                bundle.putString("CategoryId".toLowerCase(), mProTypeEntity.getPid());
                bundle.putString("CategoryBrandId".toLowerCase(), mProcheckedBrand.getId());
                bundle.putString("Unit".toLowerCase(), tv_productUnit.getText().toString());
                // The stock value is parsed again from the normalized text written just above.
                bundle.putInt("TotalStock".toLowerCase(), Integer.valueOf(et_storeAmount.getText().toString()));
                bundle.putString("MinPrice".toLowerCase(), et_retailPrice.getText().toString());
                bundle.putString("MarketPrice".toLowerCase(), mEtMarketPrice.getText().toString());
                if (userRole == 3)
                    bundle.putInt("FromState".toLowerCase(), proPartType);
                bundle.putString("FreightPrice".toLowerCase(), et_freight.getText().toString());
                bundle.putBoolean("IsWholesale".toLowerCase(), check_canTrade.isChecked());
                // A brand can only be picked from a list that a response filled, and the same
                // conversion sets this list, so it has been assigned by the time this line runs.
                bundle.putSerializable("PropertyList".toLowerCase(), (Serializable) mPropertyList);

                it_nextStep.putExtras(bundle);
                startActivity(it_nextStep);
                break;
            }
        }
        v.setClickable(true);
    }

    /**
     * The only caller passes mProdBrandList itself, so the guard on the field and the loop over
     * the parameter see the same list.
     */
    private void showCategoryBrandsWindow(final List<CategoryBrands> prodBrandList) {
        hideInput();
        if (mProdBrandList.size() == 0) {
            Toaster.show(mContext, "无效类型");
        } else {
            List<String> datas = new ArrayList<>();
            for (CategoryBrands brand : prodBrandList) {
                datas.add(brand.getName());
            }
            ListWindow window = new ListWindow(mContext, datas, "品牌选择");
            window.setOnCheckedListener(new ListWindow.OnCheckedListener() {
                @Override
                public void onCheck(int position) {
                    // The position indexes the brand list directly, because the labels were built
                    // from that list in the same order.
                    mProcheckedBrand = mProdBrandList.get(position);
                    tv_pinpai.setText(mProcheckedBrand.getName());
                }
            });
            window.show();
        }


    }

    private void showPartTypeWindow() {
        hideInput();
        final List<String> datas = new ArrayList<>();
        datas.add("原厂配件");
        datas.add("品牌配件");
        ListWindow window = new ListWindow(mContext, datas, "配件类型选择");
        window.setOnCheckedListener(new ListWindow.OnCheckedListener() {
            @Override
            public void onCheck(int position) {
                tv_partType.setText(datas.get(position));
                // Selecting the first label stores 0 and the second stores 1; this index is the
                // value sent as "fromstate".
                proPartType = position;
            }
        });
        window.show();
    }

    private void showProUnitWindow() {
        hideInput();
        final List<String> datas = new ArrayList<>();
        for (CategoryBrands brand : mProUnitList) {
            datas.add(brand.getName());
        }
        ListWindow window = new ListWindow(mContext, datas, "产品单位选择");
        window.setOnCheckedListener(new ListWindow.OnCheckedListener() {
            @Override
            public void onCheck(int position) {
                // Only the unit's name is kept, as the label text; the submission reads that text
                // back instead of an id.
                tv_productUnit.setText(mProUnitList.get(position).getName());
            }
        });
        window.show();
    }

    /**
     * Runs when a ProType03Entity is posted with exactly this tag; the text of the tag has to
     * match the posting side.
     */
    @Subscriber(tag = "e-ProTypeChecked")
    void onCheckedProType(ProType03Entity entity) {
        mProTypeEntity = entity;
        tv_productType.setText(mProTypeEntity.getName());
        //请求此产品类型对应的品牌列表
        mProdBrandList.clear();
        mProcheckedBrand = null;
        tv_pinpai.setText("");
        getProBrandsById(mProTypeEntity.getPid());
    }

    // 根据父Id 获取  品牌数据集
    private void getProBrandsById(String pid) {
        // The brand button is disabled while the request is running and re-enabled in both the
        // success and the failure callback.
        tv_pinpai.setClickable(false);
        Params params = new Params();
        params.add("id", pid);
        OkHttp.get(UrlPool.Get_ProductCategoryById, params, new RespondCallBack<List<CategoryBrands>>() {
            @Override
            protected List<CategoryBrands> convert(String json) {
                // The response is one object with two arrays: the brands go to onSuccess, and the
                // properties are stored directly in mPropertyList during conversion.
                String brandData = JSON.parseObject(json).getString("categoryBrands");
                String propertyData = JSON.parseObject(json).getString("properties");
                mPropertyList = JSON.parseArray(propertyData, ProdPropertyKey.class);
                return JSON.parseArray(brandData, CategoryBrands.class);
            }

            @Override
            public void onSuccess(List<CategoryBrands> result) {
                mProdBrandList.clear();
                mProdBrandList.addAll(result);
                tv_pinpai.setClickable(true);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                tv_pinpai.setClickable(true);
            }
        }, TAG);
    }


    //请求产品单位数据集
    private void getProUnitData() {
        tv_productUnit.setClickable(false);
        Params params = new Params();
        OkHttp.get(UrlPool.Get_ProductUnit, params, new RespondCallBack<List<CategoryBrands>>() {
            @Override
            protected List<CategoryBrands> convert(String json) {
                // The unit response is a bare JSON array, unlike the brand response, which is
                // wrapped in an object.
                return JSON.parseArray(json, CategoryBrands.class);
            }

            @Override
            public void onSuccess(List<CategoryBrands> result) {
                mProUnitList.clear();
                mProUnitList.addAll(result);
                tv_productUnit.setClickable(true);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                tv_productUnit.setClickable(true);
            }
        }, TAG);
    }


    /**
     * The checks run in a fixed order. The first one that fails shows its message and the method
     * returns false, so the user sees one problem at a time; done becomes true only when every
     * branch passes.
     */
    private boolean checkAllOk() {
        boolean done = false;
        if (mProTypeEntity == null) {
            Toaster.show(mContext, "请选择产品类别");
        } else if (TextUtils.isEmpty(et_productName.getText().toString().trim())) {
            Toaster.show(mContext, "请输入产品名称");
        } else {
            String description = et_productName.getText().toString();
            if (EmojiFilter.containsEmoji(description)) {
                Toaster.show(mContext, "产品名称不得包含特殊字符或表情");
            } else if (mProcheckedBrand == null) {
                Toaster.show(mContext, "请选择产品品牌");
            } else if (userRole == 3 && TextUtils.isEmpty(tv_partType.getText())) {
                Toaster.show(mContext, "请选择配件类型");
            } else if (TextUtils.isEmpty(tv_productUnit.getText())) {
                Toaster.show(mContext, "请选择产品单位");
            } else if (TextUtils.isEmpty(et_storeAmount.getText())) {
                Toaster.show(mContext, "请输入库存数量");
            } else if (KuUtils.String2Float(et_storeAmount.getText().toString()) <= 1
                    && check_canTrade.isChecked()) {
                Toaster.show(mContext, "支持批发时,库存数量需大于1");
            } else if (KuUtils.String2Float(et_storeAmount.getText().toString()) <= 0) {
                Toaster.show(mContext, "输入库存数量需大于0");
            } else if (TextUtils.isEmpty(et_retailPrice.getText())) {
                Toaster.show(mContext, "请输入零售价");
            } else if (KuUtils.String2Float(et_retailPrice.getText().toString()) <= 0) {
                Toaster.show(mContext, "输入零售价需大于0");
            } else if (!REPattern.isPrice(et_retailPrice.getText().toString())) {
                Toaster.show(mContext, "零售价最多保留2位小数");
            } else if (TextUtils.isEmpty(mEtMarketPrice.getText())) {
                Toaster.show(mContext, "请输入市场价");
            } else if (KuUtils.String2Float(mEtMarketPrice.getText().toString()) <= 0) {
                Toaster.show(mContext, "输入市场价需大于0");
            } else if (!REPattern.isPrice(mEtMarketPrice.getText().toString())) {
                Toaster.show(mContext, "市场价最多保留2位小数");
            } else if (check_canTrade.isChecked() && TextUtils.isEmpty(et_tradePrice.getText())) {
                Toaster.show(mContext, "请输入批发价");
            } else if (check_canTrade.isChecked() && KuUtils.String2Float(et_tradePrice.getText().toString()) <= 0) {
                Toaster.show(mContext, "输入批发需大于0");
            } else if (check_canTrade.isChecked() && !REPattern.isPrice(et_tradePrice.getText().toString())) {
                Toaster.show(mContext, "批发价最多保留2位小数");
            } else if (freightType == 1 && TextUtils.isEmpty(et_freight.getText())) {
                Toaster.show(mContext, "请输入运费");
            } else if (freightType == 1 && KuUtils.String2Float(et_freight.getText().toString()) <= 0) {
                Toaster.show(mContext, "输入运费需大于0");
            } else if (check_canTrade.isChecked() && KuUtils.String2Float(et_tradePrice.getText().toString()) > KuUtils.String2Float(et_retailPrice.getText().toString())) {
                Toaster.show(mContext, "批发价不能大于零售价");
            } else if (Float.valueOf(mEtMarketPrice.getText().toString()) < Float.valueOf(et_retailPrice.getText().toString())) {
                Toaster.show(mContext, "零售价不能高于市场价");
            } else {
                done = true;
            }

        }
        return done;
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput() {
        // Every view on the screen shares one window token, so the name field's token hides the
        // keyboard whichever field has focus.
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(et_productName.getWindowToken(), 0);
    }
}
