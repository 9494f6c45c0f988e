/*
 * Holds the reply for one uploaded image as two strings.
 */
package com.dormelia.entity;

/**
 * Result of one image upload; isSuccess is "true" when fullPath holds the stored URL.
 */
public class UpLoadImgPojo {
    /**
     * The flag is text, so callers compare it to "true" rather than testing a boolean.
     */
    private String isSuccess;
    private String fullPath;

    public UpLoadImgPojo() {
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
