/*
 * Handles a pick in a filter popup: it marks the row selected and shows its name in the menu
 * label. For popup type 1000 (usage) or 1001 (status), it stores the position and the id at the
 * same index in the fragment's Sift, then closes the popup and reloads.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

final class PopupItemClickListener implements OnItemClickListener {
	final int popupType;
	final ChooseItemAdapter adapter;
	final LandDataByAreaFragment fragment;
	final TextView label;
	final String[] names;

	PopupItemClickListener(LandDataByAreaFragment fragment,
			ChooseItemAdapter adapter, TextView label, String[] names,
			int popupType) {
		this.fragment = fragment;
		this.adapter = adapter;
		this.label = label;
		this.names = names;
		this.popupType = popupType;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
		label.setText(names[position]);
		// Other popup types only update the selection and the label.
		switch (popupType) {
		case 1000:
			// The position is stored as a string, which onClick parses back to preselect this row.
			fragment.sift.pUsages = String.valueOf(position);
			fragment.sift.usagesid = fragment.usageIds[position];
			fragment.dismissPopupAndReload();
			break;
		case 1001:
			fragment.sift.pStatus = String.valueOf(position);
			fragment.sift.statusid = fragment.statusIds[position];
			fragment.dismissPopupAndReload();
			break;
		}
	}
}
