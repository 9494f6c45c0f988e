/*
 * Collects name, ID number, phone, bank and card address for a new bank card, then passes them to
 * a verification screen. onCreate reads a CardBean and a card number from the intent, prefills and
 * locks name and ID when the bean carries them, and fetches the bank list that feeds a selection
 * popup. The activity watches all five inputs so Next is enabled only when none is blank. On
 * click, check() validates the values and next() copies them into the CardBean and starts
 * verification for a result. The ID field uses a custom keyboard panel instead of the system input
 * method.
 */
package com.dormelia.module.addbankcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.H5JumpUtil;
import com.zalnetec.utils.KeyboardUtil;
import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.utils.TextSpanner;
import com.zalnetec.wheelwidget.addresswheel.AddressWheelDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.view.BankItem;
import com.view.PopSelectCard;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddIDCardActivity extends BasicActivity implements TextWatcher {
    private Context mContext;
    private CardBean mCardBean;
    private int mBanktype;
    private String mMemberName;
    private String mMemberID;
    private String mBankName;
    private String mUrl;

    LoadDialog loadDialog;
    private List<BankItem> mBankList;
    private String mCardID;

    @Bind(R.id.card_num)
    TextView mChangeCard;
    @Bind(R.id.name)
    EditText mEtName;
    @Bind(R.id.id_num)
    EditText mEtIdCard;
    @Bind(R.id.phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.protocol)
    TextView mProtocol;
    @Bind(R.id.next)
    Button mNext;
    @Bind(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    @Bind(R.id.lyt_licenceinfo_keyboard)
    RelativeLayout mLytLicenceinfoKeyboard;
    List<CardBean> data;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.card_addr)
    TextView mCardAddr;

    PopSelectCard mPopSelectCard;
    /**
     * 软键盘
     */
    private KeyboardUtil mKeyboardUtil;

    private String mPhoneNum;
    Handler mHadler = new Handler();
    private String mAddressId;
    private String mBankCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_idcard);
        ButterKnife.bind(this);
        mContext = this;
        // Keys are lowercased, so the sender must use "cardbean" and "cardnumber". Without the
        // bean, mCardBean stays null and initView fails on its first read.
        mCardBean = (CardBean) getIntent().getSerializableExtra("cardBean".toLowerCase());
        mCardID = getIntent().getStringExtra("CardNumber".toLowerCase());

        // The order matters: initView creates loadDialog, which getBankData shows at once.
        // initListener runs after initView, so the prefilled setText calls do not trigger
        // afterTextChanged.
        initTitle();
        initView();
        initListener();
        getBankData();
    }

    private void initListener() {
        mEtIdCard.setOnTouchListener(mTouchListener);
        mEtName.addTextChangedListener(this);
        mEtIdCard.addTextChangedListener(this);
        mEtPhoneNum.addTextChangedListener(this);
        mChangeCard.addTextChangedListener(this);
        mCardAddr.addTextChangedListener(this);

        mEtIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus matters here. The custom keyboard panel is hidden 500 ms
                // later.
                if (!hasFocus) {
                    mHadler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLytLicenceinfoKeyboard.setVisibility(View.GONE);
                        }
                    }, 500);

                }
            }
        });


        // Next runs check() first and moves on only when every field passes.
        mNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (check()) {
                    next();
                }
            }
        });

    }

    private void initView() {

        mMemberName = mCardBean.getMemberName();
        mMemberID = mCardBean.getMemberIDCard();
        mBankName = mCardBean.getBankName();
        // mBankCode starts out equal to the bank name from the bean and is later replaced by the
        // name of the bank picked in the popup.
        mBankCode = mBankName;
        mBanktype = mCardBean.getBankCardType();
        mUrl = mCardBean.getAgreementUrl();

        if (!TextUtils.isEmpty(mMemberName)) {
            mEtName.setText(mMemberName);
            mEtName.setEnabled(false);

        } else {
            mEtName.setEnabled(true);
        }

        if (!TextUtils.isEmpty(mMemberID)) {
            mEtIdCard.setText(mMemberID);
            mEtIdCard.setEnabled(false);

        } else {
            mEtIdCard.setEnabled(true);
        }


        mChangeCard.setText(mBankName);
        loadDialog = new LoadDialog(mContext);

        // Attaches the custom keyboard to the ID field and shows it as soon as the screen opens.
        mKeyboardUtil = new KeyboardUtil(AddIDCardActivity.this, mContext, mEtIdCard, true);
        mKeyboardUtil.showKeyboard();

        String s = "同意《银行服务协议》";
        // The span arguments 0 and 2 cover the first two characters, 同意, ahead of the agreement
        // title.
        TextSpanner.foreColorSpan(mProtocol, s, getResources().getColor(R.color.c_k2_999), 0, 2);

    }

    private void next() {
        Intent intent = new Intent(mContext, VerificationcCodeActivity.class);
        mCardBean.setMemberName(mMemberName);
        mCardBean.setMemberIDCard(mMemberID);
        mCardBean.setBankCardType(mBanktype);
        mCardBean.setBankName(mChangeCard.getText().toString().trim());
         // The "mbankcode" extra carries the bank name as displayed on screen, trimmed.
         intent.putExtra("mBankCode".toLowerCase(), mChangeCard.getText().toString().trim());

        intent.putExtra("mAddressId".toLowerCase(), mAddressId);
        intent.putExtra("cardBean".toLowerCase(), mCardBean);
        intent.putExtra("mEtPhoneNum".toLowerCase(), mPhoneNum);
        intent.putExtra("CardNumber".toLowerCase(), mCardID);
        // Request code 105 is the one onActivityResult checks for.
        startActivityForResult(intent, 105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When verification returns result 104 for request 105, isFinish defaults to true if
        // absent. In that case this screen reports result 102 with isFinish true to its own caller
        // and closes.
        if (requestCode == 105 && resultCode == 104) {
            boolean isFinish = data.getBooleanExtra("isFinish", true);
            if (isFinish) {
                Intent intent = new Intent();
                intent.putExtra("isFinish", true);
                setResult(102, intent);
                finish();
            }
        }

    }

    /**
     * Checks run in order name, ID, phone. The first failure shows a toast and leaves flag false.
     * Passing checks store the trimmed name, ID and phone in fields that next() reads.
     */
    private boolean check() {
        boolean flag = false;
        mMemberName = mEtName.getText().toString().trim();
        // Only characters in U+4E00–U+9FA5 are accepted, so Latin letters or spaces fail. Zero
        // characters also match, but Next stays disabled while the name is blank.
        Pattern p = Pattern.compile("^[\\u4E00-\\u9FA5]{0,}$");
        Matcher m = p.matcher(mMemberName);
        if (!m.matches()) {
            Toaster.show(mContext, "请填写正确的姓名");

        } else {
            mMemberID = mEtIdCard.getText().toString().trim();


            // Only the length is tested: 15 or 18 characters of any kind pass.
            if (mMemberID.length() == 15 || mMemberID.length() == 18) {

                mPhoneNum = mEtPhoneNum.getText().toString().trim();

                // An 11-digit number starting with 1 passes; 10 digits, or a leading 2, fails.
                if (!mPhoneNum.startsWith("1") || mPhoneNum.length() != 11) {
                    Toaster.show(mContext, "请填写正确的手机号");
                } else {
                    flag = true;
                }

            } else {
                Toaster.show(mContext, "身份证号为15位或18位的数字或字母");
            }


        }

        return flag;

    }


    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.<View>findById(this, R.id.titlebar));
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.defineTitle("添加银行卡");
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        // Returning true consumes every touch event, so the EditText's own handling (system
        // keyboard, cursor placement) never runs. That is why focus and the cursor at the end of
        // the text are set by hand.
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {


                case R.id.id_num:
                    mLytLicenceinfoKeyboard.setVisibility(View.VISIBLE);
                    // Hides any system keyboard before the custom panel takes over input.
                    hideSoftInput(v);
                    mKeyboardUtil.setEditText(mEtIdCard, true);
                    mEtIdCard.setFocusable(true);
                    mEtIdCard.setFocusableInTouchMode(true);
                    mEtIdCard.requestFocus();
                    mEtIdCard.setSelection(mEtIdCard.getText().toString().length());
                    break;

            }
            return true;
        }


    };


    private void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @OnClick({R.id.card_num, R.id.protocol, R.id.card_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.card_num:
                hideSoftInput(view);
                // The popup exists only after getBankData has succeeded with a non-empty bankItems
                // list. Before that, a tap only hides the keyboard.
                if (mPopSelectCard != null) {
                    mPopSelectCard.show(rl);
                }
                break;

            case R.id.card_addr:
                showAddressPicker();
                break;
            case R.id.protocol:
                //协议调转过
                H5JumpUtil.jumpWebview(mContext, "《银行服务协议》", mUrl);


                break;
        }
    }


    public void getBankData() {
        loadDialog.show();
        OkHttp.get(UrlPool.Rev_GetBank, null, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                loadDialog.dismiss();
                // Reads the "bankItems" field as a JSON string, then parses it as an array of
                // BankItem. An empty or missing field leaves the popup unbuilt.
                String temp = JSON.parseObject(data).getString("bankItems");
                if (!TextUtils.isEmpty(temp)) {
                    mBankList = JSON.parseArray(temp, BankItem.class);
                    mPopSelectCard = new PopSelectCard(mContext, mBankList, new PopSelectCard.OnSelectedListener() {
                        @Override
                        public void onSelected(int position) {
                            // position indexes mBankList. Setting the card text reruns
                            // afterTextChanged, which may enable Next.
                            if (null != mBankList) {
                                BankItem bankItems = mBankList.get(position);
                                String bankName = bankItems.getBankName();
                                mBankCode = bankItems.getBankName();
                                mChangeCard.setText(bankName);
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                     // On failure, the popup stays null and the server message is shown as a
                     // toast.
                     loadDialog.dismiss();
                     Toaster.show(mContext, msg);
            }
        }, TAG);
    }


    private AddressWheelDialog.ICommand cmd = new AddressWheelDialog.ICommand() {

        @Override
        public void cmdRunOk(Dialog dialog, String addressName, String name) {
            dialog.dismiss();
            // The third argument becomes the address id sent on to verification. In the display
            // name, each ">" becomes a space, so "A>B>C" shows as "A B C".
            mAddressId = name;
            Log.e("1234", "cmdRunOk: " + mAddressId);
            mCardAddr.setText(addressName.replace(">"," "));
        }
    };

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Registered on all five inputs, so any edit re-evaluates them. Next is enabled only when
        // every trimmed value is non-empty.
        if (!TextUtils.isEmpty(mEtName.getText().toString().trim()) &&
                 !TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())
                && !TextUtils.isEmpty(mEtIdCard.getText().toString().trim())
                && !TextUtils.isEmpty(mChangeCard.getText().toString().trim())
                && !TextUtils.isEmpty(mCardAddr.getText().toString().trim())) {
            mNext.setEnabled(true);
        } else {
            mNext.setEnabled(false);
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The first Back press hides the custom keyboard panel if it is showing, and a later one
        // closes the screen. Repeated key events and other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mLytLicenceinfoKeyboard.getVisibility() == View.VISIBLE) {
                mLytLicenceinfoKeyboard.setVisibility(View.GONE);
            } else {
                finish();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;


    }



 private void showAddressPicker() {
        AddressWheelDialog instance = AddressWheelDialog.getInstance(this, cmd);
        Dialog dialog = instance.showDialog();
        dialog.show();
        // 对话框宽度铺满屏幕
        WindowManager windowManager = getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // Stretches the dialog to the full display width. The attributes are written after show()
        // so the window already exists.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
         attributes.width = defaultDisplay.getWidth();
        dialog.getWindow().setAttributes(attributes);

    }
}
