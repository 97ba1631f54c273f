/*
 * Receives location results for the GPS row and writes the city or an error text into both the
 * row's name view and dataList index 1, which CityListAdapter reads when the row is rebound.
 * Updates after the first result are ignored.
 */
package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.R;

final class CityLocateLocationCallback implements LocationListener {
	final CityLocateClickListener clickListener;

	CityLocateLocationCallback(
			CityLocateClickListener cityLocateClickListener) {
		clickListener = cityLocateClickListener;
	}

	@Override
	public final void onLocationSuccess(LocationInfo info) {
		if (!StringUtils.isEmpty(info.getLocationDesc()))
			CommonUtils.showToastLong(info.getLocationDesc());
		try {
			this.clickListener.viewHolder.tvName
					.setText(info.getCity());
			// The stored city is read from the location helper's location field, not from info. If
			// any step throws, only the data entry is set to the error text; the view may already
			// show info's city.
			this.clickListener.adapter.dataList.set(1,
					this.clickListener.adapter.locationService.location
							.getCity());
		} catch (Exception e) {
			this.clickListener.adapter.dataList.set(1,
					this.clickListener.adapter.context
							.getResources().getString(R.string.location_error));
			e.printStackTrace();
		}
	}

	@Override
	public final void onLocationUpdate(LocationInfo info) {
	}

	/**
	 * Shows the error as a toast and puts the same text in the view and in dataList index 1.
	 */
	@Override
	public final void onLocationFailed() {
		CommonUtils.showToastLong(this.clickListener.adapter.context
				.getResources().getString(R.string.location_error));
		this.clickListener.viewHolder.tvName
				.setText(this.clickListener.adapter.context
						.getResources().getString(R.string.location_error));
		this.clickListener.adapter.dataList.set(1,
				this.clickListener.adapter.context
						.getResources().getString(R.string.location_error));
	}
}
