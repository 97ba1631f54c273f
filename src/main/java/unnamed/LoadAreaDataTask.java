/*
 * Loads area data in the background and, back on the main thread, rebuilds the table header and
 * the list adapter from the result. onPreExecute reports state 3 to the host, the query runs in
 * doInBackground, and onPostExecute reports state 1 or 2. For failures or empty results it also
 * sets the empty view's text.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivo.app.entity.AreaLayer;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.MyHScrollView;

final class LoadAreaDataTask extends AsyncTask<Void, Void, QueryResult> {
	final LandDataByAreaFragment fragment;
	private Exception error;
	/**
	 * One bundle is reused for every state report; only its intention value changes.
	 */
	private Bundle resultBundle = new Bundle();

	LoadAreaDataTask(LandDataByAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		return queryAreaData();
	}

	@Override
	protected void onPostExecute(QueryResult result) {
		super.onPostExecute(result);
		// Results are dropped once the fragment is no longer added.
		if (fragment.isAdded()) {
			if (result != null) {
				fragment.areaList = result.getList();
				if (fragment.areaList != null && fragment.areaList.size() > 0) {
					showStatus(1, "");
					// After this loop fragment.dateList is the last area's date list, whose ids
					// label the header columns below.
					for (int i = 0; i < fragment.areaList.size(); i++) {
						fragment.dateList = fragment.areaList.get(i).dateList;
					}
					// The header is cleared first, so a reload does not append columns to the old
					// ones.
					fragment.headContainer.removeAllViews();
					for (int i = 0; i < fragment.areaList.get(0).dateList.size(); i++) {
						LinearLayout container = fragment.headContainer;
						String headText = fragment.dateList.get(i).id;
						View view = LayoutInflater.from(fragment.getActivity()).inflate(
						R.layout.table_head_time_property, null);
						TextView date1 = (TextView) view
						.findViewById(R.id.tv_head_time);
						date1.setText(headText);
						LinearLayout tableData_LandlPrice = (LinearLayout)view.findViewById(R.id.layout_area_tablehead_landprice);
						LinearLayout tableData_Yijia = (LinearLayout)view.findViewById(R.id.layout_area_tablehead_yijia);
						// Status id "1" hides both the land price and yijia header groups, as the
						// row cells do.
						if (fragment.sift.statusid.equals("1")) {
							tableData_LandlPrice.setVisibility(View.GONE);
							tableData_Yijia.setVisibility(View.GONE);
						} else {
							tableData_LandlPrice.setVisibility(View.VISIBLE);
						}
						container.addView(view);
					}
					MyHScrollView headSrcrollView = (MyHScrollView) fragment.areaHead
							.findViewById(R.id.horizontalScrollView1); // 头标题布局滚动视图
					// The header returns to offset 0, matching the reset scrollOffset, so new rows
					// line up.
					headSrcrollView.smoothScrollTo(0, 0);
					fragment.adapter = new AreaListAdapter(fragment, fragment.getActivity(),
							fragment.areaList);// 列表数据适配器
					fragment.listView.setAdapter(fragment.adapter);
					// For the fixed literal city, the ids of all returned areas are stored joined
					// with semicolons, e.g. areas A and B give "A;B;".
					if(fragment.sift.CityName.equals("省直辖县级行政单位")){
						StringBuilder areaNames = new StringBuilder();
						for(int j=0;j<fragment.areaList.size();j++){
							areaNames.append(fragment.areaList.get(j).id).append(";");
						}
						fragment.sift.areaNames = areaNames.toString();
					}
				} else if (!TextUtils.isEmpty(result.message)
						&& result.message.equals(fragment.getResources().getString(
								R.string.account_expired))) {
					// When the server sent a message, state 1 is kept and that message or the
					// expired-account text is shown; a missing message gives state 2 with the
					// no-data text.
					showStatus(1,
							fragment.getResources().getString(R.string.land_data_account_expired));
				} else if (!TextUtils.isEmpty(result.message)
						&& result.message.equals(fragment.getResources().getString(
								R.string.no_land_data))) {
					showStatus(1, result.message);
				} else if (!TextUtils.isEmpty(result.message)) {
					showStatus(1, result.message);
				} else {
					showStatus(2, fragment.getResources().getString(R.string.no_land_data));
				}
			} else {
				// A null result, including one from a failed query, reports state 2.
				showStatus(2, fragment.getResources().getString(R.string.no_land_data));
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showStatus(3, "");
	}

	/**
	 * Any exception from the request is stored in error and yields a null result.
	 */
	private QueryResult queryAreaData() {
		QueryResult result = null;
		try {
			result = ApiRequests.getLandStateByArea(
					fragment.sift,
					MyApplication.getInstance().getUserHelper().getUser());
		} catch (Exception e) {
			error = e;
		}
		return result;
	}

	/**
	 * Does nothing while the fragment has no host callback. States other than 1, 2 and 3 send no
	 * bundle, and an empty text leaves the list's empty view unchanged.
	 */
	private void showStatus(int status, String emptyText) {
		if (fragment.callback != null) {
			switch (status) {
			case 1:
				resultBundle.putInt("intention", 1);
				fragment.callback.onBundleReceived(resultBundle);
				break;
			case 2:
				resultBundle.putInt("intention", 2);
				fragment.callback.onBundleReceived(resultBundle);
				break;
			case 3:
				resultBundle.putInt("intention", 3);
				fragment.callback.onBundleReceived(resultBundle);
				break;
			}
			if (!TextUtils.isEmpty(emptyText)) {
				fragment.emptyView.setText(emptyText);
				fragment.listView.setEmptyView(fragment.emptyView);
			}
		}
	}
}
