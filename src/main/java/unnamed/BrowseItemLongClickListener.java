/*
 * Long pressing a browse history row switches the screen into multi-select mode. It shows the
 * delete and select-all bars and puts 0 into the adapter's visibilities map for every row index.
 * It then turns on multi-click mode, clears any earlier selection and gives the list a new adapter
 * built in multi-click mode.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.MyBrowseActivity;

public final class BrowseItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyBrowseActivity activity;

	public BrowseItemLongClickListener(MyBrowseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		MyBrowseActivity.getDeleteLayout(this.activity).setVisibility(View.VISIBLE);
		MyBrowseActivity.getSelectAllLayout(this.activity).setVisibility(View.VISIBLE);
		for (int i = 0; i < MyBrowseActivity.getHistoryList(this.activity).size(); i++) {
			MyBrowseActivity.getBrowseListAdapter(this.activity).visibilities.put(i, 0);
		}
		MyBrowseActivity.setMultiClickMode(this.activity, true);
		if (MyBrowseActivity.getBrowseListAdapter(this.activity).selected != null) {
			MyBrowseActivity.getBrowseListAdapter(this.activity).selected.clear();
		}
		// The mode is read after setMultiClickMode has set it, so the new adapter is built with
		// multi-click mode true.
		MyBrowseActivity.setBrowseListAdapter(this.activity, new BrowseHistoryAdapter(
				MyBrowseActivity.getHostContext(this.activity), MyBrowseActivity.getHistoryList(this.activity), MyBrowseActivity.isMultiClickMode(this.activity)));
		MyBrowseActivity.getListView(this.activity).setAdapter(MyBrowseActivity.getBrowseListAdapter(this.activity));
		// Returning true consumes the long press, so it does not also open the detail page.
		return true;
	}

}
