/*
 * Halves a rating value, e.g. 8.0 becomes 4.0 for star display.
 */
package com.dormelia.module.shopmgr.utils;

public class KuMath {


    /**
     * 五星评论转换为半星
     */
    public static float halfStar(float rating) {
        return rating / 2;
    }
}
