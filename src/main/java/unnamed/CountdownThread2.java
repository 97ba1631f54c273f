/*
 * Ticks the register screen's resend countdown once per second off the UI thread, posting each
 * remaining value to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.solvivo.app.tudi.activity.UserRegisterActivity;

public final class CountdownThread2 extends Thread {
    final UserRegisterActivity activity;

    public CountdownThread2(UserRegisterActivity activity) {
        this.activity = activity;
    }

    public CountdownThread2(UserRegisterActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void run() {
        while (UserRegisterActivity.getCountdown(activity) > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // An interrupt only prints its trace and the tick still happens; starting from 60, the
            // posted values run 59 down to 0.
            UserRegisterActivity.decrementCountdown(activity);
            Message msg = new Message();
            msg.arg1 =UserRegisterActivity.getCountdown(activity);
            UserRegisterActivity.getHandler(activity).sendMessage(msg);
        }
        Message msg = new Message();
        // The closing -1 tells the handler to reset the counter to 60.
        msg.arg1 = -1;
        UserRegisterActivity.getHandler(activity).sendMessage(msg);
    }


}
