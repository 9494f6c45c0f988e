/*
 * Shows a single image resource in a full-screen popup that closes when the image or its
 * surrounding layout is tapped. The constructor inflates the layout, sets up the window, starts
 * loading the image with Glide, and wires both close handlers. show then places the popup at the
 * bottom of the window that holds the given view.
 */
package com.dormelia.module.addcar.popview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.dormelia.shop.R;

public class PopShowImg {

    private PopupWindow mPopWindow = null;
    private Context mContext;

    public PopShowImg(Context context, int res) {
        mContext = context;
        mPopWindow = new PopupWindow(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        //得到布局View
        View view = inflater.inflate(com.dormelia.shop.R.layout.pop_showimg, new LinearLayout(context), false);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty background, together with focusable and outside-touchable, lets the back key
        // and outside touches close the popup.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);

        ImageView img = (ImageView) view.findViewById(R.id.iv_pop_showimg);
        // Glide loads the drawable resource id res into the image view asynchronously, so the
        // picture may appear after the popup is already shown.
        Glide.with(context).load(res).into(img);
        view.findViewById(R.id.lyt_pop_showimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The image itself gets its own close handler, so a tap on the picture closes the popup as
        // well as a tap on the layout.
        view.findViewById(R.id.iv_pop_showimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }

    public void show(View p) {
        mPopWindow.showAtLocation(p, Gravity.BOTTOM, 0, 0);
    }
}
