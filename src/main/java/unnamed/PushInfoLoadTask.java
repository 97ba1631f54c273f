/*
 * Loads one page of subscription results off the UI thread and merges it into the push-info
 * screen. onPreExecute may refresh the page, doInBackground picks an API call by the current flag,
 * and onPostExecute either replaces the list (page 1) or appends to it (later pages). A null
 * result rolls the page index back. It shares the static isFirstLoad and isRefreshing flags with
 * PushInfoRefreshListener, which creates a new task for every load.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.activity.PushInfoActivity;

public final class PushInfoLoadTask extends AsyncTask<String, Void, Object> {

	/**
	 * Holds the exception caught by fetchData.
	 */
	private Exception error;
	/**
	 * Set by onCancelled; fetchData checks it once, before sending the request.
	 */
	private boolean cancelled;

	final PushInfoActivity activity;
	
	public PushInfoLoadTask(PushInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(String... params) {
		return fetchData();
	}

	private Object fetchData() {

		Object result = null;

		// isFirstLoad stays false until the end of onPostExecute, so
		// PushInfoRefreshListener.onRefresh ignores pulls while a load is running.
		PushInfoActivity.isFirstLoad = false;
		
		if (!cancelled) {
			try {
				
				// Flag 1 calls searchSubscribe and flags 2 or 3 call searchSubscribeMessage, each
				// asking for 20 items of the current page; any other flag leaves result null,
				// which onPostExecute handles as a failure.
				if (PushInfoActivity.getCurrentFlag(activity) == 1) {
					
					result = ApiRequests.searchSubscribe(activity.sift.sid, String.valueOf(PushInfoActivity.getCurrentFlag(activity)), PushInfoActivity.getUserId(activity), String.valueOf(PushInfoActivity.getPageIndex(activity)), "20");
					
				} else if (PushInfoActivity.getCurrentFlag(activity) == 2 || PushInfoActivity.getCurrentFlag(activity) == 3) {
					
					result = ApiRequests.searchSubscribeMessage(activity.sift.sid, String.valueOf(PushInfoActivity.getCurrentFlag(activity)), PushInfoActivity.getUserId(activity), String.valueOf(PushInfoActivity.getPageIndex(activity)), "20");

				}
				
			} catch (Exception e) {
				e.printStackTrace();
				error = e;
			}
		}

		return result;
	}
	
	@Override
	protected final void onPreExecute() {
		
		Logger.debug(PushInfoActivity.getSimpleName(), "PAGE_INDEX = " + PushInfoActivity.getPageIndex(activity) + ", isRefreshing = " + PushInfoActivity.isRefreshing);
		
		// Only a first-page load that was not started by a pull-to-refresh calls refreshPage; the
		// flag is then cleared so the next load starts in the normal state.
		if (PushInfoActivity.getPageIndex(activity) <= 1 && !PushInfoActivity.isRefreshing) {
			PushInfoActivity.refreshPage(activity);
		}

		PushInfoActivity.isRefreshing = false;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		
		activity.pullHeader.setVisibility(View.GONE);
		
		if (result != null) {
			PushInfoActivity.loadNextPage(activity);
			
			QueryResult queryResult = (QueryResult) result; 
			
			// An empty page leaves infoList and both adapters as they were.
			if (queryResult.getList().size() > 0) {
				if (1 <= PushInfoActivity.getPageIndex(activity))
				{
					activity.listView.setVisibility(View.VISIBLE);
				}
				if (1 == PushInfoActivity.getPageIndex(activity)) {
					PushInfoActivity.infoList = queryResult.getList();
					
					// 招拍挂
					if (PushInfoActivity.getCurrentFlag(activity) == 1) {
						// The total row count comes from allResultNum in mode 1 and from resultnum
						// in modes 2 and 3, and each mode gets its own adapter type.
						activity.listView.totalCount = Integer.parseInt(queryResult.allResultNum);
						activity.adapter = new LandZpgAdapter(PushInfoActivity.getAppContextL(activity), PushInfoActivity.infoList);
						activity.listView.setAdapterWithUpdateTime(activity.adapter);
					} 
					// 土地交易
					else if (PushInfoActivity.getCurrentFlag(activity) == 2 || PushInfoActivity.getCurrentFlag(activity) == 3) {
						activity.listView.totalCount = Integer.parseInt(queryResult.resultnum);
						activity.filterAdapter = new LandChangeAdapter(PushInfoActivity.getAppContextM(activity), PushInfoActivity.infoList);
						activity.listView.setAdapterWithUpdateTime(activity.filterAdapter);
					}

				} else if (PushInfoActivity.getPageIndex(activity) > 1) {
					// Later pages are appended to infoList; the notifyDataSetChanged calls below
					// redraw the list.
					PushInfoActivity.infoList.addAll(queryResult.getList());
				}
			} 
				
			activity.listView.onLoadComplete();
			
		} else {
			// On failure the page index is decremented, which undoes the increment from
			// onLoadMore: a load of page 3 that fails sets the index back to 2, so the next
			// load-more asks for page 3 again.
			activity.listView.onLoadComplete();
			PushInfoActivity.reloadPage(activity);
			PushInfoActivity.reloadFromServer(activity);
			PushInfoActivity.decrementPageIndex(activity);
		}

		// Both adapters are notified whenever they exist, whichever mode was just loaded.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		if (activity.filterAdapter != null) {
			activity.filterAdapter.notifyDataSetChanged();
		}

		activity.listView.onRefreshComplete();
		PushInfoActivity.isFirstLoad = true;
	}
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		// Calls cancel(true) as well and sets the flag that fetchData reads.
		cancel(true);
		cancelled = true;
	}

}
