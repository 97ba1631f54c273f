/*
 * Shows a web page whose address comes from the "url" extra in a `MyWebView`, with back, forward
 * and refresh buttons. A loading dialog is shown before loading starts. The dialog is exposed
 * through a static accessor so that the `AdvertWebViewClient`, which is given this activity, can
 * reach it. The back key closes that dialog first and only then leaves the screen.
 */
package com.solvivo.app.tudi.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.MyWebView;

import unnamed.AdvertWebViewClient;
import unnamed.CommonUtils;

public class AdvertInfoActivity extends BaseActivity {
	private MyWebView webView;
	private String url;
	private Dialog loadingDialog;
	
	/**
	 * Static accessor for the private dialog, used by classes outside this activity that hold a
	 * reference to it.
	 */
	public static Dialog getLoadingDialog(AdvertInfoActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_messageinfo, 1);
		showMessage("返回", "", "");
		
		loadingDialog = CommonUtils.showProcessDialogWithText(this, "加载中...");
		loadingDialog.show();
		
		webView = (MyWebView) findViewById(R.id.webview_messageinfo);
		// With no "url" extra nothing is loaded, so the dialog is dismissed at once rather than
		// left spinning.
		if (null != getIntent().getStringExtra("url")) {
			url = getIntent().getStringExtra("url");
			
			webView.loadUrl(url);
			webView.setWebViewClient(new AdvertWebViewClient(AdvertInfoActivity.this));
		} else {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_msginfo_back:
			// Back and forward only move when history exists in that direction, so extra presses
			// do nothing.
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case R.id.btn_msginfo_forward:
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.btn_msginfo_refresh:
			webView.reload();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// While the dialog is visible, a back press only closes it, and a second press is needed
		// to leave the activity.
		if(loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}else{
			super.onBackPressed();
		}
	}
}
