/*
 * Opens the password reset screen from the account screen, with MyCountActivity in the intent's
 * from extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.MyCountActivity;
import com.solvivo.app.tudi.activity.ResetPassWordActivity;

public final class ResetPasswordClickListener implements View.OnClickListener {
	final MyCountActivity activity;

	public ResetPasswordClickListener(MyCountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent localIntent = new Intent(MyCountActivity.getContext(this.activity),
				ResetPassWordActivity.class);
		localIntent.putExtra("from", "MyCountActivity");
		MyCountActivity.startIntent(this.activity, localIntent);
	}
}
