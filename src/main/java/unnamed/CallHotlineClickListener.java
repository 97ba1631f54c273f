/*
 * Handles a tap on the hotline button in the VIP screen. With no SIM card it shows a short toast;
 * otherwise it starts a direct-call intent for a fixed number.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.DbVipActivity;

public final class CallHotlineClickListener
        implements View.OnClickListener {
    final DbVipActivity activity;

    public CallHotlineClickListener(DbVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The SIM check comes first, so a call intent is never started on a device that cannot
        // place one.
        if (!AppConstants.hasSimCard(DbVipActivity.getActivityContext(activity))) {
            DbVipActivity.getHostContext(activity);
            CommonUtils.showToastShort(activity.getResources().getString(R.string.no_sim_card));
        } else {
            Intent intent = new Intent();
            // ACTION_CALL dials at once rather than opening the dialer, so the app needs the
            // phone-call permission.
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:4000000000"));
            activity.startActivity(intent);
        }
    }
}
