/*
 * Tells the server in the background that the activity's message was read, then records in the
 * activity whether the result changed. When the call succeeds and the message was unread and dated
 * today, it also sends an update broadcast.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.tudi.activity.MessageInfoActivity;

import java.util.Date;
import java.util.HashMap;

public final class NewsReadTask extends AsyncTask<Void, Void, CheckResult> {

	final MessageInfoActivity activity;
	private Exception error;

	private NewsReadTask(final MessageInfoActivity activity) {
		this.activity = activity;
	}

	public NewsReadTask(final MessageInfoActivity activity, final byte flag) {
		this(activity);
	}

	protected final CheckResult doInBackground(final Void... params) {
		return markAsRead();
	}

	/**
	 * Any exception, including a missing user or message, is stored in error and null is returned;
	 * onPostExecute checks both.
	 */
	private CheckResult markAsRead() {
		try {
			final String userID = MessageInfoActivity.getApp(this.activity).getUserInfo().getUserId();
			final String newsID = MessageInfoActivity.getMessage(this.activity).newsid;
			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("iUserID", userID);
			params.put("newsid", newsID);
			params.put("imei", AppConfig.imei);

			return HttpRequests.fetchObject("LandApp/News_Read", params, CheckResult.class);
		} catch (final Exception e) {
			this.error = e;
		}
		return null;
	}

	protected final void onPostExecute(final CheckResult result) {
		super.onPostExecute(result);
		LogUtils.log("result = " + result);
		if (result != null) {
			LogUtils.log("message = " + result.message);
		}
		// Only a non-null result with no stored error counts as success; the result's own message
		// is logged but not checked.
		if ((this.error == null) && (result != null)) {
			MessageInfoActivity.setResultChanged(this.activity, true);
			// An isread value of "0" marks the message as unread.
			if (MessageInfoActivity.getMessage(this.activity).isread.equals("0")) {
				final MessageInfoActivity infoActivity = this.activity;
				final String curTime = WeekUtils.formatDate(new Date());
				// The date part of newsday is taken before the first space with slashes turned
				// into dashes, so yyyy/MM/dd hh:mm becomes yyyy-MM-dd, and it is compared with
				// today's formatted date.
				if (WeekUtils.isSameDate(curTime, infoActivity.message.newsday.split(" ")[0].replace(
						"/", "-"))) {
					MessageInfoActivity.sendUpdateBroadcast(this.activity);
				}
			}
		} else {
			MessageInfoActivity.setResultChanged(this.activity, false);
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
