/*
 * Removes the current land or item from favorites in the background, in the same shape as the add
 * task. cancelFavorite sends the detail type, land id and user name, and keeps any exception in
 * error. onPostExecute restores the favorite state on a refusal or a failure, and sets RESULT_OK
 * on success.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/**  取消收藏异步任务 */

public final class FavoriteCancelTask extends AsyncTask {

	private Exception error;
	final LandDetailsNewActivity activity;

	public FavoriteCancelTask(LandDetailsNewActivity activity){
		this.activity = activity;
	}

	public FavoriteCancelTask(LandDetailsNewActivity activity, byte flag) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return cancelFavorite();
	}

	@Override
	protected final void onPostExecute(Object o) {
		CheckResult result = (CheckResult) o;
		super.onPostExecute(result);
		// A thrown exception and a null result both land in the timeout branch, whatever the real
		// cause was.
		if (error == null && result != null) {
			if (!result.issuccess.equals("1")) {
				LandDetailsNewActivity.restoreFavoriteState(activity);
				CommonUtils.showToastLong(result.message);
			} else {
				LandDetailsNewActivity.showFavoriteCancelledToast(activity, "取消收藏成功");
				activity.setResult(Activity.RESULT_OK);
			}
		} else {
			LandDetailsNewActivity.restoreFavoriteStateOnTimeout(activity);
			CommonUtils.showToastLong("网络连接超时，请稍后再试");
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * For type 1 and for other types alike, the request carries the type as a decimal string, for
	 * example "2" for type 2, followed by the land id and user name.
	 */
	private CheckResult cancelFavorite() {
		CheckResult result = null;
		try {
			if (LandDetailsNewActivity.getDetailType(activity) == 1) result = ApiRequests.deleteFavorite(
					String.valueOf(LandDetailsNewActivity.getDetailType(activity)), LandDetailsNewActivity.getLandId(activity),
					LandDetailsNewActivity.getUserName(activity));
			else result = ApiRequests.deleteFavorite(String.valueOf(LandDetailsNewActivity.getDetailType(activity)),
					LandDetailsNewActivity.getLandId(activity), LandDetailsNewActivity.getUserName(activity));
		} catch (Exception e) {
			error = e;
		}
		return result;
	}

}
