/*
 * Shows one of two raw text resources, chosen by the "from" extra: the disclaimer for
 * "moreActivity" or the registration agreement for "userRegisterActivity".
 */
package com.solvivo.app.tudi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.io.InputStream;

import unnamed.StreamUtils;

/**
 * 免责声明
 */
public class DisclaimerActivity extends BaseActivity {
	TextView contentView, titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_disclaimer, 1);

		contentView = (TextView) findViewById(R.id.tv_disclaimer);
		titleView = (TextView) findViewById(R.id.tv_register_title);
		
		// 如果是从更多界面进入，则读取RAW里的免责声明文档，设置header
		if (getIntent().getStringExtra("from").equals("moreActivity")) {
			showMessage("返回", "免责声明", "");
			
			InputStream is = getResources().openRawResource(R.raw.disclaimer);
			
			contentView.setText(StreamUtils.readStream(is));		
		} 
		// 如果是注册界面进入，则读取RAW里的注册协议，设置header
		else if (getIntent().getStringExtra("from").equals("userRegisterActivity")){
			showMessage("返回", "注册协议", "");

			InputStream is = getResources().openRawResource(R.raw.registration_agreement);
			
			contentView.setText(StreamUtils.readStream(is));		
			// Only the agreement shows the extra title view.
			titleView.setVisibility(View.VISIBLE);
		}
	}
}
