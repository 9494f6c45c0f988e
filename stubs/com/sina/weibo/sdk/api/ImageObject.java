// Stand-in for the Sina Weibo share SDK's ImageObject: a shared picture.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
