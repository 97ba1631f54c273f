/*
 * Loads ranking data off the UI thread for the land-rank fragment. It signals loading first, picks
 * the request by the host's rankType, and on completion fills host.rankData from the returned
 * tables. It then reports success or failure to the host's callback through a reused Bundle.
 * Results are ignored if the fragment is no longer added.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.solvivo.app.entity.RankInfo;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;

final class RankLoadTask extends AsyncTask {
	final LandRankFragment host;
	private Bundle bundle;

	/**
	 * Holds the exception caught in fetchRankInfo. The task still reports the result as null.
	 */
	private Exception exception;

	private RankLoadTask(LandRankFragment host2) {
		super();
		bundle = new Bundle();
		host = host2;
	}

	/**
	 * The byte parameter is not read. It only lets callers reach the private constructor.
	 */
	RankLoadTask(LandRankFragment host2, byte marker) {
		this(host2);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchRankInfo();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		RankInfo info = (RankInfo) result;
		super.onPostExecute(info);
		// onPostExecute runs on the UI thread after the fragment may have been detached, so
		// nothing is touched unless it is still added.
		if (host.isAdded()) {

			if (info == null) {
				// A null result, from an exception or an unhandled rankType, is reported as state
				// 2 with the no-data message.
				showState(2, host.getResources().getString(R.string.no_land_data));
			}
			// 加载成功
			else {
				host.rankData = new ArrayList();
				switch (host.rankType) {
				// City- and block-level rankings join all five tables in order. The district
				// ranking uses only the first table.
				case 0:
					host.rankData.addAll(info.getTable());
					host.rankData.addAll(info.getTable1());
					host.rankData.addAll(info.getTable2());
					host.rankData.addAll(info.getTable3());
					host.rankData.addAll(info.getTable4());
					break;
				case 1:
					host.rankData.addAll(info.getTable());
					host.rankData.addAll(info.getTable1());
					host.rankData.addAll(info.getTable2());
					host.rankData.addAll(info.getTable3());
					host.rankData.addAll(info.getTable4());
					break;

				case 2:
					host.rankData.addAll(info.getTable());
					break;

				case 3:
					// For rankType 3, one table is chosen by index: "0" gives table1, "1" gives
					// table2, "2" gives table3 and "fparcelarea" gives table4. Any other value
					// leaves rankData empty.
					switch (host.sift.pIndex) {
					case "0":
						host.rankData.addAll(info.getTable1());
						break;
					case "1":
						host.rankData.addAll(info.getTable2());
						break;
					case "2":
						host.rankData.addAll(info.getTable3());
						break;
					case "fparcelarea":
						host.rankData.addAll(info.getTable4());
						break;
					}
					break;
				}

				// An empty list still counts as state 1, but the no-data text is set so the list
				// shows its empty view.
				if (host.rankData == null || host.rankData.size() <= 0) {
					showState(1, host.getResources().getString(R.string.no_land_data));
				} else {
					showState(1, "");
					host.refreshList();
				}
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		showState(3, "");
	}

	private RankInfo fetchRankInfo() {
		try {
			switch (host.rankType) {
			case 0:
				return ApiRequests.getLandTopCreis(host.sift, "LandBlock");

			case 1:
				return ApiRequests.getLandTopCreis(host.sift, "City");

			case 2:
				return ApiRequests.getLandTopCreis(host.sift, "District");

			case 3:
				// pCity is parsed as an index into areaValues and 市 is appended, so it must be a
				// numeric string within that array's bounds.
				return ApiRequests.getLandTopNormal(host.sift, host.areaValues[Integer.parseInt(host.sift.pCity)]
						+ "市");
			}
		} catch (Exception e) {
			exception = e;
		}
		return null;
	}

	// state: 1 成功, 2 失败, 3 加载中
	private void showState(int state, String msg) {
		// Without a callback, nothing happens, including the empty-view text. The same Bundle is
		// reused, so each call overwrites the "intention" key before handing it over.
		if (host.callback != null) {
			switch (state) {
			default:
				break;

			case 1:
				bundle.putInt("intention", 1);
				host.callback.onBundleReceived(bundle);
				break;

			case 2:
				bundle.putInt("intention", 2);
				host.callback.onBundleReceived(bundle);
				break;

			case 3:
				bundle.putInt("intention", 3);
				host.callback.onBundleReceived(bundle);
				break;
			}
			// An empty message leaves the empty view as it was, which is how a successful load
			// with rows avoids showing it.
			if (!TextUtils.isEmpty(msg)) {
			host.emptyView.setText(msg);
			host.listView.setEmptyView(host.emptyView);
			}
		}
	}
}
