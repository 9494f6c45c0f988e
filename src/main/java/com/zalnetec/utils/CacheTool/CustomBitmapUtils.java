package com.zalnetec.utils.CacheTool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Images kept as files named by the MD5 of their URL, and scaled decoding of picked images.
 */
public class CustomBitmapUtils {

    public CustomBitmapUtils() {
    }

    /**
     * Shows the cached copy of url from cacheDir. Without one, the image is downloaded into the
     * cache for the next time and nothing is shown now.
     */
    public void display(ImageView view, String url, Context context, File cacheDir) {
        File file = new File(cacheDir, MD5Util.encode(url));
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                return;
            }
        }
        new NetCacheUtils().getBitmapFromNet(url, file);
    }

    /**
     * Decodes the image at uri, subsampled by powers of two until its longer side is at most
     * maxSize.
     */
    public Bitmap getBitmapFormUri(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (maxSize > 0 && longest / sample > maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
