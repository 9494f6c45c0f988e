/*
 * Holds a tag string, and parse returns null for a null JSONObject and a new GroupTag otherwise.
 */
package com.sina.sdk.openapi.models;

import org.json.JSONObject;

public class GroupTag {
    public String tag;



    public static GroupTag parse(JSONObject jsonObject)
    {
        if (null == jsonObject)
        {
            return null;
        }
        GroupTag tag = new GroupTag();

        return tag;
    }
}
