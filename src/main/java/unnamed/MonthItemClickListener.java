/*
 * Handles a pick in the month list. It fills the host's sift with a start month and a date-range
 * label, using the year that the year listener chose earlier.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class MonthItemClickListener implements AdapterView.OnItemClickListener {
	final LandRankFragment host;
	/**
	 * Always 1, so only the start branches below ever run.
	 */
	final int isStart = 1;
	final TextView label;

	MonthItemClickListener(final LandRankFragment host2, TextView tvMonth) {
		super();
		host = host2;
		label = tvMonth;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, int position, final long id) {

		if (isStart == 1) {
			// Copies host.startYear, which YearItemClickListener2 sets. A year should be chosen
			// before a month.
			host.sift.pStartYear = host.startYear;
		} else {
			host.sift.pEndYear = host.endYear;
		}
		// Only date type 1 builds a label. Other types just copy the year index.
		switch (host.sift.dateTypeId) {
		case 1:
			String montext = "";
			// The range runs from the picked month to the next one. For the last month it wraps to
			// monthValues[0] of the following year, so selectedYearText must parse as an integer.
			if (position != host.monthValues.length - 1) {
				montext = host.selectedYearText + "年" + host.monthValues[position] + "1日至" + host.selectedYearText + "年" + host.monthValues[position + 1] + "1日";
			} else {
				montext = host.selectedYearText + "年" + host.monthValues[position]
						+ "1日至" + (Integer.parseInt(host.selectedYearText) + 1)
						+ "年" + host.monthValues[0] + "1日";
			}
			label.setText(montext);

			// Month labels are expected to be a number followed by 月. For example, "3月" becomes
			// "03", giving begintime "<year>-03". Text that is not numeric after stripping makes
			// parseInt throw NumberFormatException.
			String monthtext = String.format("%02d", Integer.parseInt(host.monthValues[position].replace("月", "")));
			if (isStart == 1) {
				host.sift.begintime = host.selectedYearText + "-" + monthtext;
				host.sift.pStartTime = position;
			} else {
				host.sift.endtime = host.selectedYearText + "-" + monthtext;
				host.sift.pEndTime = position;
			}
			host.refreshTitle();
			break;
		}
	}
}
