/*
 * Fetches one page of the user's saved collections from LandApp/FavoriteList, 20 rows per page,
 * and appends it to the activity's static collections list. onPreExecute calls refreshList unless
 * a paging load set isRefreshing, then shows a loading footer. onPostExecute records the total and
 * appends the rows or shows the empty view. On failure it reloads for page 1 or turns the footer
 * into a tap-to-retry control for later pages.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.MyCollection;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.activity.MyCollectionActivity;

import java.util.HashMap;

public final class CollectionLoadTask extends AsyncTask<Void, Void, Object> {
	final MyCollectionActivity activity;

	public CollectionLoadTask(MyCollectionActivity activity) {
		this.activity = activity;
	}

	public CollectionLoadTask(MyCollectionActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Void... params) {
		return fetchCollections();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (!MyCollectionActivity.isRefreshing) {
			MyCollectionActivity.refreshList(this.activity);
		}
		// isRefreshing is a one-shot flag that every load clears after reading it, so only the
		// load that set it skips refreshList.
		MyCollectionActivity.isRefreshing = false;
		MyCollectionActivity.getFooterProgress(this.activity).setVisibility(View.VISIBLE);
		MyCollectionActivity.getFooterText(this.activity).setText("正在加载...");
		// Every load adds the footer here, and the page 1 failure path and the retry handler
		// remove it.
		this.activity.listView.addFooterView(MyCollectionActivity.getFooterView(this.activity));
	}

	private Object fetchCollections() {
		QueryResult localQueryResult = null;
		try {
			int i = MyCollectionActivity.getPageIndex(this.activity);
			String str = MyCollectionActivity.getUserId(this.activity);
			HashMap<String, String> localHashMap = new HashMap<String, String>();
			localHashMap.put("psize", "20");
			localHashMap.put("pindex", String.valueOf(i));
			localHashMap.put("imei", AppConstants.imei);
			localHashMap.put("iUserID", str);
			localQueryResult = HttpRequests.fetchQueryResult("LandApp/FavoriteList", localHashMap,
					"mesage", MyCollection.class);
			return localQueryResult;
		} catch (Exception localException){
			// Any network or parse error becomes null, which onPostExecute handles as a failed
			// load.
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		if (obj != null) {
			QueryResult localQueryResult = (QueryResult) obj;
			// resultnum must be an integer string, or parseInt throws on the main thread.
			MyCollectionActivity.setTotalCount(this.activity, Integer.parseInt(((QueryResult) obj).resultnum));
			if (localQueryResult.getList().size() > 0) {
				MyCollectionActivity.loadMore(this.activity);
				MyCollectionActivity.loadedCollections = localQueryResult.getList();
				MyCollectionActivity.collections.addAll(MyCollectionActivity.loadedCollections);
				MyCollectionActivity.updateLoadMoreState(this.activity);
			}else{
				this.activity.showEmpty();
			}
		} else {
			if (MyCollectionActivity.getPageIndex(this.activity) == 1) {
				this.activity.listView.removeFooterView(MyCollectionActivity.getFooterView(this.activity));
				MyCollectionActivity.reloadCollections(this.activity);
			} else if (MyCollectionActivity.getPageIndex(this.activity) > 1) {
				MyCollectionActivity.getFooterProgress(this.activity).setVisibility(View.GONE);
				MyCollectionActivity.getFooterText(this.activity).setText("加载失败，点击重试");
				MyCollectionActivity.getFooterText(this.activity).setOnClickListener(
						new RetryClickListener2(this));
			}
		}
		if (this.activity.adapter != null) {
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
