/*
 * Shows one question with its replies and lets the service side answer it by text, photo or
 * recorded voice. onCreate reads the question id, the reply target and an optional avatar from the
 * intent, then binds views. ReturnDate fetches the detail, and ReturnData fills the header, images
 * and reply list. Every send path ends in sendMessage, which posts a reply of a given content type
 * and, on a true result, calls ReturnDate again to reload the whole page. Voice playback shares
 * one CountDownTimer and one AnimationDrawable between the header voice icon and every list row,
 * so starting a playback stops the one before it.
 */
package com.dormelia.module.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.QuesDetailEntity;
import com.dormelia.entity.QuesDetailFinalReply;
import com.dormelia.entity.UpLoadImgPojo;
import com.dormelia.module.info.chatview.ChatActivity;
import com.dormelia.module.info.chatview.ChatUtil;
import com.dormelia.module.shopmgr.activity.ServiceNewMaintenanceActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.MediaUtil.KuBaseRecordVoiceBtn;
import com.dormelia.utils.MediaUtil.QesRecordBtn;
import com.dormelia.utils.VoiceSpeechs;
import com.dormelia.utils.VoiceUpload;
import com.dormelia.utils.photoutil.GalleryActivity;
import com.dormelia.utils.photoutil.ImgUpload;
import com.dormelia.utils.photoutil.PhotoSelectUtil;
import com.dormelia.utils.photoutil.UpLoadListener;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;
import com.squareup.okhttp.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class QuesDetailActivity extends BasicActivity {
	/**
	 * Intent extra keys read in onCreate: the question id, the id that text and voice replies are
	 * addressed to, and an avatar URL that takes precedence over the server's head picture when it
	 * is not empty.
	 */
	public static final String Param_QID = "ques_id";
	public static final String Param_ForID = "reply_from_id";
	public static final String Param_img = "getimgs";
	@Bind(R.id.ques_detail_carName)
	TextView mQuesCarName;

	@Bind(R.id.ques_detail_date)
	TextView mQuesDetailDate;

	@Bind(R.id.ques_detail_content)
	TextView mQuesDetailContent;

	@Bind(R.id.ques_detail_list)
	MeasureListView mQuesDetailListVeiw;

	@Bind(R.id.question_image1)
	ImageView mQuestionImages1;

	@Bind(R.id.question_image2)
	ImageView mQuestionImages2;

	@Bind(R.id.question_image3)
	ImageView mQuestionImages3;

	@Bind(R.id.ques_detail_Button)
	TextView mQues_detailButton;

	@Bind(R.id.ques_detail_tockLayout)
	RelativeLayout mQuesTockLayout;

	@Bind(R.id.question_fila)
	RelativeLayout mQuestuionFila;

	@Bind(R.id.switch_images)
	ImageView mSwitchImage;

	@Bind(R.id.question_details_voice_button)
	QesRecordBtn mQuestionDetailVoiceButton;

	@Bind(R.id.question_edit_view)
	View mQuestionEditView;

	@Bind(R.id.question_edit)
	EditText mQuestionedit;

	@Bind(R.id.my_question_ask)
	LinearLayout mEditLay;

	@Bind(R.id.question_bar)
	RelativeLayout mMainView;

	@Bind(R.id.question_switch)
	ImageView mQuestionSwitch;

	@Bind(R.id.chat_send_btn)
	Button mChat_send_btn;

	@Bind(R.id.question_tocking_imageView)
	ImageView mQuetionTockingImage;

	private boolean mIskeyboard = true;// 软键盘的显示状态

	private boolean mIsLiftKeyboard = true;// true为软键盘，false为语音键盘

	@Bind(R.id.nickCartype_text)
	TextView mNickCarType;

	@Bind(R.id.imgv_question_head)
	ImageView mIconImage; // 头像

	@Bind(R.id.question_voice_imageview)
	ImageView mQuesVoiceimg;

	@Bind(R.id.question_voice_times)
	TextView mQuesvoiceTime;

	/**
	 * Set in ReturnData only for non-text questions. Element 0 is the voice URL and element 1,
	 * when present, is its length in seconds; for example, "u,7" splits to {"u","7"}.
	 */
	private String mVioceUrl[];// 语音路径

	@Bind(R.id.ques_detail_scro)
	ScrollView mQuesDatilScrc;

	@Bind(R.id.question_tocking_voices_times)
	TextView mQuestionTockingVoiceTimes; // 录音时间

	@Bind(R.id.quest_dowm_buju)
	RelativeLayout mQuestionDowmBuju;// 发送消息按钮下面的部局

	private LoadDialog mLoadDialog;

	/**
	 * Full paths from the latest image upload. It is cleared before each upload result is read,
	 * and only its first entry is sent.
	 */
	private List<String> mListStr = new ArrayList<>();

	/**
	 * Holds only the most recent recording's file path, because onRecordComplete clears the list
	 * before adding to it.
	 */
	private List<String> mVicoe = new ArrayList<>();// 语音

	private String quesId;

	private PhotoSelectUtil photoSelectUtil;

	private Context mContext;

	private QuesDetailEntity mQuesDetailentity;

	/**
	 * Recipient of text and voice replies and the partner id when chat is opened. Image replies go
	 * to the question's user id instead.
	 */
	private String ReplyForID;

	private AnswerlistAdapter mAdapter;

	/**
	 * URLs of the question's own pictures, rebuilt by ShowImages and passed in full to the
	 * gallery.
	 */
	private ArrayList<String> ImageList = new ArrayList<>();

	/**
	 * This length is appended after a comma to the uploaded voice URL, so readers can split it
	 * back out.
	 */
	private int mVoiceTimes; // 语音时间

	private String mIMG; // 本装备过来的头像

	private String mVoiceUrl;

	/**
	 * Stays non-null once any playback has started. VoiceCK and the row voice icons test it to
	 * stop the playback that is already running.
	 */
	private CountDownTimer mTimer;// 声音的时间倒记时器

	/**
	 * The animation of whichever voice icon started last, kept so that the next playback can stop
	 * it.
	 */
	private AnimationDrawable mAnimationDrawable;// 点击reply_ContentType=4

	private int mContentTy; // 店家回复的次数

	/**
	 * Length in seconds of the last list-row voice played. The header path uses a local variable
	 * of the same name instead.
	 */
	private int VoiceTime = 0;

	/**
	 * Created when the activity is constructed, so it posts to the main thread's looper. Used to
	 * defer scrolling until after the list is filled.
	 */
	private Handler handler = new Handler();

	/**
	 * Gates OnPhotoCheckOK. It is cleared before chat is opened and set again in onResume, so
	 * photo events delivered while chat is in front are not sent as replies here.
	 */
	private boolean mHasStatPhoto = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ques_details_activity);
		mContext = this;
		quesId = getIntent().getStringExtra(Param_QID);
		// The intent must carry extras, because getString is called directly on this bundle.
		Bundle bundle = getIntent().getExtras();
		ReplyForID = bundle.getString(Param_ForID);
		mIMG = bundle.getString(Param_img);

		// Binding must come after setContentView so the required ids exist, and before ReturnDate
		// and setLinearKeyListener, which use the bound fields.
		ButterKnife.bind(this);
		TitleHolder holder = new TitleHolder(ButterKnife.findById(this,
				R.id.include1));
		initTitle(holder);
		ReturnDate();
		openEventBus();
		setLinearKeyListener();
	}

	private void initTitle(TitleHolder holder) {
		holder.defineTitle("问答互动");
		holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 请求后台返回的数据
	 */
	public void ReturnDate() {
		// The user cannot dismiss this dialog. It closes when the load succeeds or
		// fails. A new dialog is built on every call, and AddVoiceData reuses the latest one.
		final LoadDialog loadDialog = new LoadDialog(mContext, "数据加载中");
		mLoadDialog = loadDialog;

		mLoadDialog.setCanceledOnTouchOutside(false);
		mLoadDialog.setCancelable(false);
		mLoadDialog.show();

		Params params = new Params();
		params.add("qesID", quesId);
		params.add("serviceID", PreferencesUtils.getString(mContext, "memberid"));
		OkHttp.get(UrlPool.MYCENTER_QUESTION_DETAIL, params,
			new RespondCallBack<QuesDetailEntity>() {

				@Override
				protected QuesDetailEntity convert(String result) {
					return JSON.parseObject(result, QuesDetailEntity.class);
				}

				@Override
				public void onSuccess(QuesDetailEntity data) {
					// A null entity leaves the page as it is. The dialog is closed in either case.
					if (data != null) {
						mQuesDetailentity = data;
						// The bottom input area is made visible here once a detail has loaded.
						mQuestionDowmBuju.setVisibility(View.VISIBLE);
						ReturnData();
					}
					// Dismisses the dialog captured in this call, so a later ReturnDate that
					// replaces mLoadDialog does not change which dialog this callback closes.
					loadDialog.dismiss();
				}

				@Override
				public void onFailure(int errorCode, String msg) {
					Toaster.show(mContext, msg);
					loadDialog.dismiss();
				}
			}, TAG);
	}

	@OnClick(R.id.ques_detail_maintenance)
	// 维护点击
	public void mDetailMaintenanceCK(View v) {
		Intent intent = new Intent();
		intent.setClass(mContext, ServiceNewMaintenanceActivity.class);
		int NewMaintenance = 100; // 100 问答互动过来通
		Bundle bundle = new Bundle();
		bundle.putInt("NewMaintenance".toLowerCase(),
			NewMaintenance); // 存放参数
		bundle.putString(
			"qusCarType".toLowerCase(),
			mQuesDetailentity.getQes_CarType());
		bundle.putString(
			"qusCarTypeCode".toLowerCase(),
			mQuesDetailentity.getCarTypeCode());
		bundle.putString("quesUserID".toLowerCase(),
			mQuesDetailentity.getUser_Id());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.switch_images)
	void SwithcImageCK(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mQuestuionFila.setVisibility(View.GONE);
		if (mIsLiftKeyboard) {
			mIsLiftKeyboard = false;
			mIskeyboard = false;
			mSwitchImage.setBackgroundResource(R.drawable.keyboard_btn);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			mQuestionDetailVoiceButton.setVisibility(View.VISIBLE);
			mQuestionedit.setVisibility(View.GONE);
			mQuestionEditView.setVisibility(View.GONE);
		} else {
			mIsLiftKeyboard = true;
			mSwitchImage.setBackgroundResource(R.drawable.talk_voice);
			// toggleSoftInput flips the keyboard's current state rather than forcing it open.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			mQuestionDetailVoiceButton.setVisibility(View.GONE);
			mQuestionedit.setVisibility(View.VISIBLE);
			mQuestionEditView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置输入框和录音按钮的监听
	 */
	private void setLinearKeyListener() {
		// Exactly one of the switch icon and the send button is shown: the send button while the
		// field has text, the switch icon while it is empty.
		mQuestionedit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				if (!TextUtils.isEmpty(mQuestionedit.getText())) {
					mQuestionSwitch.setVisibility(View.GONE);
					mChat_send_btn.setVisibility(View.VISIBLE);

				} else {
					mQuestionSwitch.setVisibility(View.VISIBLE);
					mChat_send_btn.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mQuestionDetailVoiceButton
			.setBaseRecordListener(new KuBaseRecordVoiceBtn.OnBaseRecordListener() {

				@Override
				public void onUpCancelPoint() {


				}

				@Override
				public void onUnPressed() {

					mQuetionTockingImage.setVisibility(View.GONE);
					mQuestionTockingVoiceTimes.setVisibility(View.GONE);

				}

				@Override
				public void onRecording(float hasRecordedTime) {

				}

				@Override
				public boolean onPressed() {

					// Stops any playback before recording starts so the two do not overlap, then
					// shows the recording indicator and its time label.
					VoiceSpeechs.stopPlaying();

					mQuetionTockingImage.setVisibility(View.VISIBLE);
					mQuestionTockingVoiceTimes.setVisibility(View.VISIBLE);
					return true;
				}

				@Override
				public void onRecordComplete(String filePath, int recordedTime) {

					// Keeps the recorder's reported length for AddVoiceData, which appends it to
					// the uploaded URL.
					mVoiceTimes = recordedTime;

					// Clearing first makes each upload carry only this recording.
					mVicoe.clear();

					mVicoe.add(filePath);

					AddVoiceData(mVicoe);
				}

				@Override
				public void onDownCancelPoint() {

				}
			});
	}

	/**
	 * 点击输入框
	 */
	@OnClick(R.id.question_edit)
	void mEditextCK(View v) {
		// When the field has focus, the screen is marked as typing and mQuestuionFila is hidden.
		if (mQuestionedit.hasFocus()) { // 文本输入的状态
			mIskeyboard = true;
			mQuestuionFila.setVisibility(View.GONE);

		}
	}

	/**
	 * 发送消息
	 **/
	@OnClick(R.id.chat_send_btn)
	void ChatSendBtnCK(View v) {

		String msgStr = mQuestionedit.getText().toString();

		// The field is emptied before the input is checked, so rejected input is cleared as well.
		mQuestionedit.setText("");

		if (TextUtils.isEmpty(msgStr.trim())) {
			Toaster.show(this, "不能发送空白消息");
		} else {

			// Emoji are stripped rather than rejected. If nothing remains after filtering, the
			// send is dropped silently after the notice.
			if (EmojiFilter.containsEmoji(msgStr)) {
				Toaster.show(this, "将自动过滤特殊字符或表情");
				msgStr = EmojiFilter.filterEmoji(msgStr);
				if (TextUtils.isEmpty(msgStr)) {
					return;
				}
			}

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(mQuestionedit.getWindowToken(), 0);

			// A text reply uses content type 1 and goes to ReplyForID. On success, sendMessage
			// reloads the page.
			sendMessage(msgStr, 1, quesId, ReplyForID);
			mQues_detailButton.setVisibility(View.VISIBLE);
			mQuestuionFila.setVisibility(View.GONE);
			mQuesTockLayout.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.question_switch)
	void // 点击切换键盘
	SwitchCK(View v) {
		// Shows the text row and hides the record button, then uses mIskeyboard to alternate: hide
		// the keyboard and show mQuestuionFila, or toggle the keyboard and hide that panel.
		mQuestionDetailVoiceButton.setVisibility(View.GONE);
		mEditLay.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mIskeyboard) { // 软件盘显示的状态。

			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			mIskeyboard = false;

			mQuestuionFila.setVisibility(View.VISIBLE);

		} else {

			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			mIskeyboard = true;
			mQuestuionFila.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.question_image_send)
	void mQuestionImageSendCK(View v) {
		// A new PhotoSelectUtil is made on each click. OnPhotoCheckOK below is where a list of
		// chosen photo paths is received and uploaded.
		photoSelectUtil = new PhotoSelectUtil(this);
		photoSelectUtil.getPhoto(1);
	}

	/**
	 * Event-bus receiver for the tag OnPhotoCheckOK. Events are ignored while mHasStatPhoto is
	 * false, that is, after this screen opened chat and before it resumes.
	 */
	@Subscriber(tag = "OnPhotoCheckOK")
	private void OnPhotoCheckOK(ArrayList<String> photoPathList) {
		if (mHasStatPhoto) {
			mQues_detailButton.setVisibility(View.VISIBLE);
			mQuestuionFila.setVisibility(View.GONE);
			mQuesTockLayout.setVisibility(View.GONE);
			AddIamgeData(photoPathList);
		}
	}

	/**
	 * Once the question has 10 or more replies, a follow-up moves to chat if the chat account is
	 * online. Below that, the reply panel opens, the text field takes focus and the keyboard flips
	 * according to mIskeyboard. For example, 9 replies opens the panel and 10 opens chat. Nothing
	 * happens before the detail has loaded.
	 */
	@OnClick(R.id.ques_detail_Button)
	void DtailButtonCK(View v) { // 我要追问
		if (mQuesDetailentity != null) {

			if (mQuesDetailentity.getReplyList() != null
				&& mQuesDetailentity.getReplyList().size() >= 10) {

				if (ChatUtil.isOnline()) {

					Toaster.show(mContext, "既然那么投缘，那就聊一聊吧");

					Intent it = new Intent(mContext, ChatActivity.class);
					it.putExtra("id".toLowerCase(),
						ReplyForID);
					it.putExtra("name".toLowerCase(),
						mQuesDetailentity.getUser_name());
					// Cleared before chat starts so photo events arriving while chat is open are
					// not sent here.
					mHasStatPhoto = false;

					startActivity(it);
				} else {
					Toast.makeText(mContext, "你的聊天帐号在别的设备上登录，暂不能使用聊天功能", Toast.LENGTH_SHORT).show();
				}
			} else {
				mQuesTockLayout.setVisibility(View.VISIBLE);
				mQuestionedit.setFocusable(true);
				mQuestionedit.setFocusableInTouchMode(true);
				mQuestionedit.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mQues_detailButton.setVisibility(View.GONE);
				if (mIskeyboard) { // 开始的时候状态
					imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
					mIskeyboard = false;
				} else {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					mIskeyboard = true;
				}
			}
		}
	}

	@OnClick(R.id.ques_detail_im)
	public void QuesDetaIMCK(View v) { // 点击进入聊天-

		if (ChatUtil.isOnline()) {

			Intent it = new Intent(mContext, ChatActivity.class);
			it.putExtra("id".toLowerCase(), ReplyForID);
			it.putExtra("name".toLowerCase(),
				mQuesDetailentity.getUser_name());
			mHasStatPhoto = false;

			v.getContext().startActivity(it);
		} else {
			Toast.makeText(mContext, "你的聊天帐号在别的设备上登录，暂不能使用聊天功能", Toast.LENGTH_SHORT).show();
		}
	}

	// 装备主动发送给维修厂商要显示的的问答。
	public void sendMessage(String content, int contentType, String qes_ID,
							String reply_To_ID) {
		// Posts one reply. Qes_ID is parsed as an integer, so a non-numeric question id throws
		// before any request is made. The content types are 1 for text, 2 for an image URL and 4
		// for a voice message of the form "url,seconds". Because of the string concatenation, a
		// null reply_To_ID is sent as "null".
		Params param = new Params();
		param.add("Qes_ID", Integer.valueOf(qes_ID));
		param.add("Reply_From_ID", AccountMgr.getMemberId(mContext));
		param.add("Reply_From_UserType", 2); // :1车主，2，服务商
		param.add("Reply_Message", content);
		param.add("Reply_To_ID", "" + reply_To_ID);
		param.add("Reply_MessageType", 1); // :1,主动发起，2回复
		param.add("Reply_ContentType", contentType); // :1為文本,2為圖片,3為事件,4為語音
		param.add("FromApp", 1);

		OkHttp.post(UrlPool.AddReply, param, new SuccessCallback() {

			@Override
			public void onSuccess(Boolean data) {
				// Only a true result reloads the page. A false result is neither reloaded nor
				// reported.
				if (data) {
					ReturnDate();
				}

			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(getApplicationContext(), msg);
			}
		}, TAG);

	}

	/**
	 * 返回的数据的显示
	 */

	public void ReturnData() {

		mQuesCarName.setText(mQuesDetailentity.getUser_name()); // 问答的名字
		// Shows characters 5 through 15 of the add time, so that string must be at least 16
		// characters long.
		mQuesDetailDate.setText(mQuesDetailentity.getQes_AddTime().substring(5,
			16)); // 问答的时间
		mNickCarType.setText(mQuesDetailentity.getQes_CarType()); // 车型。
		// Content type 1 shows the description text. Any other type is treated as voice, whose
		// Voice field has the form "url,seconds".
		if (mQuesDetailentity.getContentType() == 1) { // 文本类型

			mQuesDetailContent.setText(mQuesDetailentity.getQes_Description());
		} else { // 语音
			mQuesDetailContent.setVisibility(View.GONE);
			mQuesVoiceimg.setVisibility(View.VISIBLE);
			mQuesvoiceTime.setVisibility(View.VISIBLE);

			mVioceUrl = mQuesDetailentity.getVoice().split(",");

			// The length label is set only when a seconds part exists. For example, "u,12" shows
			// 12'', while a bare URL leaves the label unchanged.
			if (mVioceUrl.length != 1) {
				mQuesvoiceTime.setText(mVioceUrl[1] + "\'\'\n");
			}
		}

		// The avatar passed in the intent takes precedence. The server's head picture is used only
		// when none was passed, and it is then kept for later reloads.
		if (TextUtils.isEmpty(mIMG)) {
			mIMG = mQuesDetailentity.getHeadPic();
		}

		com.bumptech.glide.Glide.with(mContext).load(mIMG)
			.placeholder(R.drawable.list_toux_01).into(mIconImage);

		ShowImages(mQuesDetailentity.getPictures());

		if (mQuesDetailentity.getReplyList() == null
			|| mQuesDetailentity.getReplyList().size() == 0) {
		} else {
			mAdapter = new AnswerlistAdapter(mQuesDetailentity.getReplyList());
			mQuesDetailListVeiw.setAdapter(mAdapter);

			// Deferring the scroll to a later main-thread turn gives the new rows a chance to be
			// laid out first, so the scroll reaches the bottom.
			handler.post(new Runnable() {
				@Override
				public void run() {
					mQuesDatilScrc.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});

			// Counts the replies from user type 2, marked in the code as the provider side.
			for (int j = 0; j < mQuesDetailentity.getReplyList().size(); j++) {
				QuesDetailFinalReply reply = mQuesDetailentity.getReplyList()
					.get(j);
				if (reply.getReply_From_UserType() == 2) { // 厂家回复
					mContentTy++;
				}
			}
		}
	}

	@OnClick(R.id.question_voice_imageview)
	void VoiceCK(View v) {
		// A running or finished earlier playback is stopped first: its audio, its timer and its
		// animation.
		if (mTimer != null) {

			VoiceSpeechs.stopPlaying();
			mTimer.cancel();
			if (mAnimationDrawable != null) {

				mAnimationDrawable.stop();
			}

			mQuesVoiceimg.setBackgroundResource(R.drawable.ques_tolck);
		}

		mQuesVoiceimg.setBackgroundResource(R.drawable.ques_anmation);

		mAnimationDrawable = (AnimationDrawable) mQuesVoiceimg.getBackground();
		mAnimationDrawable.start();

		// Hands the URL to VoiceSpeechs.downLoad on a new thread, keeping it off the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				VoiceSpeechs.downLoad(mVioceUrl[0]);
			}
		}).start();

		// With a length part, a type 1 timer restores the static icon when it ends; for example,
		// "u,7" runs for 7000 ms. Integer.valueOf throws if the part is not numeric. Without a
		// length part, no timer is started.
		if (mVioceUrl.length != 1) {

			int VoiceTime = Integer.valueOf(mVioceUrl[1]);

			setTimerCount(1, mQuesVoiceimg, VoiceTime * 1000);
		}
	}

	/**
	 * Uploads the picked images and sends the first returned full path as an image reply (type 2)
	 * to the question's user id. If any entry in resultList reports failure, the whole send is
	 * abandoned with a notice.
	 */
	public void AddIamgeData(List<String> photoPathList) {// 上传本地图片

		new ImgUpload(mContext, photoPathList, new UpLoadListener() {

			@Override
			public void onComplete(boolean isSuccess, String response) {
				StringBuffer fullPaths = new StringBuffer();
				if (isSuccess) {
					com.alibaba.fastjson.JSONObject backres = JSON.parseObject(response);

					String resultList = backres.getString("resultList");

					List<UpLoadImgPojo> list = JSON.parseArray(resultList,
						UpLoadImgPojo.class);

					if (mListStr != null) {
						mListStr.clear();
					}
					for (int i = 0; i < list.size(); i++) {
						if ("true".equals(list.get(i).getIsSuccess())) {
							mListStr.add(list.get(i).getFullPath());
						} else {
							Toaster.show(getApplicationContext(), "图片上传失败");
							return;
						}
					}
					// Only the first uploaded path is sent, even when several images were
					// uploaded.
					sendMessage(mListStr.get(0).toString(), 2, quesId,
						mQuesDetailentity.getUser_Id());
				} else {
					Toaster.show(getApplicationContext(), "图片上传失败");
				}
			}
		}, TAG).setBusinessModule(9).doUpload();
	}

	public void AddVoiceData(List<String> VoiceList) {// 上传语音

		// Shows the dialog created by the latest ReturnDate while the recording uploads. Each exit
		// below dismisses it.
		mLoadDialog.show();

		new VoiceUpload(mContext, VoiceList, new UpLoadListener() {

			@Override
			public void onComplete(boolean isSuccess, String response) {

				StringBuffer fullPaths = new StringBuffer();
				if (isSuccess) {
					com.alibaba.fastjson.JSONObject backres = JSON.parseObject(response);

					String resultList = backres.getString("resultList");

					List<UpLoadImgPojo> list = JSON.parseArray(resultList,
						UpLoadImgPojo.class);

					for (int i = 0; i < list.size(); i++) {
						if ("true".equals(list.get(i).getIsSuccess())) {

							// Each successful entry overwrites mVoiceUrl, so the last entry's path
							// is the one sent.
							mVoiceUrl = list.get(i).getFullPath();
						} else {
							Toaster.show(getApplicationContext(), "语音上传失败");
							mLoadDialog.dismiss();
							return;
						}
					}

					// For example, path p with 8 seconds gives "p,8", which is sent as content
					// type 4 to ReplyForID.
					String VoiceUrls = mVoiceUrl + "," + mVoiceTimes;

					sendMessage(VoiceUrls, 4, quesId, ReplyForID);
					mLoadDialog.dismiss();
				} else {
					Toaster.show(getApplicationContext(), "语音上传失败");
					mLoadDialog.dismiss();
				}
			}
		}, TAG).setBusinessModule(8).doUpload();
	}

	public void ShowImages(String AllImages) {
		String Images;

		// TextUtils.isEmpty covers both null and "", and either hides all three image views.
		if (!TextUtils.isEmpty(AllImages)) {
			Images = AllImages;

			String[] ImagesUrl = Images.split(",");

			if (ImageList.size() > 0) {
				ImageList.clear();
			}

			for (int i = 0; i < ImagesUrl.length; i++) {
				ImageList.add(ImagesUrl[i]);
			}

			// One view is shown per URL, for up to three URLs. Views beyond the count keep their
			// previous visibility. With more than three URLs, no branch matches and no view
			// changes.
			if (ImagesUrl.length == 3) {
				mQuestionImages1.setVisibility(View.VISIBLE);
				mQuestionImages2.setVisibility(View.VISIBLE);
				mQuestionImages3.setVisibility(View.VISIBLE);

				Glide.with(mContext).load(ImageList.get(0))
					.error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default)
					.into(mQuestionImages1);

				Glide.with(mContext).load(ImageList.get(1))
					.error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default)
					.into(mQuestionImages2);

				Glide.with(mContext).load(ImageList.get(2))
					.error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default)
					.into(mQuestionImages3);

			} else if (ImagesUrl.length == 2) {
				mQuestionImages1.setVisibility(View.VISIBLE);
				mQuestionImages2.setVisibility(View.VISIBLE);

				Glide.with(mContext).load(ImageList.get(0))
					.error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default)
					.into(mQuestionImages1);

				Glide.with(mContext).load(ImageList.get(1))
					.error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default)
					.into(mQuestionImages2);

			} else if (ImagesUrl.length == 1) {
				mQuestionImages1.setVisibility(View.VISIBLE);

				Glide.with(mContext).load(ImageList.get(0))
					.error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default)
					.into(mQuestionImages1);

			}
		} else {
			mQuestionImages1.setVisibility(View.GONE);
			mQuestionImages2.setVisibility(View.GONE);
			mQuestionImages3.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.question_image1, R.id.question_image2, R.id.question_image3})
	void mImagesCK(View v) {
		Intent intent = new Intent();
		// Opens the gallery on all the question's images and passes 0, 1 or 2 under the key
		// "newmaintenance" for the tapped view.
		switch (v.getId()) {
			case R.id.question_image1:
				intent.setClass(mContext, GalleryActivity.class);
				intent.setFlags(1);
				intent.putExtra(
					"NewMaintenance".toLowerCase(), 0); // 存放参数
				intent.putStringArrayListExtra(
					"photoPathList".toLowerCase(), ImageList);
				intent.putExtra("hideDel".toLowerCase(), false);
				startActivity(intent);
				break;

			case R.id.question_image2:
				intent.setClass(mContext, GalleryActivity.class);
				intent.setFlags(1);
				intent.putExtra(
					"NewMaintenance".toLowerCase(), 1); // 存放参数
				intent.putStringArrayListExtra(
					"photoPathList".toLowerCase(), ImageList);
				intent.putExtra("hideDel".toLowerCase(), false);
				startActivity(intent);
				break;

			case R.id.question_image3:
				intent.setClass(mContext, GalleryActivity.class);
				intent.setFlags(1);
				intent.putExtra(
					"NewMaintenance".toLowerCase(), 2); // 存放参数
				intent.putStringArrayListExtra(
					"photoPathList".toLowerCase(), ImageList);
				intent.putExtra("hideDel".toLowerCase(), false);
				startActivity(intent);
				break;
		}
	}

	private void setTimerCount(final int type, final View ImageViews,
							   int AllTime) {

		// Counts down AllTime ms, ticking once a second. Type 1, the type used by both playback
		// paths here, only restores ImageViews to the static icon when it ends. Type 2 updates the
		// recording seconds label on each tick and, at the end, stops recording and hides the
		// indicator. The new timer replaces mTimer without cancelling the old one, so callers
		// cancel first.
		mTimer = new CountDownTimer(AllTime, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				if (type == 2) {
					mQuestionTockingVoiceTimes
						.setText((int) (millisUntilFinished / 1000)
							+ "\'\'\n");
				}
			}

			@Override
			public void onFinish() {
				if (type == 1) {
					if (mAnimationDrawable != null) {
						mAnimationDrawable.stop();
					}
					ImageViews.setBackgroundResource(R.drawable.ques_tolck);
				} else {
					VoiceSpeechs.stopRecording();
					MediaPlayer mp = MediaPlayer.create(mContext,
						Uri.parse(VoiceSpeechs.getFileName()));
					// If the recorded file cannot be opened, the method returns before the
					// indicator is hidden or the label is reset.
					if (mp == null) {
						mTimer.cancel();
						return;
					}

					mQuetionTockingImage.setVisibility(View.GONE);
					mQuestionTockingVoiceTimes.setVisibility(View.GONE);

					// Resets the label to 60'' for the next recording.
					mQuestionTockingVoiceTimes.setText("60\'\'\n");
				}
				if (mTimer != null) {
					mTimer.cancel();
				}

			}
		};
		mTimer.start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables photo handling whenever the screen comes back, including on return from chat.
		mHasStatPhoto = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any recording and playback. Only the header voice icon is reset here; list-row
		// icons are left as they are.
		VoiceSpeechs.stopRecording();
		VoiceSpeechs.stopPlaying();
		mQuesVoiceimg.setBackgroundResource(R.drawable.ques_tolck);
	}

	/**
	 * Renders the reply list from the entity's list, which it holds directly. A reload builds a
	 * new adapter.
	 */
	class AnswerlistAdapter extends BaseAdapter {
		private List<QuesDetailFinalReply> list;

		public AnswerlistAdapter(List<QuesDetailFinalReply> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list shows no rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public QuesDetailFinalReply getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {

			final QuesDetailFinalReply entity = getItem(position);

			// Rows are recycled through the holder stored as the tag, which is why the visibility
			// of each part is set in both directions below.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ques_detail_items_listview, parent, false);
				ViewHolder holder = new ViewHolder();
				ButterKnife.bind(holder, convertView);
				convertView.setTag(holder);
			}

			final ViewHolder holder = (ViewHolder) convertView.getTag();

			// Provider replies (type 2) get the answer icon before the date, and user replies
			// (type 1) get the ask icon. setBounds is required because setCompoundDrawables draws
			// nothing without bounds.
			if (entity.getReply_From_UserType() == 2) { // 维修厂家回复----服务商

				holder.mQuesDetaItemsDate.setText(entity.getReply_AddTime());
				Drawable drawable = mContext.getResources()
					.getDrawable(R.drawable.answer);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
				holder.mQuesDetaItemsDate.setCompoundDrawables(drawable, null,
					null, null);

			} else if (entity.getReply_From_UserType() == 1) { // --用户 --提问
				holder.mQuesDetaItemsDate.setText(entity.getReply_AddTime());

				Drawable drawable = mContext.getResources().getDrawable(
					R.drawable.ask);

				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
				holder.mQuesDetaItemsDate.setCompoundDrawables(drawable, null,
					null, null);
			}

			if (entity.getReply_ContentType() == 1) {
				holder.mQueDetaItemsContent.setText(entity.getReply_Message());
			}
			if (entity.getReply_ContentType() == 2) {
				holder.mQueDetaItemsContent.setVisibility(View.GONE);
				holder.quesImages1.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(entity.getReply_Message())
					.error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default)
					.into(holder.quesImages1);
			} else {
				holder.mQueDetaItemsContent.setVisibility(View.VISIBLE);
				holder.quesImages1.setVisibility(View.GONE);
			}

			if (entity.getReply_ContentType() == 3) {// 事件
				holder.mQueDetaItemsContent.setText(entity.getReply_Message());
			}
			if (entity.getReply_ContentType() == 4) {
				holder.mQueDetaItemsContent.setVisibility(View.GONE);
				holder.quesVoiceTimes.setVisibility(View.VISIBLE);
				holder.quesVoicImages.setVisibility(View.VISIBLE);

				// A voice reply's message has the form "url,seconds", and the label shows the
				// seconds when present.
				String[] VoiceMessage = entity.getReply_Message().split(",");

				if (VoiceMessage.length != 1) {

					holder.quesVoiceTimes
						.setText(VoiceMessage[1] + "\'\'\n");
				}
			} else {

				holder.mQueDetaItemsContent.setVisibility(View.VISIBLE);
				holder.quesVoiceTimes.setVisibility(View.GONE);
				holder.quesVoicImages.setVisibility(View.GONE);
			}

			holder.quesVoicImages.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The row icon shares mTimer and mAnimationDrawable with the header icon, so a
					// tap here stops whichever playback is running.
					if (mTimer != null) {

						VoiceSpeechs.stopPlaying();
						mTimer.cancel();
						if (mAnimationDrawable != null) {

							mAnimationDrawable.stop();
						}

						holder.quesVoicImages
							.setBackgroundResource(R.drawable.ques_tolck);
					}

					holder.quesVoicImages
						.setBackgroundResource(R.drawable.ques_anmations);
					mAnimationDrawable = (AnimationDrawable) holder.quesVoicImages
						.getBackground();
					mAnimationDrawable.start();

					final String[] VoiceStr = entity.getReply_Message().split(
						",");

					new Thread(new Runnable() {

						@Override
						public void run() {
							Log.w("路径==", VoiceStr[0]);
							VoiceSpeechs.downLoad(VoiceStr[0]);
						}
					}).start();

					// Stores the length in VoiceTime and starts a type 1 timer for that many
					// seconds, after which the row icon returns to its static image.
					if (VoiceStr.length != 1) {

						VoiceTime = Integer.valueOf(VoiceStr[1]);

						setTimerCount(1, holder.quesVoicImages, VoiceTime * 1000);
					}

				}
			});

			// Opens the gallery on this reply's image alone, whose URL is the message text.
			holder.quesImages1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ArrayList<String> ImageListA = new ArrayList<>();

					ImageListA.add(entity.getReply_Message());

					Intent intent = new Intent();
					intent.setClass(mContext, GalleryActivity.class);
					intent.setFlags(1);
					intent.putExtra(
						"NewMaintenance".toLowerCase(), 0); // 存放参数
					intent.putStringArrayListExtra(
						"photoPathList".toLowerCase(),
						ImageListA);
					intent.putExtra("hideDel".toLowerCase(),
						false);
					startActivity(intent);

				}
			});

			return convertView;
		}

		/**
		 * Its fields must not be private so the generated binder can assign them.
		 */
		class ViewHolder {
			@Bind(R.id.ques_deta_items_date)
			TextView mQuesDetaItemsDate;

			@Bind(R.id.ques_deta_items_content)
			TextView mQueDetaItemsContent;

			@Bind(R.id.question_voice_imageviewes)
			ImageView quesVoicImages;

			@Bind(R.id.question_voice_timesa)
			TextView quesVoiceTimes;

			@Bind(R.id.question_imageas)
			ImageView quesImages1;
		}
	}
}
