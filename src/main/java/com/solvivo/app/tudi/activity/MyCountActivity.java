/*
 * Shows the signed-in user's account: the user name and a masked mobile number read from AppPrefs,
 * plus a password row whose label depends on whether a stored "password" value is empty. Tapping
 * the password row is handled by ResetPasswordClickListener, and the static helpers expose the
 * context and the slide navigation to outside classes.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import unnamed.AppPrefs;
import unnamed.ResetPasswordClickListener;
import unnamed.StringUtils;

/**
 * 
 * @description  我的账户
 */
public class MyCountActivity extends  BaseActivity  {
	public static Context getContext(MyCountActivity activity) {
		return activity.activityContext;
	}

	public static void startIntent(MyCountActivity activity, Intent intent) {
		activity.startActivitySlide(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_my_count, 1);
		
		showMessage("返回", "我的账户",null);
		AppPrefs preferences = new AppPrefs(this.activityContext);
		String username = preferences.getUsername();
		String mobile = preferences.getMobile();
		String password = preferences.getValue("userInfoData", "password");
		// num4 is 3 for any mobile of at least 3 characters, so 12345678901 becomes 123****8901;
		// mobile must hold at least 7 characters or substring throws.
		int num4 = mobile.length() - mobile.substring(3).length();
		String desMob = mobile.substring(0,num4)+"****"+mobile.substring(7);
		
		TextView txt_username =(TextView) findViewById(R.id.tv_my_count_username);
		TextView txt_mobile =(TextView) findViewById(R.id.tv_my_count_mobile);
		TextView txt_password =(TextView) findViewById(R.id.tv_my_count_password);
		
		txt_username.setText(username);
		txt_mobile.setText(desMob);
		// With no password marked as set (login and reset store "1") it shows "设置", otherwise "修改".
		txt_password.setText(StringUtils.isEmpty(password)? "设置":"修改");
		txt_password.setOnClickListener(new ResetPasswordClickListener(this));
	}
	
}
