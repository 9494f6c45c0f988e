package com.dormelia.utils.photoutil;

/**
 * Result of a FilesUpload (ImgUpload, VoiceUpload), on the main thread.
 */
public interface UpLoadListener {

    /**
     * @param isSuccess whether the request succeeded
     * @param response  on success the reply payload, {"resultList":[{isSuccess, fullPath, message}]}
     *                  with one entry per file in input order; on failure the error message
     */
    void onComplete(boolean isSuccess, String response);
}
