/*
 * Shows one maintenance order to a service provider. onCreate reads the order number and
 * chat-binding flags from the intent, loadData fetches the order and its parts from the server,
 * and addData fills the bound views according to the numeric order status. The status decides
 * which timestamps appear, whether the QR code and action bar show, whether a countdown runs (4)
 * and whether the complaint section appears (5). Every click goes through ImageViewPoto, which
 * opens the picture gallery, the enlarged QR code, the edit screen after a fresh status check, the
 * finish-repair request or a chat with the car owner. mMTdetail, mDetails, detail and stateIndex
 * are written by loading and read by the click paths, so clicks act on the most recently loaded
 * order.
 */
package com.dormelia.module.shopmgr.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.IOUtils;
import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.SDCardUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zalnetec.utils.QRCodeUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.MaintenanceDetailEntity;
import com.dormelia.entity.maintanceDetails;
import com.dormelia.module.info.activity.LastImListActivity;
import com.dormelia.module.info.chatview.ChatActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.utils.photoutil.GalleryActivity;
import com.dormelia.view.LoadDialog;
import com.dormelia.view.popup.MaintainDonePopup;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;
import com.squareup.okhttp.SuccessCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 服务中心 维修保养列表详情页
 */
public class ServiceMaintenanceDetailActivity extends BasicActivity {
    /**
     * Views below are assigned by the generated ViewBinder during ButterKnife.bind in onCreate and
     * are null before that.
     */
    @Bind(R.id.service_tenance_detail_complaint_record_time)
    TextView mMDetailRecordTime;
    @Bind(R.id.service_tenance_detail_complaint_state)
    TextView mMDetailComplaintState;
    @Bind(R.id.service_tenance_detail_complaint_content)
    TextView mMDetailComplaintContent;
    @Bind(R.id.service_tenance_detail_complaint_image_text)
    TextView mMDetailContentImage;
    @Bind(R.id.complaint_body_content_text_imageView1)
    ImageView mMDetailContentImageView1;
    @Bind(R.id.complaint_body_content_text_imageView2)
    ImageView mMDetailContentImageView2;
    @Bind(R.id.complaint_body_content_text_imageView3)
    ImageView mMDetailContentImageView3;
    @Bind(R.id.service_tenance_detail_complaint_result_text)
    TextView mMDetailComplaintResultText;
    @Bind(R.id.service_tenance_detail_complaint_result)
    TextView mMDetailComplaintResult;
    @Bind(R.id.service_tenance_detail_complaint_record)
    RelativeLayout mMDetailComplaintRecord;

    /**
     * Order header block. order_tip_text, order_code_image and order_operate_layout are hidden at
     * the start of addData and shown only for certain statuses.
     */
    @Bind(R.id.order_number_text)
    TextView order_number_text;
    @Bind(R.id.order_state_text)
    TextView order_state_text;
    @Bind(R.id.order_tip_text)
    TextView order_tip_text;
    @Bind(R.id.order_code_image)
    ImageView order_code_image;
    @Bind(R.id.order_multiInfos)
    TextView order_multiInfos;
    @Bind(R.id.order_operate_layout)
    View order_operate_layout;
    @Bind(R.id.editorder_text)
    TextView editorder_text;
    @Bind(R.id.send2owner_text)
    TextView send2owner_text;

    @Bind(R.id.maintenance_detail_number)
    TextView mMDetailNumber;
    @Bind(R.id.maintenance_detalis_totalprice)
    TextView mMDetailTotalPrice;
    @Bind(R.id.service_merchants_name)
    TextView mMDetailStore;
    @Bind(R.id.order_timeprice_text)
    TextView order_timeprice_text;
    @Bind(R.id.service_maintenance_details_AllPrice)
    TextView mMDetailAllPrice;


    @Bind(R.id.order_partlist_web)
    WebView order_partlist_web; //配件清单


    @Bind(R.id.order_detail_endTime)
    RelativeLayout mMDetailEndTime; //倒计时
    @Bind(R.id.order_detail_endTime_day)
    TextView mMDetailEndTimeDay;
    @Bind(R.id.order_detail_endTime_hour)
    TextView mMDeailEndTimeHour;
    @Bind(R.id.order_detail_endTime_min)
    TextView mMDeailEndTimeMin;
    @Bind(R.id.order_detail_endTime_s)
    TextView mMDetailEndTimeS;

