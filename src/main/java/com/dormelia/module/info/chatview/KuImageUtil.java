/*
 * Provides bitmap helpers for chat images: a process-wide LRU bitmap cache, JPEG quality
 * compression toward a size limit, sampled decoding with EXIF rotation, and square padding. The
 * cache belongs to a lazily built singleton. The other helpers are static and share no state.
 * decodeScaleImage chains the rest: getBitmapOptions reads only the bounds, calculateInSampleSize
 * picks a power-of-two sample, the file is decoded, readPictureDegree reads the EXIF orientation,
 * and rotaingImageView turns the result upright. decodeScaleImage and drawSquareBitmap recycle the
 * intermediate bitmaps they create, so callers hold only the returned one.
 */
package com.dormelia.module.info.chatview;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class KuImageUtil {
    private static KuImageUtil imgUtil = null;
    private LruCache<String, Bitmap> mCache = null;

    private KuImageUtil() {
        // The limit is one eighth of the maximum heap in bytes, e.g. a 256 MB heap gives 33554432,
        // so sizeOf must also report bytes.
        mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Byte size of a bitmap's pixel rows, e.g. a 100x100 ARGB_8888 bitmap has 400 row
                // bytes and counts as 40000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * Builds the single instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from creating two caches.
     */
    public static KuImageUtil getInstance() {
        if (imgUtil == null) {
            synchronized (KuImageUtil.class) {
                if (imgUtil == null) {
                    imgUtil = new KuImageUtil();
                }
            }
        }
        return imgUtil;
    }

    public Bitmap put(String key, Bitmap value) {
        // Returns the bitmap stored earlier under the same key, or null.
        return mCache.put(key, value);
    }

    public Bitmap get(String key) {
        // Returns null on a miss; a hit also marks the entry as most recently used, so it is
        // evicted last.
        return mCache.get(key);
    }

    //按质量压缩
    public static byte[] compressImage(Bitmap imgBm, int maxSize) {
        // A null bitmap yields null rather than an empty array.
        if(imgBm == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        imgBm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // Quality drops by 10 per pass until the output is at most maxSize KB or quality reaches
        // 10, so the result can still exceed maxSize; KB is truncated, e.g. 100.9 KB counts as 100
        // and passes a maxSize of 100.
        int options = 100;
        // 循环判断如果压缩后图片是否大于Xkb,大于继续压缩
        while ((baos.toByteArray().length / 1024) > maxSize && options > 10) {
            // 重置baos即清空baos
            baos.reset();
            options -= 10;
            // 这里压缩options%，把压缩后的数据存放到baos中
            imgBm.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos.toByteArray();
    }

    public static Bitmap decodeScaleImage(String path, int tarWid, int tarHei) {
        BitmapFactory.Options options = getBitmapOptions(path);
        int calculateSize = calculateInSampleSize(options, tarWid, tarHei);
        options.inSampleSize = calculateSize;
        // This flag must be cleared, or the second decode would again fill in only the bounds and
        // return null.
        options.inJustDecodeBounds = false;

        Bitmap bm = BitmapFactory.decodeFile(path, options);
        // Rotation is read from the file after decoding; 0 means no EXIF rotation, or the tag
        // could not be read.
        int rota = readPictureDegree(path);
        if(bm != null && rota != 0) {
            Bitmap rotateBm = rotaingImageView(rota, bm);
            // The unrotated original is recycled once the rotated copy exists, and only the copy
            // is returned.
            bm.recycle();
            return rotateBm;
        }

        return bm;
    }

    // 根据原图画出一个正方形的图片，原图居中，空白处填充白色
    public static Bitmap drawSquareBitmap(String path) {
        // The whole file is decoded at full size, with no sampling.
        Bitmap pBmp = BitmapFactory.decodeFile(path);

        int mMaxSize;
        int mX = 0;
        int mY = 0;
        Canvas canvas = new Canvas();
        canvas.drawColor(Color.GRAY);
        canvas.drawBitmap(pBmp, 0, 0, null);

        Matrix matrix = new Matrix();
        Bitmap bitmap = Bitmap.createBitmap(pBmp, 0, 0, pBmp.getWidth(), pBmp.getHeight(), matrix, true);

        // The side of the square is the longer edge.
        if (pBmp.getWidth() > pBmp.getHeight())
            mMaxSize = pBmp.getWidth();
        else
            mMaxSize = pBmp.getHeight();

        // Centres the shorter dimension, e.g. a 300x500 image gives side 500, mX 100, mY 0; a
        // square input gives both offsets 0.
        if (pBmp.getHeight() > pBmp.getWidth())
            mX = (mMaxSize - pBmp.getWidth()) / 2;
        else
            mY = (mMaxSize - pBmp.getHeight()) / 2;

        canvas.drawBitmap(bitmap, 0, 0, null);
        Bitmap tempBitmap = Bitmap.createBitmap(mMaxSize, mMaxSize, Config.ARGB_4444);
        Canvas tempCanvas = new Canvas(tempBitmap);
        // The square is filled white before the image is drawn at the offsets, so the margins stay
        // white.
        tempCanvas.drawColor(Color.WHITE);
        tempCanvas.drawBitmap(bitmap, mX, mY, null);
        tempCanvas.save(Canvas.ALL_SAVE_FLAG);
        tempCanvas.restore();

        // Both the decoded source and its copy are recycled, and the caller owns only tempBitmap.
        pBmp.recycle();
        bitmap.recycle();

        return tempBitmap;
    }

    // 获取图片的Options框架
    public static Options getBitmapOptions(String path) {
        Options options = new Options();
        options.inJustDecodeBounds = true; // 只解码图片尺寸，不加载像素
        // The return value is dropped: a bounds-only decode fills outWidth and outHeight and
        // yields no bitmap.
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    // 计算图片合适的缩放值
    public static int calculateInSampleSize(Options options, int tarWid, int tarHei) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 1 means no subsampling, and it is also the result when the image already fits the
        // target.
        int inSampleSize = 1;
        // 如果图片的高度或者宽度有一个大于压缩的目标值
        if (height > tarHei || width > tarWid) {
            // 计算出实际的宽和高的一半
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 只要缩小一半之后的宽和高都大于目标值，就将缩小比例变成原来的两倍
            while (
                    (halfHeight / inSampleSize) > tarHei
                            && (halfWidth / inSampleSize) > tarWid) {
                // The sample doubles, staying a power of two, while both halved dimensions divided
                // by it still exceed their targets. E.g. 4000x3000 with target 1000x1000: at 1 the
                // halves 2000 and 1500 both pass, giving 2; at 2 the width gives 1000, which is
                // not above 1000, so 2 is returned and the decode is 2000x1500.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param imgPath 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readPictureDegree(String imgPath) {
        // The result stays 0 for normal, missing or flipped orientations, and when reading the
        // EXIF data throws IOException.
        int degree = 0;
        Log.e("bcf", "imgPath: " + imgPath);
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (result) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degree = 90;
                }; break;
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degree = 180;
                }; break;
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    degree = 270;
                }; break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片
     *
     * @param angle  被旋转角度
     * @param bitmap 图片对象
     * @return 旋转后的图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // The rotation produces a new bitmap whose width and height swap at 90 and 270 degrees;
        // the input is left for the caller to recycle.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
}
