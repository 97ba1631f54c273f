/*
 * Handles a pick in the year list. It stores the year text and index on the host for later month
 * or week selection. Date type 0 computes the weeks of that year before showing the child list,
 * type 3 sets the start of the range directly, and other types just show the child list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class YearItemClickListener2 implements AdapterView.OnItemClickListener {
	final LandRankFragment host;
	final ChooseItemAdapter adapter;
	final TextView label;
	final String[] options;
	final int isStart = 1;

	YearItemClickListener2(final LandRankFragment host2, ChooseItemAdapter adapter2, String[] type_popup_values, TextView type_popup_label) {
		super();
		host = host2;
		adapter = adapter2;
		options = type_popup_values;
		label = type_popup_label;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, int position, final long id) {

		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
		// startYear and endYear both take the position, which MonthItemClickListener later copies
		// into the sift.
		host.selectedYearText = options[position];
		host.startYear = position;
		host.endYear = position;
		switch (host.sift.dateTypeId) {
		case 0:
			// This case has no break, so after computing the weeks it falls through into default
			// and shows the child list. selectedYearText must parse as an integer.
			host.childValues = WeekUtils.getWeeksOfYear(Integer.parseInt(host.selectedYearText));
		default:
			host.showChildList();
			break;

		case 3:
			// isStart is always 1, so only the start year and begintime are set here.
			if (isStart == 1) {
				host.sift.begintime =host.selectedYearText;
				host.sift.pStartYear = position;
			} else {
				host.sift.endtime = host.selectedYearText;
				host.sift.pEndYear = position;
			}
			label.setText(host.selectedYearText + "年");
			host.refreshTitle();
			break;
		}
	}
}
