/*
 * Dials a fixed service number directly with ACTION_CALL when a SIM number is present. Otherwise
 * it shows the hotline warning and a short no-SIM toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/** 服务热线点击 **/
public final class ServiceCallClickListener implements View.OnClickListener {

	final LandDetailsNewActivity activity;

	public ServiceCallClickListener(LandDetailsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		if (!AppConstants.hasSimNumber(LandDetailsNewActivity.getSimNumberForHotline(activity))) {
			LandDetailsNewActivity.showHotlineNoSimWarning(activity);
			CommonUtils.showToastShort(activity.getResources().getString(
					R.string.no_sim_card));
		} else {
			Intent localIntent = new Intent();
			localIntent.setAction("android.intent.action.CALL");
			// The URI is fixed and does not depend on the current listing or detail type.
			localIntent.setData(Uri.parse("tel:4001234567,0"));
			activity.startActivity(localIntent);
		}
	}
}
