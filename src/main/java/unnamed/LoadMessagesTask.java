/*
 * Fetches one page of push messages for the current user and city in the background and appends it
 * to the activity's shared static message list. onPreExecute shows the loading footer,
 * doInBackground sends the page request, and onPostExecute appends results, shows an empty state
 * or turns the footer into a retry prompt. Paging state (page index, result count, next-page flag)
 * lives in the activity. The scroll and retry listeners start new instances of this task.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.PushMsg;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.activity.MessageListActivity;

import java.util.HashMap;

public final class LoadMessagesTask extends AsyncTask<Void, Void, Object> {

	final MessageListActivity activity;

	private LoadMessagesTask(final MessageListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte flag is unused.
	 */
	public LoadMessagesTask(final MessageListActivity activity, final byte flag) {
		this(activity);
	}

	protected final Object doInBackground(final Void... params) {
		return loadMessages();
	}

	private Object loadMessages() {

		QueryResult<PushMsg> result = null;
		try {
			final int pageIndex = MessageListActivity.getPageIndex(this.activity);
			final String userID = MessageListActivity.getUserId(this.activity);
			// The trailing 市 is stripped from the city name; if user info or the city is missing,
			// the exception is swallowed and the task yields null.
			final String cityName = MessageListActivity.getApp(this.activity).getUserInfo().getCityName().replace("市", "");

			HashMap<String, String> params = new HashMap<String, String>();
			// Page size is fixed at 20 and pindex is one-based; the clear callback resets it to 1.
			params.put("psize", "20");
			params.put("pindex", String.valueOf(pageIndex));
			params.put("imei", AppConfig.imei);
			params.put("iUserID", userID);
			params.put("cityName", cityName);

			result = HttpRequests.fetchQueryResult("LandApp/News_List", params, "news", PushMsg.class);
		} catch (Exception e) {
		}
		return result;
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		// isRefreshing is set by the scroll and retry listeners. When it is false, as on a first
		// load, the list view is shown first. It is reset here so only this run sees it.
		if (!MessageListActivity.isRefreshing) {
			MessageListActivity.showListView(this.activity);
		}
		MessageListActivity.isRefreshing = false;
		MessageListActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);
		MessageListActivity.getFooterText(this.activity).setText("正在加载...");
		// The footer is added on every run; the retry listener and the page-1 failure path remove
		// it before the next load.
		MessageListActivity.getListView(this.activity).addFooterView(MessageListActivity.getFooterView(this.activity));
	}

	@SuppressWarnings("unchecked")
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		if (result != null) {
			final QueryResult<PushMsg> queryResult = (QueryResult<PushMsg>) result;
			// resultnum arrives as a string and is parsed into the total count stored on the
			// activity.
			MessageListActivity.setResultCount(this.activity, Integer.parseInt(((QueryResult<?>) result).resultnum));
			if (queryResult.getList().size() > 0) {
				MessageListActivity.refreshList(this.activity);
				// The fetched page is kept in the static loadedMessages and appended to
				// messageList, so pages accumulate until the list is cleared.
				MessageListActivity.loadedMessages = queryResult.getList();

				MessageListActivity.messageList.addAll(MessageListActivity.loadedMessages);
				MessageListActivity.updateHasNextPage(this.activity);
			} else {
				this.activity.showEmpty();
			}
		} else if (MessageListActivity.getPageIndex(this.activity) == 1) {
			MessageListActivity.getListView(this.activity).removeFooterView(MessageListActivity.getFooterView(this.activity));
			MessageListActivity.loadPage(this.activity);
		} else if (MessageListActivity.getPageIndex(this.activity) > 1) {
			MessageListActivity.getProgressBar(this.activity).setVisibility(View.GONE);
			MessageListActivity.getFooterText(this.activity).setText("加载失败，点击重试");
			MessageListActivity.getFooterText(this.activity).setOnClickListener(new RetryClickListener(this));
			MessageListActivity.reloadPage(this.activity);
		}
		// The adapter may not exist yet on the first load, hence the null check.
		if (MessageListActivity.getAdapter(this.activity) != null) {
			MessageListActivity.getAdapter(this.activity).notifyDataSetChanged();
		}
	}
}
