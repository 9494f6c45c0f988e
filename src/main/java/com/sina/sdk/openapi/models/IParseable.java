package com.sina.sdk.openapi.models;

import org.json.JSONObject;

/**
 * (用于做网络数据到对象转化的接口。)
 * 
 */
public interface IParseable
{

    /**
     * (将json串转化到对象，json串可以是对象也可以是数组。)
     */
    public Object parse(String jsonString);

    /**
     * (将json对象转化到对象。)
     */
    public Object parse(JSONObject jsonObject);

}
