/*
 * Confirm button handler that starts DeleteCollectionTask for the activity's selected collection,
 * then closes the dialog without waiting for the task.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.MyCollectionActivity;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final MyCollectionActivity activity;

	public DeleteConfirmListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new DeleteCollectionTask(this.activity, (byte) 0).execute(new Void[0]);
		dialog.dismiss();
	}
}
