/*
 * Click handler on the land details screen that either places a phone call or, when no SIM is
 * ready, shows a no-SIM notice and a short toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

public final class CallPhoneClickListener implements View.OnClickListener
{
    final LandDetailsNewActivity activity;


    public CallPhoneClickListener(LandDetailsNewActivity landDetailsNewActivity)
    {
        super();
        activity = landDetailsNewActivity;
    }


    @Override
    public final void onClick(View sender)
    {
        // The SIM check runs first so that ACTION_CALL is fired only when the device can dial.
        // Otherwise both the activity's own notice and a toast are shown.
        if (!AppConstants.isSimReady(LandDetailsNewActivity.getSimContext(activity)))
        {
            LandDetailsNewActivity.showNoSimMessage(activity);
            CommonUtils.showToastShort(activity.getResources().getString(R.string.no_sim_card));
        } else
        {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:4000000000,0"));
            activity.startActivity(intent);
        }

    }

}
