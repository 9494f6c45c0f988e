/*
 * Process-wide mutable timing values that any code may reassign; ENCRYPT_SERVICE_TIME takes the
 * clock reading from when the class first loads.
 */
package com.zalnetec;

public class Constant {
    public static      long SERVICE_TIME         = 0;//系统时间差
    public static      long ENCRYPT_SERVICE_TIME = System.currentTimeMillis();//加密用
    static public 	   long HTTP_LAST_TIME ;
}
