/*
 * Reacts to the select-all checkbox on the browse-history screen by marking every entry selected
 * or unselected in three places: the adapter's checkStates map, its selected list and each entry's
 * own flag. Checking also turns multi-click mode on and unchecking turns it off. The adapter is
 * notified at the end so the rows redraw.
 */
package unnamed;

import android.widget.CompoundButton;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.tudi.activity.MyBrowseActivity;

import java.util.ArrayList;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {

	final MyBrowseActivity activity;

	public SelectAllCheckListener(final MyBrowseActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			MyBrowseActivity.getTipText(this.activity).setText("取消全选");

			// selected is cleared first so the loop adds each entry once; after clearing, the size
			// check skips the loop only when the history list is empty.
			MyBrowseActivity.getBrowseListAdapter(this.activity).selected.clear();
			if (MyBrowseActivity.getBrowseListAdapter(this.activity).selected.size() != MyBrowseActivity.getHistoryList(this.activity).size()) {
				for (int i = 0; i < MyBrowseActivity.getHistoryList(this.activity).size(); i++) {
					MyBrowseActivity.getBrowseListAdapter(this.activity).checkStates.put(Integer.valueOf(i),
							Boolean.valueOf(true));
					((ArrayList) MyBrowseActivity.getBrowseListAdapter(this.activity).selected).add(MyBrowseActivity.getHistoryList(this.activity).get(i)); // 添加
					// 到选中列表
					((BrowseHistory) MyBrowseActivity.getHistoryList(this.activity).get(i)).setSelected(true); // 将所有元素的状态设置为处于被选中的状态
				}
			}
			MyBrowseActivity.setMultiClickMode(this.activity, true);
		} else {
			MyBrowseActivity.getTipText(this.activity).setText("全选");

			MyBrowseActivity.setMultiClickMode(this.activity, false);
			// Unchecking resets entries only when checkStates holds exactly one key per history
			// entry, as after a select-all. Otherwise it returns early, leaving per-row selections
			// in place and skipping the adapter refresh.
			if (MyBrowseActivity.getBrowseListAdapter(this.activity).checkStates.size() != MyBrowseActivity
					.getHistoryList(this.activity).size()) {
				return;
			}

			for (int j = 0; j < MyBrowseActivity.getHistoryList(this.activity).size(); j++) {
				MyBrowseActivity.getBrowseListAdapter(this.activity).checkStates.put(Integer.valueOf(j), false);
				// 将所有元素的状态设置为处于未选中的状态
				((BrowseHistory) MyBrowseActivity.getHistoryList(this.activity).get(j)).setSelected(false); // 将所有元素的状态设置为处于未选中的状态
			}

			// The activity keeps its own selected-history list apart from the adapter's, and both
			// are emptied here.
			MyBrowseActivity.getSelectedHistory(this.activity).clear();

			MyBrowseActivity.getBrowseListAdapter(this.activity).selected.clear(); // 清除掉选中列表
		}

		MyBrowseActivity.getBrowseListAdapter(this.activity).notifyDataSetChanged();
	}
}