    @Bind(R.id.service_maintenance_no_data_title)
    TextView mServiceMaintenanceNoDataTitle; //暂无维修配件信息
    @Bind(R.id.service_maintenance_lising_bottms)
    RelativeLayout mServiceMaintenaceLising;


    /**
     * A single fixed file on external storage that the QR code is written to and read back from.
     * Both addData and showBigCodeImage delete and recreate it.
     */
    private static final String IMAGE_URL = SDCardUtils.getSDCardPath() + "/kuimg";
    /**
     * Indexed directly by the numeric order status, so position 0 is a blank entry and statuses 1
     * to 7 have labels. addData checks the bounds before indexing.
     */
    private static final String[] TENANCE_STATE = {"", "待确认", "待付款", "维修中", "维保中", "申诉中", "已完成", "待提车"};
    /**
     * Indexed by the complaint state number, which must be between 0 and 4 for the lookup in
     * addData to succeed.
     */
    private static final String[] TENACE_SHENSTATE = {"待处理", "处理中", "已处理", "已完成", "已取消"};
    /**
     * convert replaces this list on every load, so it holds the parts of the latest response.
     */
    private List<maintanceDetails> mDetails = new ArrayList<maintanceDetails>(); //接收配件清单实体
    private Context mContext;
    /**
     * Filled from the comma-separated image field of a complaint and passed to the gallery, whose
     * start index matches the tapped picture.
     */
    private ArrayList<String> ImageList = new ArrayList<String>(); //凭证图片
    private CountDownTimer timer;
    /**
     * Remaining countdown time in milliseconds. getGapCount sets it and each timer tick lowers it
     * by one second.
     */
    private long AllTime;

    /**
     * Holds the single order entity parsed by convert. ImageViewPoto checks that it is not empty
     * before allowing an edit.
     */
    private List<MaintenanceDetailEntity> mMTdetail = new ArrayList<>();
    /**
     * The order being displayed. It starts as an empty entity and addData replaces it with the
     * first element of mMTdetail.
     */
    private MaintenanceDetailEntity detail = new MaintenanceDetailEntity();

    /**
     * Order number from the launching intent. It is sent with every detail request and in chat
     * hand-offs.
     */
    private String oederSn;
    /**
     * When true, the send button messages mBindUserID directly instead of opening the conversation
     * list.
     */
    private boolean isBindUser = false;
    private String mBindUserID;

    /**
     * Order status as last shown by addData. The edit path compares it with freshly fetched data
     * to detect a change.
     */
    private int stateIndex;
    private AlertDialog bigCodeDialog;

