/*
 * Sends the entered phone number to checkMobile with the purpose "login" on a background thread,
 * showing a progress dialog from onPreExecute until the result arrives or the task is cancelled.
 * The response message is shown as a toast. When issuccess is "0", it posts arg1 = 0 to the
 * countdown handler, which restores the send-code button, and sets the countdown to 0. A null
 * result shows a network-timeout toast instead.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Message;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.tudi.activity.ResetPassWordActivity;

/**
 * 重置密码用例发送验证码异步请求
 */
public final class SendVerifyCodeTask extends AsyncTask {

	private Exception error;
	private Dialog dialog;

	final ResetPassWordActivity activity;
	
	public SendVerifyCodeTask(ResetPassWordActivity activity2) {
		this.activity = activity2;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return ApiRequests.checkMobile(ResetPassWordActivity.getPhone(activity), "login");
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		CheckResult checkResult = (CheckResult) result;
		
		super.onPostExecute(result);
		
		if (!isCancelled()) {
			// The dialog was created in onPreExecute, which runs before this method.
			dialog.dismiss();
			if (error == null && checkResult != null) {
				ResetPassWordActivity.getCheckToastContext(activity);
				CommonUtils.showToastLong(checkResult.message);
				if (checkResult.issuccess.equals("0")) {
					final Message msg = new Message();
					msg.arg1 = 0;
					ResetPassWordActivity.getCountdownTask(activity).sendMessage(msg);
					ResetPassWordActivity.setCountdown(activity, 0);
				}
			} else {
				ResetPassWordActivity.getCheckErrorContext(activity);
				CommonUtils.showToastLong("网络连接超时，请稍后再试！");
			}
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		dialog = CommonUtils.showProcessDialog(ResetPassWordActivity.getCodeProgressContext(activity));
	}
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		dialog.dismiss();
	}

}
