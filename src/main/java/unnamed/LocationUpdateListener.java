/*
 * Passes location results to the index screen. On success it shows the description, stores the
 * coordinates as strings and sets the city; on failure it shows an error; each update shows
 * longitude and latitude.
 */
package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.activity.IndexActivity;

/**
 * 监听地理位置更新事件
 * 
 */
public final class LocationUpdateListener implements LocationListener {
	final IndexActivity activity;

	public LocationUpdateListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationSuccess(LocationInfo locationInfo) {
		activity.setLocationText("定位位置：" + locationInfo.getLocationDesc());
		String longitude = String.valueOf(locationInfo.getLongitude());
		String latitude = String.valueOf(locationInfo.getLatitude());
		activity.app.getLocationHelper().updateCoordinates(longitude, latitude);
		// The suffixes 地区 and 自治州 are removed before the city is stored, so a name ending in 自治州
		// is saved without it.
		String desc = locationInfo.getCity().replace("地区", "").replace("自治州", "");
		activity.app.getLocationManager().setCity(desc);
	}

	@Override
	public void onLocationFailed() {
		activity.setLocationError("定位失败");
	}

	@Override
	public void onLocationUpdate(LocationInfo locationInfo) {
		String longitude = String.valueOf(locationInfo.getLongitude());
		String latitude = String.valueOf(locationInfo.getLatitude());
		activity.showCoordinates("经度：" + longitude + "  纬度：" + latitude);
	}
}
