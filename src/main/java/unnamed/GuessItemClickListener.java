/*
 * Handles a tap on a similar-project entry by opening another detail screen for it. Once a
 * logged-in user's visit count reaches 300, it instead shows a rest message and brings back the
 * LandZpgActivity listing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.entity.GuessYouLike;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.LandZpgActivity;

/**  找相似-项目条目点击 */
public final class GuessItemClickListener implements View.OnClickListener {

	final LandDetailsNewActivity activity;
	final GuessYouLike like;

	public GuessItemClickListener(LandDetailsNewActivity activity,
			GuessYouLike like) {
		this.activity = activity;
		this.like = like;
	}

	@Override
	public void onClick(View paramView) {
		// The count is parsed only for a logged-in user with a non-empty count. For example, "299"
		// opens the detail and "300" shows the message.
		if (!LandDetailsNewActivity.getItemAccountInfo(activity).isLogin
				|| StringUtils.isEmpty(LandDetailsNewActivity.getVisitCount(activity))
				|| Integer.parseInt(LandDetailsNewActivity.getVisitCount(activity)) < 300) {
			Intent localIntent = new Intent(LandDetailsNewActivity.getItemDetailContext(activity),
					LandDetailsNewActivity.class);
			localIntent.putExtra("land", like.IID);
			// The new screen gets this entry's IID and the same detail type as the current one.
			localIntent.putExtra("type", LandDetailsNewActivity.getDetailType(activity));
			localIntent.putExtra("from", "  ");
			LandDetailsNewActivity.startItemDetailActivity(activity, localIntent);
		} else {
			LandDetailsNewActivity.showGuessItemToast(activity, "看得太多伤眼睛，休息一下，明天再来吧~");
			Intent localIntent = new Intent(LandDetailsNewActivity.getItemZpgContext(activity), LandZpgActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			LandDetailsNewActivity.startItemZpgActivity(activity, localIntent);
		}
	}
}
