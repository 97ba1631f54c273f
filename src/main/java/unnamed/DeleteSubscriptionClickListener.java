/*
 * Handles the confirm button of the cancel-subscription dialog. It closes the dialog, starts a
 * DeleteSubscriptionTask for the chosen Sift and then starts a LoadSubscriptionsTask to rebuild
 * the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.SubscriptionsActivity;

/**
 * 取消订阅确认对话框上的确定按钮
 * 
 * 
 */
public final class DeleteSubscriptionClickListener implements DialogInterface.OnClickListener{
	final SubscriptionsActivity activity;
	final Sift sift;
	
	public DeleteSubscriptionClickListener(final SubscriptionsActivity activity, final Sift sift) {
    	this.activity = activity;
    	this.sift = sift;
    }
	
	@Override
    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new DeleteSubscriptionTask(activity, (byte) 0).execute(new Sift[]{sift});
		// The reload is started right away, not from the delete task's completion.
		new LoadSubscriptionsTask(activity, (byte) 0).execute(new String[0]);
    }
}
