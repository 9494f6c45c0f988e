/*
 * Shows one customer's details for editing or creation, and saves or deletes them on the server.
 * onCreate reads the caller's customer id and phone (an id of "0" means a new customer) and builds
 * the title bar. It then calls loadDataById, whose success callback parses a CustomerBean and has
 * initViews fill the form and the car list. Clicks change the gender, open AddCar for a new or
 * existing car, or save. onActivityResult edits the shared car list, and sava posts the whole
 * bean. Save and delete both post a RefreshCustomerList event and close the screen.
 */
package com.dormelia.module.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.addcar.activity.AddCar;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CustomerDetailActivity extends BasicActivity {
    @Bind(R.id.tv_phoneno)
    TextView mTvPhone;

    @Bind(R.id.et_name)
    EditText mEtName;

    @Bind(R.id.tv_lady)
    TextView mTvLady;
    @Bind(R.id.tv_gentleman)
    TextView mTvGentleman;
    @Bind(R.id.tv_addcar)
    TextView mTvAddcar;

    @Bind(R.id.list_car)
    MeasureListView mListCar;

    @Bind(R.id.btn_save)
    Button mBtnSave;
    /**
     * Set by gender clicks and by any car result that carries data. onBackPressed combines it with
     * a name comparison to decide whether to warn about unsaved changes.
     */
    private boolean mEditChanged;


    private static final int ADD_CAR_REQUEST_CODE = 1000;
    /**
     * This is the only edit result code that puts a returned car back into the list; see
     * onActivityResult.
     */
    private static final int ADD_CAR_RESULT_CODE = 1001;

    private static final int EDIT_CAR_REQUEST_CODE = 1002;
    private static final int DELETE_CAR_RESULT_CODE = 1003;
    /**
     * Row position of the car opened for editing. It is set in the row click just before AddCar
     * starts, and onActivityResult reads it to replace that entry.
     */
    private int mTargetCarIndex;

    BaseAdapter mCarAdapter;

    /**
     * 客户的车辆列表
     */
    private List<CustomersCarBean> mCars;
    CustomerBean mCustomerBean;
    private String mCustomerId;
    private String mCustomerTel;

    /**
     * 当前是否为老板
     */
    private boolean mIsBoss;
    private boolean mIsAddOperate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customdetail);
        ButterKnife.bind(this);

        // Anyone not flagged as a technician counts as boss, which enables the delete button in
        // initTitle.
        mIsBoss = !AccountMgr.getisTechnician(mBaseContext);
        mCustomerId = getIntent().getStringExtra("customerid");
        mCustomerTel = getIntent().getStringExtra("customertel");

        // Example: customerid "0" puts the screen in add mode. There is no delete button, the
        // caller's id and phone are copied into the loaded bean, and back always asks for
        // confirmation.
        mIsAddOperate = TextUtils.equals("0", mCustomerId);

        // initTitle reads mIsBoss and mIsAddOperate, so both must be set first. mLoader must exist
        // before initData, because loadDataById shows it immediately.
        initTitle();
        mLoader = new LoadDialog(mBaseContext);
        initData();
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this,
                R.id.titlebar));
        holder.defineTitle("客户详情");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 如果当前操作者为老板，且不是新增模式
        if (mIsBoss && !mIsAddOperate)
            holder.defineRight(R.drawable.btn_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
    }

    /**
     * 初始化数据,进行请求
     */
    private void initData() {
        // 加载客户详情
        loadDataById();
    }

    /**
     * Runs only from the load success callback. If parsing produced no bean it finishes the
     * screen, since the click handlers depend on one.
     */
    private void initViews() {
        if (mCustomerBean == null) {
            finish();
            return;
        }

        // 如果为新增的,默认进行一些设置
        if (mIsAddOperate) {
            // In add mode the loaded bean takes the caller's id and phone, so the later save posts
            // those values.
            mCustomerBean.setId(mCustomerId);
            mCustomerBean.setMobile(mCustomerTel);
        }

        mTvPhone.setText(mCustomerBean.getMobile());
        mEtName.setText(mCustomerBean.getName());

        // Preselects the stored gender the same way checkSex does: the chosen option is disabled
        // and coloured 0xffff8026. Any other value leaves both options enabled.
        if ("M".equals(mCustomerBean.getGender())) {
            mTvGentleman.setEnabled(false);
            mTvGentleman.setTextColor(0xffff8026);
        } else if ("F".equals(mCustomerBean.getGender())) {
            mTvLady.setEnabled(false);
            mTvLady.setTextColor(0xffff8026);
        }

        // The list read from the bean, or a new list handed to it when there is none, becomes
        // mCars. The adapter, the five-car limit and onActivityResult all work on this one list.
        mCars = mCustomerBean.getCars();

        // 设置车辆列表
        if (mCars == null) {
            mCars = new ArrayList<CustomersCarBean>();
            mCustomerBean.setCars(mCars);
        }


        mListCar.setAdapter(mCarAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return mCars == null ? 0 : mCars.size();
            }

            @Override
            public CustomersCarBean getItem(int position) {
                return mCars.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView,
                                ViewGroup parent) {
                CustomersCarBean bean = getItem(position);
                // Each call inflates a new row and ignores convertView. The row shows the car
                // logo, falling back to the default logo when loading fails, and the licence
                // number.
                View view = LayoutInflater.from(mBaseContext).inflate(
                        R.layout.item_customcar, null);
                ImageView logoImg = (ImageView) view
                        .findViewById(R.id.img_carlogo);
                Glide.with(mBaseContext).load(bean.getImage())
                        .error(R.drawable.icon_default_carlogo)
                        .into(logoImg);

                TextView licenseText = (TextView) view
                        .findViewById(R.id.tv_license);
                licenseText.setText(bean.getLicenseNumber());

                // The click captures this row's position. It sends the car to AddCar under the
                // same lowercased key that onActivityResult reads back, and records the index to
                // replace.
                view.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(CustomerDetailActivity.this, AddCar.class);
                        intent.putExtra("add_car_result".toLowerCase(), (Serializable) mCars.get(position));
                        mTargetCarIndex = position;
                        startActivityForResult(intent, EDIT_CAR_REQUEST_CODE);
                    }
                });

                return view;
            }
        });
    }


    /**
     * 加载弹层
     */
    LoadDialog mLoader;

    /**
     * Sends both id and mobile, so a new customer with id "0" still carries the phone number.
     * Success parses the data and builds the views before hiding the loader. Failure shows the
     * server message and closes the screen.
     */
    private void loadDataById() {
        mLoader.show();
        Params params = new Params();
        params.add("Id", mCustomerId);
        params.add("Mobile",mCustomerTel);
        OkHttp.get(UrlPool.GET_CUSTOMERDETAIL, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mCustomerBean = JSON.parseObject(data, CustomerBean.class);
                initViews();
                mLoader.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoader.dismiss();
                Toaster.show(mBaseContext, msg);
                finish();
            }
        }, TAG);
    }

    @OnClick({R.id.tv_lady, R.id.tv_gentleman, R.id.tv_addcar, R.id.btn_save})
    public void onClick(View view) {
        // Clicks that arrive before the customer has loaded are ignored, because checkSex and sava
        // write into mCustomerBean.
        if (mCustomerBean == null) return;
        switch (view.getId()) {
            // 女士
            case R.id.tv_lady:
                checkSex(false);
                break;

            // 先生
            case R.id.tv_gentleman:
                checkSex(true);
                break;

            // 添加车辆
            case R.id.tv_addcar:
                // Caps the list at five cars: with 5 already listed, the toast appears and AddCar
                // is not opened.
                if (mCars != null && mCars.size() >= 5)
                    Toaster.show(mBaseContext, "最多添加5辆车");
                else
                    startActivityForResult(new Intent(mBaseContext, AddCar.class), ADD_CAR_REQUEST_CODE);
                break;

            // 保存
            case R.id.btn_save:
                sava();
                break;

            default:
                break;
        }

    }


    /**
     * Example: checkSex(true) colours gentleman 0xffff8026 and disables it, sets lady to
     * 0xff999999 and enables it, and stores "M". Because the chosen option is disabled, tapping it
     * again does nothing.
     */
    private void checkSex(boolean male) {
        mTvLady.setTextColor(male ? 0xff999999 : 0xffff8026);
        mTvGentleman.setTextColor(male ? 0xffff8026 : 0xff999999);
        mTvLady.setEnabled(male);
        mTvGentleman.setEnabled(!male);
        mCustomerBean.setGender(male ? "M" : "F");
        mEditChanged = true;
    }

    private void sava() {
        // The name is checked from the field and the gender from the bean. Only when both pass is
        // the name copied into the bean and the whole bean, cars included, posted as JSON.
        if (TextUtils.isEmpty(mEtName.getText()))
            Toaster.show(mBaseContext, "请填写称呼");
        else if (TextUtils.isEmpty(mCustomerBean.getGender()))
            Toaster.show(mBaseContext, "请选择先生或女士");
        else {
            mCustomerBean.setName(mEtName.getText().toString());
            mLoader.show();
            OkHttp.post(UrlPool.ADD_OR_UPDATE_CUSTOMER, JSON.toJSONString(mCustomerBean), new SuccessCallback() {
                @Override
                public void onSuccess(Boolean data) {
                    // Posts event 0 tagged RefreshCustomerList for subscribers registered under
                    // that tag, then closes. On failure the screen stays open so the user can try
                    // again.
                    EventBus.getDefault().post(0, "RefreshCustomerList");
                    mLoader.dismiss();
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mLoader.dismiss();
                    Toaster.show(mBaseContext, msg);
                }
            }, TAG);
        }
    }

    CustomDialog mDeleteDoalog;
    CustomDialog mBackDoalog;

    private void delete() {
        // The confirmation dialog is built once and reused. Confirming starts doDelete and then
        // dismisses the dialog while the request is still running.
        if (mDeleteDoalog == null) {
            mDeleteDoalog = new CustomDialog(mBaseContext, "确定删除该客户？");
            mDeleteDoalog.setRightTxt("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDelete();
                    mDeleteDoalog.dismiss();
                }
            });
        }
        mDeleteDoalog.show();
    }

    /**
     * Deletes by id only. Success sends the same refresh event as a save and closes the screen;
     * failure only shows the message.
     */
    private void doDelete() {
        mLoader.show();
        Params params = new Params();
        params.add("Id", mCustomerId);
        OkHttp.get(UrlPool.DELETE_CUSTOMER, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean data) {
                EventBus.getDefault().post(0, "RefreshCustomerList");
                mLoader.dismiss();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoader.dismiss();
                Toaster.show(mBaseContext, msg);
            }
        }, TAG);
    }

    @Override
    public void onBackPressed() {
        if (mCustomerBean == null) {
            finish();
        } else {
            // TextUtils.equals compares the field's text with the stored name by content. Add
            // mode, a changed name or any recorded edit brings up the confirmation dialog;
            // otherwise back proceeds straight away.
            boolean nameChanged = !TextUtils.equals(mEtName.getText(), mCustomerBean.getName());
            if (mIsAddOperate || nameChanged || mEditChanged) {
                if (mBackDoalog == null) {
                    mBackDoalog = new CustomDialog(mBaseContext, "信息未保存，确定返回？");
                    mBackDoalog.setRightTxt("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls the base class directly, because calling this class's
                            // onBackPressed again would only reopen the dialog.
                            CustomerDetailActivity.super.onBackPressed();
                        }
                    });
                }
                mBackDoalog.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored and do not mark the form as changed.
        if (data != null) {
            if (requestCode == ADD_CAR_REQUEST_CODE) {
                CustomersCarBean carBean = (CustomersCarBean) data.getSerializableExtra("add_car_result".toLowerCase());
                mCars.add(carBean);
                mCarAdapter.notifyDataSetChanged();
            } else if (requestCode == EDIT_CAR_REQUEST_CODE) {
                // An edit first removes the car at the recorded index. The returned car goes back
                // at the same position only for ADD_CAR_RESULT_CODE, so any other result with data
                // leaves that car removed.
                mCars.remove(mTargetCarIndex);
                if (resultCode == ADD_CAR_RESULT_CODE) {
                    CustomersCarBean carBean = (CustomersCarBean) data.getSerializableExtra("add_car_result".toLowerCase());
                    mCars.add(mTargetCarIndex, carBean);
                }
                mCarAdapter.notifyDataSetChanged();
            }
            mEditChanged = true;
        }
    }
}
