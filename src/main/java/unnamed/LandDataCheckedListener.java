/*
 * Tab listener for the land data screen that swaps the shown fragment when a top radio button is
 * checked.
 */
package unnamed;

import android.widget.RadioGroup;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandDataActivity;

public final class LandDataCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final LandDataActivity activity;


    public LandDataCheckedListener(LandDataActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            // The time tab shows the land fragment and the area tab shows the data fragment, while
            // other ids are ignored.
            case R.id.rb_toptab_time:
                this.activity.switchFragment(LandDataActivity.getLandFragment(this.activity));
                break;
            case R.id.rb_toptab_area:
                this.activity.switchFragment(LandDataActivity.getDataFragment(this.activity));
                break;

            default:
                break;
        }
    }

}
