/*
 * Counts the send-code cooldown down once per second on a background thread, decrementing the
 * activity's countdown and posting the new value to the countdown handler. For a start value of 60
 * it posts 59, 58, and so on down to 0, which re-enables the button, then posts -1 so the handler
 * resets the countdown to 60.
 */
package unnamed;

import android.os.Message;

import com.solvivo.app.tudi.activity.ResetPassWordActivity;

public final class ResetPassCountdownThread extends Thread {

	final ResetPassWordActivity activity;
	
	public ResetPassCountdownThread(ResetPassWordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		while (ResetPassWordActivity.getCountdown(activity) > 0) {
			try {
				// An interrupt is only printed; the loop keeps going, so interrupting the thread
				// does not end the countdown.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ResetPassWordActivity.decrementCountdown(activity);
			final Message msg = new Message();
			msg.arg1 = ResetPassWordActivity.getCountdown(activity);
			ResetPassWordActivity.getCountdownTask(activity).sendMessage(msg);
		}
		final Message msg = new Message();
		msg.arg1 = -1;
		ResetPassWordActivity.getCountdownTask(activity).sendMessage(msg);
	}

}
