/*
 * Handles a tap in a category popup list: it marks the tapped row as selected and copies its name
 * into the search-bar label. For the usage or status popup it also stores the row index and that
 * row's id in the filter, then closes the popup and reloads.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final LandDataByTimeFragment fragment;
	final ChooseItemAdapter adapter;
	final TextView textView;
	final String[] names;
	/**
	 * Which popup this listener serves: 1000 is usage and 1001 is status. Any other value only
	 * updates the selection and the label.
	 */
	final int type;
	CategoryItemClickListener(LandDataByTimeFragment landDataByTimeFragment, ChooseItemAdapter popupAdapter, TextView textView, String[] data, int which) {
		fragment = landDataByTimeFragment;
		adapter = popupAdapter;
		this.textView = textView;
		names = data;
		type = which;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// 记录选择位置以重新渲染
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
		// 设置文字
		textView.setText(names[position]);

		// 选中某项，修改sift，变化文字，列表变化
		switch (type) {
		case 1000:
			// The index and the id are taken by the same position, so names and usageIds (or
			// statusIds) must list items in the same order; tapping position 2 stores "2" and
			// usageIds[2].
			fragment.sift.pUsages = String.valueOf(position);
			fragment.sift.usagesid = fragment.usageIds[position];
			fragment.dismissAndReload();
			break;
		case 1001:
			fragment.sift.pStatus = String.valueOf(position);
			fragment.sift.statusid = fragment.statusIds[position];
			fragment.dismissAndReload();
			break;
		default:
			break;
		}
	}
}
