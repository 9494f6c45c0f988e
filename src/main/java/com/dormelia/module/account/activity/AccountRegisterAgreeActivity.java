/*
 * Shows the registration user agreement. onCreate inflates the layout, binds the agreement
 * TextView and adds a title bar whose back button finishes the screen. It then fills the TextView
 * with the text of the agree.txt asset.
 */
package com.dormelia.module.account.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.shop.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AccountRegisterAgreeActivity extends BasicActivity {
	@Bind(R.id.tc_register_protocol) TextView agreement;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_agreement);
		ButterKnife.bind(this);
		initTitle();
		setText();


	}

	private void setText() {
		agreement.setText(getString(getAssets()));
	}

	/**
	 * Reads the asset one character at a time using the platform default charset. On any exception
	 * the stack trace is printed and null is returned, which setText shows as empty text. Closing
	 * the BufferedReader also closes the wrapped InputStreamReader.
	 */
	private String getString(AssetManager assetManager){
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		String s = null;
		try {
			inputReader = new InputStreamReader(assetManager
					.open("agree.txt"));
			StringBuffer sbf = new StringBuffer();
			bufReader = new BufferedReader(inputReader);
			int i = 0;
			while ((i = bufReader.read()) != -1) {
				sbf.append((char) i);
			}
			s = sbf.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufReader != null)
				try {
					bufReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return s;
	}

	private void initTitle() {
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleHolder.defineTitle("用户注册协议");
		titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


}
