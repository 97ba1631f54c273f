/*
 * Submits a password reset in the background: onPreExecute shows a progress dialog, doInBackground
 * sends the activity's phone, code and password, and onPostExecute dismisses the dialog and acts
 * on the returned ResetPassWord, opening a success page or showing a toast.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.solvivo.app.entity.ResetPassWord;
import com.solvivo.app.tudi.activity.ResetPassSuccessActivity;
import com.solvivo.app.tudi.activity.ResetPassWordActivity;

/**
 * 重置密码
 */
public final class ResetPasswordSubmitTask extends AsyncTask {

	private Exception error;
	private Dialog dialog;

	final ResetPassWordActivity activity;
	
	public ResetPasswordSubmitTask(ResetPassWordActivity activity2) {
		this.activity = activity2;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// Runs off the UI thread; a null result is later treated like a network failure.
		return ApiRequests.resetPassword(ResetPassWordActivity.getPhone(activity), ResetPassWordActivity.getSeccode(activity), ResetPassWordActivity.getPassword(activity));
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		ResetPassWord resetPassWord = (ResetPassWord) result;
		
		super.onPostExecute(resetPassWord);
		
		// Skipped when cancelled, since onCancelled then dismisses the dialog.
		if (!isCancelled()) {
			dialog.dismiss();
			if (error == null && resetPassWord != null) {
				if ("100".equals(resetPassWord.getReturn_result())) {
					AppPrefs prefs = new AppPrefs(ResetPassWordActivity.getPrefsContext(activity));
					// only that a password is set, as after a login, not the password itself
					prefs.putPreference("userInfoData", "password", "1");
					ResetPassWordActivity.getResetSuccessContext(activity);
					CommonUtils.showToastLong("修改成功！");
					ResetPassWordActivity.handleIntent(activity, new Intent(ResetPassWordActivity.getSuccessPageContext(activity), ResetPassSuccessActivity.class).putExtra("switchid", 2).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					activity.finish();
				} else if (!StringUtils.isNullOrEmpty(resetPassWord.getReturn_result())) {
					ResetPassWordActivity.getResetFailContext(activity);
					CommonUtils.showToastLong(resetPassWord.getError_reason());
				}
			} else {
				// Reached when the request returned null.
				ResetPassWordActivity.getResetErrorContext(activity);
				CommonUtils.showToastLong("网络连接超时，请稍后再试！");
			}
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		dialog = CommonUtils.showProcessDialog(ResetPassWordActivity.getResetProgressContext(activity));
	}
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		// Relies on onPreExecute having set the dialog.
		dialog.dismiss();
	}

}
