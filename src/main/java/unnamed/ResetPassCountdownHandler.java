/*
 * Updates the send-code button from countdown messages posted by ResetPassCountdownThread and
 * SendVerifyCodeTask. A positive arg1 shows the seconds left and disables the button, zero
 * restores the label and re-enables it, and a negative value resets the stored countdown to 60 for
 * the next round.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.solvivo.app.tudi.activity.ResetPassWordActivity;

public final class ResetPassCountdownHandler extends Handler {

	final ResetPassWordActivity activity;
	
	public ResetPassCountdownHandler(ResetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		if (msg.arg1 >= 0) {
			if (msg.arg1 == 0) {
				ResetPassWordActivity.getSendCodeButton(activity).setText("获取验证码");
				ResetPassWordActivity.getSendCodeButton(activity).setClickable(true);
			} else {
				// For example, arg1 = 5 shows "5秒后重发".
				ResetPassWordActivity.getSendCodeButton(activity).setText(msg.arg1 + "秒后重发");
				ResetPassWordActivity.getSendCodeButton(activity).setClickable(false);
			}
		} else {
			ResetPassWordActivity.setCountdown(activity, 60);
		}
		
		super.handleMessage(msg);
	}

}
