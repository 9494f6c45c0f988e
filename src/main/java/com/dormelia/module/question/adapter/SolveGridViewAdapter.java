/*
 * Fills the single-row media strip of one question with picture thumbnails and, when hasVoice is
 * set, a final video cell. The state passed to setResorceState decides what a click does. With
 * state -3, a click shows a popup. Otherwise a picture cell opens the gallery at its index, and
 * the video cell posts "VoiceStop" to halt voice playback and then starts the video player.
 */
package com.dormelia.module.question.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.dormelia.shop.R;
import com.dormelia.utils.VideoPlayActivity;
import com.dormelia.utils.photoutil.GalleryActivity;
import com.dormelia.view.popup.VoiceCanotPopup;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class SolveGridViewAdapter extends BaseAdapter {

    /**
     * Cell URLs in display order. When hasVoice is true, the last entry is the video entry, a
     * "|"-separated string.
     */
    private ArrayList<String> mList;
    private boolean hasVoice;
    /**
     * Set after construction through setResorceState; a value of -3 blocks opening media.
     */
    private int mResourceState;

    public SolveGridViewAdapter(ArrayList<String> list, boolean hasVoice) {
        this.mList = list;
        this.hasVoice = hasVoice;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero cells.
        return ListUtils.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no item or id lookup; cells read mList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final String str = mList.get(position);
        // A new view is inflated for every cell, and convertView is not reused.
        View v = View.inflate(parent.getContext(), R.layout.item_gridview_img, null);
        ImageView img = DroidHolder.get(v, R.id.img_item);
        ImageView voice = DroidHolder.get(v, R.id.voice_item);
        TextView tv = DroidHolder.get(v, R.id.tv_item);
        // The video entry is split on "|": the first part is the video path, the second the
        // seconds and the last the thumbnail. For example, "v.mp4|8|t.jpg" shows t.jpg with "0:08"
        // and plays v.mp4.
        if(hasVoice && position == getCount() - 1) {
            Glide.with(parent.getContext()).load(str.split("\\|")[str.split("\\|").length - 1])
                    .placeholder(R.drawable.ic_default)
                    .into(img);
            voice.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            tv.setText("0:0" + str.split("\\|")[1]);
            img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mResourceState == -3) {

                        showSataic(v, parent.getContext());
                    } else {
                        // Stops any voice clip in SolveAdapter before the video starts.
                        EventBus.getDefault().post(true, "VoiceStop");
                        Intent intent=new Intent(parent.getContext(), VideoPlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("VideoPath".toLowerCase(), str.split("\\|")[0]);
                        parent.getContext().startActivity(intent);
                    }

                }
            });
        } else {
            Glide.with(parent.getContext()).load(str)
                    .placeholder(R.drawable.ic_default)
                    .into(img);
            voice.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);

            img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mResourceState == -3) {
                        showSataic(v, parent.getContext());
                    } else {
                        Intent it = new Intent(parent.getContext(), GalleryActivity.class);
                        // The gallery gets only the pictures, so the trailing video entry is
                        // dropped. The position is passed as the starting index, which matches
                        // because the pictures come before the video.
                        if(hasVoice) {
                            it.putStringArrayListExtra("photoPathList".toLowerCase(), new ArrayList<>(mList.subList(0, getCount()-1)));
                        } else {
                            it.putStringArrayListExtra("photoPathList".toLowerCase(), mList);
                        }
                        it.putExtra("NewMaintenance".toLowerCase(), position);
                        parent.getContext().startActivity(it);
                    }
                }
            });
        }

        return v;
    }

    /**
     * Shows the blocked-media popup centred on the clicked view; its callback does nothing.
     */
    public void showSataic(View v, Context context) {
        new VoiceCanotPopup(context, new VoiceCanotPopup.VoiceCanotlstener() {

            @Override
            public void Canotshow() {
            }
        }).showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Returns this so the call can be chained onto the constructor, as SolveAdapter does.
     */
    public SolveGridViewAdapter setResorceState(int mState) {
        this.mResourceState = mState;
        return this;
    }
}
