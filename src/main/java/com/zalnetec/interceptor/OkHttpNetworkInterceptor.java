/*
 * OkHttp interceptor that adds FromApp and AppVersion headers to each outgoing request, then
 * buffers the whole reply to look for an account status code. The body is parsed as JSON into
 * Respond. Codes 5056 and 1006 post an AuzEvent with code 5056 on the default EventBus, and 5055
 * posts one with 5055. Because an OkHttp body can be read only once, the response passed on is
 * rebuilt around the buffered bytes.
 */
package com.zalnetec.interceptor;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.AuzEvent;
import com.squareup.okhttp.Respond;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

public class OkHttpNetworkInterceptor implements Interceptor{

    private String mCurrentVersion = "1.0.0";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder()
                .header("FromApp", "1")
                .header("AppVersion", mCurrentVersion);
        Response response = chain.proceed(builder.build());
        String url = originalRequest.url().toString();
        ResponseBody body = response.body();
        // bytes() reads the whole body into memory; the response handed on gets a copy.
        byte[] bytes = body.bytes();
        // Decodes with the platform default charset, not with any charset named in the content
        // type.
        String result = new String(bytes);
        Respond respond = null;
        try {
            respond = JSON.parseObject(result, Respond.class);
        } catch (RuntimeException e) {
            // Body is not a JSON object (e.g. a file download); no code to check.
        }
        // Logs every URL and its full body at error level under tag bcf.
        Log.e("bcf", "long http request:" + url + " code: " + result);
        // 1006 is reported as 5056, so subscribers handle both cases through one code.
        if (respond != null && (respond.getCode() == 5056  || respond.getCode() == 1006)) {
            //账号于其他地方登录
            String sMessage = "当前账号已在另一台设备上登录，请重新登录！";
            EventBus.getDefault().post(new AuzEvent(5056, sMessage));
        } else if (respond != null && respond.getCode() == 5055) {
            //被冻结
            String sMessage = "您的账号已被冻结，请联系客服：400-000-0000";
            EventBus.getDefault().post(new AuzEvent(5055, sMessage));
        }

        // Keeps the original content type and status, so callers read the same data they would
        // have without this interceptor.
        return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
    }
}
