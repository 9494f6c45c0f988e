/*
 * Runs a one-to-one chat with the peer whose id comes from the intent extra "id", above a
 * collapsible header that describes a service question passed in as a SolveDetailsEntity. onCreate
 * binds the views, creates the helper, voice player and photo picker, then builds the title, the
 * question header and the message list, and sends a one-time greeting when the user is a
 * technician. Outgoing text, voice and image messages all pass through sendMessage, which tags
 * them, hands them to EMClient and refreshes the list. Incoming messages, chat-login results and
 * picked photos arrive through the @Subscriber methods. onResume and onPause publish and clear
 * ChatUtil.mCurrentChatUsername and stop voice playback.
 */
package com.dormelia.module.info.chatview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zalnetec.widget.RecordProgressBar;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.entity.SolveDetailsEntity;
import com.dormelia.shop.R;
import com.dormelia.utils.MediaUtil.KuBaseRecordVoiceBtn;
import com.dormelia.utils.MediaUtil.KuVoicePlayer;
import com.dormelia.utils.photoutil.PhotoSelectUtil;

import java.io.File;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 聊天Activity
 */
public class ChatActivity extends BasicActivity{

    /**
     * Item id of the single extend-menu entry; MyExtendItemClickListener compares clicks against
     * it to open the photo picker.
     */
    static final int ITEM_PICTURE = 2;

    private TitleHolder mTitleHolder;
    private PhotoSelectUtil mPhotoUtil;
    private KuVoicePlayer mPlayer;
    private ChatActivityHepler mChatHelper;

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected ChatListView messageList;
    /**
     * Paging state for pull-to-refresh: haveMoreData turns false once a database page comes back
     * shorter than pagesize, after which refreshing only shows a toast.
     */
    protected boolean isloading;
    protected boolean haveMoreData = true;
    protected int pagesize = 20;
    protected InputMethodManager inputManager;
    protected ClipboardManager clipboard;
    protected EMConversation conversation;
    protected ChatInputMenu inputMenu;
    /**
     * These three arrays are read together by index in setExtendMenuItemListener, so they must
     * keep the same length and order.
     */
    protected int[] itemStrings = {R.string.chat_pic};
    protected int[] itemdrawables = {R.drawable.img_chatbottom_imgcontent};
    protected int[] itemIds = {ITEM_PICTURE};
    protected String mToUsername = "";     //对方聊天id

    //问题描述基础信息控件
    @Bind(R.id.lyt_chat_qes)
    LinearLayout mLytQes;
    @Bind(R.id.tv_chat_qes_servicename)
    TextView mTvServiceName;
    @Bind(R.id.tv_chat_qes_carname)
    TextView mTvCarName;
    @Bind(R.id.tv_chat_qes_time)
    TextView mTvQesTime;
    @Bind(R.id.tv_chat_qes_money)
    TextView mTvQesMoney;
    //问题描述语音控件
    @Bind(R.id.iv_chat_qes_head)
    ImageView mIvQesHead;
    @Bind(R.id.iv_chat_qes_voice)
    ImageView mIvQesVoice;
    @Bind(R.id.tv_chat_qes_voicelen)
    TextView mTvVoiceLen;
    @Bind(R.id.lyt_chat_qes_voice)
    LinearLayout mLytQesVoice;
    //问题描述文字控件
    @Bind(R.id.tv_chat_qes_content)
    TextView mTvQesContent;

    @Bind(R.id.lyt_record_pop)
    RelativeLayout mLytRecordPop;
    @Bind(com.zalnetec.R.id.imgv_pop_record_anm)
    ImageView mImgvRecordPop;
    @Bind(com.zalnetec.R.id.pb_pop_record_progress)
    RecordProgressBar mRecordProgressBar;
    /**
     * Frame animation of the record popup image, taken in initView and started and stopped with
     * each press of the record button.
     */
    private AnimationDrawable mAnmRecord;

    /**
     * Set only when sendHello actually sends; onPause then stores "hello" in the conversation's
     * ext field.
     */
    private boolean mNeedSendHello;     //是否需要主动发送招呼语
    /**
     * Guards sendMessage, so a message sent before initMessageList has run does not touch the
     * list.
     */
    private boolean isMessageListInited;
    private File photoFile;
    /**
     * Layout-shrink size that counts as the keyboard opening; it is a tenth of the list height
     * measured when initView runs.
     */
    private int mThreshold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        openEventBus();
        mChatHelper = new ChatActivityHepler(this);
        mPlayer = new KuVoicePlayer(this);
        mPhotoUtil = new PhotoSelectUtil(this);

