/*
 * Location callback for the land data screen. A location result sets the city name and refreshes
 * the view, a failure only shows a message, and updates are ignored.
 */
package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.activity.LandDataActivity;

public final class LandDataLocationCallback implements LocationListener
{
    final LandDataActivity activity;


    public LandDataLocationCallback(LandDataActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onLocationFailed()
    {
        LandDataActivity.showMessage(this.activity, "定位失败");
    }


    @Override
    public final void onLocationSuccess(LocationInfo info)
    {
        // The character 市 is stripped from the city name before it is stored.
        LandDataActivity.setCityName(this.activity, info.getCity().replace("市", ""));
        LandDataActivity.refreshView(this.activity);
    }


    @Override
    public final void onLocationUpdate(LocationInfo info)
    {
    }

}
