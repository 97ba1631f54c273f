/*
 * On confirming the install dialog, resets the saved download progress to zero and closes the
 * dialog. It then starts installing the APK at the install screen's path joined with its file
 * name, and finishes that screen.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.solvivo.app.tudi.activity.InstallActivity;

import java.io.File;

public final class InstallConfirmListener implements
		DialogInterface.OnClickListener {
	final InstallActivity activity;

	public InstallConfirmListener(InstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// 清除进度记录
		SharedPreferences pref = activity.getApplication()
				.getSharedPreferences("updateProgress", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putLong("FileSize", 0);
		edit.putLong("Downloaded", 0);
		// commit writes synchronously, so the reset is stored before the screen finishes.
		edit.commit();
		arg0.dismiss();
		InstallActivity.installApk(activity, activity.getApkPath() + File.separator
				+ activity.getApkName());
		activity.finish();
	}
}
