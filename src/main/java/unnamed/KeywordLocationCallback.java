/*
 * Location callback for the keyword search screen that writes the location result into the current
 * sift and then reloads the recommended list. Each of the three outcomes ends in loadRecommend.
 */
package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.activity.KeywordSearchActivity;

public final class KeywordLocationCallback implements LocationListener
{
    final KeywordSearchActivity activity;


    public KeywordLocationCallback(KeywordSearchActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onLocationFailed()
    {
        KeywordSearchActivity.showMessage(this.activity, "定位失败");
        // Setting x, y and radius to empty strings drops the position filter before the reload.
        KeywordSearchActivity.getCurrentSift(this.activity).mY = KeywordSearchActivity.getCurrentSift(this.activity).mX = KeywordSearchActivity.getCurrentSift(this.activity).radius = "";

        this.activity.loadRecommend();
    }


    @Override
    public final void onLocationSuccess(LocationInfo info)
    {
        KeywordSearchActivity.getCurrentSift(this.activity).mX = String.valueOf(info.getLongitude());
        KeywordSearchActivity.getCurrentSift(this.activity).mY = String.valueOf(info.getLatitude());
        // The radius is set to 5000 together with the coordinates. Province, city and region names
        // are blanked so that the search goes by position rather than by place name.
        KeywordSearchActivity.getCurrentSift(this.activity).radius = "5000";
        KeywordSearchActivity.getCurrentSift(this.activity).CityName =
                KeywordSearchActivity.getCurrentSift(this.activity).ProvinceName =
                        KeywordSearchActivity.getCurrentSift(this.activity).RegionName = "";
        // The coordinates are also saved through the app's location store.
        KeywordSearchActivity.getAppInstance(this.activity).getLocationStore().saveLocation(KeywordSearchActivity.getCurrentSift(this.activity).mX,
                KeywordSearchActivity.getCurrentSift(this.activity).mY);
        // pProvince "0" marks nearby mode, and KeywordSearchTask keeps item distances only while
        // it holds "0".
        KeywordSearchActivity.getCurrentSift(this.activity).pProvince = "0";// 附近

        this.activity.loadRecommend();
    }


    @Override
    public final void onLocationUpdate(LocationInfo info)
    {
        // An update is handled like a failure: a text is displayed and the position fields are
        // cleared before the reload.
        KeywordSearchActivity.displayText(this.activity, "定位失败");
        KeywordSearchActivity.getCurrentSift(this.activity).mY = KeywordSearchActivity.getCurrentSift(this.activity).mX = KeywordSearchActivity.getCurrentSift(this.activity).radius = "";

        this.activity.loadRecommend();
    }

}
