/*
 * Full-window dialog for editing a shop description: it opens with the text passed in its
 * arguments under "content" and hands the edited text to an EditCallBack when confirmed. The
 * confirm text, the close image and the empty area all dismiss it. Only the confirm text reports
 * the content, and only if setCallBack was called first.
 */
package com.dormelia.module.account.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormelia.shop.R;

public class ConfirmShopDescriptDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is inflated into the dialog, since
        // requestFeature throws once content has been added.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(com.zalnetec.R.color.dialog_halfdark);
        View rootView = inflater.inflate(R.layout.activity_confirmdescrippop, container);
        ButterKnife.bind(this, rootView);
        // getArguments() must be non-null, so the dialog has to be given an arguments Bundle
        // before it is shown; a missing "content" key gives empty text.
        et_content.setText(getArguments().getString("content", ""));
        // Puts the cursor after the existing text.
        et_content.setSelection(et_content.getText().length());
        return rootView;
    }


    @Bind(R.id.left_text)
    TextView tv_left;

    @Bind(R.id.right_image)
    ImageView img_left;

    @Bind(R.id.et_shopdescrip)
    EditText et_content;

    @Bind(R.id.view_empty)
    View view_empty;

    EditCallBack mCallBack;

    @OnClick({R.id.left_text, R.id.right_image,R.id.view_empty,R.id.et_shopdescrip})
    void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_text:
                String content=et_content.getText().toString();

                if(mCallBack!=null){
                    mCallBack.outPut(content);
                }
                // falls through: dismiss after passing the text on
            case R.id.view_empty:
            case R.id.right_image:
                dismiss();
                break;
        }

    }

    public void setCallBack(EditCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * outPut receives the text exactly as typed, possibly empty, once for each confirm tap.
     */
    public interface EditCallBack {
        void outPut(String content);
    }
}
