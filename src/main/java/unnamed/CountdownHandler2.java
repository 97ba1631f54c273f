/*
 * Turns countdown messages into the state of the register screen's code button on the UI thread,
 * keyed by arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.solvivo.app.tudi.activity.UserRegisterActivity;

public final class CountdownHandler2 extends Handler {
    final UserRegisterActivity activity;

    public CountdownHandler2(UserRegisterActivity activity) {
        this.activity = activity;
    }

    public CountdownHandler2(UserRegisterActivity activity, byte ignored) {
        this(activity);
    }

    @Override
	public final  void handleMessage(Message msg) {
		// Example: arg1 45 shows "45秒后重发" and locks the button; 0 restores the get-code label; the
		// -1 sent after the loop re-arms the countdown at 60 for the next request.
		if (msg.arg1 >= 0) {
			if (msg.arg1 == 0) {
				UserRegisterActivity.getSecCodeButton(activity).setText(
						"获取验证码");
				UserRegisterActivity.getSecCodeButton(activity).setClickable(true);
			} else {
				UserRegisterActivity.getSecCodeButton(activity).setText(
						msg.arg1 + "秒后重发");
				UserRegisterActivity.getSecCodeButton(activity).setClickable(
						false);
			}
		} else {
			UserRegisterActivity.setCountdown(activity, 60);
		}

		super.handleMessage(msg);
	}
}
