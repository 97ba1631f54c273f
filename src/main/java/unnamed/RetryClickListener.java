/*
 * Footer tap handler that retries a failed message page. It marks the load as a refresh, removes
 * the failed footer so the new task can add it again, and starts a new load for the unchanged page
 * index.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.MessageListActivity;

final class RetryClickListener implements View.OnClickListener {
	final LoadMessagesTask task;

	RetryClickListener(final LoadMessagesTask task) {
		this.task = task;
	}

	public final void onClick(final View v) {
		MessageListActivity.isRefreshing = true;
		MessageListActivity.getListView(this.task.activity).removeFooterView(MessageListActivity.getFooterView(this.task.activity));
		new LoadMessagesTask(this.task.activity, (byte) 0).execute(new Void[0]);
	}
}
