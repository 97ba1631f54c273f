/*
 * Loads one page of the index screen's land list in the background and applies it to the
 * activity's shared list state. The request uses the activity's current column and page number.
 * Page 1 replaces the list and caches it locally, while later pages append to it. When nothing
 * comes back, page 1 falls back to the cached list and later pages roll the page number back.
 * isFirstLaunch stays false from the start of the fetch until the results are applied, and
 * LandRefreshCallback checks it to ignore pull-to-refresh meanwhile.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.LandInfoList;
import com.solvivo.app.tudi.activity.IndexActivity;

import java.util.HashMap;

/**
 * 往首页加载土地任务
 * 
 */
public final class LandListLoadTask2 extends AsyncTask<String, Void, Object> {
	/** 错误抓取 **/
	private Exception error;
	/** 任务取消状态 **/
	private boolean cancelled;

	final IndexActivity activity;

	private LandListLoadTask2(IndexActivity activity) {
		this.activity = activity;
	}

	public LandListLoadTask2(IndexActivity activity, byte flag) {
		this(activity);
	}

	@Override
	protected Object doInBackground(String... params) {
		return fetchLandList();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * 按当前栏目（今日推地/最新公告）和页码加载土地列表
	 * 
	 * @return 土地列表，取消或出错时为 null
	 */
	private Object fetchLandList() {
		LandInfoList landInfoList = null;
		activity.isFirstLaunch = false;
		if (cancelled) {
			landInfoList = null;
		} else {
			try {
				// Column 0 requests "PushLand" and any other column "LandNotice". For column 0 and
				// page 3, the query is mode=PushLand, page=3, count=20.
				String pageIndex = activity.getPageIndex() == 0 ? "PushLand" : "LandNotice";
				String pageNumber = activity.getPageNumber() + "";
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mode", pageIndex);
				params.put("page", pageNumber);
				params.put("count", "20");
				landInfoList = HttpRequests.fetchJson("LandApp/LandNotice", params, LandInfoList.class);
			} catch (Exception e) {
				e.printStackTrace();
				this.error = e;
			}
		}
		return landInfoList;
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.pullHeader.setVisibility(View.GONE);
		activity.setLoadingVisibility(View.GONE);
		if (result != null) {
			activity.errorLayout.setVisibility(View.GONE);
			LandInfoList landInfoList = (LandInfoList) result;
			// A page with no entries leaves both the list and totalCount unchanged.
			if (landInfoList.getResulDic().size() > 0) {
				activity.listView.totalCount = Integer.parseInt(landInfoList.getTotal());
				if (1 == activity.getPageNumber()) {
					activity.landInfos = landInfoList.getResulDic();
					activity.listAdapter.setData(activity.landInfos, activity.getPageIndex());
					// 保存到本地
					activity.getDbHelper().getLandDao().saveLandInfos(activity.landInfos);
				} else if (activity.getPageNumber() > 1)
					activity.landInfos.addAll(landInfoList.getResulDic());
			}
			activity.listView.onLoadComplete();
		} else {
			if (1 == activity.getPageNumber()) {
				activity.listView.onLoadComplete();
				if (activity.landInfos != null && activity.landInfos.size() > 0)
					activity.landInfos.clear();
				// On a failed first page, the cached rows from the local store are shown instead.
				// If there are none, the error layout appears and the page number is stepped back.
				activity.landInfos = activity.getDbHelper().getLandDao().loadLandInfos();
				if (activity.landInfos == null || activity.landInfos.size() == 0) {
					activity.errorLayout.setVisibility(View.VISIBLE);
					activity.previousPageNumber();
				}

				activity.listAdapter.setData(activity.landInfos, activity.getPageIndex());
			} else if (activity.getPageNumber() > 1) {
				activity.listView.onLoadComplete();
				// Rolls back the page advanced by onLoadMore so a later load retries the same
				// page.
				activity.previousPageNumber();
			}
		}

		if (activity.listAdapter != null) {
			activity.listAdapter.notifyDataSetChanged();
		}

		activity.listView.onRefreshComplete();
		// Reopening the gate last lets the next pull-to-refresh start a new load.
		activity.isFirstLaunch = true;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		cancel(true);
		cancelled = true;
	}

}
