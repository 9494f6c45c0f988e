package com.zalnetec.utils;

/**
 * Name under which the app reaches the support library's object pools.
 */
public class Pools {

    public static class SimplePool<T> extends android.support.v4.util.Pools.SimplePool<T> {
        public SimplePool(int maxPoolSize) {
            super(maxPoolSize);
        }
    }
}
