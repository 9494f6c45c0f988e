package com.dormelia.utils;

/**
 * Same helpers as com.dormelia.module.shopping.utils.KuUtils, under the name some screens import.
 */
public class KuUtils extends com.dormelia.module.shopping.utils.KuUtils {
}
