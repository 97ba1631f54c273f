/*
 * Opens the login screen with FLAG_ACTIVITY_CLEAR_TOP, so a login activity already on the back
 * stack is brought forward and the activities above it are removed, then finishes the
 * reset-success activity.
 */
package unnamed;

import android.content.Intent;

import com.solvivo.app.tudi.activity.ResetPassSuccessActivity;
import com.solvivo.app.tudi.activity.UserLoginActivity;

public final class ResetPassSuccessRedirectRunnable implements Runnable {

	final ResetPassSuccessActivity activity;
	
	public ResetPassSuccessRedirectRunnable(ResetPassSuccessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		ResetPassSuccessActivity.startint(activity, new Intent(ResetPassSuccessActivity.getAppContext(activity), UserLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}

}
