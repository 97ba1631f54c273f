/*
 * Fetches the user's subscription list and rebuilds the subscriptions screen from it. onPreExecute
 * refreshes the page when no list is loaded yet, and otherwise shows a progress dialog. queryList
 * runs in the background and returns a QueryResult of Sift, or null on failure. onPostExecute then
 * shows the list through a new SubscriptionAdapter, switches to the empty-state layout when the
 * list is empty, or calls refreshSubscriptions when the fetch failed. The Sift list stored on the
 * activity is read by index in the click, long-click and scroll listeners.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.SubscriptionsActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 显示我的订阅列表
 * 
 * 
 */
public final class LoadSubscriptionsTask extends AsyncTask<String, Void, Object> {
	final SubscriptionsActivity activity;
	private Dialog progressDialog;
	
	private LoadSubscriptionsTask(final SubscriptionsActivity activity) {
    	this.activity = activity;
    }

	public LoadSubscriptionsTask(final SubscriptionsActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(String... params) {
		return queryList();
	}
	
	@Override
	protected final void onPreExecute() {
		if (SubscriptionsActivity.getSiftList(activity) == null || SubscriptionsActivity.getSiftList(activity).size() == 0) {
			SubscriptionsActivity.refreshPage(activity);
		} else {
			progressDialog = CommonUtils.showProcessDialog(SubscriptionsActivity.getHostContext(activity));
		}
	}

	@Override
    protected final void onPostExecute(Object result) {
		// The dialog is null when onPreExecute took the refresh path instead of showing it.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (result != null) {
			if (SubscriptionsActivity.getSiftList(activity) == null || SubscriptionsActivity.getSiftList(activity).size() == 0) {
				SubscriptionsActivity.reloadPage(activity);
			}
				QueryResult<Sift> qResult = (QueryResult<Sift>) result;
				if (qResult.getList().size() > 0) {
					SubscriptionsActivity.getSubscriptionLayout(activity).setVisibility(View.INVISIBLE);
					SubscriptionsActivity.getSubscriptionInfoLayout(activity).setVisibility(View.VISIBLE);
					activity.showMessage("返回", "我的订阅", "设置");
					SubscriptionsActivity.setSiftList(activity, qResult.getList());
					activity.adapter = new SubscriptionAdapter(SubscriptionsActivity.getOwnerContext(activity), SubscriptionsActivity.getSiftList(activity));
					activity.adapter.setListener(activity);
					SubscriptionsActivity.getListView(activity).setAdapter(activity.adapter);
					// The header title comes from the first entry's type string parsed as an int,
					// so a non-numeric type throws here.
					activity.setHeaderTitle(Integer.parseInt(((Sift) SubscriptionsActivity.getSiftList(activity).get(0)).type));
				} else {
					// Clearing the list makes the next run take the refresh path in onPreExecute
					// again.
					SubscriptionsActivity.setSiftList(activity, (List<Sift>) null);
					SubscriptionsActivity.getSubscriptionLayout(activity).setVisibility(View.VISIBLE);
					SubscriptionsActivity.getSubscriptionInfoLayout(activity).setVisibility(View.INVISIBLE);
					activity.showMessage("返回", "选择订阅类目", null);
				}
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
					SubscriptionsActivity.getListView(activity).setAdapter(activity.adapter);
				}
		} else {
			SubscriptionsActivity.refreshSubscriptions(activity);
		}
    }
	
	private Object queryList() {
		QueryResult<Sift> list = null;
        try {
        	String id=SubscriptionsActivity.getUserId(activity);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("iUserID", id);
			params.put("imei", AppConstants.imei);
            list = HttpRequests.fetchQueryResult("LandApp/Subscribelist", params, "item", Sift.class);
		} catch (Exception e) {
			// Any exception yields null, which onPostExecute handles by calling
			// refreshSubscriptions.
			e.printStackTrace();
		}
        return list;
    }
}
