/*
 * Runs the payment screen for one or more orders. It loads payment data for the order ids passed
 * in the intent and shows the order total. The user can pick one fund voucher and any number of
 * red packets in chooser activities, and the amount owed is recomputed after each change. Payment
 * then goes through the Kpb balance, a WX or Alipay channel, or Kpb plus one channel. The fields
 * carry state between steps: priceZongjia is the order total, discountPrice the amount still owed,
 * kpbYuPrice the balance and payType the chosen channel. Every voucher change must end in
 * handleWithCV, which recomputes discountPrice and re-applies the channel. The filled KuPayEntity
 * goes to PayManager, and the outcome comes back as a PayResult event.
 */
package com.dormelia.module.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.MapUtils;
import cn.trinea.android.common.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.VerUtils;
import com.zalnetec.widget.Toaster;
import com.dormelia.activity.shopping.ChoseFundActivity;
import com.dormelia.activity.shopping.ChoseRedPocketActivity;
import com.dormelia.activity.shopping.PaySuccessedActivity;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.databack.pojo.GetMemberInfoPojo;
import com.dormelia.entity.ReceiptAddress;
import com.dormelia.entity.ShoppingFirstProduct;
import com.dormelia.event.PayResult;
import com.dormelia.module.self.activity.PurchaseOrderListActivity;
import com.dormelia.module.self.activity.SelfSafeActivity;
import com.dormelia.module.shopping.pay.DiscountWithCV;
import com.dormelia.module.shopping.pay.IDiscountCalculate;
import com.dormelia.module.shopping.pay.KuPayEntity;
import com.dormelia.module.shopping.utils.FinalUtils;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class KuPayActivity extends BasicActivity   implements View.OnClickListener{
       /**
        * True while box I, on the Rela_integration_member row, is checked. The next tap on that
        * row sends it through setAllNull, and setAllNull also resets it.
        */
       private boolean isSelecetI=false;

    public ReceiptAddress address;

    public List<ShoppingFirstProduct> indtentlist;

    public static String shopname;

    private ImageView boxD,boxH,boxI;
    private View Rela_total_layout;
    private RelativeLayout Rela_voucher_member,Rela_cashcoupon_member,Rela_integration_member;
    private TextView mSumText,mDiscountText;
    private Button mSubmitBtn;
    private Dialog loadDialog;
    private TextView confirtion_voucher_title,confirtion_cashcoupon_title;

    /**
     * Channel codes kept in payType. NonTypeSelected (-1) means no channel is chosen; on submit
     * this blocks payment unless nothing is owed.
     */
    private final int TypeKpb = 101;
    private final int TypeAlipay = 102;
    private final int TypeWX = 103;
    private final int NonTypeSelected = -1;
    private int payType = NonTypeSelected;
    /**
     * priceZongjia is the server order total and never changes after initData. voucher_Surplus is
     * the deduction of the selected fund and cashcouponAmount the rounded sum of the selected red
     * packets. discountPrice is what is left to pay. handleWithCV writes selHongPrice and
     * selDaiPrice as the parts of each voucher that can actually be used.
     */
    private float priceZongjia,voucher_Surplus,cashcouponAmount,discountPrice,selHongPrice=0,selDaiPrice=0;
    private String uid;
    /**
     * voucherID holds at most one fund id. cashcouponID is indexed like mRedPocketList, with null
     * slots for red packets that are not selected.
     */
    private String voucherID,cashcouponID[];


    private LinearLayout kpb_apily; // 酷配宝的布局
    private LinearLayout weixin_apily; // 微信和支付宝的布局
    private LinearLayout zhifubao_apliy; // 微信和支付宝的布局
    private TextView zhifubao_titles; // 微信`支付宝的标题
    private TextView weixin_titles; // 微信`支付宝的标题
    private ImageView kpb_images; // 酷配宝的图片
    private ImageView zhifubao_images; // 微信和支付宝的图片
    private ImageView weixin_images; // 微信和支付宝的图片
    public PopupWindow popup ,popup_paymember;
    private TextView confirmation_user_balance; // 账户余额
    private TextView confirmation_user_xians; // 支付

    /**
     * These gate the channel rows. They turn false when nothing is owed, and the WX and Alipay
     * flags also turn false when the Kpb balance alone covers the amount. A gated tap only shows a
     * toast.
     */
    private boolean canCheckWX = true,canCheckAlipay = true,canCheckKpb = true;
    /**
     * Inverse of the Kpb row's state: true means the next tap selects Kpb, false means it
     * deselects.
     */
    boolean isKpbSelected = true;
    /**
     * While true, submitting asks for the pay password (or offers to set one), and the WX or
     * Alipay share is reduced by the balance.
     */
    private boolean isUseKpb;
    private float kpbYuPrice;
    /**
     * Starts true and is overwritten by the HasPayPassword answer on every onResume. It chooses
     * between inputPswd and noPswdSetted on submit.
     */
    private boolean hasSetPayPswd = true;
    /**
     * Until the balance is known, a tap on the Kpb row with a zero balance stays silent; after
     * that it shows the insufficient-balance toast.
     */
    private boolean hasLoadKpbYu = false;

    private KuPayEntity mEntity;
    /**
     * Screen height in pixels, used to size and place both password popups.
     */
    private int height;
    CustomDialog mCancelDialog;// 订单取消的Dialog
    private List<CardVoucher> mFundlist, mRedPocketList;

    /**
     * Maps a list position to its selected flag, parallel to mFundlist and mRedPocketList. Null
     * means nothing is selected. Each map is sent to its chooser activity and replaced by the map
     * that comes back.
     */
    private Map<Integer, Boolean> daiMap, hongMap;
    private PayInfoBean mPayInfoBean;
    /**
     * Largest single fund deduction, capped at the order total and rounded half-up to 2 decimals.
     * For example, funds of 30 and 50 on a 40 order give 40.
     */
    private float maxDaiCanPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_shopp_order);
        // findviews must run before Listeners, because Listeners attaches handlers to the views it
        // finds.
        initTitle();
        findviews();
        Listeners();
        uid = AccountMgr.getMemberId(this);
        mEntity = new KuPayEntity(this);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        height = metric.heightPixels; // 屏幕高度（像素）
        // The loading dialog must exist before requestDataByOrderIDs, which shows it straight
        // away. It is non-cancelable, so the screen stays blocked until a response dismisses it.
        loadDialog = new LoadDialog(this, "加载中...");
        loadDialog.setCancelable(false);
        loadDialog.setCanceledOnTouchOutside(false);
        requestDataByOrderIDs();
        openEventBus();
    }

    public void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("支付");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KuPayActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Posts the serializable "orderids" extra unchanged, with orderCategory 0. Only a successful
     * response goes on to initData. On failure, mPayInfoBean stays null and the screen keeps its
     * empty defaults.
     */
    private void requestDataByOrderIDs() {
        loadDialog.show();
        Serializable orderIds = getIntent().getSerializableExtra("orderids");
        Params params = new Params();
        params.add("orderIds", orderIds);
        params.add("orderCategory", 0);
        OkHttp.post(UrlPool.GoPayingByOrderIds, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mPayInfoBean = JSON.parseObject(data, PayInfoBean.class);
                initData();
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mBaseContext, msg);
                loadDialog.dismiss();
            }
        }, TAG);
    }

    /**
     * Asks whether the member has a pay password. On failure the previous hasSetPayPswd value is
     * kept.
     */
    public void Paymemberid() {
        Params params = new Params();
        params.add("MemberId", AccountMgr.getMemberId(this));
        OkHttp.get(UrlPool.HasPayPassword, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                hasSetPayPswd = JSON.parseObject(data).getBoolean("flag");
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        }, TAG);
    }

    private void initData() {
        // Reached when the response body parses to null; no amounts are set and the screen stays
        // at its defaults.
        if (mPayInfoBean == null) {
            Toaster.show(mBaseContext, "支付数据获取失败");
        } else {
            //酷配宝余额
            String kpbBalance = mPayInfoBean.getKpbMoney();
            // With an empty balance string, kpbYuPrice stays 0 and hasLoadKpbYu stays false, so
            // the Kpb row ignores taps without a message.
            if (!TextUtils.isEmpty(kpbBalance)) {
                confirmation_user_balance.setText("账户余额: " + kpbBalance + " 元");
                kpbYuPrice = KuUtils.String2Float(kpbBalance);
                hasLoadKpbYu = true;
            }
            // The pay number stored here travels with every later doPaying call, including
            // retries.
            mEntity.setPayNumber(mPayInfoBean.getPayNumber());
            priceZongjia = KuUtils.String2Float(mPayInfoBean.getAmount());
            DecimalFormat df = new DecimalFormat("0.00");

            String fixedStr = "订单金额\t\t";
            // fixedStr is 6 characters, so the colour span starts at index 5 (the second tab) and
            // covers the formatted amount and "元".
            SpannableString sp = new SpannableString(fixedStr + df.format(priceZongjia) + "元");
            //构建一个改变字体颜色的Span
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_main));

            //金额部分着色
            sp.setSpan(span, fixedStr.length() - 1,sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSumText.setText(sp);
            mDiscountText.setText(df.format(priceZongjia)+ "元");
            // Starts the amount owed at the full total, so with no voucher selected the whole
            // order is paid.
            discountPrice = priceZongjia;
            //红包
            mRedPocketList = mPayInfoBean.getRedPackages();
            // The red packet row appears only when the list has entries. Every entry starts
            // unselected, and handleWithCV refreshes the titles.
            if (!ListUtils.isEmpty(mRedPocketList)) {
                Rela_cashcoupon_member.setVisibility(View.VISIBLE);
                Rela_total_layout.setVisibility(View.VISIBLE);
                cashcouponAmount = 0;
                hongMap = new HashMap<Integer, Boolean>();
                for (int i = 0; i < mRedPocketList.size(); i++) {
                    hongMap.put(i, false);
                }
                handleWithCV();
            }
            //养车基金
            mFundlist = mPayInfoBean.getFunds();
            if (!ListUtils.isEmpty(mFundlist)) {
                Rela_voucher_member.setVisibility(View.VISIBLE);
                Rela_total_layout.setVisibility(View.VISIBLE);
                //取基金中最大的抵扣额
                float maxFundDeduction = 0F;
                for (CardVoucher cash_list : mFundlist) {
                    maxFundDeduction = Math.max(maxFundDeduction,cash_list.deduction);
                }
                //最多抵用不超过订单金额
                maxDaiCanPrice =Math.min(maxFundDeduction,priceZongjia);
                maxDaiCanPrice = new BigDecimal(maxDaiCanPrice).setScale(2,
                        BigDecimal.ROUND_HALF_UP).floatValue();

                // Every fund starts unselected. When both lists exist, handleWithCV runs twice,
                // and each run recomputes everything from the maps.
                daiMap = new HashMap<Integer, Boolean>();
                for (int i = 0; i < mFundlist.size(); i++) {
                    daiMap.put(i, false);
                }
                handleWithCV();
            }
        }
    }

    private void findviews() {

        mSubmitBtn = (Button) findViewById(R.id.shopping_details_screen_buy);
        mSumText = (TextView) findViewById(R.id.sum_text);
        mDiscountText = (TextView) findViewById(R.id.order_PriceTextView);

        weixin_apily = (LinearLayout) findViewById(R.id.weixin_apily); // 微信和支付宝的布局
        weixin_images = (ImageView) findViewById(R.id.weixin_images); // 微信和支付宝的图片
        zhifubao_apliy = (LinearLayout) findViewById(R.id.zhifubao_apliy); // 微信和支付宝的布局
        zhifubao_images = (ImageView) findViewById(R.id.zhifubao_images); // 微信和支付宝的图片

        Rela_voucher_member = (RelativeLayout) findViewById(R.id.Rela_voucher_member);
        Rela_cashcoupon_member = (RelativeLayout) findViewById(R.id.Rela_cashcoupon_member);
        Rela_integration_member = (RelativeLayout) findViewById(R.id.Rela_integration_member);

        confirtion_voucher_title = (TextView) findViewById(R.id.confirtion_voucher_title);
        confirtion_cashcoupon_title = (TextView) findViewById(R.id.confirtion_cashcoupon_title);
        confirmation_user_balance = (TextView) findViewById(R.id.confirmation_user_balance);
        confirmation_user_xians = (TextView) findViewById(R.id.confirmation_user_xians);
        kpb_images = (ImageView) findViewById(R.id.kpb_images); // 酷配宝的图片
        kpb_apily = (LinearLayout) findViewById(R.id.kpb_apily);
        zhifubao_titles = (TextView) findViewById(R.id.zhifubao_titles);
        weixin_titles = (TextView) findViewById(R.id.weixin_titles);
        Rela_total_layout = findViewById(R.id.RelativeLayout1);
        boxD = (ImageView) findViewById(R.id.pay_rd1);
        boxH = (ImageView) findViewById(R.id.pay_rd2);
        boxI = (ImageView) findViewById(R.id.pay_rd3);
    }

    /**
     * Resets payType before simulating the row click. The WX and Alipay handlers then take their
     * select branch, which rewrites the amount label from the new discountPrice instead of
     * toggling the channel off. The Kpb handler keys on isKpbSelected, not payType.
     * NonTypeSelected matches no case, so nothing is clicked.
     */
    private void performClk(int type) {
        switch (type) {
            case TypeKpb:
                payType = NonTypeSelected;
                kpb_apily.performClick();
                break;
            case TypeAlipay:
                payType = NonTypeSelected;
                zhifubao_apliy.performClick();
                break;
            case TypeWX:
                payType = NonTypeSelected;
                weixin_apily.performClick();
                break;
        }
    }

    // 获取用户的账户余额
    private void requestBalance() {
        Params params = new Params();
        params.add("MemberId", uid);
        OkHttp.get(UrlPool.GETMEMBERINFO, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String json) {
                loadDialog.dismiss();
                GetMemberInfoPojo infppojo = JSON.parseObject(json, GetMemberInfoPojo.class);
                if (infppojo.getBalance() == null) {
                    confirmation_user_balance.setText("账户余额: 0 元");
                } else {
                    confirmation_user_balance.setText("账户余额: " + infppojo.getBalance() + " 元");
                }
                String YuPriceStr = infppojo.getBalance();
                if (YuPriceStr==null) {
                    kpbYuPrice = 0;
                }else {
                    kpbYuPrice = KuUtils.String2Float(YuPriceStr);
                }
                hasLoadKpbYu = true;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadDialog.dismiss();
                hasLoadKpbYu = true;
            }
        }, TAG);
    }


    private void Listeners() {

        mSubmitBtn.setOnClickListener(this);
        weixin_apily.setOnClickListener(this);
        zhifubao_apliy.setOnClickListener(this);
        Rela_voucher_member.setOnClickListener(this);
        Rela_cashcoupon_member.setOnClickListener(this);
        Rela_integration_member.setOnClickListener(this);
        kpb_apily.setOnClickListener(this);
        // With no fund selection map (null or empty), opens the fund chooser under request 12.
        // Otherwise the tap clears every voucher selection through setAllNull.
        boxD.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View v) {

                if (MapUtils.isEmpty(daiMap)) {
                    Intent intent = new Intent(KuPayActivity.this,ChoseFundActivity.class);
                    Bundle bundle = new Bundle();
                    // Keys are lowercased, giving "isselected_dai" and "data". onActivityResult
                    // reads the same lowercased key back.
                    bundle.putSerializable("isSelected_dai".toLowerCase(), (Serializable) daiMap);
                    bundle.putSerializable("data".toLowerCase(), (Serializable) mFundlist);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 12);
                } else {
                    setAllNull();
                }

            }
        });

        // Same toggle for red packets, under request 13. The order total also goes along as a
        // string such as "40.0".
        boxH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MapUtils.isEmpty(hongMap)) {
                	Intent intent = new Intent(KuPayActivity.this,ChoseRedPocketActivity.class);
                	Bundle bundle = new Bundle();
                	bundle.putSerializable("isSelected".toLowerCase(), (Serializable) hongMap);
                	bundle.putSerializable("data".toLowerCase(), (Serializable) mRedPocketList);
                    bundle.putString("money",priceZongjia+"");
                	intent.putExtras(bundle);
                	startActivityForResult(intent, 13);
                } else {
                    setAllNull();
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_details_screen_buy:  // 点击提交订单,一个按钮来统一确定
                // Amounts are nulled before routing, so only the channels used in this attempt
                // carry an amount into the entity. Stale values from an earlier failed attempt are
                // not resent.
                mEntity.setVids(getVids());
                mEntity.setAlipayAmount(null);
                mEntity.setTenpayAmount(null);
                mEntity.setKpbAmount(null);

                // The branches are checked in order. First, no channel while money is owed. Then
                // Kpb alone with a short balance. Then a plain channel payment with no Kpb and no
                // voucher. Then any Kpb use, which needs the password step. Otherwise, vouchers
                // with or without a channel go through kpbPay. Example: 100 owed, balance 30, Kpb
                // plus WX leads to the password popup, and kpbPay then sends 30 Kpb and 70 WX.
                if (payType == NonTypeSelected && discountPrice != 0) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else if (kpbYuPrice < discountPrice && payType == TypeKpb) {
                    Toast.makeText(this, "酷配宝金额不足，请选择第三方支付方式", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!isUseKpb && voucherID == null && cashcouponID == null) {
                    loadDialog.show();
                    thirdPay(0, discountPrice);
                } else if (isUseKpb) {
                    if (hasSetPayPswd) {
                        inputPswd(v);
                    } else {
                        noPswdSetted(v);
                    }
                }else {
                    kpbPay();
                }
                break;

            // Selecting WX clears the Alipay radio. The label shows the remainder after Kpb, for
            // example 100 − 30 shown as "70.00"; without Kpb it copies the displayed amount.
            case R.id.weixin_apily: // 点击微信支付，并把文字显示出来
                if (canCheckWX) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    if (payType != TypeWX) {
                        payType = TypeWX;
                        weixin_images.setBackgroundResource(R.drawable.icon_radio_04);
                        zhifubao_images.setBackgroundResource(R.drawable.icon_radio_03);
                        if (isUseKpb) {
                            float cha_jia = discountPrice - kpbYuPrice;
                            weixin_titles.setText("支付：" + df.format(cha_jia) + "元");
                        }else {
                            weixin_titles.setText("支付："+mDiscountText.getText().toString());
                        }
                        zhifubao_titles.setVisibility(View.GONE);
                        weixin_titles.setVisibility(View.VISIBLE);

                    } else {
                        if (isUseKpb) {
                            payType = TypeKpb;
                        }else {
                            payType = NonTypeSelected;
                        }

                        weixin_images.setBackgroundResource(R.drawable.icon_radio_03);
                        zhifubao_images.setBackgroundResource(R.drawable.icon_radio_03);
                        if (isUseKpb) {
                            float cha_jia = discountPrice - kpbYuPrice;
                            weixin_titles.setText("支付：" + df.format(cha_jia) + "元");
                        }else {
                            weixin_titles.setText("支付："+mDiscountText.getText().toString());
                        }
                        zhifubao_titles.setVisibility(View.GONE);
                        weixin_titles.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(KuPayActivity.this, "所选支付方式已足以支付订单", Toast.LENGTH_SHORT).show();
                }
                break;
            // Mirrors the WX row for Alipay, with the same remainder calculation and fallback to
            // TypeKpb or none.
            case R.id.zhifubao_apliy: // 点击支付宝支付，把文字显示出来
                if (canCheckAlipay) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    if (payType != TypeAlipay) {
                        payType = TypeAlipay;
                        zhifubao_images.setBackgroundResource(R.drawable.icon_radio_04);
                        weixin_images.setBackgroundResource(R.drawable.icon_radio_03);
                        if (isUseKpb) {
                            float cha_jia = discountPrice - kpbYuPrice;
                            zhifubao_titles.setText("支付：" + df.format(cha_jia) + "元");
                        }else {
                            zhifubao_titles.setText("支付："+mDiscountText.getText().toString());
                        }
                        weixin_titles.setVisibility(View.GONE);
                        zhifubao_titles.setVisibility(View.VISIBLE);
                    } else {
                        //kpb
                        if (isUseKpb) {
                            payType = TypeKpb;
                        }else {
                            payType = NonTypeSelected;
                        }
                        zhifubao_images.setBackgroundResource(R.drawable.icon_radio_03);
                        weixin_images.setBackgroundResource(R.drawable.icon_radio_03);
                        if (isUseKpb) {
                            float cha_jia = discountPrice - kpbYuPrice;
                            zhifubao_titles.setText("支付：" + df.format(cha_jia) + "元");
                        }else {
                            zhifubao_titles.setText("支付："+mDiscountText.getText().toString());
                        }
                        weixin_titles.setVisibility(View.GONE);
                        zhifubao_titles.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(KuPayActivity.this, "所选支付方式已足以支付订单", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.Rela_voucher_member: // 养车基金

                // Opens the fund chooser with the current selection map, or null when nothing is
                // selected.
                Intent intent = new Intent(KuPayActivity.this,ChoseFundActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("isSelected_dai".toLowerCase(), (Serializable) daiMap);
                bundle.putSerializable("data".toLowerCase(), (Serializable) mFundlist);
                intent.putExtras(bundle);
                startActivityForResult(intent, 12);
                break;

            case R.id.Rela_cashcoupon_member: // 红包
                // Opens the red packet chooser with the current selection and the order total as a
                // string, under request 13.
                Intent intent1 = new Intent(KuPayActivity.this, ChoseRedPocketActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("isSelected".toLowerCase(), (Serializable) hongMap);
                bundle1.putSerializable("data".toLowerCase(), (Serializable) mRedPocketList);
                bundle1.putString("money",priceZongjia+"");
                intent1.putExtras(bundle1);
                startActivityForResult(intent1, 13);
                break;
            case R.id.Rela_integration_member: // 现金券
                if (isSelecetI) {
                    setAllNull();
                } else {
                    isSelecetI = true;
                    VerUtils.setBackgroundOfVersion(boxI, getResources().getDrawable(R.drawable.icon_radio_04));
                    handleWithCV();
                }

                break;
            case R.id.kpb_apily: /**酷配宝*/

                // The Kpb row reacts only when the balance is positive.
                if (kpbYuPrice > 0) {
                    if (isKpbSelected) {

                        if (canCheckKpb) {
                            // 将checkbox选中
                            confirmation_user_xians.setVisibility(View.VISIBLE);
                            kpb_images.setBackgroundResource(R.drawable.icon_radio_04);
                            weixin_titles.setVisibility(View.GONE);
                            zhifubao_titles.setVisibility(View.GONE);
                            weixin_images.setBackgroundResource(R.drawable.icon_radio_03);
                            zhifubao_images.setBackgroundResource(R.drawable.icon_radio_03);
                            payType = TypeKpb;
                            isUseKpb = true;
                            // Reads the amount back from the displayed text with "元" removed, so
                            // discountPrice equals the 2-decimal figure shown. For example,
                            // "88.50元" gives 88.5.
                            discountPrice = KuUtils.String2Float(mDiscountText.getText().toString().replace("元",""));
                            // When the balance covers the amount, both channels are locked because
                            // Kpb alone settles the order. When it falls short, they stay enabled
                            // for the remainder.
                            if (kpbYuPrice >= discountPrice) {
                                confirmation_user_xians.setText("支付：" + discountPrice + "元");
                                canCheckWX = false;
                                canCheckAlipay = false;
                            } else if (kpbYuPrice < discountPrice) {
                                confirmation_user_xians.setText("支付：" + kpbYuPrice + "元");
                                //kpb不够
                                canCheckWX = true;
                                canCheckAlipay = true;
                            }
                            isKpbSelected = false;
                        } else {
                            Toast.makeText(this, "所选支付方式已足以支付订单", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 将checkbox未选中
                        confirmation_user_xians.setVisibility(View.GONE);
                        kpb_images.setBackgroundResource(R.drawable.icon_radio_03);
                        payType = NonTypeSelected;
                        isUseKpb = false;
                        // 其余两个取消选中
                        kpb_images.setBackgroundResource(R.drawable.icon_radio_03);
                        weixin_images.setBackgroundResource(R.drawable.icon_radio_03);
                        weixin_titles.setVisibility(View.GONE);
                        zhifubao_images.setBackgroundResource(R.drawable.icon_radio_03);
                        zhifubao_titles.setVisibility(View.GONE);
                        zhifubao_apliy.setClickable(true);
                        weixin_apily.setClickable(true);
                        canCheckWX = true;
                        canCheckAlipay = true;
                        isKpbSelected = true;
                    }
                }else {
                    // A zero balance shows the toast only once the balance has actually been
                    // loaded.
                    if (hasLoadKpbYu) {
                        Toast.makeText(this, "酷配宝金额不足，请选择第三方支付方式", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                break;
        }
    }

    //没有设置支付密码
    private void noPswdSetted(View v) {
        View root_memberid = View.inflate(getApplicationContext(), R.layout.confirmation_paymemberid_unable, null);
        View center_orderpart_paymemberid_Lin1 = root_memberid.findViewById(R.id.center_orderpart_paymemberid_Lin1);
        View center_orderpart_paymemberid_Lin2 = root_memberid.findViewById(R.id.center_orderpart_paymemberid_Lin2);
        Button usekpb_paymemberid_abolish = (Button) root_memberid.findViewById(R.id.usekpb_paymemberid_abolish);
        Button usekpb_paymemberid_ensure = (Button) root_memberid.findViewById(R.id.usekpb_paymemberid_ensure);
        usekpb_paymemberid_abolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_paymember.dismiss();
            }
        });
        usekpb_paymemberid_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    startActivity(new Intent(KuPayActivity.this, SelfSafeActivity.class));
                    finish();
            }
        });
        center_orderpart_paymemberid_Lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_paymember.dismiss();
            }
        });
        center_orderpart_paymemberid_Lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_paymember.dismiss();
            }
        });
        // Sized and placed using the screen height read in onCreate.
        popup_paymember = FinalUtils.PopupWindows.getPoputWindowHeight(root_memberid, v,height);
        popup_paymember.showAtLocation(v, Gravity.CENTER, 0, height);
    }

    //设置过支付密码
    private void inputPswd(View v) {
        View root = View.inflate(this, R.layout.confirmation_usekpb_unable, null);
        Button usekpb_abolish = (Button) root.findViewById(R.id.usekpb_abolish);
        Button usekpb_ensure = (Button) root.findViewById(R.id.usekpb_ensure);
        TextView usekpb_payment_sum = (TextView) root.findViewById(R.id.usekpb_payment_sum);
        final EditText usekpb_payment_editText = (EditText) root.findViewById(R.id.usekpb_payment_editText);

        LinearLayout layout = (LinearLayout) root.findViewById(R.id.hong_dai_Lin);
        TextView view = (TextView) root.findViewById(R.id.hongbao_payment_sum);
        TextView view1 = (TextView) root.findViewById(R.id.daijinguan_payment_sum);
        View payView = ButterKnife.findById(root,R.id.kpbpay_layout);
        // 此布局用来存放给使用酷配宝消费的金额
        if (isUseKpb) {
            payView.setVisibility(View.VISIBLE);
            usekpb_payment_sum.setText(Math.min(discountPrice, kpbYuPrice) + "元");
        }else {
            payView.setVisibility(View.GONE);
            usekpb_payment_sum.setText("0.00元");
        }


        // 取消
        View.OnClickListener dismissListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        };
        usekpb_abolish.setOnClickListener(dismissListener);
        ButterKnife.findById(root,R.id.center_orderpart_dimess_Lin1).setOnClickListener(dismissListener);
        ButterKnife.findById(root,R.id.center_orderpart_dimess_Lin2).setOnClickListener(dismissListener);


        usekpb_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the popup open and moves focus to the input instead of
                // sending a request.
                if (TextUtils.isEmpty(usekpb_payment_editText.getText())) {
                    Toast.makeText(KuPayActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    usekpb_payment_editText.setFocusable(true);
                    usekpb_payment_editText.setFocusableInTouchMode(true);
                    usekpb_payment_editText.requestFocus();
                } else {
                    Params params = new Params();
                    params.add("MemberId", uid);
                    // The password is sent as Base64 of its bytes in the default charset, together
                    // with MemberId. Only a true answer goes on to kpbPay. A false answer or a
                    // failure clears the field so the user can type again.
                    String pswd = Base64.encodeToString(usekpb_payment_editText.getText().toString().getBytes(),
                            Base64.DEFAULT);
                    params.add("PayPassword", pswd);
                    OkHttp.post(UrlPool.VerifyPswd, params, new SuccessCallback() {
                        @Override
                        public void onSuccess(Boolean data) {
                            if (data) {
                                kpbPay();
                            } else {
                                usekpb_payment_editText.setText(null);
                                Toast.makeText(KuPayActivity.this, "密码错误,请重新输入", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            usekpb_payment_editText.setText(null);
                            Toast.makeText(KuPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }, KuPayActivity.this.TAG);
                }
            }
        });
        popup = FinalUtils.PopupWindows.getPoputWindowHeight(root, v,height);
        popup.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode, not requestCode, so the chooser activities must return 12 or 13
        // as their result code. setAllNull runs before the returned map is restored, so choosing
        // funds drops the red packet selection and the reverse.
        switch (resultCode) {
            case 12:
                if (data != null) {
                    setAllNull();
                    Bundle bundle = data.getExtras();
                    daiMap = (Map<Integer, Boolean>) bundle.getSerializable("isSelected_dai".toLowerCase());
                }
                // Runs even when no data came back, so the totals are recomputed with the
                // selection left unchanged.
                handleWithCV();
                break;

            case 13:
                if (data != null) {
                    setAllNull();
                    Bundle bundle = data.getExtras();
                    hongMap = (Map<Integer, Boolean>) bundle.getSerializable("isSelected".toLowerCase());
                }
                handleWithCV();
                break;

            default:
                break;
        }
        String msg = "";
        // Handles a pay_result reply under request code 10. "success", "fail" and "cancel" each
        // map to a message, and any other value shows an empty message.
        if (requestCode == 10) {
            String str = data.getExtras().getString("pay_result".toLowerCase());
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Resets all three boxes, box I's flag and both selection maps, then recomputes. voucherID and
     * cashcouponID are nulled inside handleWithCV once their amounts come out as zero.
     */
    private void setAllNull() {

        VerUtils.setBackgroundOfVersion(boxI, getResources().getDrawable(R.drawable.icon_radio_03));
        VerUtils.setBackgroundOfVersion(boxH, getResources().getDrawable(R.drawable.icon_radio_03));
        VerUtils.setBackgroundOfVersion(boxD, getResources().getDrawable(R.drawable.icon_radio_03));

        isSelecetI = false;
        daiMap = null;
        hongMap = null;
        handleWithCV();
    }

    private void handleWithCV() {
        /*养车基金金额 = voucher_Surplus
        *红包金额 = cashcouponAmount*/
        DecimalFormat df = new DecimalFormat("0.00");
        // The three handlers refresh cashcouponAmount and voucher_Surplus from the maps. They must
        // run before the discount is computed, which reads both.
        handleSelectedCash();
        handleSelectedDai();
        handleSelectedI();
        IDiscountCalculate discount = new DiscountWithCV(cashcouponAmount, voucher_Surplus);
        discountPrice = discount.calculate(priceZongjia);
        mDiscountText.setText(df.format(discountPrice) + "元");

        float cashUse;

        // The red packet use is capped at the order total. For example, packets worth 50 on a 40
        // order give 40.
        if (cashcouponAmount <= 0) {
            cashcouponID = null;
            confirtion_cashcoupon_title.setText("请选择红包");
            confirtion_cashcoupon_title.setTextColor(getResources().getColor(R.color.c_k2_999));
            cashUse = 0;
        } else {
            VerUtils.setBackgroundOfVersion(boxH, getResources().getDrawable(R.drawable.icon_radio_04));
            cashUse = Math.min(priceZongjia, cashcouponAmount);
            confirtion_cashcoupon_title.setText("已选中红包，可抵扣" + df.format(cashUse) + "元");
            confirtion_cashcoupon_title.setTextColor(getResources().getColor(R.color.c_k2_333));
        }

        float voucherUse;


        // Without a fund, the title says whether a fund is still useful. A fund is not needed once
        // the red packets already cover the whole total.
        if (voucher_Surplus <= 0) {
            voucherID = null;
            if (priceZongjia - cashUse > 0) {
                float most = Math.min(priceZongjia - cashUse, maxDaiCanPrice);
                most = KuUtils.format2Decimal(most);
                confirtion_voucher_title.setText("请选择养车基金");
            } else {
                confirtion_voucher_title.setText("红包已够支付，无须选券" );
            }
            confirtion_voucher_title.setTextColor(getResources().getColor(R.color.c_k2_999));
            voucherUse = 0;
        } else {
            VerUtils.setBackgroundOfVersion(boxD, getResources().getDrawable(R.drawable.icon_radio_04));
            // The fund covers only what the red packets leave. For example, total 100, packets 30
            // and a fund of 80 give 70. When the packets cover everything, the fund is used for 0.
            if (priceZongjia - cashUse > 0) {
                voucherUse = KuUtils.format2Decimal(Math.min(priceZongjia - cashUse, voucher_Surplus));
                confirtion_voucher_title.setText("已选中养车基金，可抵扣" + voucherUse + "元");
                confirtion_voucher_title.setTextColor(getResources().getColor(R.color.c_k2_333));
            } else {
                voucherUse = 0;
                confirtion_voucher_title.setText("已选中养车基金，可抵扣" + voucherUse + "元");
                confirtion_voucher_title.setTextColor(getResources().getColor(R.color.c_k2_333));
            }
        }
        selDaiPrice = voucherUse;
        selHongPrice = cashUse;

        // 总价不为0的时候
        if (discountPrice > 0) {
            canCheckKpb = true;
            canCheckWX = true;
            canCheckAlipay = true;
            performClk(payType);
        } else {
            canCheckKpb = false;
            canCheckWX = false;
            canCheckAlipay = false;
            //  不支付第三方任何费用
            confirmation_user_xians.setVisibility(View.GONE);
            kpb_images.setBackgroundResource(R.drawable.icon_radio_03);
            weixin_titles.setVisibility(View.GONE);
            zhifubao_titles.setVisibility(View.GONE);
            weixin_images.setBackgroundResource(R.drawable.icon_radio_03);
            zhifubao_images.setBackgroundResource(R.drawable.icon_radio_03);
        }
    }

    /**
     * Sums surplusAmt for every flagged position and rounds the sum half-up to 2 decimals; for
     * example, 5.5 and 10 give 15.5. Map keys must run from 0 to size−1 and match positions in
     * mRedPocketList.
     */
    private void handleSelectedCash() {
        cashcouponAmount = 0;
        if (!MapUtils.isEmpty(hongMap)) {
            if (cashcouponID == null) {
                // The id array is created once at the map's size and reused while cashcouponID is
                // non-null. handleWithCV nulls it when the sum is zero.
                cashcouponID = new String[hongMap.size()];
            }
            for (int i = 0; i < hongMap.size(); i++) {
                if (hongMap.get(i)) {
                    cashcouponID[i] = mRedPocketList.get(i).voucherGiveOutId;
                    cashcouponAmount += Float.parseFloat(mRedPocketList.get(i).surplusAmt);
                }
            }

            cashcouponAmount = new BigDecimal(cashcouponAmount).setScale(2,
                    BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    private void handleSelectedI() {
    }


    /**
     * Takes only the first flagged fund and stops there, so at most one fund is applied. voucherID
     * is not cleared here; handleWithCV nulls it when voucher_Surplus ends up at zero.
     */
    private void handleSelectedDai() {

        voucher_Surplus = 0;
        if (daiMap != null) {
            for (int i = 0; i < daiMap.size(); i++) {
                if (daiMap.get(i)) {
                    voucherID = mFundlist.get(i).voucherGiveOutId;
                    voucher_Surplus = mFundlist.get(i).deduction;
                    voucher_Surplus = new BigDecimal(voucher_Surplus).setScale(2,
                            BigDecimal.ROUND_HALF_UP).floatValue();
                    break;
                }
            }
        }
    }


    /**
     * The first onResume leaves the loading dialog alone while the order request is in flight.
     * Later resumes, for example after returning from another app or a chooser, dismiss it.
     */
    private boolean isFirstCreate = true;

    //kpbvip支付
    private void kpbPay() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        loadDialog.show();
        float kpbZhifu = 0;
        if (isUseKpb) {
            kpbZhifu = Math.min(discountPrice,kpbYuPrice);
        }

        if (payType ==TypeAlipay ||payType ==TypeWX) {
            float daifukuan = KuUtils.format2Decimal(discountPrice - kpbZhifu);
            thirdPay(kpbZhifu, daifukuan);
        }else {
            // 使用酷配宝支付
            mEntity.setKpbAmount(kpbZhifu+"");
            PayManager.getInstance().doPaying(this, mEntity);
        }
    }

    /**
     * A selected fund id takes precedence and is sent alone. Without one, the non-blank red packet
     * ids are joined with commas and split back into an array, so a fund and red packets are never
     * sent together.
     */
    private String[] getVids() {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(voucherID)) {
            if (cashcouponID != null) {
                for (String cash : cashcouponID) {
                    if (!StringUtils.isBlank(cash)) {
                        sb.append(cash + ",");
                    }
                }
                sb.deleteCharAt(sb.length() - 1);
            }
        } else {
            sb.append(voucherID);
        }
        return sb.toString().split(",");
    }

    //第三方支付
    private void thirdPay(float kpbprice, float price) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        if (payType == TypeWX) {
            // 微信支付
            if (FinalUtils.isAvilible(this, "com.tencent.mm")) {
                mEntity.setTenpayAmount(price + "");
                if (kpbprice > 0) {
                    mEntity.setKpbAmount(kpbprice+"");
                }
                PayManager.getInstance().doPaying(this, mEntity);
            } else {
                loadDialog.dismiss();
                Toast.makeText(this, "用户还没安装微信，请选择其他支付方式", Toast.LENGTH_SHORT).show();
            }
        } else if (payType == TypeAlipay) {
            // 支付宝支付
            if (FinalUtils.isAvilible(this, "com.eg.android.AlipayGphone")) {
                mEntity.setAlipayAmount(price+"");
                if (kpbprice > 0) {
                    mEntity.setKpbAmount(kpbprice+"");
                }
                PayManager.getInstance().doPaying(this, mEntity);
            } else {
                loadDialog.dismiss();
                Toast.makeText(this, "用户还没安装支付宝，请选择其他支付方式", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Receives the PayResult that PayManager's payment produces. Success opens the success screen,
     * releases PayManager and closes this screen. Failure shows the reason and returns to the
     * order list.
     */
    @Subscriber
    private void onPayBack(PayResult payResult) {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (payResult.result) {
            Intent it = new Intent(KuPayActivity.this,PaySuccessedActivity.class);
            startActivity(it);
            PayManager.getInstance().release();
            finish();

        } else {
            Toaster.show(getApplicationContext(), payResult.reason);
            back2order();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes hasSetPayPswd on every resume, so the submit path matches the member's current
        // password state.
        Paymemberid();
        super.onResume();
        if (!isFirstCreate) {
            if (loadDialog !=null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
        isFirstCreate = false;
    }

    /**
     * Back asks for confirmation first. The dialog is built once and reused. "是" leads to
     * back2order, and "否" has no listener.
     */
    @Override
    public void onBackPressed() {
        //提示回到订单页
        if (mCancelDialog == null) {
            mCancelDialog = new CustomDialog(mBaseContext, "放弃支付后您可在‘个人中心>我的订单’中找到该订单并继续支付");
            mCancelDialog.setTitleText("是否放弃本次支付?")
                    .setRightTxt("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCancelDialog.dismiss();
                            back2order();
                        }
                    })
                    .setLeftTxt("否", null);

        }
        mCancelDialog.show();
    }

    private void back2order() {
        // Tells the order list to refresh before opening it on tab position 1. CLEAR_TOP with
        // SINGLE_TOP reuses an existing list instance instead of stacking a new one.
        EventBus.getDefault().post(Integer.valueOf(0), "e-RefreshPurchaseOrderList");
        Intent intent1 = new Intent(this, PurchaseOrderListActivity.class);
        intent1.putExtra("pos".toLowerCase(), 1);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent1);
        PayManager.getInstance().release();
        // Calls the superclass directly, skipping this class's onBackPressed, so the confirmation
        // dialog is not shown again while the screen closes.
        super.onBackPressed();
    }
}
