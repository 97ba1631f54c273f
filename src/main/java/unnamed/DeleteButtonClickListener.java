/*
 * Click handler for the delete and cancel buttons of the search history list. Delete hands off to
 * the activity's deleteSelected. Cancel leaves edit mode: it resets the select-all box and its tip
 * text, hides the delete and select-all bars, unselects every row and rebuilds the list adapter.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.SearchHistoryListActivity;

public final class DeleteButtonClickListener implements View.OnClickListener {
	final SearchHistoryListActivity activity;

	public DeleteButtonClickListener(
			SearchHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_delete:
			SearchHistoryListActivity.deleteSelected(this.activity);
			break;
		case R.id.btn_delete_cancel:
			SearchHistoryListActivity.getSelectAllCheckBox(this.activity).setChecked(false);
			SearchHistoryListActivity.getTipView(this.activity).setText("全选");
			SearchHistoryListActivity.getDeleteLayout(this.activity).setVisibility(View.GONE);
			SearchHistoryListActivity.getSelectAllLayout(this.activity).setVisibility(View.GONE);
			// Each row's checkbox visibility is set on the adapter that is about to be replaced,
			// and each row's selected flag is cleared.
			for (int i = 0; i < this.activity.siftList.size(); i++) {
				this.activity.adapter.visibilityMap.put(i, View.GONE);
				this.activity.siftList.get(i).setSelected(false);
			}
			SearchHistoryListActivity.setEditMode(this.activity, false);
			this.activity.adapter.selectedItems.clear();
			// A new adapter is built with edit mode now false, so every row is redrawn without
			// edit controls; its selection set is cleared again after it is attached.
			this.activity.adapter = new SiftAdapter(
					SearchHistoryListActivity.getContext(this.activity), this.activity.siftList,
					SearchHistoryListActivity.isEditMode(this.activity));
			this.activity.listView
					.setAdapter(this.activity.adapter);
			this.activity.adapter.selectedItems.clear();
			break;
		}
	}

}
