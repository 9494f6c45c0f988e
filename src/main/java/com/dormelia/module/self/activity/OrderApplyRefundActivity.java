/*
 * Screen for applying for a refund or a return of one purchase order item, with the mode taken
 * from the launching Intent's flags. Mode 1 is the return path, with an editable amount, a reason
 * and up to three photo attachments. Modes 0, 2 and 3 are refund paths, and modes 2 and 3 show a
 * fixed amount instead of an input. onCreate binds views, reads the mode and entity, builds the
 * title, fills fields and wires clicks in that order. Photo paths live in photoPathList, which is
 * changed by clicks and by two event subscribers and redrawn by initPhotoLayout. Submit validates
 * the amount, then either posts a refund or uploads photos before posting a return, and on success
 * handleMessage opens the back-order list.
 */
package com.dormelia.module.self.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.PurchaseOrderItemListEntity;
import com.dormelia.entity.UpLoadImgPojo;
import com.dormelia.module.shopping.utils.FinalUtils;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.utils.photoutil.GalleryActivity;
import com.dormelia.utils.photoutil.ImgUpload;
import com.dormelia.utils.photoutil.PhotoSelectUtil;
import com.dormelia.utils.photoutil.UpLoadListener;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 申请退款 / 申请退货
 */
public class OrderApplyRefundActivity extends BasicActivity implements View.OnClickListener {
    private Context mContext;

    TextView refund_begin, refund_pay;

    @Bind(R.id.refund_money)
    EditText refund_money;
    /**
     * Order item passed in by the caller; it supplies the item id, create and pay times, and the
     * total cost that caps the refund amount.
     */
    private PurchaseOrderItemListEntity entity;
    /**
     * Amount shown and submitted when flags is 3, in place of the total cost.
     */
    private String mServicePrice;

    EditText refund_money1, refund_reason,refund_remark;

    @Bind(R.id.refund_reason1)
    EditText refund_reason1;


    private ImageView refund_addphoto1, refund_addphoto2, refund_addphoto3;
    @Bind(R.id.refund_add_photo_delete1)
    TextView delete1;
    @Bind(R.id.refund_add_photo_delete2)
    TextView delete2;
    @Bind(R.id.refund_add_photo_delete3)
    TextView delete3;

    @Bind(R.id.order_money)
    TextView order_money;
    @Bind(R.id.refund_number)
    TextView refund_number;

    @Bind(R.id.refund_money2)
    TextView refund_money2;
    @Bind(R.id.refund_money_hint)
    View refund_money_hint;
    private TextView sub_refund;

    private PhotoSelectUtil photoUtils;

    //存放路径
    private ArrayList<String> photoPathList = new ArrayList<String>();

    /**
     * Mode read from Intent.getFlags(): 1 means return, and 0, 2 and 3 mean refund variants with
     * different amount handling.
     */
    private int flags;

    /**
     * setPrice shows return_ordre_logistices_kuan for refund modes and return_ordre_logistices_hou
     * for the return mode, never both.
     */
    private LinearLayout return_ordre_logistices_hou, return_ordre_logistices_kuan;

