package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.SearchHistoryListActivity;

/**
 * A long press enters edit mode, shows the checkboxes and checks the row that was pressed.
 */
public final class HistoryItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final SearchHistoryListActivity activity;

	public HistoryItemLongClickListener(
			SearchHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		SearchHistoryListActivity.getDeleteLayout(this.activity).setVisibility(View.VISIBLE);
		SearchHistoryListActivity.getSelectAllLayout(this.activity).setVisibility(View.VISIBLE);
		for (int i = 0; i < this.activity.siftList.size(); i++) {
			this.activity.adapter.visibilityMap.put(i, View.VISIBLE);
		}
		SearchHistoryListActivity.setEditMode(this.activity, true);
		if (this.activity.adapter.selectedItems != null) {
			this.activity.adapter.selectedItems.clear();
		}
		// The adapter is rebuilt so every row is drawn in edit mode; the visibility set above is
		// on the old adapter. The pressed row is checked on the new one.
		this.activity.adapter = new SiftAdapter(
				SearchHistoryListActivity.getContext(this.activity), this.activity.siftList,
				SearchHistoryListActivity.isEditMode(this.activity));
		this.activity.adapter.checkedMap.put(arg2, true);
		this.activity.siftList.get(arg2).setSelected(true);
		this.activity.adapter.selectedItems.add(this.activity.siftList.get(arg2));
		this.activity.listView
				.setAdapter(this.activity.adapter);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
