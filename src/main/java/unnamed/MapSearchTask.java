/*
 * Searches land parcels in the background using the activity's filter parameters and shows the
 * results on the Baidu map. Callers pass longitude, latitude and radius as args. When the first
 * arg is empty, the search uses the activity's own coordinates and sets useLocation. onPostExecute
 * hides the bottom bar, dismisses the loading dialog opened in onPreExecute, then draws markers or
 * reports no results or a failure, and finally re-adds the location marker.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.activity.MapSearchActivity;

public final class MapSearchTask extends AsyncTask<String, Void, Object> {
	final MapSearchActivity activity;
	boolean useLocation = false;

	protected final Object doInBackground(String... params) {
		return query(params);
	}

	private MapSearchTask(final MapSearchActivity activity) {
		this.activity = activity;
	}

	public MapSearchTask(final MapSearchActivity activity, final byte flag) {
		this(activity);
	}

	private Object query(String... args) {
		try {
			// args must hold at least three entries; an empty args[0] means searching around the
			// activity's own position with an empty radius.
			if (!StringUtils.isNullOrEmpty(args[0])) {
				return ApiRequests.searchLandList(activity.siftParams.ProvinceName,
						activity.siftParams.CityName, "1", activity.siftParams.statusid,
						activity.siftParams.remisewaysid, activity.siftParams.keyword,
						activity.siftParams.maxamount, activity.siftParams.minamount,
						activity.siftParams.maxarea, activity.siftParams.minarea,
						activity.siftParams.launchTimeId, args[0],
						args[1], args[2]);
			}
			// useLocation is passed to showMarkers in onPostExecute to distinguish a
			// position-centred search from a map-centred one.
			useLocation = true;
			return ApiRequests.searchLandList(activity.siftParams.ProvinceName,
					activity.siftParams.CityName, "1", activity.siftParams.statusid,
					activity.siftParams.remisewaysid, activity.siftParams.keyword,
					activity.siftParams.maxamount, activity.siftParams.minamount,
					activity.siftParams.maxarea, activity.siftParams.minarea,
					activity.siftParams.launchTimeId,
					MapSearchActivity.getLongitude(activity),
					MapSearchActivity.getLatitude(activity), "");
		} catch (Exception e) {
			// Errors return null, which onPostExecute reports as a load failure.
			e.printStackTrace();
		}
		return null;
	}

	protected final void onPreExecute() {
		// A new loading dialog is created only if none exists or the old one is hidden, so
		// back-to-back searches share an open dialog.
		if ((this.activity.loadingDialog == null)
				|| (!this.activity.loadingDialog.isShowing())) {
			this.activity.loadingDialog = CommonUtils
					.showProcessDialog((Context) this.activity);
		}
	}

	protected final void onPostExecute(Object result) {
		QueryResult queryResult;

		MapSearchActivity.getBottomBar(this.activity).setVisibility(View.GONE);
		this.activity.loadingDialog.dismiss();

		if (result != null) {
			queryResult = (QueryResult) result;
			if (queryResult.getList().size() > 0) {
				this.activity.listInfos = queryResult.getList();
				// When no result has valid coordinates, applyRemiseWaysFilter receives the
				// message, the centre and radius are refilled, and province, city and region are
				// reset to -1 and empty names, so later searches follow the map position.
				if (!MapSearchActivity.hasValidCoordinates(this.activity.listInfos)) {
					MapSearchActivity.applyRemiseWaysFilter(this.activity, "结果无坐标信息");
					
					MapSearchActivity.fillCenterAndRadius(this.activity);
					this.activity.siftParams.pProvince =  this.activity.siftParams.pCity = this.activity.siftParams.pRegion = "-1";
					this.activity.siftParams.ProvinceName = this.activity.siftParams.CityName = this.activity.siftParams.RegionName = "";
					this.activity.areaText.setText("地图位置");
				} else {
					// The toast count uses allResultNum, the server total, not the size of this
					// page.
					Toast.makeText(this.activity, "当前区域共"+queryResult.allResultNum+"宗住宅用地", Toast.LENGTH_SHORT).show();
					MapSearchActivity.showMarkers(this.activity, this.activity.listInfos,
							this.useLocation);
				}
			} else {
				MapSearchActivity.applyLaunchTimeFilter(this.activity, "该区域没有合适的地块");
				
				MapSearchActivity.getBaiduMap(this.activity).clear();
			}
		} else {
			MapSearchActivity.applyStatusFilter(this.activity, "加载失败");
		}

		// The location marker is re-added after every outcome, including the empty case where the
		// map was just cleared.
		MapSearchActivity.addLocationMarker(this.activity);
	}

	protected final void onCancelled() {
		super.onCancelled();
		cancel(true);
	}
}
