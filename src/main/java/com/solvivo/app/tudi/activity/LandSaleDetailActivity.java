/*
 * Shows a web page whose address comes from the intent's "url" extra in an embedded web view, with
 * a loading dialog shown from the start. Back, forward and refresh buttons move through the web
 * view's history, and the back key closes the dialog before leaving. The static getLoadingDialog
 * accessor lets code outside the activity reach the dialog.
 */
package com.solvivo.app.tudi.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.MyWebView;

import unnamed.CommonUtils;
import unnamed.LandSaleDetailContext;
import unnamed.LandSaleDetailWebClient;

public class LandSaleDetailActivity extends BaseActivity {

	private MyWebView webView;
	private String url;
	private android.app.Dialog loadingDialog;

	/**
	 * Returns null if called before onCreate has assigned the dialog.
	 */
	public static Dialog getLoadingDialog(LandSaleDetailActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_messageinfo, 1);
		showMessage("返回", "房天下土地", "");
		
		// The dialog is created and shown before the url check, so the else branch can dismiss it
		// when no url extra is given.
		loadingDialog = CommonUtils.showProcessDialogWithText(LandSaleDetailActivity.this, "加载中...");
		loadingDialog.show();
		
		webView = (MyWebView) findViewById(R.id.webview_messageinfo);
		if (getIntent().getStringExtra("url") != null) {
			url = getIntent().getStringExtra("url");

			WebSettings webSettings = webView.getSettings();
			webSettings.setDefaultTextEncodingName("utf-8");
			webSettings.setJavaScriptEnabled(true);
			// Appends a marker to the default user agent, letting served pages recognise requests
			// from this app.
			webSettings.setUserAgentString(webSettings.getUserAgentString() + " SFLand_Android");
			// 添加js交互接口类，并起别名 jsObj
			// Only from Android 4.2 on: before it, any page reached the whole object by reflection.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				webView.addJavascriptInterface(new LandSaleDetailContext(this, activityContext), "jsObj");
			}
			webView.loadUrl(url);
			webView.setWebViewClient(new LandSaleDetailWebClient(this));
			// Listeners are registered only when a url exists; otherwise these buttons do nothing.
			findViewById(R.id.btn_msginfo_back).setOnClickListener(this);
			findViewById(R.id.btn_msginfo_forward).setOnClickListener(this);
			findViewById(R.id.btn_msginfo_refresh).setOnClickListener(this);
		} else {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_msginfo_back: // 后退
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case R.id.btn_msginfo_forward: // 前进
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.btn_msginfo_refresh: // 刷新
			// Reloads whether or not there is any history.
			webView.reload();
			break;
		}
	}

	// 加载框显示时先关闭加载框
	@Override
	public void onBackPressed() {
		// With no url, the dialog is already dismissed, so back goes straight to the default
		// behaviour.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		} else {
			super.onBackPressed();
		}
	}
}
