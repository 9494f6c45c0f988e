/*
 * Drives payment after an order exists. jumpToPay opens KuPayActivity with the order ids. doPaying
 * sends a KuPayEntity, stamped with the device's IPv4 address, to the DoPaying endpoint.
 * parseResponseData then chooses AliPay, WeChat pay through WXPayUtil, or an immediate success,
 * depending on which parameter object the response carries. Outcomes are posted as PayResult
 * events on the default EventBus rather than returned, so screens must subscribe to learn the
 * result. The instance lives in a static field until release clears it, together with the extra
 * string it carries.
 */
package com.dormelia.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.sdk.AliPay;
import com.zalnetec.async.AsyncWorker;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.UrlPool;
import com.dormelia.event.PayResult;
import com.dormelia.module.shopping.pay.KuPayEntity;
import com.dormelia.shop.wxapi.WXPayUtil;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;

import java.io.Serializable;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.simple.eventbus.EventBus;

public class PayManager {
    private PayManager() {
    }

    public static final int RQF_PAY = 0x1;

    /**
     * 支付类型,默认是购买
     */

    public static final int PAYTYPE_DEFAULT = 0;
    /**
     * Shares the value 0 with PAYTYPE_DEFAULT, so the two cannot be told apart.
     */
    public static final int PAYTYPE_BUY = 0;
    public static final int PAYTYPE_FLASH = 1;
    public static final int PAYTYPE_REWARD = 2;
    public static final int PAYTYPE_MTE = 3;   //我要赚钱
    public static final int PAYTYPE_RECHARGE = 4;   //充值

    private static final int RQF_LOGIN = 0x2;
    /**
     * A free string set through the chainable setExtra; it is lost when release drops the
     * instance.
     */
    private String extra;
    private static PayManager manager;

    /**
     * After release, the next call builds a fresh instance whose extra is null.
     */
    public static PayManager getInstance() {
        if (manager == null) {
            manager = new PayManager();
        }

        return manager;
    }

    public void jumpToPay(Context context, Serializable serializable, int payFrom) {
        // A null payload only shows a toast, and no activity is started.
        if (serializable == null) {
            Toaster.show(context, "未获取到订单号");
        } else {
            Intent intent = new Intent(context, KuPayActivity.class);
            intent.putExtra("orderids", serializable);
            intent.putExtra("payfrom", payFrom);
            context.startActivity(intent);
        }
    }


    public PayManager setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getExtra() {
        return this.extra;
    }

    public void release() {
        manager = null;
    }

    public void doRecharging(Activity context,KuPayEntity entity){
        // Recharging goes through the same request and result handling as paying.
        doPaying(context, entity);
    }

