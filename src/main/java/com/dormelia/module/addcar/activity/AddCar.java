/*
 * Screen for entering or editing one customer's car: plate region, plate number, VIN, and brand,
 * series and model chosen in other screens. A CustomersCarBean arrives in the intent (or is
 * created empty), fills the fields, and is sent back through setResult with a save or delete
 * result code. The region comes back from a picker activity via onActivityResult, while brand,
 * series and model arrive as an event-bus message that is accepted only when its origin string
 * equals this activity's toString. selectCar redraws the car summary whenever the bean's car
 * fields change.
 */
package com.dormelia.module.addcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.addcar.bean.ChepaiPojo;
import com.dormelia.module.addcar.bean.MyCarBean;
import com.dormelia.module.addcar.popview.PopCalibrationCar;
import com.dormelia.module.addcar.popview.PopShowImg;
import com.dormelia.module.customer.CustomersCarBean;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.dormelia.utils.Share.ChepaiMgr;
import com.dormelia.view.CustomDialog;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class AddCar extends BasicActivity {


    /**
     * Both result codes reach the caller with the bean under the same extra key, so the caller
     * tells save from delete only by the code.
     */
    private static final int ADD_CAR_RESULT_CODE = 1001;//列表-》添加车辆-》保存 返回值
    private static final int DELETE_CAR_RESULT_CODE = 1003;//列表-》添加车辆-》删除 返回值
    CustomersCarBean bean;
    Context mContext;
    @Bind(R.id.tv_carinfo_area)
    TextView mTvCarinfoArea;
    @Bind(R.id.et_carinfo_plate)
    EditText mEtCarinfoPlate;
    @Bind(R.id.et_carinfo_frame)
    EditText mEtVin;
    @Bind(R.id.left_image)
    ImageView mLeftImage;
    @Bind(R.id.right_image)
    ImageView mRightImage;
    @Bind(R.id.right_text)
    TextView mRightText;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.titlebar)
    RelativeLayout mTitlebar;
    @Bind(R.id.tv1)
    TextView mTv1;
    @Bind(R.id.iv_carinfo_frame)
    ImageView mIvCarinfoFrame;
    @Bind(R.id.iv_carinfo_car)
    ImageView mIvCar;
    @Bind(R.id.tv_carinfo_brand)
    TextView mTvCarBrand;
    @Bind(R.id.tv_carinfo_type)
    TextView mTvCarType;
    @Bind(R.id.lyt_carinfo_hascar)
    RelativeLayout mLytHasCar;
    @Bind(R.id.lyt_carinfo_car)
    RelativeLayout mLytCarinfoCar;
    @Bind(R.id.tv_carinfo_save)
    Button mTvCarinfoSave;
    @Bind(R.id.tv_carinfo_nocar)
    TextView mTvNoCar;
    private CustomDialog mSaveDoalog;
    /**
     * AREA_REQ_CODE pairs the region picker request with its answer in onActivityResult;
     * OCR_REQ_CODE is not used in any request made here.
     */
    private final int OCR_REQ_CODE = 0;
    private final int AREA_REQ_CODE = 1;
    private PopCalibrationCar mPopSelectCar;
    private PopShowImg mPopShowImg;
    private CustomDialog mDeleteDoalog;
    @Bind(R.id.frame_code)
    ImageView mFrameCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openEventBus();
        setContentView(R.layout.activity_add_car);
        // May be null when the screen opens for a new car; initView then substitutes an empty
        // bean.
        bean = (CustomersCarBean) getIntent().getSerializableExtra("add_car_result".toLowerCase());
        // Views must be bound before initView writes to them, and initView must run before
        // initTitle, which reads the bean and assumes it is non-null.
        ButterKnife.bind(this);
        initView();
        // mContext has to be set before initDoalog and initPop, because the dialogs and the popup
        // listeners use it.
        mContext = this;
        initTitle();
        initDoalog();
        initChepaiData(getApplicationContext());
        initPop();
    }

    private void initView() {

        if (bean == null) {
            bean = new CustomersCarBean();
        }

        // Splits the stored plate into a two-character region and the rest: "AB12345" gives region
        // "AB" and number "12345", while a plate of exactly two characters holds only a region and
        // leaves the number field empty.
        if (TextUtils.isEmpty(bean.getLicenseNumber())) {
            mTvCarinfoArea.setText("车牌区域");
        } else if (bean.getLicenseNumber().length() == 2) {
            mTvCarinfoArea.setText(bean.getLicenseNumber());
        } else {
            String mCarArea = bean.getLicenseNumber().substring(0, 2);
            String number = bean.getLicenseNumber().substring(2);
            mTvCarinfoArea.setText(mCarArea);
            mEtCarinfoPlate.setText(number);
        }
        mEtVin.setText(bean.getVin());
        selectCar();
    }


    private void initPop() {
        // The popup shows a fixed drawable when the VIN icon is tapped.
        mPopShowImg = new PopShowImg(this, com.zalnetec.R.drawable.ic_chejiama);
        // Each callback opens the picker one level down the brand → series → type chain, passing
        // what the bean already holds so the user does not repeat earlier choices.
        mPopSelectCar = new PopCalibrationCar(this, new PopCalibrationCar.OnPopSelectListener() {
            @Override
            public void onSelectedType() {
                //没选车款
                Intent intent = new Intent(mContext, SelectCarTypeActivity.class);
                // The origin string is this activity's toString; the picker hands it back in the
                // result event so onSelectFinish can ignore results meant for another instance.
                intent.putExtra("from", mContext.toString());
                intent.putExtra("brandid", bean.getBrandId());
                intent.putExtra("brandname", bean.getBrandName());
                intent.putExtra("brandicon", bean.getImage());
                intent.putExtra("seriesid", bean.getAutoSeries());
                intent.putExtra("seriesname", bean.getAutoSeriesName());
                startActivity(intent);
            }

            @Override
            public void onSelectedSeries() {
                //没选车系
                Intent intent = new Intent(mContext, SelectCarSeriesActivity.class);
                intent.putExtra("from", mContext.toString());
                intent.putExtra("brandid", bean.getBrandId());
                intent.putExtra("brandname", bean.getBrandName());
                intent.putExtra("brandicon", bean.getImage());
                startActivity(intent);
            }

            @Override
            public void onSelectedBrand() {
                //没选车品牌
                Intent intent = new Intent(mContext, SelectCarBrandActivity.class);
                intent.putExtra("from", mContext.toString());
                startActivity(intent);
            }

        });
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("车辆信息");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCar.this.finish();
            }
        });
        // The delete button appears only when the car came in with a plate, which treats a
        // non-empty plate as meaning an existing car.
        if (!TextUtils.isEmpty(bean.getLicenseNumber())) {
            holder.defineRight(R.drawable.btn_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
        }
    }

    private void delete() {

        // Built on first use and reused on later taps; confirming sends the delete result and
        // closes the screen.
        if (mDeleteDoalog == null) {
            mDeleteDoalog = new CustomDialog(mContext, "确认删除该车辆信息？");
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

    private void initDoalog() {
        // Confirming runs doSave, so the screen closes only if checkError accepts the input;
        // declining does nothing.
        if (mSaveDoalog == null) {
            mSaveDoalog = new CustomDialog(mContext, "车辆信息还没保存，确定返回？");
            mSaveDoalog.setLeftTxt("否", null).setRightTxt("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSave();
                    mSaveDoalog.dismiss();
                }
            });
        }
    }

    private void doSave() {
        if (checkError()) {
            Intent intent = new Intent();
            Bundle bun = new Bundle();
            // The bean goes back under the same key it was read from in onCreate.
            bun.putSerializable("add_car_result".toLowerCase(), bean);
            intent.putExtras(bun);
            setResult(ADD_CAR_RESULT_CODE, intent);
            finish();
        }
    }

    private void doDelete() {
        Intent intent = new Intent();
        Bundle bun = new Bundle();
        bun.putSerializable("add_car_result".toLowerCase(), bean);
        intent.putExtras(bun);
        setResult(DELETE_CAR_RESULT_CODE, intent);
        finish();
    }

    private boolean checkError() {
        String mCarVin = mEtVin.getText().toString().trim();
        bean.setVin(mCarVin);
        String mCarArea = mTvCarinfoArea.getText().toString().trim();
        // The placeholder text means no region was ever chosen, since initView shows it only for
        // an empty plate.
        if ("车牌区域".equals(mCarArea)) {
            Toaster.show(this, "请选择车牌所在区域");
            return false;
        }
        // The bean is set to the bare region before the number is checked, so a failed check
        // leaves the bean holding only the region, the two-character form initView recognises.
        bean.setLicenseNumber(mCarArea);
        String mCarNumber = mEtCarinfoPlate.getText().toString().trim();
        // Accepts five or more characters after trimming: region "AB" with "12345" becomes
        // "AB12345", while "1234" shows the error toast and keeps the screen open.
        if (!TextUtils.isEmpty(mCarNumber) && mCarNumber.length() >= 5) {
            mCarArea += mCarNumber;
            bean.setLicenseNumber(mCarArea);
            return true;
        } else {
            Toaster.show(this, "请输入正确的车牌号码");
            return false;
        }


    }

    @OnClick({R.id.tv_carinfo_area, R.id.iv_carinfo_frame, R.id.lyt_carinfo_car, R.id.tv_carinfo_save, R.id.frame_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_carinfo_area:
                Intent i = new Intent(AddCar.this, ChepaiSelectActivity.class);
                startActivityForResult(i, AREA_REQ_CODE);
                break;
            case R.id.iv_carinfo_frame:
                mPopShowImg.show(view);
                break;
            case R.id.lyt_carinfo_car:
                // When the no-car text is showing nothing has been chosen yet, so the brand picker
                // opens directly; otherwise the popup lets the user choose which level to change.
                if (mTvNoCar.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(mContext, SelectCarBrandActivity.class);
                    intent.putExtra("from", mContext.toString());
                    startActivity(intent);
                } else {
                    mPopSelectCar.show(view);
                }
                break;
            case R.id.tv_carinfo_save:
                doSave();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the region picker with code 101 is used; the picked region's code is
        // kept as the view's tag and its number becomes the displayed region and the bean's plate.
        if (requestCode == AREA_REQ_CODE && resultCode == 101) {
            ChepaiPojo.ItemsBean city = (ChepaiPojo.ItemsBean) data
                    .getSerializableExtra("chepai".toLowerCase());
            mTvCarinfoArea.setTag(city.getCode());
            mTvCarinfoArea.setText(city.getNo());
            bean.setLicenseNumber(city.getNo());
        }
    }

    //保存车牌信息
    public static void initChepaiData(Context context) {
        // Reads and stores the plate-region list only while the store reports it unsaved, so the
        // asset is parsed once; an empty asset stores nothing and is read again next time.
        if (!ChepaiMgr.isSave(context)) {
            String data = KuUtils.getFromAssets("chepai.txt", context);
            if (!TextUtils.isEmpty(data)) {
                List<ChepaiPojo> list = JSON.parseArray(data, ChepaiPojo.class);
                ChepaiMgr.saveAll(context, list);
            }
        }
    }

    /**
     * Receives events posted with this tag to the event bus that openEventBus sets up in onCreate.
     */
    @Subscriber(tag = "carSelectFinish")
    private void onSelectFinish(MyCarBean result) {
        if (result == null) return;
        // Every open instance may receive the event, so the origin string from the picker intent
        // must equal this instance's toString before the bean is changed.
        if (!TextUtils.equals(this.toString(), result.getFrom())) return;
        bean.setBrandId(result.getBrandId());
        bean.setBrandName(result.getBrandName());
        bean.setAutoSeries(result.getSeriesId());
        bean.setAutoSeriesName(result.getSeriesName());
        bean.setBreedId(result.getTypeId());
        bean.setBreedIdName(result.getTypeName());
        bean.setImage(result.getBrandIcon());
        selectCar();
    }

    private void selectCar() {
        // The no-car text shows only when all four display fields are empty; any one of them set
        // switches to the summary, which loads the brand image with Glide and shows brand and
        // series joined by a dash.
        if (TextUtils.isEmpty(bean.getImage())
                && TextUtils.isEmpty(bean.getBreedIdName())
                && TextUtils.isEmpty(bean.getBrandName())
                && TextUtils.isEmpty(bean.getAutoSeriesName())) {
            mLytHasCar.setVisibility(View.GONE);
            mTvNoCar.setVisibility(View.VISIBLE);
        } else {
            mLytHasCar.setVisibility(View.VISIBLE);
            mTvNoCar.setVisibility(View.GONE);
            Glide.with(this).load(bean.getImage()).into(mIvCar);
            mTvCarBrand.setText(bean.getBrandName() + "—" + bean.getAutoSeriesName());
            mTvCarType.setText(bean.getBreedIdName());

        }
    }


}
