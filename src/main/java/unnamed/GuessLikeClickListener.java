/*
 * Opens a new detail screen for a tapped similar-land entry, passing its sParcelID and the current
 * detail type. Once a logged-in user's visit count is 300 or more, it shows a rest message and
 * returns to LandZpgActivity instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.entity.GuessYouLike;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.LandZpgActivity;

/** 找相似条目点击 */

public final class GuessLikeClickListener implements View.OnClickListener {

	final LandDetailsNewActivity activity;
	final GuessYouLike like;

	public GuessLikeClickListener(LandDetailsNewActivity activity,
			GuessYouLike like) {
		this.activity = activity;
		this.like = like;
	}

	@Override
	public void onClick(View v) {
		// The checks short-circuit in order, so a logged-out user or an empty count never reaches
		// parseInt, and a count of "150" still opens the detail.
		if (!LandDetailsNewActivity.getAccountInfo(activity).isLogin
				|| StringUtils.isEmpty(LandDetailsNewActivity.getVisitCount(activity))
				|| Integer.parseInt(LandDetailsNewActivity.getVisitCount(activity)) < 300) {
			Intent intent = new Intent(LandDetailsNewActivity.getDetailContext(activity),
					LandDetailsNewActivity.class);
			// Unlike the project-entry listener, this one sends sParcelID rather than IID as the
			// land extra.
			intent.putExtra("land", like.sParcelID);
			intent.putExtra("type", LandDetailsNewActivity.getDetailType(activity));
			intent.putExtra("from", "  ");
			LandDetailsNewActivity.startDetailActivity(activity, intent);
		} else {
			LandDetailsNewActivity.showGuessLikeToast(activity, "看得太多伤眼睛，休息一下，明天再来吧~");
			// Clear-top and single-top together return to an existing LandZpgActivity instead of
			// stacking a new one.
			Intent localIntent = new Intent(LandDetailsNewActivity.getZpgContext(activity), LandZpgActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			LandDetailsNewActivity.startZpgActivity(activity, localIntent);
		}
	}
}
