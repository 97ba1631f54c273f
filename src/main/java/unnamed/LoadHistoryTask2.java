/*
 * Background task that loads the saved Sift records for the history list. onPreExecute shows the
 * no-data view, doInBackground queries the records through the activity's dbManager, and
 * onPostExecute either shows the list in reversed order or calls showEmpty.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.SearchHistoryListActivity;

import java.util.Collections;
import java.util.List;

public final class LoadHistoryTask2 extends AsyncTask {
	final SearchHistoryListActivity activity;

	private LoadHistoryTask2(
			SearchHistoryListActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only delegates to the private constructor.
	 */
	public LoadHistoryTask2(
			SearchHistoryListActivity activity, byte arg1) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return this.loadHistory();
	}

	@Override
	protected final void onPostExecute(Object result) {
		List list = (List) result;
		super.onPostExecute(list);
		if ((list != null) && (list.size() > 0)) {
			SearchHistoryListActivity.displayContent(this.activity);
			this.activity.siftList = list;
			Collections.reverse(this.activity.siftList);
			SearchHistoryListActivity.refresh(this.activity);
		} else {
			this.activity.showEmpty();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		SearchHistoryListActivity.displayNoData(this.activity);
	}

	/**
	 * Returns null when the query throws, and onPostExecute handles that the same way as an empty
	 * list.
	 */
	private List<Sift> loadHistory() {
		List list = null;
		try {
			list = this.activity.dbManager.queryList(Sift.class, "");
		} catch (Exception e) {

		}
		return list;
	}
}
