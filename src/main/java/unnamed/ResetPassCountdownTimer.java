/*
 * Counts down three seconds in one-second ticks on the reset-success screen, showing the seconds
 * left until the jump to the login page and a final redirect message when it finishes.
 */
package unnamed;

import android.os.CountDownTimer;

import com.solvivo.app.tudi.activity.ResetPassSuccessActivity;

public final class ResetPassCountdownTimer extends CountDownTimer {

	final ResetPassSuccessActivity activity;
	
	public ResetPassCountdownTimer(ResetPassSuccessActivity activity) {
		super(3000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		ResetPassSuccessActivity.getCountdownText(activity).setText("正在跳转");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// The integer division truncates, so 2999 ms remaining is shown as 2.
		ResetPassSuccessActivity.getCountdownText(activity).setText((millisUntilFinished / 1000) + "秒内跳转至登录页");
	}

}
