/*
 * Derives hash strings. Each method hashes the input with MD5, appends a fixed suffix for its
 * purpose and hashes again, so the same input gives different login, pay and disturb values.
 */
package com.zalnetec.utils;

import com.zalnetec.Constant;
import com.zalnetec.utils.CacheTool.MD5Util;

public class EncryptUtil {

    /**
     * 登录密码加密
     */
    public static String encryptLoginPass(String pass) {
        return MD5Util.getMD5(MD5Util.getMD5(pass) + "LOGIN_PASS_SALT");
    }

    /**
     * 支付密码加密
     */
    public static String encryptPayPass(String pass) {
        return MD5Util.getMD5(MD5Util.getMD5(pass) + "PAY_PASS_SALT");
    }

    /**
     * 根据服务端时间（秒）生成加密干扰信息
     */
    public static String getDisturbInformation() {
        return MD5Util.getMD5(MD5Util.getMD5(String.valueOf(Constant.ENCRYPT_SERVICE_TIME / 1000)) + "DISTURB_SALT");
    }

}
