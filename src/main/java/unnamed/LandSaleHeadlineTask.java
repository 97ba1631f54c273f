package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.LandSaleInfo;
import com.solvivo.app.entity.LandSaleInfoList;
import com.solvivo.app.tudi.activity.LandSaleActivity;

/**
 * 拍卖头条
 */
public final class LandSaleHeadlineTask extends AsyncTask<String, Void, Object> {
	/**
	 * Checked only before the request starts.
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

	/**
	 * Returns null when cancelled or on any exception, which hides the headline container.
	 */
	private Object loadHeadlines() {
		Object obj = null;
		if (!cancelled)
			try {
				obj = ApiRequests.getLandSaleInfo(
						"Headline", "20",
						LandSaleActivity.getPage(activity));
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
		if (null != result) {
			LandSaleActivity.hideLoading(activity);
			LandSaleActivity.getLoadingView(activity).setVisibility(View.GONE);
			LandSaleInfoList lslResult = (LandSaleInfoList) result;
			// Assumes at least two results; fewer makes get(1) throw IndexOutOfBoundsException.
			LandSaleActivity.getHeadlineTitleOne(activity).setText(((LandSaleInfo) lslResult.getResulDic().get(0)).getTitle());
			LandSaleActivity.getHeadlineTitleTwo(activity).setText(((LandSaleInfo) lslResult.getResulDic().get(1)).getTitle());
			// Images load asynchronously; each callback sets the background of its own headline
			// image view.
			ImageLoader2.with(activity.getApplicationContext())
			.load(((LandSaleInfo) lslResult.getResulDic().get(0)).getImg()).asBitmap()
			.into(new HeadlineImageCallbackOne(this));
			ImageLoader2.with(activity.getApplicationContext())
			.load(((LandSaleInfo) lslResult.getResulDic().get(1)).getImg()).asBitmap()
			.into(new HeadlineImageCallbackTwo(this));
			LandSaleActivity.getHeadlineImageOne(activity)
					.setOnClickListener(
							new LandSaleItemClickListener(activity, ((LandSaleInfo) lslResult
									.getResulDic().get(0)).getUrl()));
			LandSaleActivity.getHeadlineImageTwo(activity)
					.setOnClickListener(
							new LandSaleItemClickListener(activity, ((LandSaleInfo) lslResult
									.getResulDic().get(1)).getUrl()));
			// The container is handed to the list helper only after a successful load.
			activity.listHelper.headerView = LandSaleActivity
					.getHeadlineContainer(activity);
		} else {
			LandSaleActivity.getHeadlineContainer(activity).setVisibility(
					View.GONE);
		}
	}

	protected final void onCancelled() {
		super.onCancelled();
		cancel(true);
		cancelled = true;
	}
}