    private LoadDialog loadDialog;
    /**
     * Must run before loadData, which shows this dialog. Making it non-cancelable keeps the
     * loading state up until the request returns.
     */
    private void initOther() {
        loadDialog = new LoadDialog(this, "数据请求中...");
        loadDialog.setCancelable(false);
    }
    /**
     * Binding happens right after setContentView, so the fields are set before any load. The
     * extras keys are built with toLowerCase, so the sender must use the all-lowercase names.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_maintenance_detail);
        ButterKnife.bind(this);
        mContext = this;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The activity must be started with extras; the order number read here identifies the
        // order for all later requests.
        oederSn = bundle.getString("orderSn".toLowerCase());
        // The flag arrives as a string. Boolean.parseBoolean returns true only for "true" in any
        // letter case, and false for null or anything else.
        isBindUser = Boolean.parseBoolean(bundle.getString("isBindUser".toLowerCase()));
        if (isBindUser) {
            // The chat user id is read only when binding is on, so mBindUserID stays null
            // otherwise.
            mBindUserID = bundle.getString("mtlUserID".toLowerCase());
        }
        initOther();
        loadData(false);
    }

    /**
     * With ischeck false, the response just refreshes the screen. With true, it first checks that
     * an order shown as status 1 is still status 1 on the server, then opens the edit screen.
     */
    public void loadData(final boolean ischeck) {
         loadDialog.show();
        Params params = new Params();
        params.add("orderSn", oederSn);
        params.add("FromApp", "1");
        OkHttp.get(UrlPool.TENANCE_DETAIL, params, new RespondCallBack<List<MaintenanceDetailEntity>>() {
            @Override
            protected List<MaintenanceDetailEntity> convert(String s) {
                // Only the first element of mtl_mtd_list is used: its mtl_Model becomes the order
                // entity and its mtd_list_Model becomes the parts list.
                JSONArray mtlDetailArray =  JSON.parseObject(s).getJSONArray("mtl_mtd_list");

                List<MaintenanceDetailEntity> SMlist = new ArrayList<>();
                MaintenanceDetailEntity smlist=mtlDetailArray.getJSONObject(0).getObject("mtl_Model",MaintenanceDetailEntity.class);
                SMlist.add(smlist);
                JSONArray mtdListArray=mtlDetailArray.getJSONObject(0).getJSONArray("mtd_list_Model");
                List<maintanceDetails> mDetail =JSON.parseArray(mtdListArray.toJSONString(), maintanceDetails.class);
                // Stored as a side effect of conversion, so the parts are in place by the time
                // onSuccess calls addData or starts the edit screen.
                mDetails = mDetail;
                return SMlist;

            }

            @Override
            public void onSuccess(List<MaintenanceDetailEntity> data) {
                // A null result leaves the screen as it was and only closes the loading dialog.
                if (data!=null){
                    mMTdetail.clear();
                    mMTdetail=data;
                    if (ischeck) {
                    //先判断订单有没有被使用
                        if (stateIndex == 1 && !((stateIndex + "").equals(mMTdetail.get(0).getMtl_Status()))) {
                        Toaster.show(mContext, "该订单已被使用不能再修改，请点击确认，获取最新订单状态");
                        loadDialog.dismiss();
                        addData();
                    } else {
                        //跳转到 修改页面 进行 修改订单
                        Intent intent = new Intent();
                        intent.setClass(mContext, ServiceNewMaintenanceActivity.class);
                        final int NewMaintenance = 200;

                        Bundle bundle = new Bundle();
                        bundle.putInt("NewMaintenance".toLowerCase(), NewMaintenance);
                        // Both lists are cast to Serializable for the extras. The edit screen
                        // receives the parts list and the one-element order list under lowercase
                        // keys.
                        intent.putExtra("mListingDetails".toLowerCase() , (Serializable)mDetails);//传递配件清单
                        intent.putExtra("mDetails".toLowerCase(), (Serializable)mMTdetail);//传递订单实体
                        startActivity(intent);
                    }
                }else{
                    // Plain refresh path, used by onCreate, onNewIntent and a successful
                    // finish-repair request.
                    addData();
                }
                }
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Any failure shows the server message and closes the screen, since there is no
                // order to display.
                Toaster.show(mContext, msg);
                loadDialog.dismiss();
                finish();
            }
        },TAG);
    }

