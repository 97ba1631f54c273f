/*
 * Fetches the "Headline" auction list in the background and fills the activity's two headline
 * slots from the first two entries. doInBackground calls the API with a page size of "20" and the
 * activity's current page index, and yields null if the call throws. onPostExecute then runs on
 * the UI thread: it sets both titles, starts two Glide bitmap loads whose callbacks set the frame
 * backgrounds, and gives each frame a click listener that opens its entry's URL. When there is no
 * result, or fewer than two entries, it hides the headline image layout instead.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.bumptech.glide.Glide;

import com.solvivo.app.entity.LandSaleInfo;
import com.solvivo.app.entity.LandSaleInfoList;
import com.solvivo.app.tudi.activity.LandSaleActivity;

/**
 * 拍卖头条
 */
public final class LandSaleHeadlineTask extends AsyncTask<String, Void, Object> {
	/**
	 * Set by onCancelled; once it is true, loadHeadlines skips the request and returns null.
	 */
	private boolean cancelled;
	final LandSaleActivity activity;
	private Exception error;

	private LandSaleHeadlineTask(LandSaleActivity activity) {
		this.activity = activity;
	}

	public LandSaleHeadlineTask(LandSaleActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(String... params) {
		return loadHeadlines();
	}

	private Object loadHeadlines() {
		Object obj = null;
		if (!cancelled)
			try {
				// If this throws, obj stays null, and onPostExecute treats that the same as a list
				// with fewer than two entries.
				obj = ApiRequests.getLandSaleInfo(
						"Headline", "20",
						LandSaleActivity.getPageIndex(activity));
			} catch (Exception exception) {
				exception.printStackTrace();
				this.error = exception;
			}
		return obj;
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onPostExecute(Object result) {
		LandSaleInfoList lslResult = (LandSaleInfoList) result;
		if (null != lslResult && lslResult.getResulDic() != null && lslResult.getResulDic().size() >= 2) {
			LandSaleActivity.notifyLoadSuccess(activity);
			LandSaleActivity.getHeaderView(activity).setVisibility(View.GONE);
			// Reached only with at least two results; fewer hides the headline container.
			LandSaleActivity.getFirstTextView(activity).setText(((LandSaleInfo) lslResult.getResulDic().get(0)).getTitle());
			LandSaleActivity.getSecondTextView(activity).setText(((LandSaleInfo) lslResult.getResulDic().get(1)).getTitle());
			// Loading through the application context ties both Glide requests to the app's
			// lifecycle rather than to the activity's.
			Glide.with(activity.getApplicationContext())
			.load(((LandSaleInfo) lslResult.getResulDic().get(0)).getImg()).asBitmap()
			.into(new HeadlineImageCallbackOne(this));
			Glide.with(activity.getApplicationContext())
			.load(((LandSaleInfo) lslResult.getResulDic().get(1)).getImg()).asBitmap()
			.into(new HeadlineImageCallbackTwo(this));
			LandSaleActivity.getFirstFrame(activity)
					.setOnClickListener(
							new LandSaleItemClickListener(activity, ((LandSaleInfo) lslResult
									.getResulDic().get(0)).getUrl()));
			LandSaleActivity.getSecondFrame(activity)
					.setOnClickListener(
							new LandSaleItemClickListener(activity, ((LandSaleInfo) lslResult
									.getResulDic().get(1)).getUrl()));
			activity.listView.headerView = LandSaleActivity
					.getHeadImageLayout(activity);
		} else {
			LandSaleActivity.getHeadImageLayout(activity).setVisibility(
					View.GONE);
		}
	}

	protected final void onCancelled() {
		super.onCancelled();
		cancel(true);
		cancelled = true;
	}
}
