/*
 * Reacts only to a successful location fix, by saving the trimmed city name into the app's
 * location manager; the update and failure callbacks do nothing, so nothing is stored on failure.
 */
package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.activity.MainSplashActivity;

/**
 * 定位回调
 * 定位成功后保存所在城市
 */
public final class LocationCallback implements LocationListener {
    final MainSplashActivity activity;

    public LocationCallback(MainSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationSuccess(LocationInfo result) {
        // 去除"地区"和"自治州"后缀后存入定位管理器
        MainSplashActivity.getApp(activity).getLocationManager().setCity(
            result.getCity().replace("地区", "").replace("自治州", ""));
    }

    @Override
    public final void onLocationUpdate(LocationInfo result) {
    }

    @Override
    public final void onLocationFailed() {
    }
}
