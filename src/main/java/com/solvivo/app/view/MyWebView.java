/*
 * A WebView whose three constructors all apply the same fixed settings, and whose loadUrl logs and
 * loads only addresses that are not empty.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.Logger;
import unnamed.StringUtils;

public class MyWebView extends WebView {
	Context context;

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initSettings();
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initSettings();
	}

	public MyWebView(Context context) {
		super(context);
		this.context = context;
		initSettings();
	}

	/**
	 * Enables JavaScript, turns off saving of form data and passwords, turns off zoom support and
	 * asks for high render priority; scroll bars overlay the content.
	 */
	private void initSettings() {
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = this.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(false);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
	}

	@Override
	public void loadUrl(String url) {
		// A url that StringUtils.isEmpty reports as empty is dropped, with no logging and no
		// loading.
		if (!StringUtils.isEmpty(url)) {
			Logger.info("url", url);
			super.loadUrl(url);
		}
	}

}
