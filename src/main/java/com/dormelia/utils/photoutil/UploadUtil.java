/*
 * Contract for an uploader whose work starts only when doUpload() is called.
 */
package com.dormelia.utils.photoutil;

/**
 * An uploader that starts its upload on doUpload().
 */
public interface UploadUtil {

    void doUpload();
}
