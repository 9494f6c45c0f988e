/*
 * Reads the supplies/fittings or supplies/carsupplies asset through KuUtils.getFromAssets and
 * parses it with fastjson as a JSON array of Supplies; each call rereads and reparses the file.
 */
package com.dormelia.module.shopping.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dormelia.databack.pojo.Supplies;

import java.util.List;

public class FittingsConfig {

    public static List<Supplies> readFittings(Context context) {
        String json = KuUtils.getFromAssets("supplies/fittings", context);
        return JSON.parseArray(json, Supplies.class);
    }


    public static List<Supplies> readCarSupplies(Context context) {
        String json = KuUtils.getFromAssets("supplies/carsupplies", context);
        return JSON.parseArray(json, Supplies.class);
    }
}
