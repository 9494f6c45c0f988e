/*
 * Base parser that turns a JSON string into an object: parse(String) builds a JSONObject and hands
 * it to parse(JSONObject).
 */
package com.sina.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (抽象的数据对象的父类，对应的服务器返回数据为一个对象的OpenAPI返回对象需要继承该类。)
 * 
 */
public class AbsDataObject implements IParseable
{

    @Override
    public Object parse(String jsonString)
    {
        Object obj = null;
        // A null or empty string, or malformed JSON (whose stack trace is printed), yields null.
        if (!TextUtils.isEmpty(jsonString))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(jsonString);
                obj = parse(jsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return obj;
    }

    @Override
    public Object parse(JSONObject jsonObject)
    {
        // The base version returns null, so results are null unless a subclass overrides it.
        return null;
    }
}
