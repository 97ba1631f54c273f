/*
 * Shows the help layout and sets the bar text to a back label and the title "usage help", with
 * null as the third argument.
 */
package com.solvivo.app.tudi.activity;

import android.os.Bundle;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

/**
 * 帮助界面
 * 
 */
public class HelpActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_help, 1);
		showMessage("返回", "使用帮助", null);
	}
}
