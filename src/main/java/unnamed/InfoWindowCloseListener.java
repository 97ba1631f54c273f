/*
 * Click handler for the map's info-window close control: it hides the window and drops the
 * activity's reference to it.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.LandMapActivity;

public final class InfoWindowCloseListener implements View.OnClickListener {
    final LandMapActivity activity;

    public InfoWindowCloseListener(final LandMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.baiduMap.hideInfoWindow();
        this.activity.infoWindow = null;
    }
}
