package com.dormelia.utils;

/**
 * @Description 排序类型
 */
public final class OrderBy {

    /**
     * 默认排序
     */
    public static final int Default = 0;

    /**
     * 按价格升序
     */
    public static final int PriceAsc = 1;

    /**
     * 按价格降序
     */
    public static final int PriceDesc = 2;

    /**
     * 按销售量(商品)
     */
    public static final int Sale = 3;

    /**
     * 按距离(附近商家)
     */
    public static final int Distance = 4;

    /**
     * 浏览量(帮助)
     */
    public static final int PV = 5;
}