    /**
     * Non-cancelable loading dialog shown while a submission is in flight and dismissed on
     * failure.
     */
    private LoadDialog loadDialog;
    /**
     * Order total cost as text, used as the default and fixed refund amount.
     */
    private String price;

    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_mycenter_myorder_refund);
        // Fills the @Bind fields; setText and setListener dereference them, so this must run
        // before both.
        ButterKnife.bind(this);
        initData();
        initTitle();
        // Needs entity, which initData sets, and must precede setText because setPrice reads
        // price.
        price = entity.getTotalCost();
        // Looks up the unbound views; it has to run before setText and setListener, which use
        // them.
        findViews();
        setText();
        setListener();
        openEventBus();
    }

    private void initData() {
        Intent intent = getIntent();
        // The launching Intent's flags value is reused as the screen mode rather than as launch
        // behavior.
        flags = intent.getFlags();
        Bundle bundle = intent.getExtras();
        String paidTime = bundle.getString("paidTime".toLowerCase());
        // The extra key is lowercased, so a caller must store the entity under the lowercased form
        // of the name.
        entity = (PurchaseOrderItemListEntity) intent.getSerializableExtra("orderItemEntity".toLowerCase());
    }

    /**
     * Puts the amount into the views for the current mode. For example, with flags 2 and price
     * "59.00", order_money and refund_money2 show "59.00" and the editable refund_money and its
     * hint are hidden. With flags 1, only refund_money1 is filled and the return block is shown.
     */
    private void setPrice() {
        if (flags != 3) {
            order_money.setText(price);
            refund_money1.setText(price);
        } else {
            order_money.setText(mServicePrice);
        }
        if (flags == 0 || flags == 2 || flags == 3) {
            refund_money1.setText(price);
            refund_money.setText(price);
            return_ordre_logistices_kuan.setVisibility(View.VISIBLE);
            return_ordre_logistices_hou.setVisibility(View.GONE);
            // Modes 2 and 3 make the amount read-only by swapping the EditText for the
            // refund_money2 text view.
            if (flags == 2) {
                refund_money2.setVisibility(View.VISIBLE);
                refund_money2.setText(price);
                refund_money_hint.setVisibility(View.GONE);
                refund_money.setVisibility(View.GONE);
            } else if (flags == 3) {
                refund_money2.setVisibility(View.VISIBLE);
                refund_money2.setText(mServicePrice);
                refund_money_hint.setVisibility(View.GONE);
                refund_money.setVisibility(View.GONE);
            }
        } else {
            return_ordre_logistices_kuan.setVisibility(View.GONE);
            return_ordre_logistices_hou.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header fields from the entity, then delegates the amount and block visibility to
     * setPrice.
     */
    private void setText() {
        refund_number.setText(entity.getOrderItemId());
        String create = entity.getCreateTime();
        refund_begin.setText(create);
        String pay = entity.getPayTime();
        refund_pay.setText(pay);
        setPrice();
    }

    private void setListener() {
        sub_refund.setOnClickListener(this);

        refund_addphoto1.setOnClickListener(this);
        refund_addphoto2.setOnClickListener(this);
        refund_addphoto3.setOnClickListener(this);

        delete1.setOnClickListener(this);
        delete2.setOnClickListener(this);
        delete3.setOnClickListener(this);

    }

    /**
     * The title text depends on flags, so initData must have run first. The dialog is made
     * non-cancelable so it cannot be dismissed during a request.
     */
    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(OrderApplyRefundActivity.this, R.id.titlebar));
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                OrderApplyRefundActivity.this.finish();
            }
        });
        if (flags == 0 || flags == 2 || flags == 3) {
            holder.defineTitle("申请退款");
        } else {
            holder.defineTitle("申请退货");
        }
        loadDialog = new LoadDialog(this, "loading");
        loadDialog.setCancelable(false);
    }

    private void findViews() {
        refund_begin = (TextView) findViewById(R.id.refund_begin);
        refund_pay = (TextView) findViewById(R.id.refund_pay);
        refund_money1 = (EditText) findViewById(R.id.refund_money1);
        refund_reason = (EditText) findViewById(R.id.refund_reason);
        refund_remark = (EditText)findViewById(R.id.refund_remark);
        refund_addphoto1 = (ImageView) findViewById(R.id.refund_add_photo1);
        refund_addphoto2 = (ImageView) findViewById(R.id.refund_add_photo2);
        refund_addphoto3 = (ImageView) findViewById(R.id.refund_add_photo3);
        sub_refund = (TextView) findViewById(R.id.sub_refund);
        return_ordre_logistices_hou = (LinearLayout) findViewById(R.id.return_ordre_logistices_hou);
        return_ordre_logistices_kuan = (LinearLayout) findViewById(R.id.return_ordre_logistices_kuan);
    }

    /**
     * The tapped view is disabled first to block repeated taps. Each branch re-enables it, except
     * a submission that is sent, which stays disabled until its failure callback or until the
     * screen finishes.
     */
    @Override
    public void onClick(final View v) {
        v.setEnabled(false);
        Intent intent;
        switch (v.getId()) {
            // Photo slots fall through to the next slot when empty, ending at the picker
            case R.id.refund_add_photo1:
                // Example: with one photo, tapping slot 2 fails size >= 2, falls to slot 3, fails
                // size >= 3, and opens the picker for 3 - 1 = 2 more photos.
                if (photoPathList.size() >= 1) {
                    intent = new Intent();
                    intent.setClass(mContext, GalleryActivity.class);
                    // Opens the gallery at this slot's index together with the full path list, so
                    // it can page through every chosen photo.
                    intent.setFlags(1);
                    intent.putExtra("NewMaintenance".toLowerCase(),0);
                    intent.putStringArrayListExtra("photoPathList".toLowerCase(), photoPathList);
                    startActivity(intent);
                    v.setEnabled(true);
                    break;
                }
            case R.id.refund_add_photo2:
                if (photoPathList.size() >= 2) {
                    intent = new Intent();
                    intent.setClass(mContext, GalleryActivity.class);
                    intent.setFlags(1);
                    intent.putExtra("NewMaintenance".toLowerCase(), 1);
                    intent.putStringArrayListExtra("photoPathList".toLowerCase(), photoPathList);
                    startActivity(intent);
                    v.setEnabled(true);
                    break;
                }
            case R.id.refund_add_photo3:
                if (photoPathList.size() >= 3) {
                    intent = new Intent();
                    intent.setClass(mContext, GalleryActivity.class);
                    intent.setFlags(1);
                    intent.putExtra("NewMaintenance".toLowerCase(),2);
                    intent.putStringArrayListExtra("photoPathList".toLowerCase(), photoPathList);
                    startActivity(intent);
                    v.setEnabled(true);
                } else {
                    //从相册中选择照片
                    photoUtils = new PhotoSelectUtil(this);
                    // Asks for only the remaining capacity. The chosen paths are appended later
                    // when the OnPhotoCheckOK event arrives.
                    photoUtils.getPhoto(3 - photoPathList.size());
                    v.setEnabled(true);
                }

                break;
            case R.id.refund_add_photo_delete1:
                // Removal is by position and is guarded by the list size. Later paths shift down,
                // so deleting slot 1 of three moves photos 2 and 3 into slots 1 and 2.
                if (photoPathList.size() > 0) {
                    photoPathList.remove(0);
                    initPhotoLayout();
                }
                v.setEnabled(true);
                break;
            case R.id.refund_add_photo_delete2:
                if (photoPathList.size() > 1) {
                    photoPathList.remove(1);
                    initPhotoLayout();
                }
                v.setEnabled(true);
                break;
            case R.id.refund_add_photo_delete3:
                if (photoPathList.size() > 2) {
                    photoPathList.remove(2);
                    initPhotoLayout();
                }
                v.setEnabled(true);
                break;
            case R.id.sub_refund:
                String CustomCost;
                String admit;
                // The amount source depends on mode: mode 1 reads refund_money1, mode 2 the total
                // price, mode 3 mServicePrice, and every other mode reads the refund_money input.
                if (flags == 1) {
                    CustomCost = refund_money1.getText().toString();
                } else if (flags == 2) {
                    CustomCost = price;
                } else if (flags == 3) {
                    CustomCost = mServicePrice;
                } else {
                    CustomCost = refund_money.getText().toString();
                }
                if ("".equals(CustomCost)) {
                    Toaster.show(mContext, "退款金额不能为空");
                    v.setEnabled(true);
                    break;
                }
                if (CustomCost.isEmpty()) {
                    Toaster.show(mContext, "退款金额不能为空");
                    v.setEnabled(true);
                    break;
                }
                // Rejects text that does not match the price pattern, and any value of zero or
                // less.
                if (!REPattern.isPrice(CustomCost) || KuUtils.String2Float(CustomCost) <= 0) {
                    Toaster.show(mContext, "请输入正确的价格");
                    v.setEnabled(true);
                    break;
                }
                // Caps the amount at the order total. For example, "120" against a total of
                // "100.00" is rejected.
                if (Double.parseDouble(CustomCost) > (Double.parseDouble(entity.getTotalCost()))) {
                    Toaster.show(mContext, "退款金额不能超过订单总金额！");
                    v.setEnabled(true);
                    break;
                }
                // Returns go through the photo upload and the return endpoint; every other mode
                // posts directly to the refund endpoint.
                if (flags == 1) {
                    doUploadPhotos(v,CustomCost);
                } else {
                    admit = refund_remark.getText().toString();
                    String uid = AccountMgr.getString(mContext, "username");
                    Params params = new Params();
                    params.add("OrderItemId", entity.getOrderItemId());
                    params.add("CustomAmount", CustomCost);
                    params.add("OperatorIdentifier", uid);
                    params.add("Remarks", admit);
                    String reason = refund_reason.getText().toString();
                    // The reason is checked before the dialog is shown, so an empty reason leaves
                    // no dialog open.
                    if(TextUtils.isEmpty(reason)){
                        Toaster.show(mContext, "退款原因不能为空");
                        v.setEnabled(true);
                        break;
                    }
                    params.add("Reason",reason);
                    loadDialog.show();
                    // The Boolean result is ignored on success. On failure, the server message is
                    // shown and the button and dialog are reset.
                    OkHttp.post(UrlPool.SELF_APPLYREFUND, params, new SuccessCallback() {
                        @Override
                        public void onSuccess(Boolean data) {
                            handleMessage();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            Toaster.show(mContext, msg);
                            v.setEnabled(true);
                            loadDialog.dismiss();
                        }
                    }, TAG);
                }
                break;
        }
    }

    /**
     * Posts 1 under the "e-RefreshPurchaseOrderDeatil" tag so its subscribers refresh, then opens
     * the back-order list. orderType is 1 for returns and 0 for every refund mode, and finish
     * closes this screen.
     */
    private void handleMessage(){
        EventBus.getDefault().post(1,"e-RefreshPurchaseOrderDeatil");
        Intent intent = new Intent();
        intent.setClass(mContext, PurchaseBackOrderListActivity.class);
        if (flags == 1) {
            intent.putExtra("orderType".toLowerCase(), flags);
        } else {
            intent.putExtra("orderType".toLowerCase(), 0);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Sends the return request after any photo upload. Attachments is added only for a non-empty
     * name string, and the reason comes from refund_reason1, not the refund-mode reason field.
     */
    private void requestRefund(final View v,String customCost,String photoBackNames){
        String admit;
        admit = refund_remark.getText().toString();
        String uid = PreferencesUtils.getString(mContext, "username");
        Params params = new Params();
        params.add("OrderItemId", entity.getOrderItemId());
        params.add("OperatorIdentifier", uid);
        // CreateDate is the device's current time, formatted with the shared date format.
        String createDate = FinalUtils.Date.sdf.format(new Date());
        params.add("CreateDate", createDate);
        if (photoBackNames != null && !"".equals(photoBackNames)) {
            params.add("Attachments", photoBackNames);
        }
        params.add("Remarks", admit);
        params.add("Reason", refund_reason1.getText().toString());
        params.add("CustomAmount", customCost);
        OkHttp.post(UrlPool.SELF_APPLYRETURN, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean data) {
                handleMessage();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                v.setEnabled(true);
                loadDialog.dismiss();

            }
        }, TAG);
    }

    /**
     * Appends the newly chosen paths after the existing ones and redraws; a null list is ignored.
     */
    @Subscriber(tag = "OnPhotoCheckOK")
    private void OnPhotoCheckOK(ArrayList<String> list) {
        if (list != null) {
            photoPathList.addAll(list);
            initPhotoLayout();
        }
    }

    @Subscriber(tag = "DeletePhoto")
    private void onDeletePhotos(String photo) {
        // Removes the first entry equal to the given path string and redraws only if the path was
        // present.
        if (photoPathList.contains(photo)) {
            photoPathList.remove(photo);
            initPhotoLayout();
        }
    }

    /**
     * Redraws the three slots from the list size. Filled slots load their photo with Glide and
     * show a delete button, the next slot shows the add icon, and later slots are hidden and not
     * clickable. For example, a count of 1 shows photo 1 with delete1 and the add icon in slot 2,
     * and hides slot 3.
     */
    private void initPhotoLayout() {
        int count = photoPathList.size();
        Bitmap bmpAdd = BitmapFactory.decodeResource(getResources(), R.drawable.k2_icon_refund_add_poto);
        if (count == 0) {
            delete1.setVisibility(View.INVISIBLE);
            delete2.setVisibility(View.INVISIBLE);
            delete3.setVisibility(View.INVISIBLE);
            refund_addphoto1.setClickable(true);
            refund_addphoto2.setClickable(false);
            refund_addphoto3.setClickable(false);

            refund_addphoto1.setImageBitmap(bmpAdd);
            refund_addphoto2.setVisibility(View.INVISIBLE);
            refund_addphoto3.setVisibility(View.INVISIBLE);
        } else if (count == 1) {
            delete1.setVisibility(View.VISIBLE);
            delete2.setVisibility(View.INVISIBLE);
            delete3.setVisibility(View.INVISIBLE);
            refund_addphoto1.setClickable(true);
            refund_addphoto2.setClickable(true);
            refund_addphoto3.setClickable(false);
            refund_addphoto2.setImageBitmap(bmpAdd);
            refund_addphoto2.setVisibility(View.VISIBLE);
            refund_addphoto3.setVisibility(View.INVISIBLE);

            delete1.setVisibility(View.VISIBLE);
            Glide.with(this).load(photoPathList.get(0)).into(refund_addphoto1);
        } else if (count == 2) {
            delete1.setVisibility(View.VISIBLE);
            delete2.setVisibility(View.VISIBLE);
            delete3.setVisibility(View.INVISIBLE);

            refund_addphoto1.setClickable(true);
            refund_addphoto2.setClickable(true);
            refund_addphoto3.setClickable(true);
            refund_addphoto3.setImageBitmap(bmpAdd);
            refund_addphoto3.setVisibility(View.VISIBLE);

            delete1.setVisibility(View.VISIBLE);
            refund_addphoto1.setVisibility(View.VISIBLE);

            delete2.setVisibility(View.VISIBLE);
            refund_addphoto2.setVisibility(View.VISIBLE);
            Glide.with(this).load(photoPathList.get(0)).into(refund_addphoto1);
            Glide.with(this).load(photoPathList.get(1)).into(refund_addphoto2);
        } else if (count == 3) {
            refund_addphoto1.setClickable(true);
            refund_addphoto2.setClickable(true);
            refund_addphoto3.setClickable(true);

            delete1.setVisibility(View.VISIBLE);
            refund_addphoto1.setVisibility(View.VISIBLE);

            delete2.setVisibility(View.VISIBLE);
            refund_addphoto2.setVisibility(View.VISIBLE);

            delete3.setVisibility(View.VISIBLE);
            refund_addphoto3.setVisibility(View.VISIBLE);
            Glide.with(this).load(photoPathList.get(0)).into(refund_addphoto1);
            Glide.with(this).load(photoPathList.get(1)).into(refund_addphoto2);
            Glide.with(this).load(photoPathList.get(2)).into(refund_addphoto3);
        }
        for (int i = 1; i <= count; i++) {
            Log.i("photoPath= >>>", photoPathList.get(i - 1));
        }
    }  private void doUploadPhotos(final View view, final String customCost) {
        if (TextUtils.isEmpty(refund_reason1.getText())) {
            Toaster.show(mContext, "退货原因不能为空");
            view.setEnabled(true);
            return;
        }
        loadDialog.show();
        int size = photoPathList.size();

        // With no photos, the upload is skipped and null makes requestRefund omit Attachments.
        if (size == 0) {
            requestRefund(view, customCost, null);
        } else {
            new ImgUpload(this, photoPathList, new UpLoadListener() {

                @Override
                public void onComplete(boolean success, String results) {
                    if (success) {
                        // The upload response is read as JSON whose "resultList" holds the
                        // uploaded image records.
                        String respon = JSON.parseObject(results).getString("resultList");
                        List<UpLoadImgPojo> imgPojos = JSON.parseArray(respon, UpLoadImgPojo.class);
                        // Joins the uploaded full paths with "|", so two images give "path1|path2"
                        // with no trailing separator.
                        StringBuffer photoBackNames = new StringBuffer();
                        for (int i = 0; i < imgPojos.size(); i++) {
                            photoBackNames.append(imgPojos.get(i).getFullPath());
                            if (i < imgPojos.size() - 1) {
                                photoBackNames.append("|");
                            }
                        }
                        requestRefund(view, customCost, photoBackNames.toString());
                    }else{
                        // A failed upload only resets the button and dialog; no message is shown.
                        view.setEnabled(true);
                        loadDialog.dismiss();
                    }
                }
            }, TAG).doUpload();

        }
    }

}
