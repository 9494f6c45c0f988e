/*
 * Binds each question entity to a list row: service type label, car title, question time, status,
 * price, nickname, description, unread marker and maintenance marker. Each row also gets a one-row
 * media strip built by SolveGridViewAdapter and a voice clip button. Clicking a row opens the
 * details screen and marks it browsed. Clicking the voice icon downloads the clip on a worker
 * thread, and mHandler then plays it with a frame animation on the row view saved in mCurrentImgv.
 * One KuVoicePlayer serves all rows, and playback also stops when a "VoiceStop" event arrives.
 */
package com.dormelia.module.question.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.zalnetec.widget.Toaster;
import com.dormelia.entity.SolveListEntity;
import com.dormelia.module.question.QuestionNewDetailsActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.DownLoadVoiceUtils;
import com.dormelia.utils.MediaUtil.KuVoicePlayer;
import com.dormelia.view.popup.VoiceCanotPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SolveAdapter extends BaseAdapter {

    private Context mContext;

    private List<SolveListEntity> list;

    /**
     * Indexed by the entity's service type, so that value must be 0 to 3. The constructor
     * overwrites this static array with localized strings, so every instance sees the values
     * loaded last.
     */
    private static String[] SERVICE_TYPE = {"维修", "保养", "买配件", "买用品"};

    /**
     * A single player is shared by all rows, so a click while a clip plays stops it instead of
     * starting a second one.
     */
    private KuVoicePlayer mPlayer;

    /**
     * Holds the animation view of the row whose voice icon was clicked last. mHandler reads it
     * when a download finishes, so a newer click in the meantime moves the animation to the newer
     * row.
     */
    private ImageView mCurrentImgv;

    public SolveAdapter(Context context, List<SolveListEntity> list) {
        this.list = list;
        this.mContext = context;
        SERVICE_TYPE = new String[]{mContext.getString(R.string.repair), mContext.getString(R.string.maintain), mContext.getString(R.string.buy_accessories), mContext.getString(R.string.buy_supplies)};
        mPlayer = new KuVoicePlayer(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public SolveListEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        // Rows are recycled, so each branch below sets both the visible and the gone state and no
        // values from an earlier entity are left showing.
        if (v == null) {
            v = View.inflate(parent.getContext(), R.layout.solve_listview_items, null);
        }

        TextView mSolveListViewType = DroidHolder.get(v, R.id.solve_listview_type);
        TextView mSolveCarTltle = DroidHolder.get(v, R.id.solve_listview_car_title);
        TextView mScolveStatic = DroidHolder.get(v, R.id.solve_listview_static);
        TextView mScolveTimes = DroidHolder.get(v, R.id.solve_listview_time);

        ImageView mScolvePacketImages = DroidHolder.get(v, R.id.solve_packet_images);

        ImageView mScolveVoiceImages = DroidHolder.get(v, R.id.solve_voice_images);
        ImageView mScolveImagesanm = DroidHolder.get(v, R.id.solve_voice_images_anm);
        TextView mScolveVoiceTimes = DroidHolder.get(v, R.id.solve_voice_times);
        TextView mScolvePriceMonery = DroidHolder.get(v, R.id.solve_price_monery);
        GridView mImgGv = DroidHolder.get(v, R.id.solve_gv);
        LinearLayout mSolveLay = DroidHolder.get(v, R.id.item_solve);
        RelativeLayout mVoiceLay = DroidHolder.get(v, R.id.solve_voice_lay);
        TextView mMessageContent = DroidHolder.get(v, R.id.solve_message_content);
        TextView mSolveShopPhone = DroidHolder.get(v, R.id.solve_shop_phone);
        TextView mSolveShopMaintenance = DroidHolder.get(v, R.id.solve_shop_maintenance);
        View mView3 = DroidHolder.get(v, R.id.view3);
        TextView mInformationRemind = DroidHolder.get(v, R.id.information_remind);

        final SolveListEntity entity = list.get(position);

        // Opens the details screen with the question id under the extra "qesid". It then marks the
        // entity browsed and refreshes the list, which hides the unread marker.
        mSolveLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QuestionNewDetailsActivity.class);
                intent.putExtra("QesID".toLowerCase(), entity.getQes_Id());
                mContext.startActivity(intent);
                entity.setIsBrowsed(true);
                notifyDataSetChanged();
            }
        });

        mSolveListViewType.setText(SERVICE_TYPE[entity.getServiceType()]);
        mSolveCarTltle.setText(entity.getQes_CarType());
        mScolveTimes.setText("提问时间:" + entity.getQes_AddTime());

        // Voice is stored as "url,seconds"; for example "a.amr,12" shows "12''". If there is no
        // comma, the length label keeps whatever text the recycled view already had.
        if (TextUtils.isEmpty(entity.getVoice())) {
            mVoiceLay.setVisibility(View.GONE);
        } else {
            mVoiceLay.setVisibility(View.VISIBLE);
            String voiceUrl = entity.getVoice();
            String[] voices = voiceUrl.split(",");
            if (voices.length == 2) {
                mScolveVoiceTimes.setText(voices[1] + "''");
            }
        }

        if (!TextUtils.isEmpty(entity.getHeadPic())) {
            ImageGlide(entity.getHeadPic(), mScolvePacketImages);
        } else {
            // Without a head picture, the default head drawable serves as both the error and the
            // placeholder image.
            Glide.with(mContext).load("").error(R.drawable.icon_user_heade_pre)
                    .placeholder(R.drawable.icon_user_heade_pre).into(mScolvePacketImages);
        }

        // The price is hidden when it is absent or exactly "0". Otherwise it is parsed as a double
        // and shown with two decimals, so "12.5" becomes "¥12.50". A non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(entity.getMoney()) && !entity.getMoney().equals("0")) {
            mScolvePriceMonery.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("0.00");
            mScolvePriceMonery.setText("¥" + df.format(Double.valueOf(entity.getMoney())));
        } else {
            mScolvePriceMonery.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getOwnerNickName())) {
            mSolveShopPhone.setVisibility(View.VISIBLE);
            mSolveShopPhone.setText(entity.getOwnerNickName());
        } else {
            mSolveShopPhone.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(entity.getPictures()) && TextUtils.isEmpty(entity.getVideos())) {
            mImgGv.setVisibility(View.GONE);
        } else {
            mImgGv.setVisibility(View.VISIBLE);
            boolean hasVoice = false;
            // This local list shadows the adapter's list field. It holds the grid cells, with
            // picture thumbnails first and the video entry last.
            ArrayList<String> list = new ArrayList<>();
            if(!TextUtils.isEmpty(entity.getPictures())) {
                String[] strings = entity.getPictures().split(",");
                for (int i = 0; i < strings.length; i++) {
                    // Skips empty pieces and the literal "null" in any case, and appends a
                    // thumbnail query to each URL it keeps.
                    if (TextUtils.isEmpty(strings[i]) || "null".equals(strings[i].toLowerCase())) {
                        continue;
                    }
                    list.add(strings[i] + "?thumbnail/100x/strip/quality/50/format/webp");
                }
            }

            if(!TextUtils.isEmpty(entity.getVideos())) {
                list.add(entity.getVideos());
                // Tells the grid adapter that its last cell is the video entry rather than a
                // picture.
                hasVoice = true;
            }
            ViewGroup.LayoutParams params = mImgGv.getLayoutParams();
            // Each cell takes a quarter of the stored screen width minus 60dp, and 10dp per cell
            // is added, less one pixel. For example, at 1080px width, 3x density and 3 cells:
            // (1080-180)/4 = 225, 225*3 = 675, plus 30*3-1 = 89, giving 764.
            params.width = (int) (((PreferencesUtils.getInt(mContext, "scrren_width") - ScreenUtils.dpToPx(mContext, 60)) / 4F) * list.size() + (ScreenUtils.dpToPx(mContext, 10) * list.size() - 1f));
            mImgGv.setLayoutParams(params);
            // One column per cell keeps the strip to a single row.
            mImgGv.setNumColumns(list.size());
            mImgGv.setAdapter(new SolveGridViewAdapter(list, hasVoice).setResorceState(entity.getState()));
        }

        if (entity.isIsBrowsed()) {
            mInformationRemind.setVisibility(View.GONE);
        } else {
            mInformationRemind.setVisibility(View.VISIBLE);
        }

        if (entity.isIsHasMaintnce()) {
            mSolveShopMaintenance.setVisibility(View.VISIBLE);
            mView3.setVisibility(View.VISIBLE);
        } else {
            mSolveShopMaintenance.setVisibility(View.GONE);
            mView3.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(entity.getQes_Description())) {
            mMessageContent.setVisibility(View.GONE);
        } else {
            mMessageContent.setVisibility(View.VISIBLE);
            mMessageContent.setText(entity.getQes_Description());
        }

        if (!TextUtils.isEmpty(entity.getHeadPic())) {
            ImageGlide(entity.getHeadPic(), mScolvePacketImages);
        }

        // Only state 1 counts as in progress and is shown in orange. Any other state is shown as
        // ended in grey.
        if (entity.getState() != 1) {
            mScolveStatic.setText("已结束");
            mScolveStatic.setTextColor(Color.parseColor("#DEDEDE"));
        } else {
            mScolveStatic.setTextColor(Color.parseColor("#fe8026"));
            mScolveStatic.setText("进行中");
        }

        mScolveVoiceImages.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // State -3 shows a popup instead of playing.
                if (-3 == entity.getState()) {
                    new VoiceCanotPopup(parent.getContext()).showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    if (mPlayer.isPlaying()) {
                        mPlayer.stopPlayVoice();
                    } else {
                        // Stops the player even when it is idle, before the new clip starts.
                        mPlayer.stopPlayVoice();
                        mCurrentImgv = mScolveImagesanm;
                        final String[] VoiceStr = entity.getVoice().split(",");
                        // The download runs off the UI thread. The resulting local path, or null,
                        // is sent to mHandler as message 0.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Downloads the URL part of the "url,seconds" value.
                                String localPath = DownLoadVoiceUtils.downLoadVoice(VoiceStr[0]);
                                Message msg = mHandler.obtainMessage(0);
                                msg.obj = localPath;

                                mHandler.sendMessage(msg);
                            }
                        }).start();
                    }
                }
            }
        });
        return v;
    }

    /**
     * Created without a looper argument, so it handles messages on the thread that constructed the
     * adapter.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String localPath = (String) msg.obj;
            // A null path means the download failed, so a toast is shown. Otherwise the animation
            // drawable is set on the saved view and handed to the player together with a resting
            // drawable.
            if (localPath != null) {

                mCurrentImgv.setImageResource(R.drawable.ques_new_anm_donghua);
                AnimationDrawable anm = (AnimationDrawable) mCurrentImgv.getDrawable();

                mPlayer.playVoice(localPath, mCurrentImgv, anm, R.drawable.dialogue_voice3);
            } else {
                Toaster.show(mContext, "语音下载失败或文件为空！");
            }
        }

        ;
    };

    public void stopVoice() {
        mPlayer.stopPlayVoice();
    }

    /**
     * Receives the value posted under the tag "VoiceStop", as the grid adapter does before it
     * opens a video, so the voice clip stops when a video starts.
     */
    @Subscriber(tag = "VoiceStop")
    public void StoppingVoice(boolean b) {
        // Checks that the player exists before stopping it.
        if (mPlayer != null) {
            stopVoice();
        }
    }

    class ToDetail implements OnClickListener {

        @Override
        public void onClick(View v) {

        }

    }

    /**
     * Loads a remote image, using the default drawable as the placeholder and on error.
     */
    private void ImageGlide(String image, ImageView Img) {
        Glide.with(mContext).load(image)
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .into(Img);
    }
}
