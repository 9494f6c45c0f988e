/*
 * Checks the server for a newer app version and, if one exists, asks the user, downloads the
 * package with a progress bar and launches the installer. UpgradeData posts the OS type, parses
 * the reply into an UpgradeBean and compares versions. Accepting calls downFile, which saves the
 * download into the static file field and then calls update. update installs only a package whose
 * name and signatures match the running app. The static mFlag and mForceUpdate are overwritten on
 * each check and read later by the dialog and install callbacks, so overlapping checks share them.
 */
package com.dormelia.module.upgrade;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.zalnetec.widget.UpgradeDialog;
import com.dormelia.app.UrlPool;
import com.dormelia.module.upgrade.DOkHttpUitls.DOkHttp;
import com.dormelia.module.upgrade.DOkHttpUitls.FileUtils;
import com.dormelia.module.upgrade.bean.UpgradeBean;
import com.lidroid.util.AppUtil;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

public class UpgradeMechanism {

    /**
     * Copied from the server's must-upgrade flag on each successful check.
     */
    private static boolean mForceUpdate = false;

    /**
     * With 0, an up-to-date result shows a toast. With 1, a forced upgrade blocks declining and
     * kills the process after the installer starts.
     */
    private static int mFlag = 1;
    /**
     * Directory on external storage where downloaded packages are saved.
     */
    public static final String dir = Environment.getExternalStorageDirectory().getPath() + "/DORMELIA";

    /**
     * Written by the download callback and read by update. If it is still null, update reports a
     * download error.
     */
    private static File file;

    public static void UpgradeData(final Context context, String mTAG, View tabsView, int flag) {
        mFlag = flag;
        // 当前版本号
        final String mVerCode = AppUtil.getInstance(context).getVersionName();
        Params params = new Params();
        params.add("Ostype", "android");
        OkHttp.post(UrlPool.UPGRADE, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // Guards the callback, which may arrive after the request was started.
                if (context == null) {
                    return;
                }
                final UpgradeBean bean = JSON.parseObject(data, UpgradeBean.class);
                mForceUpdate = bean.isMust();
                // Versions are compared part by part as numbers, e.g. "2.10" is newer than "2.9".
                // Non-digit characters within a part are ignored.
                if (compareVersion(mVerCode, bean.getVersionNo()) >= 0) { // 当前最大值服务器与当前版本比较
                    // show a toast
                    if (mFlag == 0) {
                        Toaster.show(context, "当前版本为最新版本");
                    }
                } else {
                    // Non-cancelable, so the user must pick one of the two buttons.
                    final UpgradeDialog dialog = new UpgradeDialog(context);
                    dialog.setCancelable(false);
                    dialog.setContentText(bean.getVersionNo(), bean.getPackageSize(), bean.getUpgradeDescription());
                    dialog.setLeftTxt("以后再说", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Under a forced upgrade the dialog is left open and an exit broadcast
                            // is sent. Otherwise declining just closes it.
                            if (mForceUpdate && mFlag == 1) {
                                Toaster.show(context, "抱歉,当前版本必须升级");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.dormelia.exit_app"));
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setRightTxt("立即更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A horizontal, determinate bar. downFile sets its range to 0–100.
                            ProgressDialog mDialog = new ProgressDialog(context);
                            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            mDialog.setIndeterminate(false);
                            // For version "2.10" the package is saved as kushop_2.10.apk.
                            downFile(context, "kushop_" + bean.getVersionNo() + ".apk", bean.getPackageUrl(), mDialog);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Shows the server or transport message as is.
                Toaster.show(context, msg);
            }

        }, mTAG);
    }

    public static void downFile(final Context context, final String apkName, final String url, final ProgressDialog mDialog) {
        // The 0–100 range matches the percentage computed in progressUpdate.
        mDialog.setMax(100);
        mDialog.setCancelable(false);
        mDialog.show();
        // Tagged with the context so the request can be identified by it.
        final Request request = new Request.Builder().tag(context).get()
                .url(url).build();
        DOkHttp.getInstance().download4ServerListener(request,
                new DOkHttp.MyCallBack_Progress() {

                    @Override
                    public void onFailure(Request failedRequest, IOException e) {
                        mDialog.dismiss();
                        Toaster.show(context, "下载失败");
                    }

                    @Override
                    public void onResponse(Response response) {
                        // The result may be null. update treats that as a failed download.
                        file = FileUtils.saveFile2Local(response, dir, apkName);
                        mDialog.dismiss();
                        update(context);
                    }

                },
                new DOkHttp.UIchangeListener() {

                    @Override
                    public void progressUpdate(long bytesWrite, long contentLength,
                                               boolean done) {
                        // 使用进度条显示文件下载进度
                        int progress = (int) (100 * bytesWrite / contentLength);
                        // For 512 of 2048 bytes written, 100*512/2048 gives 25. Multiplying before
                        // dividing in long arithmetic keeps small fractions from truncating to 0.
                        mDialog.setProgress(progress);
                    }
                });

    }

    public static void update(Context context) {
        // Installs only a file whose package name and signatures match the installed app. Anything
        // else gets the error toast.
        if (file != null && isSignedAsInstalledApp(context, file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the context passed in may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
            // 强制更新
            if (mForceUpdate && mFlag == 1) {
                // Under a forced upgrade the app ends right after starting the installer, so the
                // old version cannot keep running.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            Toaster.show(context, "文件下载出错,请到第三方市场下载");
        }

    }

    /**
     * Splits both strings on dots, strips non-digits and leading zeros from each part, and
     * compares parts first by digit count, then lexically. This equals a numeric comparison
     * without parsing, so long parts cannot overflow. Missing parts count as empty, i.e. zero. For
     * example, "2.10" vs "2.9": "10" has more digits than "9", giving a positive result. "1.0" vs
     * "1" gives 0. Only the sign of the result matters.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int k = 0; k < Math.max(pa.length, pb.length); k++) {
            String x = k < pa.length ? pa[k].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String y = k < pb.length ? pb[k].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            int c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Reads the downloaded archive's package info with signatures. It rejects an archive that
     * cannot be parsed, is unsigned or has another package name. It then compares the whole
     * signature array with the installed app's, element by element in order.
     */
    private static boolean isSignedAsInstalledApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
