/*
 * Dialog button listener that only dismisses the dialog; the stored activity is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.MoreActivity;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final MoreActivity activity;

	public DialogDismissListener2(
			final MoreActivity activity) {
		this.activity = activity;
	}

	public final void onClick(
			final DialogInterface dialog,
			final int which) {
		dialog.dismiss();
	}
}
