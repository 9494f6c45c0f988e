/*
 * Shows a screen for writing a reply to one comment, whose id arrives as the "comment_id" intent
 * extra. On creation it binds views, sets up a title bar with back and submit actions, and loads
 * reply templates from the server into a list. Choosing a template appends its text to the edit
 * box through the IWriteCallback handed to the adapter. Submitting posts the comment id with the
 * edit box text, closing the screen on success and showing the server message on failure. One
 * shared load dialog covers each request.
 */
package com.dormelia.module.shopmgr.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.shopmgr.adapter.ReplyTemplateAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 回复评价
 */
public class ReplyEvaluateActivity extends BasicActivity {

    private LoadDialog       mLoadDialog;
    private ReplyTemplateAdapter mReplayAdapter;
    private IWriteCallback   mWriteCallback;
    private List<String> mTemplate = new ArrayList<>();
    private String           mCommentId;
    @Bind(R.id.ev_write)
    EditText                 mEvWrite;
    @Bind(R.id.rv_template)
    RecyclerView             mRvTemplate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_evaluate);
        // Must follow setContentView, because the views are found in the inflated layout, and
        // initView and initTitle need these fields set.
        ButterKnife.bind(this);
        // Read once here and reused by replay for every submit attempt.
        mCommentId = getIntent().getStringExtra("comment_id");
        mLoadDialog = new LoadDialog(mBaseContext, "");
        initTitle();
        initView();
        initTemplateData();
    }

    private void initView() {
        mRvTemplate.setLayoutManager(new LinearLayoutManager(mBaseContext));

        mWriteCallback = new IWriteCallback() {
            @Override
            public void setWrite(String content) {
                // Appends rather than replaces, so picking "Hi" and then " thanks" leaves "Hi
                // thanks" in the box.
                mEvWrite.setText(mEvWrite.getText().toString() + content);
                // Moves the cursor to the end so further typing continues after the inserted
                // template.
                mEvWrite.setSelection(mEvWrite.getText().length());
            }

        };
        mReplayAdapter = new ReplyTemplateAdapter(this, mWriteCallback);
        mRvTemplate.setAdapter(mReplayAdapter);
    }

    private void initTitle() {
        TitleHolder title = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        title.defineTitle("回复评价");
        title.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.defineRight("提交", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                replay();
            }
        });
    }

    private void initTemplateData() {

        // Each callback dismisses the dialog, so it closes whether the request succeeds or fails.
        mLoadDialog.show();
        OkHttp.get(UrlPool.GetExplaineTemplate, null, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                // Expects a JSON array of strings, e.g. ["a","b"] gives two templates.
                mTemplate = JSON.parseArray(data, String.class);
                mReplayAdapter.addData(mTemplate);
                mLoadDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
            }
        }, TAG);
    }

    private void replay() {

        mLoadDialog.show();
        Params params = new Params();
        params.add("CommentId", mCommentId);
        // Sends the whole current text, including any appended templates; an empty box is sent as
        // an empty string.
        params.add("ExplaineContent", mEvWrite.getText().toString());

        OkHttp.post(UrlPool.SubmitCommentExplaine, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                mLoadDialog.dismiss();
                // Closes only after the server confirms, so after a failure the typed reply stays
                // for another try.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
                Toaster.show(mBaseContext, msg);
            }
        }, TAG);
    }

    /**
     * Lets the adapter push a chosen template's text into the activity without knowing its views.
     */
    public interface IWriteCallback {

        public void setWrite(String content);
    }

}
