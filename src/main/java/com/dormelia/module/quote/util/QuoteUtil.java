/*
 * Wraps quote actions: an instance fetches one quote's detail from the server and hands the raw
 * response or error to the listener given at construction, and a static helper opens either the
 * new-quote screen or the quote-detail screen depending on the entity's id.
 */
package com.dormelia.module.quote.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dormelia.app.UrlPool;
import com.dormelia.entity.QuoteEntity;
import com.dormelia.module.quote.QuoteDetailActivity;
import com.dormelia.module.quote.SendQuoteActivity;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

public class QuoteUtil {

    private final static String TAG = "QuoteUtil";

    public interface QuoteUtilListener {
        public void success(String data);

        public void fail(int errorCode, String msg);
    }

    private QuoteUtilListener mListener;

    public QuoteUtil(QuoteUtilListener listener) {
        mListener = listener;
    }

    /**
     * 获取报价单详情
     */
    public void getDetail(String SellerId, String InqId) {
        Params params = new Params();
        params.add("SellerId", SellerId);
        params.add("InqId", InqId);
        // Both callbacks forward unchanged to mListener, so the listener passed to the constructor
        // must not be null; the request is tagged with TAG.
        OkHttp.get(UrlPool.GET_QUOTE_DETAIL, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                mListener.success(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mListener.fail(errorCode, msg);
            }
        }, TAG);
    }

    /**
     * 点击规则
     */
    public static void toQuote(Context context, String quoteId, QuoteEntity entity) {

        Intent it = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("inqid", quoteId);
        // entity must not be null; TextUtils.equals counts two nulls as equal, so a null id does
        // not match "0" and goes to the detail branch.
        if (TextUtils.equals("0", entity.getId())) {// 新增报价单

            it.setClass(context, SendQuoteActivity.class);
        } else {
            // The extra key is the lowercased simple class name, "quoteentity"; only the detail
            // screen receives the entity, while both screens get quoteId under "inqid".
            it.putExtra(QuoteEntity.class.getSimpleName().toLowerCase(), entity);
            it.setClass(context, QuoteDetailActivity.class);
        }
        context.startActivity(it);
    }

}
