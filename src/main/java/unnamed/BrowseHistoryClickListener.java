package unnamed;

import android.view.View;

import com.solvivo.app.entity.BrowseHistory;

/**
 * 浏览记录界面编辑时判断当前是否被选中
 */
final class BrowseHistoryClickListener implements View.OnClickListener{
	final BrowseHistoryAdapter adapter;
	final BrowseHistoryViewHolder viewHolder;
	final int position;

	BrowseHistoryClickListener(
			BrowseHistoryAdapter browseHistoryAdapter,
			BrowseHistoryViewHolder browseHistoryViewHolder, int itemPosition) {
		adapter = browseHistoryAdapter;
		viewHolder = browseHistoryViewHolder;
		position = itemPosition;
	}

	@Override
	public final void onClick(View view) {
		// Keeps the selected list in step with the checkbox only in edit mode; the setChecked
		// calls repeat the current state. The checkbox tag is the row's current item (position is
		// the one at inflation, stale once the row is recycled).
		if(adapter.editable){
			if(viewHolder.cbItemSelect.isChecked()){
				viewHolder.cbItemSelect.setChecked(true);
				// Adding is not guarded, so duplicate entries are possible.
				adapter.selected.add((BrowseHistory) viewHolder.cbItemSelect.getTag());
			}else{
				viewHolder.cbItemSelect.setChecked(false);
				adapter.selected.remove((BrowseHistory) viewHolder.cbItemSelect.getTag());
			}
		}
	}
	
}
