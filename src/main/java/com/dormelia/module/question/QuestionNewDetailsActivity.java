/*
 * Shows one owner question together with its first reply, and lets the signed-in member answer by
 * text or recorded voice, place a call, or open or edit a maintenance order. onCreate binds the
 * views, wires the record button and starts onDataJson. That request's result is turned by
 * QuesDetailsData into the visibility and text of each section. Voice playback goes through a
 * background thread that hands a local file path to mHandler on the main thread, and mHandler
 * starts the player on mCurrentImg. Sending a reply, whether text directly or voice after upload,
 * reloads the page through refreshPageData. mEntity is shared by all click handlers and is only
 * set once the load has succeeded.
 */
package com.dormelia.module.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.RecordProgressBar;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.MaintenanceDetailEntity;
import com.dormelia.entity.SolveDetailsEntity;
import com.dormelia.entity.UpLoadImgPojo;
import com.dormelia.entity.maintanceDetails;
import com.dormelia.module.info.chatview.ChatActivity;
import com.dormelia.module.info.chatview.ChatUtil;
import com.dormelia.module.question.adapter.SolveGridViewAdapter;
import com.dormelia.module.shopmgr.activity.ServiceNewMaintenanceActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.DownLoadVoiceUtils;
import com.dormelia.utils.MediaUtil.ChatRecordBtn;
import com.dormelia.utils.MediaUtil.KuBaseRecordVoiceBtn;
import com.dormelia.utils.MediaUtil.KuVoicePlayer;
import com.dormelia.utils.VoiceUpload;
import com.dormelia.utils.photoutil.UpLoadListener;
import com.dormelia.view.LoadDialog;
import com.dormelia.view.popup.QuestionNewDetaPopup;
import com.dormelia.view.popup.VoiceCanotPopup;
import com.dormelia.view.popup.VoiceRewardPopup;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;
import com.squareup.okhttp.SuccessCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 提问解答详情
 */
