/*
 * Confirms and submits a merchant-information error report. msgError shows a confirmation dialog,
 * and only a tap on its right-hand button leads on to haveError. haveError serializes the report
 * entity to JSON and posts it to the fault-report URL while a loading dialog is shown. Both
 * dialogs are built once per instance and reused, so each msgError call replaces the right
 * button's click handler with one bound to the newest entity and tag.
 */
package com.dormelia.view.popup;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ErrorRecoveryEntity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.SuccessCallback;

public class ErrorRecoveryImpl implements ErrorRecoveryPop.ErrorRecoveyPopListener {
    private  CustomDialog mDialog;
    private  Context mContext;
    private  LoadDialog mLoading;

    public ErrorRecoveryImpl(Context context) {
        mContext=context;
        mDialog = new CustomDialog(context, "确定商家信息有错吗？");
        mLoading = new LoadDialog(context, null);
    }

    @Override
    public void msgError(final ErrorRecoveryEntity entity, final String tag) {
        // With cancel turned off, the loading dialog cannot be closed from the back button; in
        // this class only the two callbacks in haveError close it.
        mLoading.setCancelable(false);
        mDialog.setRightTxt(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap for which isFastDoubleClick returns true does nothing, so the dismiss,
                // loading and request steps are skipped for it.
                if (!KuUtils.isFastDoubleClick()) {
                    mDialog.dismiss();
                    mLoading.show();
                    haveError(entity, tag);
                }
            }
        });
        mDialog.show();
    }

    private void haveError(ErrorRecoveryEntity entity, String tag) {
        // The tag is passed along with the request. Both callbacks close the loading dialog before
        // showing a toast, and on failure the toast shows the message passed to onFailure.
        OkHttp.post(UrlPool.AddSeekFault, JSON.toJSONString(entity), new SuccessCallback() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mLoading.dismiss();
                Toaster.show(mContext, "感谢您的反馈信息!");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoading.dismiss();
                Toaster.show(mContext, msg);
            }
        }, tag);
    }

}
