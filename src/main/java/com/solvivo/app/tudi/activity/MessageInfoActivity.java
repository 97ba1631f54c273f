/*
 * Shows one push message in a web view with back, forward, reload and share actions. onCreate
 * takes the message and its list position from the launching Intent, loads the message URL and
 * starts NewsReadTask. The static helpers give code outside the class the app, the message and the
 * resultChanged flag. Leaving by the header back action or the Back key first calls
 * finishWithResult, which decides whether the caller gets the position back.
 */
package com.solvivo.app.tudi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solvivo.app.entity.PushMsg;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.MyWebView;

import unnamed.MessageWebViewClient;
import unnamed.NewsReadTask;
import unnamed.AppPrefs;

public class MessageInfoActivity extends BaseActivity{
	public PushMsg message;
	private MyWebView webView;
	/**
	 * Starts false and only setResultChanged turns it on; it decides whether finishWithResult
	 * returns selectedPosition.
	 */
	private boolean resultChanged = false;
	private int selectedPosition;

	public static MyApplication getApp(MessageInfoActivity activity) {
		return activity.app;
	}

	public static boolean setResultChanged(MessageInfoActivity activity, boolean resultChanged) {
		activity.resultChanged = resultChanged;
		return resultChanged;
	}

	public static PushMsg getMessage(MessageInfoActivity activity) {
		return activity.message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_messageinfo, 1);
		// -1 is the fallback when the extra is absent; MessageListActivity.onActivityResult reads
		// a returned -1 as a request for a full reload.
		selectedPosition = getIntent().getIntExtra("selectedPosition", -1);
		message = (PushMsg) getIntent().getSerializableExtra("messageInfo");
		showMessage("返回", message.newskey, "分享");
		
		webView = (MyWebView) findViewById(R.id.webview_messageinfo);
		webView.loadUrl(message.url);
		webView.setWebViewClient(new MessageWebViewClient(this));
		message.isread.equals("1");
		new NewsReadTask(this, (byte) 0).execute(new Void[0]);
	}
	
	@Override
	protected final void onHeaderAction(int controlId) {
		switch (controlId) {
			case 0:
				// Called first so the result is in place before goBack runs.
				finishWithResult();
				goBack();
				break;
			case 1:
				if (message != null) {
					OnekeyShare oks = new OnekeyShare();
					oks.setTitle(message.newsline);
					oks.setTitleUrl(message.url);
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
	                oks.setText(message.newssummary + " " + message.url);
	                // The decoded logo goes through AppPrefs.saveShareMap, and its returned value
	                // becomes the share image path.
	                oks.setImagePath(AppPrefs.saveShareMap(this, bitmap));
	                oks.setUrl(message.url);
	                oks.show(this);
	                oks.setDialogMode();
				}
				break;
		}
	}
	
	private void finishWithResult() {
		// Without the flag, RESULT_OK carries no data Intent, so a caller that requires non-null
		// data does nothing with it.
		if (resultChanged) {
			Intent result = new Intent();
			result.putExtra("selectedPosition", selectedPosition);
			setResult(RESULT_OK, result);
		} else {
			setResult(RESULT_OK);
		}
	}
	
	/**
	 * 发送更新角标值广播
	 */
	public static void sendUpdateBroadcast(MessageInfoActivity activity){
		Intent intent = new Intent();
		intent.setAction("com.solvivo.app.pushmsg");
		intent.putExtra("updateMsgNewsCount", 1);
		activity.sendBroadcast(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so that finishWithResult runs before finish; any other key returns
		// false without reaching the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_msginfo_back:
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

}