        // A missing or empty peer id ends the screen right away, so none of the initialisation
        // below runs.
        mToUsername = getIntent().getStringExtra("id".toLowerCase());
        if(TextUtils.isEmpty(mToUsername)){
            Toaster.show(this, "未获取到聊天对象信息");
            finish();
            return;
        }
        initTitle();
        getQuestionData();
        initView();
        // Only technicians send the greeting, and sendHello runs after initView so that
        // isMessageListInited is already true and the list shows the greeting.
        if(AccountMgr.getisTechnician(this)) sendHello();
    }

    //发送招呼语
    private void sendHello() {
        // ChatUtil.hasSendHello keeps the greeting to once per peer; the text embeds the account's
        // nickname.
        if(!ChatUtil.hasSendHello(mToUsername)){
            mNeedSendHello = true;
            EMMessage message = EMMessage.createTxtSendMessage("您好，"+ AccountMgr.getNickName(this)+"技师竭诚为您服务。",mToUsername);
            sendMessage(message);
        }
    }

    //获取问题描述相关信息
    private void getQuestionData() {
        // The extra key is "solvedetailsentity"; the value is cast to SolveDetailsEntity and
        // handed to the helper to fill the question header.
        SolveDetailsEntity entity = (SolveDetailsEntity) getIntent().getExtras().get("SolveDetailsEntity".toLowerCase());
        mChatHelper.handQesData(entity);
    }

    //展示问题描述基础信息
    public void showQesBase(String serviceType, String carName, String time, String money) {
        mLytQes.setVisibility(View.VISIBLE);
        mTvServiceName.setText(serviceType);
        mTvCarName.setText(carName);
        mTvQesTime.setText(time);
        // Appending "" turns a null money value into the text "null" instead of failing.
        mTvQesMoney.setText(money+"");
    }
    //展示问题描述基础信息中的语音信息
    public void showQesVoice(String headPic,String voiceLength) {
        mLytQesVoice.setVisibility(View.VISIBLE);
        // The double quote acts as a seconds mark, so a length of "12" shows as 12".
        mTvVoiceLen.setText(voiceLength+"\"");
        // If the avatar URL fails to load, Glide shows list_toux_01 instead.
        Glide.with(this).load(headPic).error(R.drawable.list_toux_01).into(mIvQesHead);
    }
    //展示问题描述基础信息中的文字信息
    public void showQesTxt(String txt) {
        mTvQesContent.setVisibility(View.VISIBLE);
        mTvQesContent.setText(txt);
    }


    //隐藏问题描述基础信息
    @OnClick(R.id.iv_chat_qes_delete)
    public void clickQesDelete(View v){
        // Closing the header also stops the question voice so it does not keep playing out of
        // sight.
        mLytQes.setVisibility(View.GONE);
        if(mPlayer.isPlaying()) mPlayer.stopPlayVoice();
    }

    //播放问题描述中的语音
    @OnClick(R.id.lyt_chat_qes_bub)
    public void clickQesVoice(View v){
        // A tap toggles playback: it stops a playing clip, or it plays the helper's local voice
        // file with the bubble animation, or it shows a toast when no local path is available.
        if(mPlayer.isPlaying()){
            mPlayer.stopPlayVoice();
        }else if(mChatHelper.mQesVoiceLocalPath != null){
            mIvQesVoice.setImageResource(com.zalnetec.R.drawable.anm_voice_rec);
            // The drawable cast works only because the line above has just set the anim_voice_rec
            // animation as the image.
            AnimationDrawable anm = (AnimationDrawable) mIvQesVoice.getDrawable();
            mPlayer.playVoice(mChatHelper.mQesVoiceLocalPath,mIvQesVoice,anm,com.zalnetec.R.drawable.ic_chatvoice_rec3);
        } else {
            Toaster.show(this, "语音下载失败或文件为空！");
        }
    }

    private void initTitle() {
        mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        mTitleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // A cached nickname fills the title at once; otherwise user info is requested with message
        // code 17, and mHandler sets the title when that message comes back.
        String name = ChatUtil.getNickname(this, mToUsername);
        if(TextUtils.isEmpty(name)){
            ChatUtil.reqOneUserInfo(this, mToUsername, mHandler, 17);
        }else{
            mTitleHolder.defineTitle(name);
        }
    }

    /**
     * init view 初始化界面
     */
    protected void initView() {

        // mImgvRecordPop is already bound in onCreate, so its animation drawable can be taken
        // here.
        mAnmRecord = (AnimationDrawable) mImgvRecordPop.getDrawable();

        // 底部快捷按钮条
        inputMenu = (ChatInputMenu) findViewById(R.id.input_menu);
        messageList = (ChatListView) findViewById(R.id.message_list);
        listView = messageList.getListView();
        // Extend-menu items are registered before inputMenu.init() is called.
        setExtendMenuItemListener();

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMenu.init();
        inputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {//发送文本消息
                sendTextMessage(content);
            }
        });
        // The record button drives the popup: pressing shows it, starts the animation and resets
        // progress to 0; each onRecording tick moves the bar to the elapsed time; releasing hides
        // the popup; a finished recording is sent as a voice message.
        inputMenu.setRecordListener(new KuBaseRecordVoiceBtn.OnBaseRecordListener() {
            @Override
            public boolean onPressed() {//按住
                mLytRecordPop.setVisibility(View.VISIBLE);
                mAnmRecord.start();
                mRecordProgressBar.setProgress(0);
                return true;
            }
            @Override
            public void onUpCancelPoint() {
            }
            @Override
            public void onDownCancelPoint() {
            }
            @Override
            public void onUnPressed() {//松开
                mLytRecordPop.setVisibility(View.INVISIBLE);
                mAnmRecord.stop();
            }
            @Override
            public void onRecording(float hasRecordedTime) {//录制中
                mRecordProgressBar.setProgress(hasRecordedTime);
            }
            @Override
            public void onRecordComplete(String path, int length) {//录制结束
                sendVoiceMessage(path, length);
            }
        });

        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        setRefreshLayoutListener();
        // The conversation is loaded before the list is initialised.
        initConversation();
        initMessageList();

        // For example, a list 1200 px high gives a threshold of 120, so a keyboard that lifts the
        // bottom edge from 1200 to 700 (a 500 px shrink) scrolls to the last message.
        mThreshold = messageList.getHeight()/10;
        messageList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom - bottom > mThreshold && null != messageList) {
                    messageList.selectLast();
                }
            }
        });
    }

    /**
     * 设置下拉刷新监听
     */
    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The load waits 600 ms so the refresh spinner is visible before older messages
                // are loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without a conversation there is nothing to page, so the spinner is
                        // stopped and the loading flag is reset.
                        if (conversation == null) {
                            isloading = false;
                            swipeRefreshLayout.setRefreshing(false);
                            return;
                        }

                        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {//定位+1 到第一条之前
                            List<EMMessage> list;
                            try {
                                // Older messages are loaded before the id of the first row, one
                                // page at a time; any exception just stops the spinner.
                                list = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pagesize);
                            } catch (Exception e) {
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }
                            if (list.size() > 0) {
                                // Seeking to the last newly loaded row keeps the view in place:
                                // with pagesize 20 and 7 rows returned, the list seeks to index 6
                                // and haveMoreData turns false.
                                messageList.refreshSeekTo(list.size() - 1);
                                if (list.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }
                            isloading = false;
                        } else {
                            Toast.makeText(ChatActivity.this, "没有更多消息", Toast.LENGTH_SHORT).show();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    /**
     * init conversation 获得与对方聊天对象
     */
    protected void initConversation() {
        // The conversation can be null when there is no history with this peer; sendMessage and
        // onMsgGet fetch it again later.
        conversation = EMClient.getInstance().chatManager().getConversation(mToUsername);
        if(conversation==null){
            return;
        }
        conversation.markAllMessagesAsRead();
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // If memory holds less than a page but the database holds more, the page is topped up:
        // with 5 messages in memory, 50 stored and pagesize 20, 15 older ones are loaded before
        // the oldest message in memory, or from the newest when memory is empty.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
        }
    }

    /**
     * init message list
     * 初始化消息列表信息
     */
    protected void initMessageList() {
        messageList.init(mToUsername);
        setListItemClickListener();
        // Touching the list hides the keyboard and the extend menu; returning false lets the list
        // still scroll.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        isMessageListInited = true;
    }

    /**
     * 设置消息list item的监听
     */
    protected void setListItemClickListener() {
        messageList.setItemClickListener(new MsgItemClickListener() {
            @Override
            public void onUserAvatarClick(String username) {

            }
            @Override
            public void onResendClick(EMMessage message) {//重发消息
                // Resetting the status to CREATE makes the failed message sendable again before it
                // goes back to chatManager.
                message.setStatus(EMMessage.Status.CREATE);
                EMClient.getInstance().chatManager().sendMessage(message);
                messageList.refresh();
            }
            @Override
            public void onBubbleLongClick(EMMessage message) {//长按bubbleLayout
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }
        });
    }

    /**
     * 发送消息
     * @param content
     * message 一些属性没有设置，可直接调用sendMessage(message)方法
     */
    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, mToUsername);
        sendMessage(message);
    }

    /**
     * send voice message
     * 发送语音消息
     * @param filePath
     * @param length
     * message 一些属性没有设置，可直接调用sendMessage(message)方法
     */
    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, mToUsername);
        sendMessage(message);
    }

    /**
     * send image message
     * 发送图片消息
     * @param imagePath
     * message 一些属性没有设置，可直接调用sendMessage(message)方法
     */
    protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, mToUsername);
        sendMessage(message);
    }

    /**
     * 发送消息
     * @param message
     *            一些属性没有设置，可直接调用sendMessage(message)方法
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }

        // Every outgoing message, not only the greeting, carries the sender's head picture, shop
        // name and hello=true.
        message.setAttribute("avatarUrl",AccountMgr.getHeadpic(this));
        message.setAttribute("nickName",AccountMgr.getShopName(this));
        message.setAttribute("hello", true);

        // send message
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            // The first message to a new peer creates the conversation, so the conversation and
            // list are set up again before refreshing.
            if(conversation==null){
                initConversation();
                initMessageList();
            }
            messageList.refresh();
            messageList.refreshSelectLast();
        }
    }

    /**
     * 设置底部extend menu
     */
    protected void setExtendMenuItemListener() {
        for (int i = 0; i < itemStrings.length; i++) {
            // Each item gets its own listener instance, but all of them dispatch on itemId.
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], new MyExtendItemClickListener());
        }
    }

    /**
     * 扩展菜单项点击监听
     */
    class MyExtendItemClickListener implements ChatBottomExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            if (ITEM_PICTURE == itemId) {
                // Only the picture item is handled; getPhoto is called with 1.
                mPhotoUtil.getPhoto(1);
            }
        }
    }

    protected void hideKeyboard() {
        // The keyboard is hidden only when some view has focus, because the window token comes
        // from that view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 聊天对象不同时重新打开聊天页面
        String nuname = intent.getStringExtra("id".toLowerCase());
        // A different peer id, including a missing one, restarts the screen with the new id and
        // name; the same peer keeps this instance. A restart with no id then ends at onCreate's
        // empty-id check.
        if (!mToUsername.equals(nuname)) {
            Intent it = new Intent(this, ChatActivity.class);
            it.putExtra("id".toLowerCase(), nuname);
            it.putExtra("name".toLowerCase(), intent.getStringExtra("name".toLowerCase()));
            startActivity(it);
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The current peer is published while this screen is in front, and its push notifications
        // are cleared.
        ChatUtil.mCurrentChatUsername = mToUsername;
        JPushInterface.clearAllNotifications(getApplicationContext());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops message-row and header voice playback and calls autoSendVoice
        // on the input menu, which may still be holding a recording.
        ChatUtil.mCurrentChatUsername = null;
        if(ChatVoiceRowClickListener.currentPlayListener!= null){
            ChatVoiceRowClickListener.currentPlayListener.stopPlayVoice();
        }
        if (mPlayer.isPlaying()) mPlayer.stopPlayVoice();
        inputMenu.autoSendVoice();
        // The conversation is fetched again because it may have been created after this screen
        // opened.
        if(mNeedSendHello && EMClient.getInstance().chatManager().getConversation(mToUsername)!=null){
            EMClient.getInstance().chatManager().getConversation(mToUsername).setExtField("hello");
        }
    }

	/**------------------------------------------------------------------------------EventBus Start-------------------------------------------------------------------------*/
    @Subscriber(tag = "e-chatLogin")
    private void onChatLogin(int result) {
        // Only a login result of 3 closes the chat.
        if (3 == result) {
            finish();
        }
    }

    @Subscriber(tag = "e-chatRecMsg")//接收消息，刷新对话界面
    private void onMsgGet(List<EMMessage> messages){
        // Only the first message's sender is checked, so the list must be non-empty, and a batch
        // is shown only when it starts with a message from this peer.
        if(TextUtils.equals(messages.get(0).getFrom(), mToUsername)){
            if(conversation == null)
               conversation = EMClient.getInstance().chatManager().getConversation(mToUsername);
            messageList.refresh();
            messageList.refreshSelectLast();
        }
    }

    @Subscriber(tag = "OnPhotoCheckOK")
    private void OnPhotoCheckOK(List<String> list) {
        // Only the first picked path is sent as an image.
        if (list != null && list.size() > 0) {
            String path = list.get(0);
            sendImageMessage(path);
        }
    }
	/**------------------------------------------------------------------------------EventBus End-------------------------------------------------------------------------*/

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 17 matches the user-info request made in initTitle; the title is re-read from
            // ChatUtil's cache.
            if (17 == msg.what) {
                String name = ChatUtil.getNickname(ChatActivity.this, mToUsername);
                mTitleHolder.defineTitle(name);
            }
        }
    };

}
