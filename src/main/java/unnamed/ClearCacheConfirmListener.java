/*
 * Confirm button of the clear-cache dialog: it clears the cache through the activity, then
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.MoreActivity;

public final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;

	public ClearCacheConfirmListener(final MoreActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		MoreActivity.clearCache(this.activity);
		dialog.dismiss();
	}
}
