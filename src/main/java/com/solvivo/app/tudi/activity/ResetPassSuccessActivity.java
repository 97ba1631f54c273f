/*
 * Confirms a password reset, starts a ResetPassCountdownTimer and posts a
 * ResetPassSuccessRedirectRunnable to run after 3000 ms. The login button opens the login screen
 * at once and closes this one. The header action opens registration for result. The static helpers
 * let the timer and runnable reach the countdown label, the context and the slide navigation.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import unnamed.ResetPassCountdownTimer;
import unnamed.ResetPassSuccessRedirectRunnable;

/**
 * 
 * @description 重置密码成功页面
 */
public class ResetPassSuccessActivity extends BaseActivity {
	private TextView countdownText;

	private Button loginButton;

	private ResetPassCountdownTimer countdownThread;

	private Handler handler = new Handler();

	public static TextView getCountdownText(ResetPassSuccessActivity activity) {
		return activity.countdownText;
	}

	public static Context getAppContext(ResetPassSuccessActivity activity) {
		return activity.activityContext;
	}

	/**
	 * Lets outside classes, such as the redirect runnable, start an activity with the slide
	 * transition.
	 */
	public static void startint(ResetPassSuccessActivity activity, Intent intent) {
		activity.startActivitySlide(intent);
	}

	@Override
	protected final void onHeaderAction(int index) {
		super.onHeaderAction(index);
		switch (index) {
		case 1:
			// Opens registration for request code 1 with the "jumpTo" and "from" extras shown;
			// this class has no onActivityResult of its own for that code.
			Intent intent = new Intent(activityContext, UserRegisterActivity.class);
			intent.putExtra("jumpTo", "jumpToRegister");
			intent.putExtra("from", "LandDetailsNewActivity");
			startActivityForResultSlide(intent, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.reset_success, 1);
		showMessage("返回", "设置成功", null);

		countdownText = (TextView) findViewById(R.id.tvTime);
		loginButton = (Button) findViewById(R.id.btTologin);
		loginButton.setOnClickListener(this);
		countdownThread = new ResetPassCountdownTimer(this);
		// The countdown is started here and the redirect below is scheduled separately; onDestroy
		// drops the redirect so leaving early does not open the login page a second time.
		countdownThread.start();

		// 延迟3秒执行
		handler.postDelayed(new ResetPassSuccessRedirectRunnable(this), 3000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btTologin:
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing login activity to the top and clears the
			// activities above it, and finish then removes this screen.
			startActivitySlide(new Intent(activityContext, UserLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			this.finish();
			break;
		}
	}
}