public class QuestionNewDetailsActivity extends BasicActivity {
    @Bind(R.id.solve_listview_type)
    TextView mSolveListViewType;
    @Bind(R.id.solve_listview_car_title)
    TextView mSolveCarTitle;
    @Bind(R.id.solve_listview_static)
    TextView mSolveStatic;
    @Bind(R.id.solve_listview_time)
    TextView mSolveTimes;
    @Bind(R.id.solve_packet_images)
    ImageView mSolvePacketImages;//头像
    @Bind(R.id.solve_voice_images_anm)
    ImageView mSolveVoiceImageAnm;//语音动画
    @Bind(R.id.solve_voice_times)
    TextView mSolveVoiceTimes;//语音时长
    @Bind(R.id.solve_gv)
    GridView mImgGv;//多张图片显示
    @Bind(R.id.solve_number_question)
    TextView mSolveNumberQuestion;//显示多少个解答
    @Bind(R.id.solve_price_monery)
    TextView mSolvePriceMoney;//红包价格
    @Bind(R.id.question_voice_layout)
    RelativeLayout mVoiceQuestionLayout;//提问语音布局
    @Bind(R.id.solve_message_content)
    TextView mTv_questionText;//提问文字内容
    @Bind(R.id.question_tocking_imageView)
    RelativeLayout mQuestionRecordingImages;
    @Bind(R.id.solve_question_reply)
    RelativeLayout mSolveQuestionReply;
    @Bind(R.id.solve_details_voice)
    RelativeLayout mVoiceReplyLayout;//解答语音
    @Bind(R.id.text_reply_content)
    TextView text_reply_content;//解答文字
    @Bind(R.id.solve_question_detail_bottom_Lin)
    LinearLayout mSolveQuestionDetailButtonLin;//底部继续回答，拨打电话按钮
    @Bind(R.id.solve_question_detail_Continue)
    TextView tv_toReply;//继续解答
    @Bind(R.id.tv_maintenance_state)
    TextView tv_maintenance_state;//已经有维保单的显示
    @Bind(R.id.tv_make_maintenance)
    TextView tv_make_maintenance; //开维保单
     @Bind(R.id.layout_send_reply)
    LinearLayout layout_send_reply;//发送回复的点击或者文字布局
    @Bind(R.id.img_reply_mode)
    ImageView img_reply_mode;
    @Bind(R.id.et_sendmessage)
    EditText et_sendmessage;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.question_details_new_voice_images)
    ChatRecordBtn mQuestionDetailsNewVoiceBtn; //点击语音
    @Bind(R.id.solve_details_top_images)
    ImageView mSolveDetailsStoreImages;//解答着头像
    @Bind(R.id.solve_details_title_name)
    TextView mSolveDetailTitleName;//解答着名字
    @Bind(R.id.solve_details_message)
    TextView mSolveDetailsMessage;//解答着次数
    @Bind(R.id.solve_question_details_shijian)
    TextView mSolveQuestionDetailsTimes;//解答时间
    @Bind(R.id.solve_voice_details_images_anm)
    ImageView mSolveVoiceDetailsImagesAnm;//解答语音动画
    @Bind(R.id.solve_details_caina) //是否已被采纳
            TextView tv_isAccept;
    @Bind(R.id.solve_voice_details_times)
    TextView mSolveVoiceDetailsTimes; //解答语音 时间长度
    @Bind(R.id.solve_details_types)
    TextView mSolveDetailsType;//解答者类型
    @Bind(R.id.solve_question_details_layout)
    LinearLayout mSolveQuestionDetailsLayouts;
    @Bind(com.zalnetec.R.id.imgv_pop_record_anm)
    ImageView mImgRecordAnm;
    @Bind(com.zalnetec.R.id.pb_pop_record_progress)
    RecordProgressBar mPbRecord;
    @Bind(R.id.layout_hourglass)
    View layout_hourglass;//沙漏
    @Bind(R.id.img_hourglass)
    ImageView img_hourglass;

    /**
     * Labels for the replier's level, indexed by answer identity minus one. Identity 1 maps to the
     * first label, so the expected range is 1 to 4.
     */
    private static final String[] SERVICE_ANSWER={"解答新手","解答达人","解答超人","解答大师"};
    /**
     * Filled in onCreate because getString needs a created context. It is indexed directly by the
     * question's service type, so values 0 to 3 are expected. Being static, it is rebuilt by every
     * new instance.
     */
    private static String[] SERVICE_TYPE;//0维修，1保养，2购配件，3买用品

    /**
     * Indexed by maintenance status, with slot 0 left blank. Both readers only index when the
     * status is from 1 to 6; any other value leaves the label's text as it was.
     */
    private static final String[] MAINTENANCE_STATES={"","待确认","待付款","维修中","维保中","申诉中","已完成"};

    private Context mContext;
    private SolveDetailsEntity mEntity;
    private LoadDialog loadDialog;
    private String QesID;//从列表传过来的问题ID
    private String mCurrentVoicePath; //当前录音语音path
    private int mVoiceTimes; //语音录音时长
    private String mVoiceUrl; //录音上传路径
    private KuVoicePlayer mPlayer;
    /**
     * The image that the next playback animates. Each playback path sets it just before starting
     * its thread, and mHandler reads it when the path arrives.
     */
    private ImageView mCurrentImg;
    private int mReplyMode = 0;// 回复模式 0 文字回复 1 语音回复
    private String maintenanceSn; //维保单号
    /**
     * Filled as a side effect of the convert step in loadMaintenance and read in its onSuccess, so
     * it only holds the parts of the most recently loaded order.
     */
    List<maintanceDetails> maintenanceParts;
    private List<String> mVoice = new ArrayList<>(); //存放语音list
    /**
     * True while the record button is held: set on press and at the up-cancel point, cleared on
     * release. Back and question playback check it so they do not act during a recording.
     */
    private boolean mIsPlay = false; //是否正在录音
    /**
     * Starts true and becomes false once a load finds at least one reply. It decides whether the
     * continue button opens the input bar or the chat, and whether the hourglass shows. Nothing
     * here sets it back to true.
     */
    private boolean canReply=true;
    /**
     * Taken from the first reply when the question loads, then replaced by the server's status in
     * loadMaintenance. maintenanceClick only allows editing when it equals 1.
     */
    private int maintenanceState; //维保状態
    /**
     * Order matters here. bind must follow setContentView, and initVoiceBtuuon must follow bind
     * because it uses bound views. The question id is read under the lowercase key "qesid".
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solve_question_details);
        mContext = QuestionNewDetailsActivity.this;
        SERVICE_TYPE=new String[]{getString(R.string.repair),getString(R.string.maintain),getString(R.string.buy_accessories),getString(R.string.buy_supplies)};
        ButterKnife.bind(this);
        // Not cancelable, so the user cannot dismiss it during a request. The request callbacks
        // below dismiss it on success and on failure.
        loadDialog = new LoadDialog(mContext, "");
        loadDialog.setCancelable(false);
        mPlayer = new KuVoicePlayer(mContext);
        QesID=getIntent().getStringExtra("QesID".toLowerCase());
        initTitle();
        initVoiceBtuuon();
        onDataJson();
        openEventBus();
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("车主提问详情");
        // Back stops any playback but only leaves the screen when no recording is in progress. A
        // tap while the record button is held just stops playback.
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override public void onClick(View v) {
                 mPlayer.stopPlayVoice();
                if (!mIsPlay){
                    finish();
                }
            }
        });
    }

    /**
     * Each call shows the dialog and fetches the whole question again, both on create and from
     * refreshPageData. On failure the screen closes, so a failed reload after sending a reply also
     * ends the activity.
     */
    public void onDataJson(){
        loadDialog.show();
        Params params=new Params();
        params.add("memberId", AccountMgr.getMemberId(mContext));
        params.add("questionId",QesID);
        params.add("FromApp",1);
        OkHttp.get(UrlPool.REPLY_BUSINESS, params, new DataJson_Cb() {
            @Override public void onSuccess(String data) {
                loadDialog.dismiss();
                mEntity= JSON.parseObject(data,SolveDetailsEntity.class);
                QuesDetailsData(mEntity);
            }

            @Override public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                loadDialog.dismiss();
                finish();
            }
        }, TAG);
    }

    /**
     * A null entity shows an error and closes the screen. Otherwise the method fills text and
     * visibility section by section. The reply and maintenance views are only ever made visible
     * here, never hidden again.
     */
    public void QuesDetailsData(SolveDetailsEntity quesEntity){
        if (quesEntity==null){
            Toaster.show(mContext,"数据异常");
            finish();
        }else{
            //服务类型
            mSolveListViewType.setText(SERVICE_TYPE[quesEntity.getServiceType()]);
            mSolveCarTitle.setText(quesEntity.getQes_CarType());
            // A non-empty reply list switches to the answered layout: the hourglass is hidden, the
            // first reply is shown, the button is relabelled and canReply is cleared. Clearing
            // canReply later sends the continue button to chat.
            if (!ListUtils.isEmpty(quesEntity.getReplyList())){
                layout_hourglass.setVisibility(View.GONE);
                mSolveQuestionReply.setVisibility(View.VISIBLE);
                showReplyLayout(quesEntity.getReplyList());
                tv_toReply.setText("继续解答");
                canReply=false;
            }
            // Only a running question, state 1, keeps the bottom button row. Every other state
            // hides it and shows the finished details layout instead.
            if (quesEntity.getState()== 1) { //正在进行中状态
                mSolveStatic.setText("进行中");
                mSolveQuestionDetailButtonLin.setVisibility(View.VISIBLE);
                if (AccountMgr.getMemberRole(mContext)==5){ //角色为5时才能开维保单
                    tv_make_maintenance.setVisibility(View.VISIBLE);
                    if (quesEntity.isIsHasMaintnce()){ //true 为开了维保单
                        tv_make_maintenance.setText("改维保单");
                        // Relies on the reply list being non-empty whenever an order exists. The
                        // first reply's state and order number are what maintenanceClick later
                        // acts on.
                        maintenanceState=quesEntity.getReplyList().get(0).getMaintnceState(); //取第一个解答的维保单状态
                        maintenanceSn=quesEntity.getReplyList().get(0).getMaintnceSn(); //获取维保单号
                        // Status 3 picks the entry at index 3. Status 0, or 7 and above, skips
                        // setText, yet the view is still made visible with whatever text it
                        // already had.
                        if (maintenanceState>0&&maintenanceState<MAINTENANCE_STATES.length){
                            tv_maintenance_state.setText("已开维保单("+ MAINTENANCE_STATES[maintenanceState] +")");
                        }
                        tv_maintenance_state.setVisibility(View.VISIBLE);
                    }
                }

            }else{ //已结束状态
                mSolveStatic.setText("已结束");
                mSolveStatic.setTextColor(Color.parseColor("#DEDEDE"));
                mSolveQuestionDetailsLayouts.setVisibility(View.VISIBLE);
                mSolveQuestionDetailButtonLin.setVisibility(View.GONE);
            }

            // The hourglass shows only while the question is running and has no reply yet. This
            // call reads canReply, so it must come after the reply check above.
            showHourglass(canReply&&quesEntity.getState()== 1);
            mSolveTimes.setText("提问时间:"+quesEntity.getQes_AddTime());

            // The voice field has the form "path,seconds"; for example "q.amr,15" shows 15''. A
            // value without exactly one comma still shows the layout but leaves the time text
            // unchanged. The asker's picture is only loaded in this branch.
            if (!TextUtils.isEmpty(quesEntity.getVoice())) {
                String[] voices=quesEntity.getVoice().split(",");
                if (voices.length == 2) {
                    mSolveVoiceTimes.setText(voices[1] + "''");
                }
                if (!TextUtils.isEmpty(quesEntity.getHeadPic())){
                    ImageGlide(quesEntity.getHeadPic(),mSolvePacketImages);
                }
                 mVoiceQuestionLayout.setVisibility(View.VISIBLE);
            }else{
                mVoiceQuestionLayout.setVisibility(View.GONE); //隐藏语音
            }

            if (!TextUtils.isEmpty(quesEntity.getQes_Description())) {
                mTv_questionText.setText(quesEntity.getQes_Description());
                mTv_questionText.setVisibility(View.VISIBLE);
            }else{
                mTv_questionText.setVisibility(View.GONE);  //隐藏文字
            }

            if(TextUtils.isEmpty(quesEntity.getPictures()) && TextUtils.isEmpty(quesEntity.getVideos())){
                mImgGv.setVisibility(View.GONE);
            }else{
                mImgGv.setVisibility(View.VISIBLE);
                boolean hasVoice=false;
                ArrayList<String> list=new ArrayList<>();
                if (!TextUtils.isEmpty(quesEntity.getPictures())) {
                    String[] strings = quesEntity.getPictures().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        // Skips empty items and the text null in any letter case, so "a.jpg,,NULL"
                        // yields one item. A fixed thumbnail query is appended to each picture
                        // URL.
                        if (!TextUtils.isEmpty(strings[i]) && !"null".equals(strings[i].toLowerCase())) {
                            list.add(strings[i] + "?thumbnail/100x/strip/quality/50/format/webp");
                        }
                    }
                }
                // The whole videos string becomes one last item. hasVoice is passed to the adapter
                // together with the list.
                if (!TextUtils.isEmpty(quesEntity.getVideos())) {
                    list.add(quesEntity.getVideos());
                    hasVoice=true;
                }
                ViewGroup.LayoutParams params = mImgGv.getLayoutParams();
                // Width is (stored screen width − 60dp) / 4 per item, plus 10dp per item, minus
                // one pixel. Example: width 1080, 60dp = 180px, 10dp = 30px, three items gives
                // 900/4·3 = 675, plus 30·3 − 1 = 89, so 764px.
                params.width = (int) (((PreferencesUtils.getInt(mContext, "scrren_width") - ScreenUtils.dpToPx(mContext, 60)) / 4.0F * list.size() + (ScreenUtils.dpToPx(mContext, 10) * list.size() - 1)));
                mImgGv.setLayoutParams(params);
                // One column per item, so all thumbnails sit in a single row whose width was fixed
                // just above.
                mImgGv.setNumColumns(list.size());
                mImgGv.setAdapter(new SolveGridViewAdapter(list, hasVoice).setResorceState(quesEntity.getState()));
            }

            mSolveNumberQuestion.setText(quesEntity.getTotalReply() + "个解答");
            // An empty value or exactly "0" hides the price. Otherwise it is parsed as a double
            // and shown with two decimals, so "5" becomes ¥5.00 and "0.0" still shows ¥0.00. A
            // non-numeric value makes Double.valueOf throw.
            if (!TextUtils.isEmpty(quesEntity.getMoney()) && !quesEntity.getMoney().equals("0")) {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                mSolvePriceMoney.setText("¥" + df.format(Double.valueOf(quesEntity.getMoney())));
                mSolvePriceMoney.setVisibility(View.VISIBLE);
            } else {
                mSolvePriceMoney.setVisibility(View.GONE);
            }
        }
    }

    private void showHourglass(boolean show) {
        if (show){
            layout_hourglass.setVisibility(View.VISIBLE);
            img_hourglass.setImageResource(R.drawable.gif_hourglass);
            // A new listener is added each time show is true, and none is removed. It requests a
            // start before every draw, and AnimationDrawable.start does nothing while the
            // animation is already running. After setImageResource(0) the drawable is null, which
            // is why the null check is there.
            img_hourglass.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    AnimationDrawable animationDrawable = (AnimationDrawable) img_hourglass.getDrawable();
                    if (animationDrawable != null){
                        animationDrawable.start();
                    }
                    return true;
                }
            });
        }else{
            img_hourglass.setImageResource(0);
            layout_hourglass.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first replier and only that replier's first message. The caller passes a
     * non-empty list, and the answer identity must be 1 to 4 to index SERVICE_ANSWER.
     */
    private void showReplyLayout(List<SolveDetailsEntity.ReplyListBean> repllistbean) {
                Glide.with(mContext)
                .load(repllistbean.get(0).getServicePic())
                .error(R.drawable.shop_store_images)
                .placeholder(R.drawable.shop_store_images)
                .into(mSolveDetailsStoreImages);
                mSolveDetailTitleName.setText(repllistbean.get(0).getShopName());
                mSolveDetailsType.setText(SERVICE_ANSWER[repllistbean.get(0).getAnswerIdentity()-1]);
                mSolveDetailsMessage.setText("解答:"+repllistbean.get(0).getTotalReply()+" 被采纳:"+repllistbean.get(0).getTotalAccept());

                if (!ListUtils.isEmpty(repllistbean.get(0).getReplyList())){
                    SolveDetailsEntity.ReplyListBeanItems item=repllistbean.get(0).getReplyList().get(0);
                     String content=item.getReply_Message();
                    // Two content-type codes each stand for text and for voice. Any other type
                    // leaves both the text view and the voice layout as they were.
                    if (item.getReply_ContentType() == 1|| item.getReply_ContentType() == 471) {//文字
                        text_reply_content.setText(content);
                        text_reply_content.setVisibility(View.VISIBLE);
                        mVoiceReplyLayout.setVisibility(View.GONE);
                    }else if (item.getReply_ContentType() == 4|| item.getReply_ContentType() == 474) { //语音
                        text_reply_content.setVisibility(View.GONE);
                        mVoiceReplyLayout.setVisibility(View.VISIBLE);
                        // The reply's voice content uses the same "url,seconds" form as the
                        // question's, so "r.amr,8" shows 8''.
                        String[] VoiceStr = content.split(",");
                        if (VoiceStr.length == 2) {
                            mSolveVoiceDetailsTimes.setText(VoiceStr[1] + "''");//语言时间长度
                        }
                    }

                    mSolveQuestionDetailsTimes.setText(""+item.getReply_AddTime());//解答时间
                    if(item.isIsAccepted()){//是否采纳
                         tv_isAccept.setVisibility(View.VISIBLE);
                    }else{
                         tv_isAccept.setVisibility(View.GONE);
                    }

                }
    }

    //点击开始录音
    private void initVoiceBtuuon() {
        // The record button calls this listener through one press: press, optional cancel points,
        // progress updates, release and completion. The recording overlay shows from press to
        // release.
        mQuestionDetailsNewVoiceBtn.setBaseRecordListener(new KuBaseRecordVoiceBtn.OnBaseRecordListener() {
            // Stops playback, marks a recording in progress, shows the overlay and starts its
            // animation, then resets the progress bar to 0. mImgRecordAnm must hold an
            // AnimationDrawable or the cast throws.
            @Override public boolean onPressed() {
                mPlayer.stopPlayVoice();
                mIsPlay=true;
                mQuestionRecordingImages.setVisibility(View.VISIBLE);
                AnimationDrawable anm = (AnimationDrawable) mImgRecordAnm.getDrawable();
                anm.start();
                mPbRecord.setProgress(0);
                return true;
            }

            @Override
            public void onUpCancelPoint() {
                mPlayer.stopPlayVoice();
                mIsPlay=true;
                mQuestionRecordingImages.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownCancelPoint() {

            }

            @Override public void onUnPressed() {
                mIsPlay=false;
                mQuestionRecordingImages.setVisibility(View.INVISIBLE);
            }

            @Override public void onRecording(float hasRecordedTime) {
                mPbRecord.setProgress(hasRecordedTime);
            }

            // Keeps the path and length for the upload, then shows a popup offering send, preview
            // or discard. Send wraps the single path in mVoice and uploads it.
            @Override public void onRecordComplete(final String path, int length) {
                mCurrentVoicePath = path;
                mVoiceTimes = length;
                new QuestionNewDetaPopup(mContext, new QuestionNewDetaPopup.QuestionNewDetalstener() {
                    @Override   //立即发送
                    public void setNow() {
                        mPlayer.stopPlayVoice();
                        mVoice.clear();
                        mVoice.add(mCurrentVoicePath);
                        AddVoiceData(mVoice);
                    }

                    @Override
                    public void setVoiveShow(ImageView view) {
                        // Preview uses the same handler path as remote playback, but the thread
                        // only forwards the local path because there is nothing to download. It is
                        // ignored while recording, and a tap during playback stops it.
                        if (!mIsPlay) {
                            if (mPlayer.isPlaying()) {
                                mPlayer.stopPlayVoice();
                            } else {
                                mPlayer.stopPlayVoice();
                                mCurrentImg = view;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String localPath=path;//本地录音路径
                                        Message msg= mHandler.obtainMessage(0);
                                        msg.obj=localPath;
                                        mHandler.sendMessage(msg);
                                    }
                                }).start();

                            }
                        }
                    }

                    //取消发布
                    @Override public void setdetele() {
                        mPlayer.stopPlayVoice();
                    }
                },length,TAG).showAtLocation(mQuestionDetailsNewVoiceBtn, Gravity.CENTER, 0, 0);
            }
        });

    }

   //语音激励弹窗
    public void VoiceRewardShow() {
        // Shown after each successful reply and closed 3000 ms later unless the activity is
        // finishing by then. Its end callback does nothing.
        final VoiceRewardPopup popup = new VoiceRewardPopup(mContext, new VoiceRewardPopup.VoiceRewardlstener() {
            @Override public void setTimesEnd() {
            }
        },TAG);
        popup.showAtLocation(mQuestionDetailsNewVoiceBtn, Gravity.CENTER, 0, 0);
        mQuestionDetailsNewVoiceBtn.postDelayed(new Runnable() {
            @Override public void run() {
                if (!isFinishing()) {
                    popup.dismiss();
                }
            }
        }, 3000);// 3秒后关闭
    }

    /**
     * With no order, this opens the creation screen in mode 100 with the question's car, car code,
     * question id and owner id. With an order, it only goes on when the cached status is 1 and an
     * order number exists, then checks the status on the server through loadMaintenance. The
     * bundle keys are lowercased, and the method reads mEntity, so it depends on a finished load.
     */
    @OnClick(R.id.tv_make_maintenance) //开维保单
    void maintenanceClick(View v){
        if (!mEntity.isIsHasMaintnce()){
            Intent intent=new Intent();
            intent.setClass(mContext, ServiceNewMaintenanceActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("NewMaintenance".toLowerCase(),100);
            bundle.putString("qusCarType".toLowerCase(),mEntity.getQes_CarType());
            bundle.putString("qusCarTypeCode".toLowerCase(),mEntity.getCarTypeCode());
            bundle.putString("qusID".toLowerCase(),mEntity.getQes_Id());
            bundle.putString("quesUserID".toLowerCase(),mEntity.getUser_Id());
            bundle.putBoolean("isFromQuesSolve".toLowerCase(),true);
            intent.putExtras(bundle);
            startActivity(intent);
        }else{
            if (maintenanceState==1){
                if (!TextUtils.isEmpty(maintenanceSn)){
                    loadMaintenance(maintenanceSn);
                }else{
                    Toaster.show(mContext,"未获取到维保单号");
                }
            }else{
                Toaster.show(mContext,"车主已确认维保单，不得修改");
            }
        }
    }

    /**
     * Backslashes are removed from the stored number before the tel: URI is built. ACTION_CALL
     * places the call directly, which on Android needs the CALL_PHONE permission.
     */
    @OnClick(R.id.solve_details_phone2) //拨打
    void QuesPhoneCK2(View v) {
        mPlayer.stopPlayVoice();
        if(!TextUtils.isEmpty(mEntity.getOwnerTelephone())) {
            Uri uri = Uri.parse("tel:" + mEntity.getOwnerTelephone().replace("\\", ""));
            Intent call = new Intent(Intent.ACTION_CALL, uri);
            mContext.startActivity(call);
        }else{
            Toaster.show(mContext,"车主电话为空");
        }
    }

    //车主提问语音
    @OnClick(R.id.solve_voice_images) //语音播放
    void onVoiceCK(View v) {
        if (!mIsPlay) {
            if (mPlayer.isPlaying()) {
                mPlayer.stopPlayVoice();
            } else {
                if (mEntity.getState()==-3){
                    showSataic(v);
                }else{
                    mPlayer.stopPlayVoice();
                    mCurrentImg = mSolveVoiceImageAnm;
                    // The split runs on the main thread before the thread starts, so the thread
                    // only reads the finished array.
                    final String[] VoiceStr=mEntity.getVoice().split(",");
                    new Thread(new Runnable() {
                        @Override public void run() {
                            Log.w("路径==",VoiceStr[0]);
                            String localPath= DownLoadVoiceUtils.downLoadVoice(VoiceStr[0]);//下载远程语音
                            Message msg= mHandler.obtainMessage(0);
                            msg.obj=localPath;
                            mHandler.sendMessage(msg);
                        }
                    }).start();

                }

            }
        }
    }

    //维修解答语音
    @OnClick(R.id.solve_voice_details_images) //语音播放
    void onVoiceDetailsCK(View v) {
        if (mPlayer.isPlaying()) {
            mPlayer.stopPlayVoice();
        } else {
            if (mEntity.getState()==-3){ //关闭状态
                showSataic(v);
            }else{
                mPlayer.stopPlayVoice();
                mCurrentImg = mSolveVoiceDetailsImagesAnm;
                final String[] VoiceStr=mEntity.getReplyList().get(0).getReplyList().get(0).getReply_Message().split(",");
                new Thread(new Runnable() {
                    @Override public void run() {
                        String localPath= DownLoadVoiceUtils.downLoadVoice(VoiceStr[0]);//下载远程语音
                        Message msg= mHandler.obtainMessage(0);
                        msg.obj=localPath;
                        mHandler.sendMessage(msg);
                    }
                }).start();
            }

        }
    }

    /**
     * With no reply yet, canReply is true and the button opens the input bar. Once answered, it
     * opens the chat with the owner, passing the whole entity, but only while the chat account is
     * online.
     */
    @OnClick(R.id.solve_question_detail_Continue) //继续解答
    void onContinueCK(View v) {
        if (!canReply){
             mPlayer.stopPlayVoice();
            boolean isIMOn = ChatUtil.isOnline();
            if (isIMOn) {
                Intent it = new Intent(mContext, ChatActivity.class);
                it.putExtra("id".toLowerCase(), mEntity.getUser_Id());
                Bundle bundle =new Bundle();
                bundle.putSerializable("SolveDetailsEntity".toLowerCase(),mEntity);
                it.putExtras(bundle);
                v.getContext().startActivity(it);
            } else {
                Toast.makeText(mContext,"你的聊天帐号在别的设备上登录，暂不能使用聊天功能",Toast.LENGTH_SHORT).show();
            }
        }else {
            switchBottomLayout(true);
        }
    }

    @OnClick(R.id.img_swithmeau)
    void onBottomSwithCK(View v) {
        switchBottomLayout(false);
    }

    /**
     * The two bottom bars are exclusive: true shows the input bar and hides the button row, false
     * does the opposite.
     */
    private void switchBottomLayout(boolean showReplyInputLayout) {
        mSolveQuestionDetailButtonLin.setVisibility(showReplyInputLayout ? View.GONE : View.VISIBLE);
        layout_send_reply.setVisibility(!showReplyInputLayout ? View.GONE : View.VISIBLE);
    }

    //语音回复模式变换
    @OnClick(R.id.img_reply_mode)
    void onSwithReplyModeCK(View v) {
        // Only modes 0 and 1 are handled, and each tap flips between them. Text mode shows the
        // edit field and send button; voice mode shows the record button.
        if (mReplyMode == 0) {//切换成点击语音
            et_sendmessage.setVisibility(View.GONE);
            btn_send.setVisibility(View.GONE);
            mQuestionDetailsNewVoiceBtn.setVisibility(View.VISIBLE);
            img_reply_mode.setImageResource(com.zalnetec.R.drawable.ic_keybord);
            mReplyMode = 1;
        } else if (mReplyMode == 1) {//切换成文字回复
            et_sendmessage.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);
            mQuestionDetailsNewVoiceBtn.setVisibility(View.GONE);
            img_reply_mode.setImageResource(com.zalnetec.R.drawable.ic_speech);
            mReplyMode = 0;
        }
    }

    //发送文字信息
    @OnClick(R.id.btn_send)
    void onTextReplyCK(View v) {
        // Emptiness is checked on the trimmed text, but the untrimmed text is sent. Content type 1
        // marks the reply as text, and the owner id is the recipient.
        if (!TextUtils.isEmpty(et_sendmessage.getText().toString().trim())) {
            loadDialog.show();
            String replyText = et_sendmessage.getText().toString();
            sendMessage(replyText,1,QesID, mEntity.getUser_Id());
        } else {
            Toaster.show(mContext, "请先输入内容");
        }
    }

    /**
     * Built with the no-argument constructor while the activity is being created on the main
     * thread, so handleMessage runs there. Each message carries a local file path, or null after a
     * failed download.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
               String localPath=(String)msg.obj;
            if (localPath!=null) {
                // The animation drawable is set first so the cast gets it back. The player also
                // receives the image to show once playback ends.
                mCurrentImg.setImageResource(R.drawable.ques_new_anm_donghua);
                final AnimationDrawable anm = (AnimationDrawable) mCurrentImg.getDrawable();
                mPlayer.playVoice(localPath, mCurrentImg, anm, R.drawable.dialogue_voice3);
            }else{
                Toaster.show(mContext,"语音下载失败或文件为空！");
            }
        }
    };

    public void ImageGlide(String image, ImageView Img){
        Glide.with(mContext)
                .load(image)
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .into(Img);
    }

    /**
     * Uploads under business module 8. Every result item must report the text "true", and the last
     * full path is kept, which with one recording is its URL. The reply content is "url,seconds",
     * for example "v.amr,12", sent as content type 4. A failed item or a failed upload dismisses
     * the dialog and sends nothing.
     */
    public void AddVoiceData(List<String> VoiceList){
        loadDialog.show();
        new VoiceUpload(mContext, VoiceList, new UpLoadListener() {
            @Override
            public void onComplete(boolean isSuccess, String response) {
                StringBuffer sb = new StringBuffer();
                if (isSuccess) {
                    String str = JSON.parseObject(response).getString("resultList");
                    List<UpLoadImgPojo> list = JSON.parseArray(str, UpLoadImgPojo.class);
                    for (int i = 0; i < list.size(); i++) {
                        if ("true".equals(list.get(i).getIsSuccess())) {
                            mVoiceUrl=list.get(i).getFullPath();
                        } else {
                            Toaster.show(getApplicationContext(), "语音上传失败");
                            loadDialog.dismiss();
                            return;
                        }
                    }
                    String VoiceUrls=mVoiceUrl+","+ mVoiceTimes;
                    sendMessage(VoiceUrls,4,""+QesID, mEntity.getUser_Id());
                } else {
                    Toaster.show(getApplicationContext(), response);
                    loadDialog.dismiss();
                }
            }
        },TAG).setBusinessModule(8).doUpload();
    }

    /**
     * Posts one reply from the current member, with user type 2 and message type 1, to the given
     * recipient. On success it clears the input, hides the input bar, reloads and shows the reward
     * popup. On failure it cancels every request tagged with this screen's TAG.
     */
    private void sendMessage(String content, int contentType, String qes_ID, String reply_To_ID){
        Params param=new Params();
        param.add("Qes_ID",qes_ID);
        param.add("Reply_From_ID", AccountMgr.getMemberId(mContext));
        param.add("Reply_From_UserType",2);
        param.add("Reply_Message",content);
        param.add("Reply_To_ID",reply_To_ID);
        param.add("Reply_MessageType",1);
        param.add("Reply_ContentType",contentType);
        param.add("FromApp",1);
        OkHttp.post(UrlPool.AddReply, param, new SuccessCallback<Boolean>() {
            @Override public void onSuccess(Boolean data) {
                et_sendmessage.setText("");
                layout_send_reply.setVisibility(View.GONE);
                loadDialog.dismiss();
                refreshPageData(true);
                VoiceRewardShow();
            }
            @Override public void onFailure(int errorCode, String msg) {
                OkHttp.cancelAll(TAG);
                loadDialog.dismiss();
                Toaster.show(getApplicationContext(), msg);
            }
        }, TAG);
    }

    private void loadMaintenance(final String orderSn) {
        loadDialog.show();
        Params params = new Params();
        params.add("orderSn", orderSn);
        params.add("FromApp", "1");
        OkHttp.get(UrlPool.TENANCE_DETAIL, params, new RespondCallBack<List<MaintenanceDetailEntity>>() {
            // Reads only the first entry of mtl_mtd_list. Its header becomes the single list item
            // and its parts go into maintenanceParts, which onSuccess then bundles. An empty array
            // makes this step throw.
            @Override protected List<MaintenanceDetailEntity> convert(String json) {
                JSONArray mtlMtdList = JSON.parseObject(json).getJSONArray("mtl_mtd_list");
                List<MaintenanceDetailEntity> SMlist =new ArrayList<>();
                MaintenanceDetailEntity smlist = mtlMtdList.getJSONObject(0).getObject("mtl_Model", MaintenanceDetailEntity.class);
                SMlist.add(smlist);
                JSONArray mtdListModel = mtlMtdList.getJSONObject(0).getJSONArray("mtd_list_Model");
                maintenanceParts = JSON.parseArray(mtdListModel.toJSONString(), maintanceDetails.class);
                return SMlist;
            }

            @Override public void onSuccess(List<MaintenanceDetailEntity> data) {
                if (data!=null) {
                    // The status arrives as text and is parsed. A status of 1 opens the edit
                    // screen in mode 200 with the header and parts; any other status updates the
                    // label the same way QuesDetailsData does and refuses the edit.
                    maintenanceState=Integer.valueOf(data.get(0).getMtl_Status());
                    if (maintenanceState == 1) { //修改维保单
                        Intent intent = new Intent();
                        intent.setClass(mContext, ServiceNewMaintenanceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("NewMaintenance".toLowerCase(), 200);
                        bundle.putSerializable("mListingDetails".toLowerCase(), (Serializable) maintenanceParts);
                        bundle.putSerializable("mDetails".toLowerCase(), (Serializable) data);
                        bundle.putBoolean("isFromQuesSolve".toLowerCase(), true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        if (maintenanceState>0&&maintenanceState<MAINTENANCE_STATES.length){
                            tv_maintenance_state.setText("已开维保单("+ MAINTENANCE_STATES[maintenanceState] +")");
                        }
                        Toaster.show(mContext, "车主已确认维保单，不得修改");
                    }
                }
                loadDialog.dismiss();
            }
            @Override public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                loadDialog.dismiss();
            }
        }, TAG);
    }

    /**
     * Reached through the EventBus tag and called directly after a sent reply; the flag is not
     * read. It reloads this page, then posts true under the question list tag.
     */
    @Subscriber(tag = "e-RefreshQuestionDetail") void refreshPageData(boolean flag) {
        onDataJson();
        EventBus.getDefault().post(true, "e-QuestionNewList");
    }

    /**
     * Whenever the screen leaves the foreground, this stops playback and calls the record button's
     * onAutoSend.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.stopPlayVoice();
        mQuestionDetailsNewVoiceBtn.onAutoSend();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mPlayer.stopPlayVoice();
    }
    //弹窗
    public void showSataic(View v){
        VoiceCanotPopup canotPopup = new VoiceCanotPopup(mContext,new VoiceCanotPopup.VoiceCanotlstener() {
            @Override public void Canotshow() {

            }
        });
        canotPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
    }
}
