/*
 * Handles the dismissing button of the install dialog: it closes the dialog and then notifies the
 * install screen through markInstallStarted.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.InstallActivity;

public final class InstallCancelListener implements
		DialogInterface.OnClickListener {
	final InstallActivity activity;

	public InstallCancelListener(InstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		activity.markInstallStarted();
	}
}
