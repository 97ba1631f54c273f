/*
 * Copies a checkbox's new checked state into the BrowseHistory item stored as the box's tag, so
 * the item's selected flag stays the source of truth when rows are recycled and rebound.
 */
package unnamed;

import android.widget.CompoundButton;

import com.solvivo.app.entity.BrowseHistory;

/**
 * 确定是否被选中
 * 
 */
final class BrowseHistoryCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final BrowseHistoryAdapter adapter;
	final BrowseHistoryViewHolder viewHolder;

	BrowseHistoryCheckListener(
			BrowseHistoryAdapter browseHistoryAdapter,
			BrowseHistoryViewHolder browseHistoryViewHolder) {
		adapter = browseHistoryAdapter;
		viewHolder = browseHistoryViewHolder;
	}

	// 当CheckBox被选中或是取消选中的时候会触发该回调方法
	// 参数isChecked表示checkBox的当前状况，true表示当前是选中，false表示当前是未选中
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		/*
		 * 当CheckBox的选择状态发生改变的时候，把该CheckBox在数据源中的对应的值也改变了，
		 * 以保证滚动左右移的时候、该CheckBox的选中状态不变 ；
		 */
		BrowseHistory item = (BrowseHistory) viewHolder.cbItemSelect
				.getTag();
		// The item is read from the holder's checkbox tag at event time, so it is whichever item
		// the row was last bound to.
		item.setSelected(buttonView.isChecked());
	}
}
