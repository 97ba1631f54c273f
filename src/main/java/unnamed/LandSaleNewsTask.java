package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.LandSaleInfoList;
import com.solvivo.app.tudi.activity.LandSaleActivity;

/**
 * 拍卖资讯列表
 */
public final class LandSaleNewsTask extends AsyncTask<String, Void, Object> {
	/**
	 * Set by onCancelled; doInBackground checks it once before the request, so a cancel arriving
	 * mid-request does not stop it.
	 */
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

	/**
	 * Returns null when cancelled or when the request throws; onPostExecute treats null as a
	 * failed load.
	 */
	private Object loadNews() {
		Object obj = null;
		// Clears the shared static flag for the duration of the request; onPostExecute sets it
		// back to true.
		LandSaleActivity.loading = false;
		if (!cancelled)
			try {
				obj = ApiRequests.getLandSaleInfo(
						"NewsList", "20",
						LandSaleActivity.getPage(activity));
			} catch (Exception exception) {
				exception.printStackTrace();
				this.error = exception;
			}
		return obj;
	}

	protected final void onPreExecute() {
		// The full loading view is shown only for the first page, and not when skipLoading was
		// set; the flag is consumed here either way.
		if ((LandSaleActivity.getPage(activity) <= 1)
				&& (!LandSaleActivity.skipLoading)) {
			LandSaleActivity.showLoading(activity);
		}
		LandSaleActivity.skipLoading = false;
	}

	protected final void onPostExecute(Object result) {
		LandSaleActivity.getProgressBar(activity).setVisibility(View.GONE);
		if (null != result) {
			LandSaleActivity.hideEmptyView(activity);
			LandSaleActivity.getLoadingView(activity).setVisibility(View.GONE);
			LandSaleInfoList response = (LandSaleInfoList) result;
			// An empty result list leaves the current data and adapter untouched and only ends the
			// load.
			if (response.getResulDic().size() > 0) {
				// Page 1 replaces the list, resets the total and caches it; later pages append to
				// the existing list.
				if (1 == LandSaleActivity.getPage(activity)) {
					activity.dataList = response.getResulDic();
					// Throws NumberFormatException if the total is not a plain integer.
					activity.listHelper.totalCount = Integer.parseInt(response
							.getTotal());
					LandSaleActivity.setLandSaleAdapter(this.activity,
								new LandSaleAdapter(LandSaleActivity.getContext(activity),
										this.activity.dataList));
					activity.listHelper
							.setAdapter(LandSaleActivity.getAdapter(activity));
					LandSaleActivity.getCacheHelper(activity).getTable().save(
							this.activity.dataList);
				} else if (LandSaleActivity.getPage(activity) > 1) {
					this.activity.dataList.addAll(response.getResulDic());
				}
			}

			activity.listHelper.finishLoad();
		} else {
			// On failure of page 1, the cached table is loaded instead; the empty view appears
			// only when the cache is also empty.
			if (1 == LandSaleActivity.getPage(activity)) {
				if (this.activity.dataList != null
						&& this.activity.dataList.size() > 0) {
					this.activity.dataList.clear();
				}
				this.activity.dataList = LandSaleActivity.getDbHelper(
						activity).getTable().load();
				if (this.activity.dataList == null
						|| this.activity.dataList.size() == 0) {
					LandSaleActivity.showEmptyView(activity);
					LandSaleActivity.showNoMore(activity);
				} else {
					LandSaleActivity.showCachedData(activity);
				}
				activity.listHelper.finishLoad();
				LandSaleActivity.setLandSaleAdapter(this.activity,
						new LandSaleAdapter(LandSaleActivity.getAppContext(activity),
								this.activity.dataList));
				activity.listHelper
						.setAdapter(LandSaleActivity.getAdapter(activity));
			} else if (LandSaleActivity.getPage(activity) > 1) {
				activity.listHelper.finishLoad();
				LandSaleActivity.showNoMore(activity);
			}
		}
		if (LandSaleActivity.getAdapter(activity) != null) {
			LandSaleActivity.getAdapter(activity).notifyDataSetChanged();
		}
		activity.listHelper.finishRefresh();
		// Restored last, after the list and adapter are updated.
		LandSaleActivity.loading = true;
	}

	protected final void onCancelled() {
		super.onCancelled();
		cancel(true);
		cancelled = true;
	}
}
