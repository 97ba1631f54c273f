/*
 * Handles a tap on the supply-land attachment image and first logs a StatService event. When the
 * detail's usertype equals the string tested below, it opens LandImageActivity with sImages or
 * shows the detail's message. Any other usertype opens the VIP activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.solvivo.app.tudi.activity.DbVipActivity;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.LandImageActivity;

/** 点击挂牌详情供地附图 */
public final class LandImageClickListener implements View.OnClickListener {
	final LandDetailsNewActivity activity;

	public LandImageClickListener(LandDetailsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StatService.onEvent(activity, "zpgdetali_futuclick", "招拍挂详情供地附图点击量");
		// equals is called on the literal, so a null usertype falls through to the VIP branch
		// instead of throwing.
		if ("creis".equals(LandDetailsNewActivity.getLandDetail(activity).usertype)) {
			// An empty message opens the image page. A non-empty message is passed to showToast
			// instead of opening the page.
			if (StringUtils.isEmpty(LandDetailsNewActivity.getLandDetail(activity).message)) {
				Intent intent = new Intent(LandDetailsNewActivity.getContext(activity),
						LandImageActivity.class);
				intent.putExtra("picUrl", LandDetailsNewActivity.getLandDetail(activity).sImages);
				LandDetailsNewActivity.startActivityFor(activity, intent);
			} else {
				LandDetailsNewActivity.showToast(activity, LandDetailsNewActivity.getLandDetail(activity).message);
			}
		} else {
			Intent intent2 = new Intent(LandDetailsNewActivity.getVipContext(activity),
					DbVipActivity.class);
			LandDetailsNewActivity.startVipActivity(activity, intent2);
		}
	}
}
