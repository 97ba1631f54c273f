/*
 * Dialog-only screen that asks whether to install a downloaded update, using the
 * "update_apk_path", "apk_name" and "force_update" extras. Confirm and cancel are handled by
 * listeners that get this activity and read the path and name through the getters. A forced update
 * drops the cancel button and makes the dialog non-cancelable. Dismissing the dialog finishes the
 * activity only after markInstallStarted has been called.
 */
package com.solvivo.app.tudi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.io.File;

import unnamed.AlertDialogBuilder;
import unnamed.InstallCancelListener;
import unnamed.InstallConfirmListener;
import unnamed.ThemedDialog;

public class InstallActivity extends BaseActivity implements
		DialogInterface.OnDismissListener {

	/**
	 * 安装包路径
	 */
	private String apkPath;
	private String apkName;

	private boolean forceUpdate = false;
	private AlertDialogBuilder dialogBuilder;
	private ThemedDialog updateDialog;
	private boolean installStarted = false;

	public String getApkPath() {
		return apkPath;
	}

	public String getApkName() {
		return apkName;
	}

	public void markInstallStarted() {
		installStarted = true;
	}

	/**
	 * If no file exists at path, nothing happens and no error is shown. Otherwise the system
	 * package installer is opened with ACTION_VIEW on a file Uri, in a new task.
	 */
	public static void installApk(InstallActivity context, String path) {
		File file = new File(path);
		if (file.exists()) {
			Intent intent = new Intent();
			// 执行动作
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// 执行的数据类型
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		apkPath = intent.getStringExtra("update_apk_path");
		apkName = intent.getStringExtra("apk_name");
		forceUpdate = intent.getBooleanExtra("force_update",
				false);
		dialogBuilder = new AlertDialogBuilder(this);
		dialogBuilder.title = getString(R.string.update_tip);
		dialogBuilder.message = getString(R.string.downed_install);
		dialogBuilder.setPositiveButton(getString(R.string.install),
				new InstallConfirmListener(this));
		// A forced update gives only the install button and disables cancelling, so the dialog can
		// only be left through install.
		if (forceUpdate) {
			dialogBuilder.cancelable = false;
		} else {
			dialogBuilder.setNegativeButton(getString(R.string.cancel),
					new InstallCancelListener(this));
		}
		updateDialog = dialogBuilder.create();
		updateDialog.show();
		// The dismiss listener is set right after show(), so onDismiss is also called when the
		// dialog closes through either button.
		updateDialog.setOnDismissListener(this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// A dismiss before markInstallStarted leaves the activity open.
		if (installStarted) {
			finish();
		}
	}

}
