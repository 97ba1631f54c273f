/*
 * Handles the two buttons of the browse-history delete bar. One deletes the selected entries
 * through the activity. The other leaves multi-select mode: it unchecks select-all, hides the
 * delete and select-all bars, clears every entry's selection and checkbox visibility, then
 * installs a new list adapter.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MyBrowseActivity;

public final class BrowseActionClickListener implements View.OnClickListener {

	final MyBrowseActivity activity;

	public BrowseActionClickListener(final MyBrowseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		switch (v.getId()) {
			case R.id.btn_delete:
				MyBrowseActivity.deleteSelectedHistory(this.activity);
				break;
			case R.id.btn_delete_cancel:
				MyBrowseActivity.getSelectAllBox(this.activity).setChecked(false);
				MyBrowseActivity.getTipText(this.activity).setText("全选");
				MyBrowseActivity.getDeleteLayout(this.activity).setVisibility(View.GONE);
				MyBrowseActivity.getSelectAllLayout(this.activity).setVisibility(View.GONE);
				// Adapter visibilities are keyed by row index, so each position from 0 to size-1
				// is reset to GONE along with the entry's own selected flag.
				for (int j = 0; j < MyBrowseActivity.getHistoryList(this.activity).size(); j++) {
					MyBrowseActivity.getBrowseListAdapter(this.activity).visibilities.put(j, View.GONE);
					((BrowseHistory) MyBrowseActivity.getHistoryList(this.activity).get(j)).setSelected(false);
				}
				// Multi-click mode is switched off before the new adapter is built, because the
				// adapter constructor receives the current mode.
				MyBrowseActivity.setMultiClickMode(this.activity, false);
				MyBrowseActivity.getBrowseListAdapter(this.activity).selected.clear();
				// A fresh adapter is created and set on the list rather than only notified, so its
				// constructor state matches the cleared mode.
				MyBrowseActivity.setBrowseListAdapter(this.activity, new BrowseHistoryAdapter(MyBrowseActivity.getActivityContext(this.activity), MyBrowseActivity.getHistoryList(this.activity), MyBrowseActivity.isMultiClickMode(this.activity)));
				MyBrowseActivity.getListView(this.activity).setAdapter(MyBrowseActivity.getBrowseListAdapter(this.activity));
				break;
		}
	}
}