    public void doPaying(final Activity context, KuPayEntity entity) {
        // The IP is set before serialisation so that it is part of the JSON body; it is null when
        // no non-loopback IPv4 address is found.
        entity.setIP(getHostIp());
        // On failure, the server message is posted as an unsuccessful PayResult.
        OkHttp.post(UrlPool.DoPaying, JSON.toJSONString(entity), new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                parseResponseData(context, data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                EventBus.getDefault().post(new PayResult(false, msg));
            }
        }, context.toString());
    }

    private void parseResponseData(Activity context, String data) {
        JSONObject object = JSON.parseObject(data);
        AlipayParams alipayParams = object.getObject("alipayParas", AlipayParams.class);
        // A missing alipayParas or wxParas key leaves that object null.
        WxpayParams wxpayParams = object.getObject("wxParas", WxpayParams.class);

        // AliPay is checked first, so when both objects are present WeChat pay is not started;
        // when neither is present, success is posted at once.
        if (alipayParams != null) {
            // The handler is bound to the main looper, so handleMessage runs on the UI thread even
            // though aliPay sends from inside the worker runnable.
            aliPay(context, alipayParams.getResult(), new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Only what 1 counts as success; 2 and 0 both fall to the default branch and
                    // post the same abandoned-payment failure.
                    switch (msg.what) {
                        case 1:
                            EventBus.getDefault().post(new PayResult(true, null));
                            break;

                        default:
                            EventBus.getDefault().post(new PayResult(false, "已放弃付款"));
                            break;
                    }
                }
            });
        } else if (wxpayParams != null) {
            wxPay(context, wxpayParams);
        } else {
            EventBus.getDefault().post(new PayResult(true, null));
        }
    }

    private void aliPay(final Activity activity, final String orderInfo, final Handler handler) {
        // The AliPay call runs inside the runnable given to AsyncWorker.execute, and its outcome
        // comes back only through the handler.
        AsyncWorker.execute(new Runnable() {
            public void run() {
                try {
                    AliPay alipay = new AliPay(activity, handler);
                    String result = alipay.pay(orderInfo);
                    Message msg = handler.obtainMessage();
                    // Takes characters 14 to 17 of the result; a result shorter than 18 characters
                    // throws and is handled by the catch below.
                    String resultstatus = result.substring(14, 18);
                    System.out.println(resultstatus);
                    // 9000 sets what to 1, 6001 and 6002 set it to 2, and any other status keeps
                    // the 0 from obtainMessage, which the handler also treats as failure.
                    if (resultstatus.equals("9000")) {
                        msg.what = 1;
                    }

                    if (resultstatus.equals("6001")) {
                        msg.what = 2;
                    }
                    if (resultstatus.equals("6002")) {
                        msg.what = 2;
                    }
                    // The status is attached as obj, but the handler above does not read it.
                    msg.obj = resultstatus;
                    msg.sendToTarget();

                } catch (Exception ex) {
                    // Any exception, including a short result, is printed and sent as what = 0,
                    // so it falls to the default branch and reports a failure.
                    ex.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    private void wxPay(final Context context, WxpayParams wxpayParams) {

        // Read before the callback is built, so that the success callback can attach it to the
        // PayResult.
        final String payNum = wxpayParams.getResultId();

        // A null or empty prepayid posts a failure, and the WeChat pay call is skipped.
        if (TextUtils.isEmpty(wxpayParams.getPrepayid())) {
            EventBus.getDefault().post(new PayResult(false, "微信支付金额发生变化，请使用原金额下单"));
        } else {
            // The trailing arguments go in the order noncestr, prepayid, timestamp, sign, appid
            // and partnerid, which must match the parameter order of WXPay.pay.
            WXPayUtil.WXPay.pay(context, new WXPayUtil.WXPayCallBack() {

                @Override
                public void startLoading() {
                    // The progress callbacks show toasts. The WXERR_* callbacks, a failed request
                    // and an unavailable network post a PayResult.
                    Toast.makeText(context, "1 ", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestNull(Context context) {
                    // Uses the callback's own context parameter, which shadows the outer context.
                    Toast.makeText(context, "2 ", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestFailed(Context context) {
                    Toast.makeText(context, "3", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new PayResult(false, "支付失败"));
                }

                @Override
                public void onRequestComplete(Context context) {
                    Toast.makeText(context, "4 ", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void networkNotAvailable() {
                    Toast.makeText(context, "5 ", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new PayResult(false, "网络不可用"));
                }

                @Override
                public void WXERR_USER_CANCEL() {
                    EventBus.getDefault().post(new PayResult(false, "支付未成功"));
                }

                @Override
                public void WXERR_UNSUPPORT() {
                    EventBus.getDefault().post(new PayResult(false, "不支持错误 "));
                }

                @Override
                public void WXERR_SENT_FAILED() {
                    EventBus.getDefault().post(new PayResult(false, "发送失败 "));
                }

                @Override
                public void WXERR_OK() {
                    // The only WeChat callback that reports success, and the only one that carries
                    // the pay number.
                    EventBus.getDefault().post(new PayResult(true, null).setPayNum(payNum));
                }

                @Override
                public void WXERR_COMM() {
                    EventBus.getDefault().post(new PayResult(false, "支付失败"));
                }

                @Override
                public void WXERR_AUTH_DENIED() {
                    EventBus.getDefault().post(new PayResult(false, "认证被否决"));
                }
            },
                    wxpayParams.getNoncestr(),
                    wxpayParams.getPrepayid(),
                    wxpayParams.getTimestamp(),
                    wxpayParams.getSign(),
                    wxpayParams.getAppid(),
                    wxpayParams.getPartnerid()
            );
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in the order the interfaces and their addresses
     * are listed; IPv6 addresses are skipped. Returns null if none is found or if any exception is
     * thrown.
     */
    private static String getHostIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> ipAddr = intf.getInetAddresses(); ipAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = ipAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        } catch (Exception ignored) {
        }
        return null;
    }
}
