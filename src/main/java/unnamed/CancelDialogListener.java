/*
 * Dialog button handler for the collection screen that only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.MyCollectionActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
	final MyCollectionActivity activity;

	public CancelDialogListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
