/*
 * Runs the time-based land-state query for the fragment's sift on a worker thread and shows the
 * result on the fragment's views. onPreExecute reports intention 3 to the fragment's listener
 * before the request. onPostExecute then either fills fragment.layers and picks the property label
 * array, or, when no rows come back, matches the server message against known resource strings to
 * choose the empty text and the intention code. showState reuses one Bundle for every report, so
 * the listener sees the same object with its intention key overwritten each time.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.DbVipActivity;

final class LandDataLoader extends AsyncTask {
	private LandDataLoader(LandDataByTimeFragment fragment) {
		this.fragment = fragment;
	}

	/* synthetic */ LandDataLoader(LandDataByTimeFragment fragment,byte b) {
		this(fragment);
	}

	private Bundle bundle = new Bundle();

	final LandDataByTimeFragment fragment;

	/**
	 * The user id comes from the application singleton, so user info must be present before
	 * execute() is called.
	 */
	protected final Object doInBackground(Object[] params) {
		return ApiRequests.getLandStateByTime(fragment.sift, MyApplication.getInstance()
				.getUserInfo().getUserId());
	}

	protected final void onPostExecute(Object result) {
		QueryResult re = (QueryResult) result;
		// All view updates are skipped once the fragment is detached, because its activity and
		// resources are then unavailable.
		if (fragment.isAdded()) {
			if (re != null) {
				fragment.layers = re.getList();
				if (fragment.layers != null && fragment.layers.size() > 0) {
					showState(1, "");

					fragment.chartPagerLayout.setVisibility(View.VISIBLE);
					// statusid "1" is the supply view: price headers are hidden and release labels
					// are used. Any other status shows the price headers with deal labels.
					if (fragment.sift.statusid.equals("1")) {
						// 土地供应(土地新增)
						fragment.priceHead.setVisibility(View.GONE);
						fragment.priceHeadText.setVisibility(View.GONE);
						fragment.propertyDeals = fragment
								.getActivity()
								.getResources()
								.getStringArray(
										R.array.landdata_property_release);
					} else {
						fragment.priceHead.setVisibility(View.VISIBLE);
						fragment.priceHeadText.setVisibility(View.VISIBLE);
						fragment.propertyDeals = fragment
								.getActivity()
								.getResources()
								.getStringArray(
										R.array.landdata_property_deal);
					}
					// The labels are chosen before this call so that showLoadedData reads the
					// matching propertyDeals array.
					LandDataByTimeFragment.showLoadedData(fragment);
				} else if (!TextUtils.isEmpty(re.message)
						&& re.message.equals(fragment
								.getActivity()
								.getResources()
								.getString(R.string.account_no_right))) {
					// A no-permission message goes through state 4, which opens DbVipActivity
					// before notifying the listener. The message also becomes the list's empty
					// text.
					showState(4, re.message);

				} else if (!TextUtils.isEmpty(re.message)
						&& re.message.equals(fragment
								.getActivity()
								.getResources()
								.getString(R.string.account_expired))) {
					fragment.chartPagerLayout.setVisibility(View.GONE);
					showState(1,
							fragment.getResources().getString(
									R.string.land_data_account_expired));
				} else if (!TextUtils.isEmpty(re.message)
						&& re.message.equals(fragment
								.getActivity()
								.getResources()
								.getString(R.string.no_land_data))) {
					fragment.chartPagerLayout.setVisibility(View.GONE);
					showState(1, re.message);

				} else if (!TextUtils.isEmpty(re.message)) {
					fragment.getActivity();
					CommonUtils.showToastLong(re.message);
					fragment.chartPagerLayout.setVisibility(View.GONE);
					showState(1, re.message);

				} else {
					// An empty message is treated like a null result: the chart is hidden and
					// state 2 is shown with the no-data text.
					fragment.chartPagerLayout.setVisibility(View.GONE);
					showState(2, fragment.getActivity().getResources()
							.getString(R.string.no_land_data));
				}
			} else {
				fragment.chartPagerLayout.setVisibility(View.GONE);
				showState(2, fragment.getActivity().getResources()
						.getString(R.string.no_land_data));
			}
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		bundle.putInt("intention", 3);
		fragment.listener.onBundleReceived(bundle);
	}

	/**
	 * Maps styleState 1 to 4 onto the bundle's intention key and notifies the listener; case 4
	 * starts DbVipActivity first. Other values send nothing. A non-empty remindContent becomes the
	 * list's empty-view text, while an empty one leaves the previous text in place. Nothing at all
	 * happens while the listener is null.
	 */
	private void showState(int styleState, String remindContent) {
		if (fragment.listener != null) {
			switch (styleState) {
			case 1:
				bundle.putInt("intention", 1);
				fragment.listener.onBundleReceived(bundle);
				break;
			case 2:
				bundle.putInt("intention", 2);
				fragment.listener.onBundleReceived(bundle);
				break;
			case 3:
				bundle.putInt("intention", 3);
				fragment.listener.onBundleReceived(bundle);
				break;
			case 4:
				// 跳到高端版
				fragment.startActivity(new Intent(fragment.getActivity(),
						DbVipActivity.class));
				bundle.putInt("intention", 4);
				fragment.listener.onBundleReceived(bundle);
				break;
			default:
				break;
			}
			if (!TextUtils.isEmpty(remindContent)) {
				fragment.emptyText.setText(remindContent);
				fragment.listView.setEmptyView(fragment.emptyText);
			}
		}
	}
}
