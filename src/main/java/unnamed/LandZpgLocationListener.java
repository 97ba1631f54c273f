/*
 * Applies location results to the sift filter and reloads the list. On success, the coordinates, a
 * radius of "5000" and cleared place names make a nearby search, and the coordinates are saved to
 * the store. On failure or update, the coordinates are cleared and the area label is reset to 区域.
 */
package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class LandZpgLocationListener implements LocationListener {

	public LandZpgLocationListener(LandZpgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationSuccess(LocationInfo locationinfo) {
		activity.sift.mX = String.valueOf(locationinfo.getLongitude());
		activity.sift.mY = String.valueOf(locationinfo.getLatitude());
		activity.sift.radius = "5000";
		activity.sift.ProvinceName = activity.sift.RegionName = activity.sift.CityName = activity.sift.AreaName = "";
		LandZpgActivity.getApplicationRef(activity).getStore()
				.setLocation(activity.sift.mX, activity.sift.mY);
		activity.locationDialog.dismiss();
		activity.areaText.setText("附近");
		activity.sift.pProvince = "0";
		activity.reload();
	}

	@Override
	public final void onLocationFailed() {
		activity.locationDialog.dismiss();
		LandZpgActivity.showFailureToast(activity, "定位失败");
		activity.sift.mX = activity.sift.mY = activity.sift.radius = "";
		activity.areaText.setText("区域");
		activity.reload();
	}

	/**
	 * An update is handled like onLocationFailed, except that it shows the toast through
	 * showErrorToast; the nearby filter is dropped as well.
	 */
	@Override
	public final void onLocationUpdate(LocationInfo locationinfo) {
		activity.locationDialog.dismiss();
		LandZpgActivity.showErrorToast(activity, "定位失败");
		activity.sift.mX = activity.sift.mY = activity.sift.radius = "";
		activity.areaText.setText("区域");
		activity.reload();
	}

	final LandZpgActivity activity;
}
