/*
 * Lets a signed-in member withdraw revenue to a bank card. onCreate builds the title bar and empty
 * state and fires two requests: one records whether a pay password is missing, the other whether
 * per-withdrawal limits apply. onResume then loads the withdrawable balance and default card,
 * unless a card has already been picked. Typing in the amount box is clamped to that balance.
 * Submitting validates the amount, then either offers to set a pay password or shows a password
 * dialog whose entry the server checks before subCash posts the withdrawal.
 */
package com.dormelia.module.revenuemgr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zalnetec.utils.EditUtil;
import com.zalnetec.utils.EncryptUtil;
import com.zalnetec.utils.H5JumpUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.RevenueCardPojo;
import com.dormelia.module.addbankcard.AddBankCardActivity;
import com.dormelia.module.self.activity.SelfSafeActivity;
import com.dormelia.module.shopmgr.utils.NullSetHolder;
import com.dormelia.shop.R;
import com.dormelia.utils.FinalUtils;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class RevenueCashActivity extends BasicActivity {
    @Bind(R.id.cash_bank)
    TextView mBank;
    @Bind(R.id.cash_cardnum)
    TextView mBankNum;
    @Bind(R.id.cash_money)
    EditText mMoneyEd;
    @Bind(R.id.nullset)
    RelativeLayout mNullSet;
    @Bind(R.id.cash_lay)
    RelativeLayout mLayout;
    @Bind(R.id.cash_sub)
    TextView mSub;
    @Bind(R.id.cash_card_view1)
    ImageView mImage;
    @Bind(R.id.cash_hint)
    TextView mHint;

    private Context mContext;
    private LoadDialog loadDialog;
    private PopupWindow mPopupWindow;
    private TextView mPayMoney;
    private EditText mPayPwd;
    private TextView mPaySub;
    /**
     * Holds the set-a-password prompt; noPswdSetted builds a new one on every call and its buttons
     * dismiss whichever is current.
     */
    public PopupWindow popup_paymember;
    /**
     * Withdrawable balance as text from the server; moneyChange and cashSub parse it with
     * Double.valueOf, so both read it after getCashNum has filled it.
     */
    private String mCanWithdrawalsMoney;
    /**
     * Card the withdrawal goes to: set from the default account in getCashNum and overwritten
     * field by field in onActivityResult.
     */
    private DrawalsInfo.DefaultThirdPayAccountBean mPojo;
    private String mUrl;
    private String mNotice;
    /**
     * Stays empty until a card comes back from the picker; onResume uses that to decide whether to
     * reload the default card.
     */
    private List<DrawalsInfo.DefaultThirdPayAccountBean> mCardList;
    /**
     * mMax and mMin bound a single withdrawal and are only checked when isNeedHint is true; mMin
     * starts at 0.01 until the server supplies a whole number.
     */
    private int mMax;
    private double mMin = 0.01;
    /**
     * Cap passed to EditUtil.Limit and also used in cashSub as the largest single withdrawal.
     */
    private double money = 50000;
    private String mTip;
    private boolean isNeedHint;
    /**
     * True when the server reports that no pay password is set; submitting then leads to the
     * set-password prompt instead of the confirm dialog.
     */
    private boolean isNeedPwd;
    /**
     * Screen height in pixels, handed to the helper that builds the no-password popup and used as
     * its vertical offset.
     */
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmgr_revenue_cash);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initOther();
        initNull();
        // Both requests answer asynchronously, and isNeedPwd and isNeedHint keep their false
        // defaults until each callback runs.
        getPwd();
        getHint();
        //底部PopupWindow的使用
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        height = metric.heightPixels;   // 屏幕高度（像素）
        // Restricts what can be typed into the amount box using the money cap; moneyChange
        // reapplies the same call after it replaces the text.
        EditUtil.Limit(mMoneyEd, 5, 2, (float) money);
        // Created here so onResume, which runs after onCreate, finds an empty list and loads the
        // default card.
        mCardList = new ArrayList<>();

    }

    /*
   * 查询账户的提现规则，进行提现限制的规则
   * */
    private void getHint() {
        // Queries the same endpoint as getCashNum but keeps only the tip text and the
        // per-withdrawal limits.
        Params params = new Params();
        params.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.Withd_Rawals_Info, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mTip = JSON.parseObject(data).getString("tip");
                // An empty or missing tip means no rule applies, and mMax and mMin keep their
                // previous values.
                if (TextUtils.isEmpty(mTip)) {//没有提现规则时
                    isNeedHint = false;
                } else {
                    mMax = JSON.parseObject(data).getIntValue("max");
                    // getIntValue yields an int, so a fractional minimum from the server is
                    // truncated before it is stored in the double.
                    mMin = JSON.parseObject(data).getIntValue("min");
                    isNeedHint = true;
                }
            }

            // A failure leaves isNeedHint false, so cashSub skips the range check.
            @Override
            public void onFailure(int errorCode, String msg) {

            }
        }, TAG);
    }

    /*
    * 查询用户有没有支付密码
    * */
    private void getPwd() {
        Params params = new Params();
        params.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.HasPayPassword, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // The server's flag is true when a password exists, so its negation marks that one
                // still has to be set.
                isNeedPwd = !JSONObject.parseObject(data).getBoolean("flag");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext,msg);
            }
        },TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the empty state before reloading; getCashNum shows it again if no usable card
        // comes back.
        mNullSet.setVisibility(View.GONE);
        // Replaces the non-cancelable dialog from initOther with a fresh loading dialog on every
        // resume.
        loadDialog = new LoadDialog(this, "loading");
        loadDialog.show();
        // After a card is picked, onActivityResult has already filled the list, so the
        // default-card request is skipped and the chosen card stays on screen.
        if (ListUtils.isEmpty(mCardList)) {
            getCashNum();
        } else {
            loadDialog.dismiss();
        }
    }

    private void initOther() {
        // onResume, which follows onCreate, replaces this instance before it is ever shown.
        loadDialog = new LoadDialog(this, "正在提交提现申请");
        loadDialog.setCancelable(false);
    }

    private void getCashNum() {
        Params params = new Params();
        params.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.Withd_Rawals_Info, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // Parses the whole reply into DrawalsInfo, keeping the help URL, balance and
                // notice for setCardMsg and the title bar.
                DrawalsInfo drawalsInfo = JSON.parseObject(data, DrawalsInfo.class);
                mUrl = drawalsInfo.getIntroductionUrl();
                mCanWithdrawalsMoney = drawalsInfo.getCanWithdrawalsMoney();
                mNotice = drawalsInfo.getNotice();
                DrawalsInfo.DefaultThirdPayAccountBean defaultThirdPayAccount = drawalsInfo.getDefaultThirdPayAccount();
                // A missing default account, or one lacking a bank code or card number, leads to
                // the bind-a-card empty state instead of the form.
                if (defaultThirdPayAccount != null) {
                    mPojo = defaultThirdPayAccount;
                    Glide.with(RevenueCashActivity.this).load(mPojo.getBankInfomation()).into(mImage);
                    String CardNumber = mPojo.getCardNumber();
                    String BankName = mPojo.getBankCode();
                    if (TextUtils.isEmpty(BankName) || TextUtils.isEmpty(CardNumber)) {
                        // The early return skips the dismiss at the end, so the dialog is closed
                        // here first.
                        loadDialog.dismiss();
                        nullSet();
                        return;
                    }
                    mNullSet.setVisibility(View.GONE);
                    mLayout.setVisibility(View.VISIBLE);
                    setCardMsg(CardNumber, BankName);
                } else {
                    nullSet();
                }
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadDialog.dismiss();
                Toaster.show(mContext, msg);
                // On failure the empty state is shown, so the form is never usable without a
                // loaded balance.
                nullSet();
            }
        }, TAG);
    }

    private void initNull() {
        NullSetHolder nullSet = new NullSetHolder(ButterKnife.findById(this, R.id.nullset));
        nullSet.initImg(R.drawable.nofind);
        // The button opens AddBankCardActivity; coming back runs onResume, which reloads because
        // mCardList is still empty.
        nullSet.initBtn("去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCard();
            }
        });
        nullSet.initText("您还没有绑定银行卡哦");
    }

    @OnTextChanged(R.id.cash_money)
    void moneyChange(Editable s) {
        // Submit is enabled whenever the box has any text; cashSub does the real validation.
        if (s.length() > 0) {
            mSub.setEnabled(true);
            String moeny = mMoneyEd.getText().toString();

            // 0.删除单独输入的“.”
            if (moeny.length() == 1 && moeny.equals("."))
                mMoneyEd.setText("");
            // 1.判断输入的金额是否大于可提现金额
            else if (!TextUtils.isEmpty(moeny)
                    && Double.valueOf(moeny) > Double.valueOf(mCanWithdrawalsMoney)) {
                // Filters are cleared first so the limiter cannot reject the balance text, then
                // reapplied, and the cursor is moved to the end.
                mMoneyEd.setFilters(new InputFilter[]{});
                mMoneyEd.setText(mCanWithdrawalsMoney);
                EditUtil.Limit(mMoneyEd, 5, 2, (float) money);
                mMoneyEd.setSelection(mMoneyEd.getText().toString().length());
            }
        } else {
            mSub.setEnabled(false);
        }
    }

    @OnClick(R.id.cash_sub)
    void cashSub(View v) {
        //1.关闭软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mMoneyEd.getWindowToken(), 0);

        //进行相应的限制
        if (!REPattern.isPrices(mMoneyEd.getText().toString()))
            Toaster.show(mContext, "请输入正确的提现金额");
        else if (Double.valueOf(mMoneyEd.getText().toString()) == 0)
            Toaster.show(mContext, "提现金额不能为0");
        else if (Double.valueOf(mMoneyEd.getText().toString()) > Double.valueOf(mCanWithdrawalsMoney))
            Toaster.show(mContext, "提现金额不得大于可提现金额");
        else {
            if (isNeedHint) {//有提现规则时检查单笔金额范围
                double edmon = Double.valueOf(mMoneyEd.getText().toString());
                double mon = money;
                // Example: with min 1 and max 500, entering 600 or 0.5 shows the server's tip and
                // stops.
                if (edmon < mMin || edmon > mMax) {
                    Toaster.show(mContext, mTip);
                    return;
                } else {
                    // Compares the entry with the money cap of 50000.
                    if (mon < edmon) {
                        Toaster.show(mContext, "单笔提现金额不得大于可提现金额");
                        return;
                    }
                }
            }
            // Without a password set, the user is offered the security screen; otherwise the
            // confirm dialog asks for it.
            if (isNeedPwd) {
                noPswdSetted(v);
            } else {
                showConfirm();
            }
        }

    }

    /*** 进行提现操作**/
    private void subCash() {
        // A new dialog is made for every submission.
        loadDialog = new LoadDialog(mContext, "正在提交提现申请");
        loadDialog.show();
        Params params = new Params();
        // Sends the chosen card's id and the amount exactly as typed.
        params.add("ThirdAccountId", mPojo.getId());
        params.add("Amount", mMoneyEd.getText().toString());
        OkHttp.post(UrlPool.Rev_Cash, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean data) {
                loadDialog.dismiss();
                Toaster.show(mContext, "操作成功");
                //如果成功，这直接结束
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadDialog.dismiss();
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    @SuppressLint("InflateParams")
    private void showConfirm() {
        // The popup and its listeners are built once and reused; the amount, password text and
        // dimming are reset on every show.
        if (mPopupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.popup_confirm_pay, null); //找到popup
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//创建一个PoPupWindow

            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            // Focus lets the password box inside the popup receive keyboard input.
            mPopupWindow.setFocusable(true);//这个比较重要 一定要写 否则不能执行监听事件

            mPayMoney = (TextView) ButterKnife.findById(view, R.id.pop_pay_money);
            mPayPwd = (EditText) ButterKnife.findById(view, R.id.pop_pay_pwd);
            mPaySub = (TextView) ButterKnife.findById(view, R.id.pop_pay_sub);
            mPayPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The confirm button is enabled only while a password has been typed.
                    if (s.length() > 0) {
                        mPaySub.setEnabled(true);
                    } else {
                        mPaySub.setEnabled(false);
                    }

                }
            });
            mPaySub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDialog.show();
                    // The password is encrypted with EncryptUtil before it is sent for
                    // verification.
                    String s = EncryptUtil.encryptPayPass(mPayPwd.getText().toString());
                    Params params = new Params();
                    params.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
                    params.add("PayPassword", s);
                    OkHttp.post(UrlPool.VerifyPswd, params, new SuccessCallback() {
                        @Override
                        public void onSuccess(Boolean data) {
                            // On success the popup is dismissed, which restores the window alpha
                            // through the dismiss listener, and then the withdrawal is posted.
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                            }
                            loadDialog.dismiss();
                            subCash();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            loadDialog.dismiss();
                            Toaster.show(mContext, msg);
                            // A rejected password is cleared and the popup stays open for another
                            // try.
                            mPayPwd.setText("");
                        }
                    }, TAG);
                }
            });
        }

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowDark(1.0f);
            }
        });
        // Shows the amount prefixed with the yuan sign.
        mPayMoney.setText("\u00A5 " + mMoneyEd.getText());
        // Dims the activity to half opacity until the popup is dismissed.
        setWindowDark(0.5f);
        mPayPwd.setText("");
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Inflated fresh on each call. Cancel and the two outer areas close the prompt, while confirm
     * opens SelfSafeActivity and finishes this screen.
     */
    private void noPswdSetted(View v) {
        //此界面表示没有支付密码
        View root_memberid = View.inflate(mContext, R.layout.confirmation_paymemberid_unable,
                null);
        View center_orderpart_paymemberid_Lin1 = root_memberid
                .findViewById(R.id.center_orderpart_paymemberid_Lin1);
        View center_orderpart_paymemberid_Lin2 = root_memberid
                .findViewById(R.id.center_orderpart_paymemberid_Lin2);
        Button usekpb_paymemberid_abolish = (Button) root_memberid
                .findViewById(R.id.usekpb_paymemberid_abolish);
        Button usekpb_paymemberid_ensure = (Button) root_memberid
                .findViewById(R.id.usekpb_paymemberid_ensure);
        usekpb_paymemberid_abolish
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup_paymember.dismiss();

                    }
                });
        usekpb_paymemberid_ensure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 设置支付密码
                startActivity(new Intent(mContext, SelfSafeActivity.class));
                finish();

            }
        });
        center_orderpart_paymemberid_Lin1
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup_paymember.dismiss();

                    }
                });
        center_orderpart_paymemberid_Lin2
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup_paymember.dismiss();

                    }
                });
        // The FinalUtils helper builds the popup from the inflated view, the clicked view and the
        // screen height.
        popup_paymember = FinalUtils.PopupWindows.getPoputWindowHeight(root_memberid, v,
                height);
        popup_paymember.showAtLocation(mBank, Gravity.CENTER, 0, height);
    }

    private void addCard() {
        Intent it = new Intent();
        it.setClass(mContext, AddBankCardActivity.class);
        startActivity(it);
    }

    private void nullSet() {
        mNullSet.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.GONE);
    }

    private void setCardMsg(String cardNumber, String bankName) {
        String s = cardNumber;
        // Example: "12345678" becomes "5678"; numbers of four characters or fewer are shown whole.
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
            s = cardNumber.substring(cardNumber.length() - 4);
        }
        mBank.setText(bankName);
        mBankNum.setText("尾号" + s + "银行卡");
        mHint.setText(mNotice);
        // The hint shows the balance loaded by getCashNum.
        mMoneyEd.setHint("可提现金额"+mCanWithdrawalsMoney+"元");
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("提现");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The question icon opens the help page at mUrl, which getCashNum sets once it succeeds.
        holder.defineRight(R.drawable.ic_question, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5JumpUtil.jumpWebview(mContext, "提现说明", mUrl);

            }
        });

    }

    @OnClick(R.id.cash_card_select)
    void selectCard(View v) {
        Intent it = new Intent();
        it.setClass(mContext, RevenueCardActivity.class);
        it.putExtra("flag".toLowerCase(), 1);
        // Request code 100 is not checked in onActivityResult, which only requires non-null data.
        startActivityForResult(it, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies the picked card into mPojo and adds it to mCardList, making the list non-empty so
        // later resumes keep this card.
        if (data != null) {
            RevenueCardPojo pojo = (RevenueCardPojo) data.getSerializableExtra("pojo".toLowerCase());
            mPojo.setBankInfomation(pojo.getBankInfomation());
            mPojo.setCardNumber(pojo.getCardNumber());
            mPojo.setBankCode(pojo.getBankCode());
            mPojo.setId(pojo.getId());
            mCardList.add(mPojo);
            Glide.with(this).load(mPojo.getBankInfomation()).into(mImage);
            String CardNumber = mPojo.getCardNumber();
            String BankName = mPojo.getBankCode();
            setCardMsg(CardNumber, BankName);
        }
    }

    private void setWindowDark(float alpha) {
        // Changes the alpha of the whole activity window: 0.5 while the confirm popup is open, 1.0
        // once it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
