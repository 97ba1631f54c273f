/*
 * Loads the browse history from the activity's local database on a background thread and gives it
 * to the activity's list. onPreExecute shows the list and doInBackground queries every
 * BrowseHistory row. onPostExecute then either shows the empty view or stores the rows reversed
 * and refreshes the adapter.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.tudi.activity.MyBrowseActivity;

import java.util.Collections;
import java.util.List;

public final class BrowseHistoryLoadTask extends AsyncTask {
	final MyBrowseActivity activity;

	private BrowseHistoryLoadTask(MyBrowseActivity activity) {
		this.activity = activity;
	}

	public BrowseHistoryLoadTask(MyBrowseActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadHistory();
	}

	@Override
	protected final void onPostExecute(Object result) {
		List localList = (List) result;
		super.onPostExecute(localList);
		if ((localList == null) || (localList.size() <= 0)) {
			this.activity.showEmpty();
		} else {
			MyBrowseActivity.fadeOutList(this.activity);
			MyBrowseActivity.setHistoryList(activity, localList);
			// The list the activity holds is reversed after it is stored and before the adapter
			// refresh, so the refresh shows the rows opposite to query order.
			Collections.reverse(MyBrowseActivity.getHistoryList(this.activity));
			Logger.log(" = onPostExecute = ");
			MyBrowseActivity.refreshAdapter(this.activity);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		MyBrowseActivity.showHistoryList(this.activity);
	}

	private List<BrowseHistory> loadHistory() {
		try {
			return MyBrowseActivity.getHistoryDatabase(this.activity).queryList(BrowseHistory.class, "");
		} catch (Exception localException) {}
		return null;
	}
}
