/*
 * Loads one page of the user's published lands or projects for the current audit tab from
 * LandApp/UserPublish, 20 rows per page. onPreExecute shows a progress dialog only for a page 1
 * load that pull-to-refresh did not start. onPostExecute shows the no-result view, or replaces the
 * list and adapter for page 1, or appends later pages. On failure it shows the error layout and
 * steps the page index back. isInitial is false while a load runs, and PublishRefreshCallback
 * checks it.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.Publish;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.activity.MyLandOrProjectActivity;

import java.util.HashMap;

public final class PublishLoadTask extends AsyncTask<String, Void, Object> {
	final MyLandOrProjectActivity activity;
	private Exception error;

	/**
	 * Set by onCancelled, and fetchPublish skips the request when it is already true.
	 */
	private boolean cancelled;

	private Dialog progressDialog;

	protected PublishLoadTask(MyLandOrProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(String... params) {
		return fetchPublish();
	}

	private Object fetchPublish() {
		// This is cleared when a load starts and set again in onPostExecute, so pull-to-refresh is
		// ignored while the task runs.
		MyLandOrProjectActivity.isInitial = false;
		if (!cancelled) {
			try {
				// The activity type is sent zero-based, so type 1 becomes 0.
				String str1 = String.valueOf(MyLandOrProjectActivity
						.getType(this.activity) - 1);
				String str2 = String.valueOf(MyLandOrProjectActivity
						.getCurrentTab());
				String str3 = MyLandOrProjectActivity.getUserId(this.activity);
				String str4 = String.valueOf(MyLandOrProjectActivity
						.getPageIndex(this.activity));
				HashMap<String, String> localObject = new HashMap<String, String>();
				((HashMap<String, String>) localObject).put("imei",
						AppConstants.imei);
				((HashMap<String, String>) localObject).put("type", str1);
				((HashMap<String, String>) localObject).put("iAuditState", str2);
				((HashMap<String, String>) localObject).put("iUserID", str3);
				((HashMap<String, String>) localObject).put("pindex", str4);
				((HashMap<String, String>) localObject).put("psize", "20");
				QueryResult localQueryResult = HttpRequests
						.fetchQueryResult("LandApp/UserPublish",
								(HashMap<String, String>) localObject,
								"mesage", Publish.class);
				return localQueryResult;
			} catch (Exception localException) {
				localException.printStackTrace();
				this.error = localException;
			}
		}
		return null;
	}

	@Override
	protected final void onPreExecute() {
		Logger.logWithTag(this.activity.simpleName, "PAGE_INDEX = "
				+ MyLandOrProjectActivity.getPageIndex(this.activity)
				+ ", isRefreshing = " + MyLandOrProjectActivity.isRefreshing);
		// Other loads leave progressDialog null, and onPostExecute checks for that before
		// dismissing.
		if ((MyLandOrProjectActivity.getPageIndex(this.activity) <= 1)
				&& (!MyLandOrProjectActivity.isRefreshing)) {
		    progressDialog=CommonUtils.showProcessDialog(MyLandOrProjectActivity.getContext(activity));
		}
		MyLandOrProjectActivity.isRefreshing = false;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		this.activity.pullHeader.setVisibility(View.GONE);
		MyLandOrProjectActivity.getListView(this.activity).setVisibility(View.VISIBLE);
		MyLandOrProjectActivity.getNoResultText(this.activity).setVisibility(View.INVISIBLE);
		MyLandOrProjectActivity.getErrorLayout(this.activity).setVisibility(View.INVISIBLE);
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		if (obj != null) {
			QueryResult localQueryResult = (QueryResult) obj;
			if (!(localQueryResult.getList().size() > 0)
					&& MyLandOrProjectActivity.getPageIndex(this.activity) <= 1) {
				MyLandOrProjectActivity.getNoResultText(this.activity).setVisibility(View.VISIBLE);
				MyLandOrProjectActivity.getListView(this.activity).setVisibility(View.INVISIBLE);
				MyLandOrProjectActivity.getErrorLayout(this.activity).setVisibility(View.INVISIBLE);
				this.activity.updateTabTitles("0", "0", "0");
			} else if (1 == MyLandOrProjectActivity.getPageIndex(this.activity)) {
				MyLandOrProjectActivity.publishList = localQueryResult.getList();
				String str = "";
				// The list's total is the count for the current tab, so tab 2 uses iunapprove.
				switch (MyLandOrProjectActivity.getCurrentTab()) {
				case 1:
					str = localQueryResult.iapprove;
					break;
				case 2:
					str = localQueryResult.iunapprove;
					break;
				case 3:
					str = localQueryResult.iunaudited;
					break;
				}
				MyLandOrProjectActivity.getListView(this.activity).totalCount = Integer
						.parseInt(str);

				// Page 1 builds a fresh adapter on the new list, so a refresh replaces the old
				// rows instead of appending.
				this.activity.adapter = new LandProjectAdapter(
						MyLandOrProjectActivity.getAdapterContext(this.activity),
						MyLandOrProjectActivity.publishList,
						MyLandOrProjectActivity.getCurrentTab());
				MyLandOrProjectActivity.getListView(this.activity)
						.setAdapterWithUpdateTime(this.activity.adapter);
			} else if (MyLandOrProjectActivity.getPageIndex(this.activity) > 1) {
				MyLandOrProjectActivity.publishList
						.addAll(localQueryResult.getList());
			}
			MyLandOrProjectActivity.getListView(this.activity).onLoadComplete();
			this.activity.updateTabTitles(localQueryResult.iapprove,
					localQueryResult.iunapprove, localQueryResult.iunaudited);
		} else {
			MyLandOrProjectActivity.getListView(this.activity).onLoadComplete();
			MyLandOrProjectActivity.getNoResultText(this.activity).setVisibility(View.INVISIBLE);
			MyLandOrProjectActivity.getListView(this.activity).setVisibility(View.INVISIBLE);
			MyLandOrProjectActivity.getErrorLayout(this.activity).setVisibility(View.VISIBLE);
			this.activity.updateTabTitles("0", "0", "0");
			// Stepping back lets a retry ask for the same page: if page 3 fails the index returns
			// to 2, and RefreshClickListener raises it to 3 again.
			MyLandOrProjectActivity.decrementPageIndex(this.activity);
		}
		if (this.activity.adapter != null) {
			this.activity.adapter.notifyDataSetChanged();
		}
		MyLandOrProjectActivity.getListView(this.activity).onRefreshComplete();
		MyLandOrProjectActivity.isInitial = true;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		cancel(true);
		this.cancelled = true;
	}
}
