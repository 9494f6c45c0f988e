/*
 * Fixed integer identifiers: 0 under _all, 1 under bean.
 */
package com.zalnetec;

public class BR {
    public static final int _all = 0;
    public static final int bean = 1;
}
