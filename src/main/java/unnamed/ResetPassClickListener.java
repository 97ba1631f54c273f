/*
 * Sends clicks from the reset-password screen to its actions: the get-code button starts sending a
 * verification code, the verify button submits the reset, and clicks on any other view are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.ResetPassWordActivity;

public final class ResetPassClickListener implements View.OnClickListener {

	final ResetPassWordActivity activity;
	
	public ResetPassClickListener(ResetPassWordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_reset_password_getseccode:
			ResetPassWordActivity.startSendCode(activity);
			break;
		case R.id.btn_password_verify_reset:
			ResetPassWordActivity.submitReset(activity);
			break;
		default:
			break;
		}
	}

}
