/*
 * Calls the listing's contact number, or shows a warning and a toast when no SIM number is
 * available. After starting the call, it records a StatService event for detail types 2 and 3
 * only.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/** 电话咨询按钮 */
public final class PhoneCallClickListener implements View.OnClickListener {

	final LandDetailsNewActivity activity;

	public PhoneCallClickListener(LandDetailsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		if (!AppConstants.hasSimNumber(LandDetailsNewActivity.getSimNumber(activity))) {
			LandDetailsNewActivity.showNoSimWarning(activity);

			CommonUtils.showToastShort(activity.getResources().getString(
					R.string.no_sim_card));
		} else {
			Intent localIntent = new Intent();
			localIntent.setAction("android.intent.action.CALL");
			// Each 转 becomes a comma, which dialers read as a pause, so the digits after it are
			// dialled once the call connects. For example, 12345转678 becomes tel:12345,678.
			localIntent.setData(Uri.parse("tel:"
					+ LandDetailsNewActivity.getPhoneNumber(activity).replace("转", ",")));
			activity.startActivity(localIntent);
			if (LandDetailsNewActivity.getDetailType(activity) == 2)
				StatService.onEvent(activity, "landdetail_telephoneclick",
						"土地转让详情电话按钮点击量");
			else if (LandDetailsNewActivity.getDetailType(activity) == 3)
				StatService.onEvent(activity, "itemdetail_telephoneclick",
						"项目转让详情电话按钮点击量");
		}
	}
}
