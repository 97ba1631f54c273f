/*
 * Asks the server, on a background thread, to clear all messages for the current user and device.
 * Then, on the UI thread, it closes the confirm dialog, shows a toast on failure and broadcasts
 * the clear.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.tudi.activity.MessageListActivity;

import java.util.HashMap;

public final class ClearMessagesTask extends AsyncTask<Void, Void, Object> {

	final MessageListActivity activity;

	protected final Object doInBackground(final Void... params) {
		return clearMessages();
	}

	private Object clearMessages() {

		Boolean result = null;
		try {
			String userID = MessageListActivity.getUserId(this.activity);

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("iUserID", userID);
			params.put("imei", AppConfig.imei);

			// checkSuccess returns a Boolean; any exception leaves result null, which
			// onPostExecute treats the same as false.
			result = HttpRequests.checkSuccess("LandApp/News_Clear", params, "root");
		} catch (Exception e) {
		}
		return result;
	}

	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		MessageListActivity.getConfirmDialog(this.activity).dismiss();
		if (result == null || !(Boolean) result) {
			MessageListActivity.showToast(this.activity, "操作失败");
		}
		// The broadcast is sent whether or not the clear succeeded.
		MessageListActivity.sendClearBroadcast(this.activity);
	}

	private ClearMessagesTask(final MessageListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	ClearMessagesTask(final MessageListActivity activity, final byte flag) {
		this(activity);
	}
}
