/*
 * FilesUpload subclass for photos. Each file is decoded through KuImageUtil with 450 by 450 as the
 * scale size, compressed with 64 as the KB argument, and marked as type 1.
 */
package com.dormelia.utils.photoutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.dormelia.module.info.chatview.KuImageUtil;

import java.util.List;

/**
 * Uploads photos, scaled and compressed as MultaskImgUpLoad does, in one request.
 */
public class ImgUpload extends FilesUpload {

    private static final int TARGET_SIZE = 450;
    private static final int MAX_KB = 64;

    public ImgUpload(Context context, List<String> paths, UpLoadListener listener, String tag) {
        super(context, paths, listener, tag);
    }

    @Override
    public ImgUpload setBusinessModule(int... businessModule) {
        super.setBusinessModule(businessModule);
        return this;
    }

    @Override
    protected byte[] readFile(String path) {
        // If this chain yields null, FilesUpload fails the whole batch.
        Bitmap bm = KuImageUtil.decodeScaleImage(path, TARGET_SIZE, TARGET_SIZE);
        return KuImageUtil.compressImage(bm, MAX_KB);
    }

    @Override
    protected int getFileType() {
        return 1;
    }
}
