/*
 * Handles the cancel button of the cancel-subscription dialog by only closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.SubscriptionsActivity;

/**
 * 取消订阅确认对话框上的取消按钮
 * 
 * 
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final SubscriptionsActivity activity;
	
	public DismissDialogListener2(final SubscriptionsActivity activity) {
    	this.activity = activity;
    }
	
	@Override
    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
    }
}
