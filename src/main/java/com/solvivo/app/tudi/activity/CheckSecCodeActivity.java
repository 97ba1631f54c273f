/*
 * Logs the user in with a phone number and an SMS code. The "get code" button checks the number,
 * starts a 60-second countdown and runs `SecCodeTask`. The login button checks number and code and
 * runs `CheckSecCodeTask`. The many static accessors let helper classes such as the countdown
 * handler, the countdown thread and the tasks read and change this activity's private fields. A
 * result of OK from request 102 is passed on, and the activity closes.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import unnamed.CheckSecCodeTask;
import unnamed.CommonUtils;
import unnamed.CountdownHandler;
import unnamed.CountdownThread;
import unnamed.SecCodeClickListener;
import unnamed.SecCodeTask;
import unnamed.StringUtils;

public class CheckSecCodeActivity extends BaseActivity {
	private EditText codeEdit;
	private EditText phoneEdit;
	private Button codeButton;
	private Button loginButton;
	public String secCode;
	private Handler countdownHandler;
	private CountdownThread countdownThread;

	/**
	 * Seconds left before a new code may be requested. The value 60 matches the "60秒后重发" label set
	 * when counting starts.
	 */
	private int countdown = 60;

	private String phone;
	private String phoneNumber;
	private String fromPage = "";
	
	View.OnClickListener clickListener = new SecCodeClickListener(this);
	
	/**
	 * Returns the value just assigned.
	 */
	public static int setCountdown(CheckSecCodeActivity activity, int countdown) {
		return activity.countdown = countdown;
	}
	
	public static void startCountdown(CheckSecCodeActivity activity) {
		activity.beginCountdown();
	}

	public static Button getCodeButton(CheckSecCodeActivity activity) {
		return activity.codeButton;
	}
	
	public static int getCountdown(CheckSecCodeActivity activity) {
		return activity.countdown;
	}
	
	/**
	 * A post-decrement, so the caller gets the value before it drops by one. For example, 60 is
	 * returned and 59 is stored.
	 */
	public static int decrementCountdown(CheckSecCodeActivity activity) {
		return activity.countdown--;
	}
	
	public static Handler getCountdownHandler(CheckSecCodeActivity activity) {
		return activity.countdownHandler;
	}
	
	public static String getPhone(CheckSecCodeActivity activity) {
		return activity.phone;
	}

	/**
	 * This accessor and the similar ones below all return the same `activityContext`.
	 */
	public static Context getHostContext(CheckSecCodeActivity activity) {
		return activity.activityContext;
	}
	
	public static Context getActivityContext(CheckSecCodeActivity activity) {
		return activity.activityContext;
	}
	
	public static Context getUiContext(CheckSecCodeActivity activity) {
		return activity.activityContext;
	}
	
	public static Context getSecCodeContext(CheckSecCodeActivity activity) {
		return activity.activityContext;
	}
	
	public static Context getTaskContext(CheckSecCodeActivity activity) {
		return activity.activityContext;
	}
	
	public static Context getTimerContext(CheckSecCodeActivity activity) {
		return activity.activityContext;
	}
	
	public static MyApplication getMyApplication(CheckSecCodeActivity activity) {
		return activity.app;
	}
	
	public static Context getDialogContext(CheckSecCodeActivity activity) {
		return activity.activityContext;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.check, 1);
		showMessage("返回", "验证码登录", "");

		phoneNumber = getIntent().getStringExtra("phonenumber");
		if (getIntent().getStringExtra("from") != null) {
			fromPage = getIntent().getStringExtra("from");
		}
		codeEdit = (EditText) findViewById(R.id.et_check_seccode);
		phoneEdit = (EditText) findViewById(R.id.et_check_phonenum);
		phoneEdit.setText(phoneNumber);
		codeButton = (Button) findViewById(R.id.btn_check_getseccode);
		codeButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.btn_check_tologin);
		loginButton.setOnClickListener(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears pending countdown messages so that none reach the handler after the activity is
		// gone.
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
		}
	}
	
	/**
	 * Each call builds a new handler and thread. The handler is assigned before the thread starts,
	 * so `getCountdownHandler` is set by the time the thread runs.
	 */
	private void beginCountdown() {
		codeButton.setText("60秒后重发");
		countdownHandler = new CountdownHandler(this);
		countdownThread = new CountdownThread(this);
		countdownThread.start();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_check_getseccode:
			// Stored in the field so that `getPhone` can give the sending task the number that was
			// checked here.
			phone = phoneEdit.getText().toString().trim();

			if (StringUtils.isEmpty(phone)) {
				CommonUtils.showToastLong("手机号为空");
			} else if (phone.length() != 11) {
				CommonUtils.showToastLong("手机号格式错误");
			} else {
				//倒计时
				beginCountdown();

				//发送验证码
				new SecCodeTask(this).execute();
			}
			break;
		case R.id.btn_check_tologin:
			// Kept in a public field so that other classes holding this activity can read the
			// entered code.
			secCode = codeEdit.getText().toString().trim();
			phone = phoneEdit.getText().toString().trim();

			if (StringUtils.isEmpty(phone)) {
				CommonUtils.showToastLong("请输入您的手机号");
			} else if (phone.length() != 11) {
				CommonUtils.showToastLong("手机号格式错误");
			} else if (StringUtils.isEmpty(secCode)) {
				CommonUtils.showToastLong("验证码为空");
			} else {
				//登录
				new CheckSecCodeTask(this).execute();
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 102 returning OK ends this screen with OK as well, passing the result to the
			// caller.
			case 102:
				setResult(RESULT_OK);
				finish();
				break;
			}
		}
	}
}
