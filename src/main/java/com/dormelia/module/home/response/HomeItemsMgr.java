/*
 * Stores a home entry response string in shared preferences and turns it back into lists of
 * GetIndexLinkModel. putHomeItems saves the raw text under a key. getHomeList and getHomeMoreList
 * read that same key, parse it as GetIndexLinkResponse, and then parse its IndexItems or MoreItems
 * string as a JSON array. A read only returns data after a matching put has stored text under that
 * key.
 */
package com.dormelia.module.home.response;

import android.content.Context;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;

import java.util.Iterator;
import java.util.List;

public class HomeItemsMgr extends PreferencesUtils {
    public static final String PARTS = "parts";//配件
    public static final String TECHNICIAN = "technician";//技师
    public static final String APPLIANCE = "appliance";//空调
    public static final String SERVICE = "service";//维修服务

    public static void putHomeItems(Context c, String key, String values) {
        putString(c, key, values);
    }

    public static List<GetIndexLinkModel> getHomeList(Context c, String key) {
        String response = getString(c, key);
        GetIndexLinkResponse getIndexLinkResponse = JSON.parseObject(response, GetIndexLinkResponse.class);
        // Stays null when nothing parses, so callers must check for null as well as for an empty
        // list.
        List<GetIndexLinkModel> list = null;
        if (getIndexLinkResponse != null) {
            list = JSON.parseArray(getIndexLinkResponse.getIndexItems(), GetIndexLinkModel.class);
            if (list != null) {
                for (Iterator<GetIndexLinkModel> it = list.iterator(); it.hasNext(); ) {
                    if (it.next() == null) {
                        // Removing through the iterator avoids ConcurrentModificationException.
                        // Array elements written as null are dropped, so the returned list holds
                        // only real items.
                        it.remove();
                    }
                }
            }
        }
        return list;
    }

    public static List<GetIndexLinkModel> getHomeMoreList(Context c, String key) {
        String response = getString(c, key);
        GetIndexLinkResponse getIndexLinkResponse = JSON.parseObject(response, GetIndexLinkResponse.class);
        List<GetIndexLinkModel> list = null;
        if (getIndexLinkResponse != null) {
            list = JSON.parseArray(getIndexLinkResponse.getMoreItems(), GetIndexLinkModel.class);
            if (list != null) {
                for (Iterator<GetIndexLinkModel> it = list.iterator(); it.hasNext(); ) {
                    if (it.next() == null) {
                        it.remove();
                    }
                }
            }
        }
        return list;
    }
}
