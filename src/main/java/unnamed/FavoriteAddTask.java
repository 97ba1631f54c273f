/*
 * Adds the current land or item to the user's favorites in the background and reports the outcome
 * on the UI thread. addFavorite chooses the title by detail type and keeps any exception in error.
 * onPostExecute then uses error and the returned CheckResult to show success, to reset the
 * favorite state and show the server message, or to treat the call as a timeout.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/** 收藏异步任务 */

public final class FavoriteAddTask extends AsyncTask {

	private Exception error;
	final LandDetailsNewActivity activity;

	public FavoriteAddTask(LandDetailsNewActivity activity){
		this.activity = activity;
	}

	public FavoriteAddTask(LandDetailsNewActivity activity, byte flag) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return addFavorite();
	}

	@Override
	protected final void onPostExecute(Object o) {
		CheckResult result = (CheckResult) o;
		super.onPostExecute(result);
		if (error == null && result != null) {
			if (result.issuccess.equals("1")) {
				LandDetailsNewActivity.showFavoriteAddedToast(activity, "收藏成功");
				activity.setResult(Activity.RESULT_OK);
			} else {
				LandDetailsNewActivity.resetFavoriteState(activity);
				CommonUtils.showToastLong(result.message);
			}
		} else {
			LandDetailsNewActivity.resetFavoriteStateOnTimeout(activity);
			CommonUtils.showToastLong("网络连接超时，请稍后再试");
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Type 1 sends the land detail's sParcelName as the title, and any other type sends the item
	 * detail's sItemName. If that detail is null, the dereference throws, and the call ends in the
	 * timeout branch.
	 */
	private CheckResult addFavorite() {
		CheckResult result = null;
		try {
			if (LandDetailsNewActivity.getDetailType(activity) == 1) result = ApiRequests.favoriteLand(String.valueOf(LandDetailsNewActivity.getDetailType(activity)),
					LandDetailsNewActivity.getLandId(activity), LandDetailsNewActivity.getUserName(activity), LandDetailsNewActivity.getLandDetail(activity).sParcelName,
					"add", LandDetailsNewActivity.getImei(activity));
			else
				result = ApiRequests.favoriteLand(String.valueOf(LandDetailsNewActivity.getDetailType(activity)),
						LandDetailsNewActivity.getLandId(activity), LandDetailsNewActivity.getUserName(activity), LandDetailsNewActivity.getItemDetail(activity).sItemName,
						"add", LandDetailsNewActivity.getImei(activity));
		} catch (Exception e) {
			error = e;
		}
		return result;
	}

}
