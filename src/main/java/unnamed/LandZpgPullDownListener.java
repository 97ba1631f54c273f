/*
 * When a load-more is requested, shows the location alert unless isAlertShown reports that it is
 * already showing.
 */
package unnamed;

import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class LandZpgPullDownListener implements LoadMoreListener {
	public LandZpgPullDownListener(LandZpgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMoreRequested() {
		if (!LandZpgActivity.isAlertShown(activity))
			LandZpgActivity.showLocationAlert(activity);
	}

	final LandZpgActivity activity;
}
