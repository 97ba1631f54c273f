/*
 * Shows a static member-service page whose call button is wired to CallHotlineClickListener, which
 * is given this activity.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import unnamed.CallHotlineClickListener;

/**
 * 数据库会员专享服务
 */
public class DbVipActivity extends BaseActivity {
	private TextView callButton;

	/**
	 * Both getters return the same activityContext.
	 */
	public static Context getActivityContext(DbVipActivity a) { return a.activityContext; }
	public static Context getHostContext(DbVipActivity a) { return a.activityContext; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.db_vip, 1);

		showMessage("返回", "数据库会员专享服务", null);

		callButton = (TextView) findViewById(R.id.btn_call);
		callButton.setOnClickListener(new CallHotlineClickListener(this));
	}
}
