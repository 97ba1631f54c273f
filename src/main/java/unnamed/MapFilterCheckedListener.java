/*
 * Maps the checked map filter tab to a query category, a status index and a display label on the
 * map activity. It then starts an AroundInfoTask to reload nearby items for the new choice.
 */
package unnamed;

import android.widget.RadioGroup;

import com.solvivo.app.tudi.activity.LandMapActivity;

public final class MapFilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final LandMapActivity activity;

    public MapFilterCheckedListener(final LandMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        // Tabs 1 to 3 share category 1 and differ by status 1, 2 or 3. Tabs 4 and 5 use categories
        // 3 and 2 with status 0. AroundInfoTask sends these as its "category" and "status"
        // parameters, and uses the label in its toasts.
        if (n == LandMapActivity.getTab1Button(this.activity).getId()) {
            LandMapActivity.setMapType(this.activity, 1);
            LandMapActivity.setTabIndex(this.activity, 1);
            LandMapActivity.setDefaultConforming(this.activity, "未售住宅");
        } else if (n == LandMapActivity.getTab2Button(this.activity).getId()) {
            LandMapActivity.setMapType(this.activity, 1);
            LandMapActivity.setTabIndex(this.activity, 2);
            LandMapActivity.setDefaultConforming(this.activity, "在售住宅");
        } else if (n == LandMapActivity.getTab3Button(this.activity).getId()) {
            LandMapActivity.setMapType(this.activity, 1);
            LandMapActivity.setTabIndex(this.activity, 3);
            LandMapActivity.setDefaultConforming(this.activity, "售罄住宅");
        } else if (n == LandMapActivity.getTab4Button(this.activity).getId()) {
            LandMapActivity.setMapType(this.activity, 3);
            LandMapActivity.setTabIndex(this.activity, 0);
            LandMapActivity.setDefaultConforming(this.activity, "写字楼");
        } else if (n == LandMapActivity.getTab5Button(this.activity).getId()) {
            LandMapActivity.setMapType(this.activity, 2);
            LandMapActivity.setTabIndex(this.activity, 0);
            LandMapActivity.setDefaultConforming(this.activity, "商铺");
        }
        // The query runs even when the id matches no tab, in which case the previous settings are
        // reused.
        new AroundInfoTask(this.activity, (byte) 0).execute(new String[0]);
    }
}
