package com.dormelia.module.shopping.utils;

import android.os.Bundle;

/**
 * Delivers a filter result. kind tells callers which filter produced resp.
 */
public interface FilterListener {
    void onResult(int kind, Bundle resp);
}
