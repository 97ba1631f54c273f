/*
 * Opens the full-size chart screen for one chart page, passing its title, its value array and the
 * whole row list as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.ChartViewActivity;

import java.io.Serializable;

final class ChartClickListener implements View.OnClickListener {
	final LandDataByTimeFragment fragment;
	/**
	 * The chart page index; it picks the same slot in propertyDeals and in chartData, so both must
	 * hold at least index + 1 entries.
	 */
	final int index;
	ChartClickListener(LandDataByTimeFragment landDataByTimeFragment, int i) {
		fragment = landDataByTimeFragment;
		index = i;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.getActivity(), ChartViewActivity.class);

		// 所有数据都传递过去
		intent.putExtra("chartTitle", fragment.propertyDeals[index]);
		intent.putExtra("landdata", fragment.chartData.get(index));
		intent.putExtra("landDataList", (Serializable) fragment.layers.toArray());
		fragment.startActivity(intent);
	}
}
