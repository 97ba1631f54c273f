/*
 * Collects a phone number and password, checks them locally, then disables the login button and
 * hands the request to a UserLoginTask built with this activity. The public static methods take an
 * instance and expose its private views and inherited fields, so the click listener created with
 * this activity, and the task, can read the input, re-enable the button and close the screen. Code
 * login and registration are started for a result. A RESULT_OK from either is passed upward
 * exactly as a successful password login would be.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import unnamed.AppPrefs;
import unnamed.CommonUtils;
import unnamed.StringUtils;
import unnamed.UserLoginClickListener;
import unnamed.UserLoginTask;

/**
 * 用户登录界面：手机号和密码登录，也可转到验证码登录、找回密码和注册。成功后以RESULT_OK返回。
 */
public class UserLoginActivity extends BaseActivity {
	/** 登录成功后服务器返回的用户id */
	public static String loggedInUserId;

	/**
	 * The two request codes are told apart in onActivityResult and both lead to the same success
	 * path, so a new child screen needs a value different from both.
	 */
	private static final int REQUEST_SECCODE = 1;
	private static final int REQUEST_REGISTER = 2;

	private EditText accountEdit, passwordEdit;
	private Button loginButton;
	private TextView secCodeText, forgetText;
	/** 从注册界面进入时为"jumpToRegister"，此时右上角"注册"直接返回注册界面 */
	private String jumpTo;

	View.OnClickListener clickListener = new UserLoginClickListener(this);

	/**
	 * Both input getters trim, so an account typed with spaces around it, such as " 13800138000 ",
	 * still passes the 11-character check.
	 */
	public static String getAccount(UserLoginActivity activity) {
		return activity.accountEdit.getText().toString().trim();
	}

	public static String getPassword(UserLoginActivity activity) {
		return activity.passwordEdit.getText().toString().trim();
	}

	public static MyApplication getApp(UserLoginActivity activity) {
		return activity.app;
	}

	public static Context getContext(UserLoginActivity activity) {
		return activity.activityContext;
	}

	public static Context getProcessContext(UserLoginActivity activity) {
		return activity.activityContext;
	}

	public static Context getForgetContext(UserLoginActivity activity) {
		return activity.activityContext;
	}

	/**
	 * In this class, these two methods are the only places that re-enable the button after
	 * attemptLogin disables it; without one of them after a request ends, the user cannot press
	 * login again.
	 */
	public static void onLoginTimeout(UserLoginActivity activity) {
		activity.loginButton.setEnabled(true);
	}

	public static void hideLoading(UserLoginActivity activity) {
		activity.loginButton.setEnabled(true);
	}

	/**
	 * 登录成功：记下已设密码（只存"1"，不存密码本身；我的账户据此显示"修改"），返回RESULT_OK并关闭
	 */
	public static void finishLogin(UserLoginActivity activity) {
		new AppPrefs(activity.activityContext).putPreference("userInfoData", "password", "1");
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	public static void startSecCodeCheck(UserLoginActivity activity) {
		Intent intent = new Intent(activity.activityContext, CheckSecCodeActivity.class);
		intent.putExtra("phonenumber", getAccount(activity));
		intent.putExtra("from", "UserLoginActivity");
		activity.startActivityForResultSlide(intent, REQUEST_SECCODE);
	}

	/**
	 * Checks run in order and stop at the first failure: an empty account, then a length other
	 * than 11 (a ten-digit "1380013800" fails here), then an empty password. The button is
	 * disabled only when all three pass, which blocks a second task while one is running.
	 */
	public static void attemptLogin(UserLoginActivity activity) {
		String account = getAccount(activity);
		if (StringUtils.isEmpty(account)) {
			CommonUtils.showToastLong("请输入您的手机号");
		} else if (account.length() != 11) {
			CommonUtils.showToastLong("手机号格式错误");
		} else if (StringUtils.isEmpty(getPassword(activity))) {
			CommonUtils.showToastLong("密码为空");
		} else {
			activity.loginButton.setEnabled(false);
			new UserLoginTask(activity, (byte) 0).execute();
		}
	}

	public static void handleIntent(UserLoginActivity activity, Intent intent) {
		activity.startActivitySlide(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_login, 1);
		showMessage("返回", "登录", "注册");

		// The extra is read once at creation; a null value makes the register header action open a
		// new registration screen.
		jumpTo = getIntent().getStringExtra("jumpTo");
		accountEdit = (EditText) findViewById(R.id.et_login_account);
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		loginButton = (Button) findViewById(R.id.btn_login_tologin);
		secCodeText = (TextView) findViewById(R.id.tv_login_use_seccode);
		forgetText = (TextView) findViewById(R.id.tv_login_forget_password);
		loginButton.setOnClickListener(clickListener);
		secCodeText.setOnClickListener(clickListener);
		forgetText.setOnClickListener(clickListener);
	}

	@Override
	protected final void onHeaderAction(int actionId) {
		// The base class handles the action first; only id 1 gets extra handling here.
		super.onHeaderAction(actionId);
		// 右上角"注册"
		if (actionId == 1) {
			if ("jumpToRegister".equals(jumpTo)) {
				finish();
			} else {
				startActivityForResultSlide(new Intent(activityContext, UserRegisterActivity.class), REQUEST_REGISTER);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled child result, or a result from any other request, leaves this screen open so
		// the user can retry.
		super.onActivityResult(requestCode, resultCode, data);
		// 验证码登录或注册成功，等同于登录成功
		if (resultCode == RESULT_OK && (requestCode == REQUEST_SECCODE || requestCode == REQUEST_REGISTER)) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
