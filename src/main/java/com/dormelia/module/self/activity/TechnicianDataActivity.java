/*
 * Shows the signed-in technician's profile and lets them edit the name, change the avatar and end
 * the link to their merchant. DataJson fetches the profile into memberInfo, and the name and
 * unbind actions do nothing until it is set. An avatar change runs in steps: onHeadClk opens the
 * photo picker, the chosen path arrives through the OnPhotoCheckOK event-bus tag, uploadImg sends
 * the file, and savePic records the returned URL on the server. Confirming the unbind dialog calls
 * loadData, which posts the release request and signs the account out on success.
 */
package com.dormelia.module.self.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.TechnicianBasicInfo;
import com.dormelia.entity.UpLoadImgPojo;
import com.dormelia.shop.R;
import com.dormelia.utils.photoutil.ImgUpload;
import com.dormelia.utils.photoutil.PhotoSelectUtil;
import com.dormelia.utils.photoutil.UpLoadListener;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 功能：技师个人资料界面
 */
public class TechnicianDataActivity extends BasicActivity {

    @Bind(R.id.head_portrait_name)
    TextView mHeadPortraitName;
    @Bind(R.id.head_portrait_account)
    TextView mHeadPortraitAccount;
    @Bind(R.id.head_portrait_account_static)
    TextView mHeadPortraitAccountStatic;
    @Bind(R.id.head_portrait_binding_time)
    TextView mHeadPortraitBindingTime;
    @Bind(R.id.head_portrait_image)
    ImageView mHeadImage;
    private Context mContext;
    private boolean isUpHead = false;
    /**
     * Latest profile from DataJson; it is null until the first successful response.
     */
    private TechnicianBasicInfo memberInfo;
    /**
     * Built on the first unbind tap and reused for every later one.
     */
    private CustomDialog mUnRelateDialog;
    /**
     * Loading dialog for the unbind request, created lazily in loadData and shared by its
     * callbacks.
     */
    LoadDialog mLoader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_technician_data);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        DataJson();
        openEventBus();
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("我的资料");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.head_portrait_name_layout)
    void setHeadPortraitNameLayout() {
        if (memberInfo == null) {
            return;
        }
        Intent it = new Intent(this, NicknameSetActivity.class);
        // The current real name is passed under the key "nickname".
        it.putExtra("nickname".toLowerCase(), memberInfo.getRealName());
        // If NicknameSetActivity is already on the stack, the screens above it are cleared and
        // that instance gets the intent instead of a new one being created.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
    }

    @OnClick(R.id.head_portrait_layout)
    void onHeadClk() {
        // The picked photo does not come back to this method; it arrives through the
        // OnPhotoCheckOK subscriber.
        photoUtils = new PhotoSelectUtil(this);
        photoUtils.getPhoto(1);
    }

    private PhotoSelectUtil photoUtils;

    @OnClick(R.id.technician_remove_binding)
    void setRemoveBinding() {
        // The "yes" button dismisses the dialog and starts loadData; the "no" button is given a
        // null listener.
        if (mUnRelateDialog == null) {
            mUnRelateDialog = new CustomDialog(mContext, "与该商家解除绑定后，您不能继续在该商家工作，是否解除绑定");
            mUnRelateDialog.setLeftTxt("否", null).setRightTxt("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUnRelateDialog.dismiss();
                    loadData();
                }
            });
        }
        mUnRelateDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here lets a name changed in NicknameSetActivity show when the user returns.
        DataJson();
    }

    private void DataJson() {
        Params params = new Params();
        params.add("memberId", AccountMgr.getMemberId(mBaseContext));
        OkHttp.get(UrlPool.TechnicianBasicInfo, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // memberInfo is replaced before any view is filled, so the click handlers always
                // act on the newest profile.
                memberInfo = JSON.parseObject(data, TechnicianBasicInfo.class);
                mHeadPortraitName.setText(memberInfo.getRealName());
                mHeadPortraitAccount.setText(memberInfo.getAccount());
                // Only a bound account changes the status label; otherwise the layout's own text
                // stays.
                if (memberInfo.isIsBinded()) {
                    mHeadPortraitAccountStatic.setText("已关联");
                }
                mHeadPortraitBindingTime.setText(memberInfo.getBindDateTime());
                String url = memberInfo.getHeadpic();
                // An empty or null URL loads the default head drawable directly; a URL that fails
                // to load falls back to the same drawable through error().
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(mBaseContext)
                            .load(url)
                            .error(R.drawable.icon_default_head)
                            .into(mHeadImage);
                } else {
                    Glide.with(mBaseContext)
                            .load(R.drawable.icon_default_head)
                            .into(mHeadImage);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }, TAG);
    }


    private void loadData() {
        if (memberInfo == null) {
            return;
        }
        // Created once and reused for later unbind attempts.
        if (mLoader == null) {
            mLoader = new LoadDialog(mContext, "");
        }
        mLoader.show();
        // The release request is sent only when the profile carries a merchant id, passed as
        // otherMemberId.
        if (!TextUtils.isEmpty(memberInfo.getMerchantId())) {
            Params params = new Params();
            params.add("otherMemberId", memberInfo.getMerchantId());
            OkHttp.post(UrlPool.RelieveTechnicianRelation, params, new DataJson_Cb() {
                @Override
                public void onSuccess(String data) {
                    mLoader.dismiss();
                    // Once unbound from the merchant, the technician account is signed out
                    AccountMgr.logout(mContext.getApplicationContext());
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // The server's own message is shown to the user.
                    Toaster.show(mContext, msg);
                    mLoader.dismiss();
                }
            }, TAG);
        }
    }


    @Subscriber(tag = "OnPhotoCheckOK")
    private void OnPhotoCheckOK(ArrayList<String> list) {
        // Only the first path is uploaded; a null or empty list is ignored.
        if (list != null && list.size() > 0) {
            final String path = list.get(0);
            uploadImg(path);
        }
    }

    private void uploadImg(final String path) {
        // Back and outside touches cannot close this dialog, so it stays until an upload or
        // savePic callback dismisses it.
        final LoadDialog loadDialog = new LoadDialog(this, "正在上传头像···");
        loadDialog.setCancelable(false);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.show();
        List<String> photoPathList = new ArrayList<>();
        photoPathList.add(path);
        // The single path is wrapped in a list for ImgUpload. setBusinessModule(7) is chained
        // before doUpload, so the value is set before the upload starts.
        new ImgUpload(this, photoPathList, new UpLoadListener() {
            @Override
            public void onComplete(boolean isSuccess, String response) {
                if (isSuccess) {
                    // A successful response carries a resultList JSON array. Only its first entry
                    // is read, and its isSuccess value must equal the string "true".
                    String respon = JSON.parseObject(response).getString("resultList");
                    List<UpLoadImgPojo> imgPojos = JSON.parseArray(respon, UpLoadImgPojo.class);
                    if ("true".equals(imgPojos.get(0).getIsSuccess())) {
                        String imgUrl = imgPojos.get(0).getFullPath();
                        // savePic takes over the dialog and dismisses it in both of its callbacks.
                        savePic(path, loadDialog, imgUrl);
                    } else {
                        Toaster.show(getApplicationContext(), "上传失败，请重试");
                        loadDialog.dismiss();
                    }
                } else {
                    Toaster.show(getApplicationContext(), "上传失败，请重试");
                    loadDialog.dismiss();
                }
            }
        }, TAG)
                .setBusinessModule(7)
                .doUpload();
    }

    private void savePic(final String path, final Dialog loadDialog, String imgUrl) {
        Params params = new Params();
        // The full URL returned by the upload is saved as the head picture for the current member,
        // with FromApp set to 0.
        params.add("HeadPic", imgUrl);
        params.add("FromApp", 0);
        params.add("MemberId", AccountMgr.getMemberId(mContext));
        OkHttp.post(UrlPool.SetHeadPic, params, new DataJson_Cb() {
                    @Override
                    public void onSuccess(String data) {
                        loadDialog.dismiss();
                        // The stored avatar URL comes back in the message field and is cached
                        // under "headpic" through AccountMgr.
                        String url = JSON.parseObject(data).getString("message");
                        Log.i("headlog", "钱包头像：" + url);
                        AccountMgr.putString(getApplicationContext(), "headpic", url);
                        Toaster.show(getApplicationContext(), "修改头像成功");
                        // The image view loads the local file path rather than the returned URL,
                        // so the new picture shows without a download.
                        Glide.with(mBaseContext)
                                .load(path)
                                .error(R.drawable.icon_default_head)
                                .into(mHeadImage);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        loadDialog.dismiss();
                        Toaster.show(getApplicationContext(), "上传失败，请重试");
                    }
                }, TAG
        );
    }
}