    // 转义后写入配件清单表格
    private static String html(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Does nothing when no order has been loaded. Otherwise it first hides the tip, QR code and
     * action bar, then shows only the ones the current status needs.
     */
    public void addData() {
        //填充数据
        if (!ListUtils.isEmpty(mMTdetail)) {
            detail=mMTdetail.get(0);
            // The title bar is set up on every fill because its right-hand button depends on the
            // status.
            TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.include1));
            initTitle(holder);
            // The status arrives as a string; a non-numeric value throws NumberFormatException
            // here.
            stateIndex=Integer.parseInt(detail.getMtl_Status());
            order_number_text.setText("订单编号:" + detail.getMtl_Sn() );
            if( stateIndex >=0 && stateIndex < TENANCE_STATE.length){
                order_state_text.setText("订单状态:" + TENANCE_STATE[stateIndex]);
            }

            String multiInfos = null;
            order_tip_text.setVisibility(View.GONE);
            order_code_image.setVisibility(View.GONE);
            order_operate_layout.setVisibility(View.GONE);
            String vinStr = TextUtils.isEmpty(detail.getVin()) ? "" : detail.getVin();
            // Status 1 is the only one that shows the tip, the QR code and both action buttons,
            // with the send button labelled for sending to the owner.
            if (stateIndex == 1) {
                order_tip_text.setVisibility(View.VISIBLE);
                order_code_image.setVisibility(View.VISIBLE);
                order_operate_layout.setVisibility(View.VISIBLE);
                send2owner_text.setText("发送给车主");
                multiInfos = "创建时间:" + detail.getAddTime() + getVinStrResult(vinStr) +
                        "\n维修车型:" + detail.getMtl_CarType();
            } else if (stateIndex == 2) {
                multiInfos = "创建时间:" + detail.getAddTime() + "\n确认时间:" + detail.getConfirmTime() +getVinStrResult(vinStr) +
                        "\n维修车型:" + detail.getMtl_CarType();
            } else if (stateIndex == 3 || stateIndex == 7) {
                multiInfos = "创建时间:" + detail.getAddTime() + "\n确认时间:" + detail.getConfirmTime() + "\n付款时间:" + detail.getPayTime() +
                        getVinStrResult(vinStr) + "\n维修车型:" + detail.getMtl_CarType();
                // Status 3 keeps the action bar but hides the edit button and relabels the send
                // button. ImageViewPoto then routes that button to the finish-repair confirmation
                // because the status is 3.
                if (stateIndex == 3) {
                    order_operate_layout.setVisibility(View.VISIBLE);
                    editorder_text.setVisibility(View.GONE);
                    send2owner_text.setText("维修完成");
                }else {
                    order_operate_layout.setVisibility(View.GONE);
                }
            } else if (stateIndex == 4 || stateIndex == 5) {
                multiInfos = "创建时间:" + detail.getAddTime() + "\n确认时间:" + detail.getConfirmTime() + "\n付款时间:" + detail.getPayTime() +
                        "\n提车时间:" + detail.getTakeCarTime() + getVinStrResult(vinStr) + "\n维修车型:" + detail.getMtl_CarType();
            } else if (stateIndex == 6) {
                multiInfos = "创建时间:" + detail.getAddTime() + "\n确认时间:" + detail.getConfirmTime() + "\n付款时间:" + detail.getPayTime() + "\n提车时间:" + detail.getTakeCarTime() +
                        "\n完成时间:" + detail.getDoneTime() +getVinStrResult(vinStr) + "\n维修车型:" + detail.getMtl_CarType();
            }
            // For a status outside 1 to 7, multiInfos is still null at this point.
            order_multiInfos.setText(multiInfos);

            // Double.valueOf normalises the hours, so "2" is shown as 2.0; a non-numeric value
            // throws.
            order_timeprice_text.setText("预计工时:" + Double.valueOf(detail.getMtl_WorkingHours()) + "小时\n总工时费:¥" + detail.getMtl_WorkingPrice());
            mMDetailAllPrice.setText("¥" + detail.getMtl_TotalPrice());
            // When parts exist, they are rendered as an HTML table in the WebView. Otherwise the
            // empty-state label is shown and the list bar is hidden.
            if (!ListUtils.isEmpty(mDetails)) {
                StringBuffer sb = new StringBuffer();
                String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/common.css\" type=\"text/css\"/> ";
                sb.append(linkCss);
                sb.append("<div class=\"touch-detail\">");
                sb.append("<table class=\"mb_table\"><thead><tr><th class=\"first sitem\" style=\"width:25%\">配件名称</th><th class=\"step\" style=\"width:25%\">数量</th><th class=\"step\" style=\"width:25%\">零售价/¥</th><th class=\"step\" style=\"width:25%\">批发价/¥</th></tr></thead>");
                sb.append("<tbody>");
                for (int j = 0; j < mDetails.size(); j++) {
                    String s =  mDetails.get(j).getMtd_EnterprisePrice();
                    // A missing wholesale price becomes an empty cell instead of the text "null"
                    // that html would produce.
                    s = TextUtils.isEmpty(s) ? "" : s;
                    sb.append("<tr><td class=\"td_ipt\">" + html(mDetails.get(j).getMtd_AccessoryName()) + "</td>"
                            + "<td class=\"td_ipt\">" + html(mDetails.get(j).getMtd_AccessoryNum()) + "</td><td class=\"td_ipt\">" + html(mDetails.get(j).getMtd_UnitPrice()) + "</td>"
                            + "<td class=\"td_ipt\">" + html(s) + "</td></tr>");

                }

                sb.append("</table>");
                sb.append("</div>");

                order_partlist_web.getSettings().setSupportZoom(false);
                order_partlist_web.getSettings().setBuiltInZoomControls(false);
                order_partlist_web.getSettings().setLayoutAlgorithm(
                        WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // The markup is loaded as a UTF-8 string, and its stylesheet link points at
                // common.css in the app's assets.
                order_partlist_web.loadDataWithBaseURL("about:blank", sb.toString(), "text/html", "utf-8", null);
                order_partlist_web.setVisibility(View.VISIBLE);
                mServiceMaintenaceLising.setVisibility(View.VISIBLE);
            } else {
                mServiceMaintenanceNoDataTitle.setVisibility(View.VISIBLE);
                mServiceMaintenaceLising.setVisibility(View.GONE);
            }

            // Sums the part quantities for the count label; for example, quantities "2" and "3"
            // give x5. Integer.valueOf throws on a non-numeric quantity.
            int Num = 0;
            if (!ListUtils.isEmpty(mDetails)) {
                for (int i = 0; i < mDetails.size(); i++) {
                    int mTd_Num = Integer.valueOf(mDetails.get(i).getMtd_AccessoryNum());
                    Num += mTd_Num;
                }

                // A parts price of exactly "0" is shown without the currency sign; any other value
                // gets the ¥ prefix.
                if ("0".equals(detail.getMtl_AccessoryPrice())) {
                    mMDetailTotalPrice.setText(detail.getMtl_AccessoryPrice());
                    mMDetailNumber.setText("x" + Num);
                } else {
                    mMDetailTotalPrice.setText("¥" + detail.getMtl_AccessoryPrice());
                    mMDetailNumber.setText("x" + Num);
                }
            }

            mMDetailStore.setText("服务商:" + detail.getMtl_ServicesId());


            //二维码生成
            if (1 == stateIndex) {
                // The QR content is the order id and order number joined by a comma; for example,
                // id 12 and number A1 give "12,A1". The image is written to IMAGE_URL and decoded
                // back only when createQRImage returns true.
                File mfile = new File(IMAGE_URL);
                mfile.delete();
                String Mtl_idSn = detail.getMtl_Id() + "," + detail.getMtl_Sn();
                if (QRCodeUtil.createQRImage(Mtl_idSn, 200, 200, null, IMAGE_URL)) {
                    FileInputStream fis=null;
                    try {
                        fis = new FileInputStream(IMAGE_URL);
                        if (fis != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            order_code_image.setImageBitmap(bitmap);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }finally {
                        IOUtils.close(fis);
                    }
                }
            }
            //4代表维保中，显示延期和时间
            if (4 == stateIndex) {
                mMDetailEndTime.setVisibility(View.VISIBLE);
                // The countdown is driven by the server's current time and end time, so the device
                // clock does not affect the remaining time.
                getGapCount(detail.getNowTime(), detail.getEndTime());
            }
            //5代表申诉中 6代表已完成
            if (5 == stateIndex) {
                // Complaint details appear only for status 5. The complaint state must be numeric
                // and within the range of TENACE_SHENSTATE.
                mMDetailComplaintRecord.setVisibility(View.VISIBLE);
                mMDetailRecordTime.setText(detail.getPolicyTime());
                mMDetailComplaintState.setText(TENACE_SHENSTATE[Integer.valueOf(detail.getState())]); //字符型对应
                mMDetailComplaintContent.setText(detail.getExplainContent());
                // A non-null compensation other than "0" is shown as the result amount. Otherwise
                // the follow-up content is shown under a relabelled heading, or the result heading
                // and text are hidden when there is no content either.
                if (!"0".equals(detail.getCompensation()) && detail.getCompensation() != null) {
                    if (detail.getContent() == null && detail.getCompensation() == null) {
                        mMDetailComplaintResult.setText("赔偿金额 ¥" + detail.getCompensation() + detail.getContent()); //处理的结果  getcommpensation
                    } else {
                        mMDetailComplaintResult.setText("赔偿金额 ¥" + detail.getCompensation()); //处理的结果  getcommpensation
                    }
                } else {
                    if (detail.getContent() != null) {
                        mMDetailComplaintResultText.setText("跟进记录"); //处理的结果  getcommpensation
                        mMDetailComplaintResult.setText(detail.getContent()); //处理的 getcontent
                    } else {
                        mMDetailComplaintResultText.setVisibility(View.GONE);
                        mMDetailComplaintResult.setVisibility(View.GONE);
                    }
                }
                if (detail.getImage() != null && !TextUtils.isEmpty(detail.getImage())) {
                    // Example: "a.jpg,b.jpg" splits into two URLs, which fill the first two
                    // picture views. Images are loaded into the views only when there are one, two
                    // or three of them, while the gallery always receives the full list.
                    String[] ImagesUrl = detail.getImage().split(",");
                    ImageList.clear();
                    for (int i = 0; i < ImagesUrl.length; i++) {
                        ImageList.add(ImagesUrl[i]);
                    }
                    if (ImagesUrl.length == 3) {
                        Glide.with(this).load(ImageList.get(0)).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(mMDetailContentImageView1);
                        Glide.with(this).load(ImageList.get(1)).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(mMDetailContentImageView2);
                        Glide.with(this).load(ImageList.get(2)).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(mMDetailContentImageView3);
                    }
                    if (ImagesUrl.length == 2) {
                        Glide.with(this).load(ImageList.get(0)).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(mMDetailContentImageView1);
                        Glide.with(this).load(ImageList.get(1)).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(mMDetailContentImageView2);
                    }
                    if (ImagesUrl.length == 1) {
                        Glide.with(this).load(ImageList.get(0)).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(mMDetailContentImageView1);
                    }
                } else {
                    // Without images, the heading and all three picture views are hidden.
                    mMDetailContentImage.setVisibility(View.GONE);
                    mMDetailContentImageView1.setVisibility(View.GONE);
                    mMDetailContentImageView2.setVisibility(View.GONE);
                    mMDetailContentImageView3.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Returns the VIN line with a leading newline, or an empty string so the info block gets no
     * blank VIN line.
     */
    private String getVinStrResult(String vinStr){
        return TextUtils.isEmpty(vinStr) ? "" : "\n车  架  号:" + vinStr;
    }
    //点击事件：二维码大图、凭证图片浏览、修改订单、发送给车主/维修完成
    @OnClick({R.id.order_code_image, R.id.complaint_body_content_text_imageView1, R.id.complaint_body_content_text_imageView2, R.id.complaint_body_content_text_imageView3, R.id.editorder_text, R.id.send2owner_text})
    void ImageViewPoto(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.order_code_image:
                showBigCodeImage();
                break;
            // Each picture opens the gallery at its own position (0, 1 or 2) in ImageList, with
            // request code 514.
            case R.id.complaint_body_content_text_imageView1:
                intent.setClass(this, GalleryActivity.class);
                intent.putExtra("PhotoIndex".toLowerCase(), 0);
                intent.putExtra("NewMaintenance".toLowerCase(), 200);
                intent.putStringArrayListExtra("photoPathList".toLowerCase(),
                        ImageList);
                startActivityForResult(intent, 514);
                break;
            case R.id.complaint_body_content_text_imageView2:
                intent.setClass(this, GalleryActivity.class);
                intent.putExtra("PhotoIndex".toLowerCase(), 1);
                intent.putExtra("NewMaintenance".toLowerCase(), 200);
                intent.putStringArrayListExtra("photoPathList".toLowerCase(),
                        ImageList);
                startActivityForResult(intent, 514);
                break;
            case R.id.complaint_body_content_text_imageView3:
                intent.setClass(this, GalleryActivity.class);
                intent.putExtra("PhotoIndex".toLowerCase(), 2);
                intent.putExtra("NewMaintenance".toLowerCase(), 200);
                intent.putStringArrayListExtra("photoPathList".toLowerCase(),
                        ImageList);
                startActivityForResult(intent, 514);
                break;
            case R.id.editorder_text:
                // Editing needs a loaded order. loadData(true) then fetches the order again, so
                // the edit screen starts from current data.
                if (mMTdetail == null || mMTdetail.size() == 0) {
                    Toaster.show(this, "获取数据失败");
                } else {
                    loadData(true);
                }
                break;
            case R.id.send2owner_text:
                // The status is read from the loaded entity here, not from stateIndex. Status 3
                // asks for confirmation before marking the repair finished.
                if (Integer.parseInt(detail.getMtl_Status()) == 3) {
                    MaintainDonePopup maintainDonePopup = new MaintainDonePopup(mContext, new MaintainDonePopup.MaintainDonePopListener() {
                        public void SetTrue() {
                            onMaintainDone();
                        }
                    }, TAG);
                    maintainDonePopup.showAtLocation(send2owner_text, Gravity.CENTER, 0, 0);
                } else {
                    if (isBindUser) {
                        // With a bound user, the order number travels as the orderId attribute of
                        // a text message sent through the EMClient chat manager, and then the chat
                        // with that user opens.
                        EMMessage message = EMMessage.createTxtSendMessage("你好，根据你的爱车情况，我们为你制定了专业的维修保障方案。请点击查看。", mBindUserID);
                        message.setAttribute("orderId", oederSn);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        Log.i("maintain_chat","发送维保单号："+oederSn+"到"+mBindUserID);
                        Intent it = new Intent(mContext, ChatActivity.class);
                        it.putExtra("id".toLowerCase(), mBindUserID);
                        startActivity(it);
                    } else {
                        // Without a bound user, the conversation list opens carrying the order
                        // number and order id, so a recipient can be picked there.
                        Intent it = new Intent(this, LastImListActivity.class);
                        it.putExtra("order".toLowerCase(), oederSn);
                        it.putExtra("mtlid".toLowerCase(), detail.getMtl_Id());
                        startActivity(it);
                    }
                }
                break;
        }
    }

    /**
     * Guards against repeated submission in two ways: the fast double-click check, and disabling
     * the send button until the request fails or the server answers false.
     */
    private void onMaintainDone() {
        if (!KuUtils.isFastDoubleClick()) {
            send2owner_text.setClickable(false);
            if (loadDialog != null && !loadDialog.isShowing())
                loadDialog.show();
            Params params = new Params();
            params.add("mtl_id", detail.getMtl_Id());
            params.add("app_userid", PreferencesUtils.getString(mContext, "memberid"));
            // Requests status 7, which addData displays with the payment time but without the
            // action bar.
            params.add("mainState", 7);
            OkHttp.post(UrlPool.ONMAINTAIN_DONE, params, new SuccessCallback() {
                @Override
                public void onSuccess(Boolean flag) {
                    loadDialog.dismiss();
                    // On success the page reloads and re-renders with the new status, and the
                    // button stays disabled.
                    if (flag) {
                        loadData(false);
                        Toaster.show(mContext, "操作成功");
                        order_operate_layout.setVisibility(View.GONE);
                    } else
                        send2owner_text.setClickable(true);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    Toaster.show(mContext, msg);
                    loadDialog.dismiss();
                    send2owner_text.setClickable(true);
                }
            }, TAG);
        }
    }


    /**
     * Regenerates the QR file the same way addData does and shows it in a dialog with a close
     * button.
     */
    private void showBigCodeImage() {
        bigCodeDialog = new AlertDialog.Builder(mContext).create();
        View root = View.inflate(mContext, R.layout.dialog_service2code, null);
        root.findViewById(R.id.cancle_iamge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bigCodeDialog != null)
                    bigCodeDialog.dismiss();

            }
        });
        ImageView codeImage = ((ImageView) root.findViewById(R.id.servicecode_image));
        //二维码生成
        File mfile = new File(IMAGE_URL);
        mfile.delete();
        String Mtl_idSn = detail.getMtl_Id() + "," + detail.getMtl_Sn();
        if (QRCodeUtil.createQRImage(Mtl_idSn, 200, 200, null, IMAGE_URL)) {
            FileInputStream fis=null;
            try {
                fis = new FileInputStream(IMAGE_URL);
                if (fis != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    codeImage.setImageBitmap(bitmap);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }finally {
                IOUtils.close(fis);
            }
        }
        // show() is called before the window's content is replaced with the inflated layout,
        // because an AlertDialog installs its own content view when it is first shown.
        bigCodeDialog.show();
        bigCodeDialog.setCanceledOnTouchOutside(true); // Sets whether this dialog is
        // canceled when touched outside the window's
        // bounds. If setting to true, the dialog
        // is set to be cancelable if not
        // already set.

        Window window = bigCodeDialog.getWindow();
        // Set the content to be displayed in the Window.
        window.setContentView(root);
        bigCodeDialog.show();
    }

    /**
     * Back closes the screen. The complaint-record button is added only for the status strings
     * "4", "5" and "6", and it passes the order number and the owner's app user id.
     */
    private void initTitle(TitleHolder holder) {
        holder.defineTitle("维保订单详情");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if ("4".equals(detail.getMtl_Status()) || "5".equals(detail.getMtl_Status()) || "6".equals(detail.getMtl_Status())) {
            holder.defineRight("申诉记录", new View.OnClickListener() {

                @Override
                public void onClick(View v) {                 //申诉记录
                    Intent intent = new Intent();
                    intent.setClass(mContext, ServiceMaintenanceComplaintRecordActivity.class);
                    intent.putExtra("Mtl_Sn".toLowerCase(), detail.getMtl_Sn());
                    intent.putExtra("app_userid".toLowerCase(), detail.getApp_UserId());
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * The two times use different formats, slashes for the start and dashes for the end. A value
     * in the wrong format makes parsing fail, prints the stack trace and starts no countdown.
     */
    public void getGapCount(String startDate, String endDate) {
        try {

            Date nowTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
                    Locale.getDefault()).parse(startDate);

            Date endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()).parse(endDate);
            AllTime = endTime.getTime() - nowTime.getTime();
            // A gap of zero or less hides the countdown. Any previous timer is cancelled in both
            // branches, so a reload does not leave two timers updating the same views.
            if (AllTime <= 0) {
                mMDetailEndTime.setVisibility(View.GONE);
                if (timer != null) {
                    timer.cancel();
                }
            } else {
                if (timer != null) {
                    timer.cancel();
                }
                timer = new CountDownTimer(AllTime, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // AllTime is lowered by a fixed second rather than taken from
                        // millisUntilFinished. Example: a gap of 90,061,000 ms becomes 90,060,000
                        // on the first tick, which gives day 1, hour 25-24=1, minute
                        // 1501-1440-60=1 and second 0.
                        AllTime = AllTime - 1000;
                        long day = AllTime / (24 * 60 * 60 * 1000);
                        long hour = (AllTime / (60 * 60 * 1000) - day * 24);
                        long min = ((AllTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
                        long s = (AllTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                        System.out.println(day + "天" + hour + "小时" + min + "分" + s + "秒");

                        mMDetailEndTimeDay.setText(day + "");
                        mMDeailEndTimeHour.setText(hour + "");
                        mMDeailEndTimeMin.setText(min + "");
                        mMDetailEndTimeS.setText(s + "");
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                timer.start();
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for a running instance reloads the order with the existing order number;
        // the new intent's extras are not read.
        loadData(false);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that ticks stop writing to the views of a destroyed screen.
        // The WebView is detached from its parent before destroy() so that it can be released.
        super.onDestroy();
        if (timer != null)
            timer.cancel();
        order_partlist_web.stopLoading();
        if (order_partlist_web != null) {
            ViewGroup parent = (ViewGroup) order_partlist_web.getParent();
            if (parent != null) {
                parent.removeView(order_partlist_web);
            }
            order_partlist_web.removeAllViews();
            order_partlist_web.destroy();
        }
    }
}
