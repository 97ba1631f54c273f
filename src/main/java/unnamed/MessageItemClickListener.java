/*
 * Opens the detail screen for a tapped message. It passes the list position and the message from
 * the shared static list, and starts the screen for a result so the list can react when it
 * returns.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.MessageInfoActivity;
import com.solvivo.app.tudi.activity.MessageListActivity;

public final class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageListActivity activity;

	public MessageItemClickListener(final MessageListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Intent intent = new Intent(MessageListActivity.getContext(this.activity),
				MessageInfoActivity.class);
		intent.putExtra("selectedPosition", position);
		// The row position is used directly as the index into messageList.
		intent.putExtra("messageInfo", MessageListActivity.messageList.get(position));
		MessageListActivity.launchForResult(this.activity, intent);
	}
}
