/*
 * Updates the get-code button while the resend countdown runs. Each message carries the remaining
 * seconds in arg1, and a negative value resets the activity's countdown to 60.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.solvivo.app.tudi.activity.CheckSecCodeActivity;

public final class CountdownHandler extends Handler {
    final CheckSecCodeActivity activity;

    public CountdownHandler(CheckSecCodeActivity activity) {
        this.activity = activity;
    }

    public CountdownHandler(CheckSecCodeActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.arg1 >= 0) {
            // At zero the button gets its original label back and can be tapped again. A positive
            // value such as 45 shows "45秒后重发" and blocks taps.
            if (msg.arg1 == 0) {
                CheckSecCodeActivity.getCodeButton(activity).setText("获取验证码");
                CheckSecCodeActivity.getCodeButton(activity).setClickable(true);
            } else {
                CheckSecCodeActivity.getCodeButton(activity).setText(new StringBuilder().append(msg.arg1).append("秒后重发").toString());
                CheckSecCodeActivity.getCodeButton(activity).setClickable(false);
            }
        } else {
            // a negative value restarts the countdown at 60 seconds
            CheckSecCodeActivity.setCountdown(activity, 60);
        }
        super.handleMessage(msg);
    }
}
