/*
 * Forwards a tap on a history row to SearchHistoryListActivity.openHistory with the row position,
 * arg2; the view and id arguments are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.SearchHistoryListActivity;

public final class HistoryItemClickListener2 implements AdapterView.OnItemClickListener {
	final SearchHistoryListActivity activity;

	public HistoryItemClickListener2(
			SearchHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		SearchHistoryListActivity.openHistory(this.activity, arg2);
	}

}
