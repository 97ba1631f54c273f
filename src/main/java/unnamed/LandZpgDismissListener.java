/*
 * Dialog button handler that only dismisses the dialog it is attached to; neither the button index
 * nor the stored activity is read.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class LandZpgDismissListener implements
		DialogInterface.OnClickListener {
	public LandZpgDismissListener(LandZpgActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}

	final LandZpgActivity activity;
}
