/*
 * Sends the order requests of the pay flow and hands their results to the IPayView given to the
 * constructor. Each public request method sends one OkHttp request to a UrlPool endpoint with the
 * caller's Params. Every failure goes to onFailure with its code and message. confirmOrder parses
 * the whole body into ToConfirmPojo, and submitOrder passes on only the orderIds array.
 * getItemOrderInfo is a plain string builder for one item of an order parameter.
 */
package com.dormelia.module.pay;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dormelia.app.UrlPool;
import com.dormelia.databack.pojo.ToConfirmPojo;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;


public class OrderPresenter {
    /**
     * Set once in the constructor and called from every response callback, so it must not be null.
     */
    private IPayView iPayView;

    public OrderPresenter(IPayView iPayView) {
        this.iPayView = iPayView;
    }

    /**
     * 确认并生成订单
     *
     * @param context
     * @param params
     */

    public void confirmOrder(Context context, Params params) {
        OkHttp.post(UrlPool.ConfirmOrders, params, new RespondCallBack<ToConfirmPojo>() {
            @Override
            protected ToConfirmPojo convert(String data) {
                // convert turns the raw body into a ToConfirmPojo before onSuccess receives it.
                return JSON.parseObject(data, ToConfirmPojo.class);
            }

            @Override
            public void onSuccess(ToConfirmPojo data) {
                iPayView.onConfirmOrder(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                iPayView.onFailure(errorCode, msg);
            }
        }, "");
    }

    /**
     * 提交订单
     *
     * @param context
     * @param params
     */
    public void submitOrder(final Context context, Params params) {
        OkHttp.post(UrlPool.SubmitOrder, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                JSONObject jsObj = JSON.parseObject(data);
                // The response must be a JSON object; if it has no orderIds key, the view receives
                // null.
                JSONArray jsArray = jsObj.getJSONArray("orderIds");
                // A fastjson JSONArray is Serializable, so it fits the parameter of onSubmitOrder.
                iPayView.onSubmitOrder(jsArray);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                iPayView.onFailure(errorCode, msg);
            }
        }, context.toString());
    }

    /**
     * 获取优惠券信息
     *
     * @param context
     * @param params
     */
    public void getVoucherList(Context context, Params params) {
        OkHttp.get(UrlPool.GetVoucherList, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                iPayView.onFailure(errorCode, msg);
            }
        }, "");
    }

    /**
     * 计算采购价格
     *
     * @param context
     * @param params
     */
    public void calculateAmount(Context context, Params params) {
        OkHttp.post(UrlPool.CalculateAmount, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                iPayView.onFailure(errorCode, msg);
            }
        }, "");
    }

    /**
     * 拼接商品订单信息
     */
    public String getItemOrderInfo(String cartsId, String freightid, int freightcalculatetype, String shopId) {
        // E.g. cartsId c1, freightid f2, type 1 and shopId s3 give c1__f2|1|s3; the closing
        // semicolon lets several items be joined end to end.
        return cartsId + "__" + freightid + "|" + freightcalculatetype + "|" + shopId + ";";  //后台数据结构
    }


}
