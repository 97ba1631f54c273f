/*
 * Loads the "NewsList" auction page in the background and binds it to the activity's list, falling
 * back to a local cache when page 1 fails. onPreExecute signals a load start only for page 1
 * outside a load-more. doInBackground clears the static firstLoad flag and requests page size "20"
 * at the current page index. onPostExecute replaces the list on page 1, also saving it to
 * LandDataCache, or appends to it on later pages. It then notifies the adapter and ends the
 * refresh, setting firstLoad back to true, so firstLoad stays false while a request is in flight.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.LandSaleInfoList;
import com.solvivo.app.tudi.activity.LandSaleActivity;

/**
 * 拍卖资讯列表
 */
public final class LandSaleNewsTask extends AsyncTask<String, Void, Object> {
	private boolean cancelled;
	final LandSaleActivity activity;
	private Exception error;

	private LandSaleNewsTask(LandSaleActivity activity) {
		this.activity = activity;
	}

	public LandSaleNewsTask(LandSaleActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(String... params) {
		return loadNews();
	}

	private Object loadNews() {
		Object obj = null;
		LandSaleActivity.firstLoad = false;
		if (!cancelled)
			try {
				obj = ApiRequests.getLandSaleInfo(
						"NewsList", "20",
						LandSaleActivity.getPageIndex(activity));
			} catch (Exception exception) {
				exception.printStackTrace();
				this.error = exception;
			}
		return obj;
	}

	protected final void onPreExecute() {
		// Only page 1 without a pending load-more shows the start state; loadingMore is then reset
		// for the next run.
		if ((LandSaleActivity.getPageIndex(activity) <= 1)
				&& (!LandSaleActivity.loadingMore)) {
			LandSaleActivity.notifyLoadStart(activity);
		}
		LandSaleActivity.loadingMore = false;
	}

	protected final void onPostExecute(Object result) {
		LandSaleActivity.getProgressBar(activity).setVisibility(View.GONE);
		if (null != result) {
			LandSaleActivity.getErrorLayout(activity).setVisibility(View.GONE);
			LandSaleActivity.getHeaderView(activity).setVisibility(View.GONE);
			LandSaleInfoList response = (LandSaleInfoList) result;
			// An empty page leaves the list unchanged but still completes the load below.
			if (response.getResulDic().size() > 0) {
				if (1 == LandSaleActivity.getPageIndex(activity)) {
					activity.landSaleList = response.getResulDic();
					activity.listView.totalCount = Integer.parseInt(response
							.getTotal());
					LandSaleActivity.setAdapter(this.activity,
								new LandSaleAdapter(LandSaleActivity.contextOf(activity),
										this.activity.landSaleList));
					activity.listView
							.setAdapterWithUpdateTime(LandSaleActivity.getAdapter(activity));
					new LandDataCache(LandSaleActivity.contextOf(activity)).saveLandSales(
							this.activity.landSaleList);
				} else if (LandSaleActivity.getPageIndex(activity) > 1) {
					// Later pages are appended in place; the notifyDataSetChanged call below
					// refreshes the view.
					this.activity.landSaleList.addAll(response.getResulDic());
				}
			}

			activity.listView.onLoadComplete();
		} else {
			// When page 1 fails, cached items replace the list; the error layout appears only if
			// the cache is missing or empty.
			if (1 == LandSaleActivity.getPageIndex(activity)) {
				if (this.activity.landSaleList != null
						&& this.activity.landSaleList.size() > 0) {
					this.activity.landSaleList.clear();
				}
				this.activity.landSaleList = new LandDataCache(
						LandSaleActivity.contextOf(activity)).loadLandSales();
				if (this.activity.landSaleList == null
						|| this.activity.landSaleList.size() == 0) {
					LandSaleActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
					LandSaleActivity.notifyLoadError(activity);
				} else {
					LandSaleActivity.notifyLoadSuccess(activity);
				}
				activity.listView.onLoadComplete();
				LandSaleActivity.setAdapter(this.activity,
						new LandSaleAdapter(LandSaleActivity.getActivityContext(activity),
								this.activity.landSaleList));
				activity.listView
						.setAdapterWithUpdateTime(LandSaleActivity.getAdapter(activity));
			} else if (LandSaleActivity.getPageIndex(activity) > 1) {
				// A failed later page keeps the items already loaded and only reports the error.
				activity.listView.onLoadComplete();
				LandSaleActivity.notifyLoadError(activity);
			}
		}
		if (LandSaleActivity.getAdapter(activity) != null) {
			LandSaleActivity.getAdapter(activity).notifyDataSetChanged();
		}
		activity.listView.onRefreshComplete();
		LandSaleActivity.firstLoad = true;
	}

	protected final void onCancelled() {
		super.onCancelled();
		cancel(true);
		cancelled = true;
	}
}
