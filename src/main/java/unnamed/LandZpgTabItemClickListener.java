/*
 * Switches the list between its three types when a tab is chosen: positions 0, 1 and 2 set the
 * current flag to 1, 2 and 3. Each pick first sets the region, province and city positions to -1,
 * clears the names and the sift filter, and restores the default labels. Tab 0 then starts
 * location, while tabs 1 and 2 reload directly.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class LandZpgTabItemClickListener implements
		AdapterView.OnItemClickListener {

	public LandZpgTabItemClickListener(LandZpgActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		LandZpgActivity.setRegionPos(activity, LandZpgActivity.setProvincePos(activity, LandZpgActivity.setCityPos(activity, -1)));
		LandZpgActivity.setProvinceName(activity, LandZpgActivity.setRegionName(activity, ""));
		activity.sift.clear();
		activity.areaText.setText("区域");
		activity.usingText.setText("用途");
		activity.moreText.setText("更多");
		switch (i) {
		case 0:
			LandZpgActivity.setCurrentFlag(activity, 1);
			LandZpgActivity.getCityHelper(activity).titleView.setText("土地招拍挂");
			activity.stateText.setText("状态");
			LandZpgActivity.locate(activity);
			break;

		case 1:
			LandZpgActivity.setCurrentFlag(activity, 2);
			LandZpgActivity.getLandTransferHelper(activity).titleView.setText("土地转让");
			activity.stateText.setText("金额");
			activity.reload();
			break;

		case 2:
			LandZpgActivity.setCurrentFlag(activity, 3);
			LandZpgActivity.getProjectTransferHelper(activity).titleView.setText("项目转让");
			// Only tab 2 relabels the usage button as 物业 (property).
			activity.usingText.setText("物业");
			activity.stateText.setText("金额");
			activity.reload();
			break;

		default:
			break;
		}
		if (LandZpgActivity.getGroupTypePopup(activity) != null)
			LandZpgActivity.getGroupTypePopup(activity).dismiss();
	}

	final LandZpgActivity activity;
}
