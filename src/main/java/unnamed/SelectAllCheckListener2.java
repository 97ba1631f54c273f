/*
 * Handles the select-all checkbox of the history list. Checking marks every row checked and
 * selected and enters edit mode. Unchecking leaves edit mode, and only when checkedMap has one
 * entry per row it also clears every row check and the activity's selected items. Both paths then
 * clear the adapter's selectedItems and redraw the list.
 */
package unnamed;

import android.widget.CompoundButton;

import com.solvivo.app.tudi.activity.SearchHistoryListActivity;

public final class SelectAllCheckListener2 implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final SearchHistoryListActivity activity;

	public SelectAllCheckListener2(
			SearchHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		if (isChecked) {
			SearchHistoryListActivity.getTipView(this.activity).setText("取消全选");
			for (int i = 0; i < this.activity.siftList.size(); i++) {
				this.activity.adapter.checkedMap.put(i, true);
				SearchHistoryListActivity.getSelectedItems(this.activity).add(
						this.activity.siftList.get(i));
				SearchHistoryListActivity.setKeepSelected(this.activity, true);
				this.activity.siftList.get(i).setSelected(true);
			}
			SearchHistoryListActivity.setEditMode(this.activity, true);
		} else {
			SearchHistoryListActivity.getTipView(this.activity).setText("全选");
			SearchHistoryListActivity.setEditMode(this.activity, false);
			SearchHistoryListActivity.setKeepSelected(this.activity, false);
			// If checkedMap's size differs from the row count, the method returns here, so the row
			// flags are kept and the adapter is neither cleared nor redrawn.
			if (this.activity.adapter.checkedMap.size() != this.activity.siftList
					.size()) {
				return;
			}
			for (int i = 0; i < this.activity.siftList.size(); i++) {
				this.activity.adapter.checkedMap.put(i, false);
				this.activity.siftList.get(i).setSelected(false);
			}
			SearchHistoryListActivity.getSelectedItems(this.activity).clear();
		}
		this.activity.adapter.selectedItems.clear();
		this.activity.adapter.notifyDataSetChanged();
	}

}
