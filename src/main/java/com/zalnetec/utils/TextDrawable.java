/*
 * Puts a drawable resource beside a TextView's text. Position values 0, 1, 2 and 3 select left,
 * top, right and bottom, and any other value leaves the view unchanged.
 */
package com.zalnetec.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * textView图片
 */
public class TextDrawable {

    /**
     * 设置图片在文字位置 0,左 1上, 2右,3下
     */
    public static void drawable(Context ctx,TextView tv,int res,int position)
    {
        Drawable drawable = ctx.getResources().getDrawable(res);
        // setCompoundDrawables draws with the drawable's own bounds, so these are set to its
        // minimum size first. Each call also clears the other three sides.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if(position == 0)
        {
            tv.setCompoundDrawables(drawable, null, null, null);
        }
        else if(position == 1)
        {
            tv.setCompoundDrawables(null, drawable, null, null);
        }
        else if(position == 2)
        {
            tv.setCompoundDrawables(null, null, drawable, null);
        }  else if (position == 3) {
            tv.setCompoundDrawables(null, null, null, drawable);
        }
    }
}
