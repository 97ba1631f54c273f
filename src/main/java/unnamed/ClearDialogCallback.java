/*
 * Answers the clear-messages confirmation. Confirming starts a server-side clear and reloads the
 * first page of messages; cancelling only closes the dialog.
 */
package unnamed;

import android.app.Dialog;

import com.solvivo.app.tudi.activity.MessageListActivity;

public final class ClearDialogCallback implements DialogCallback {

	final MessageListActivity activity;

	public ClearDialogCallback(final MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		// 清空消息后重新加载列表
		new ClearMessagesTask(activity, (byte) 0).execute(new Void[0]);
		// The shared list is emptied and paging is reset to 1, so the reload fills the list from
		// the first page.
		MessageListActivity.messageList.clear();
		MessageListActivity.setPageIndex(activity, 1);
		new LoadMessagesTask(activity, (byte) 0).execute(new Void[0]);
	}

	@Override
	public final void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
