/*
 * Click handler for the map on land details. Without a map bitmap it starts ImageLoadTask; with a
 * bitmap it opens LandMapActivity with the type, points and title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.LandMapActivity;

public final class LandMapClickListener2 implements View.OnClickListener
{
    final LandDetailsNewActivity activity;


    public LandMapClickListener2(LandDetailsNewActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public final void onClick(View sender)
    {
        // Opening the map is reached only when a bitmap is already held. Otherwise this tap only
        // starts the load with no arguments.
        if (null == LandDetailsNewActivity.getMapBitmap(this.activity))
        {
            new ImageLoadTask(this.activity).execute(new String[]{});
        } else if (LandDetailsNewActivity.getMapBitmap(this.activity) != null)
        {
            // The intent is built from the activity's map context and started through its static
            // helper.
            final Intent intent = new Intent(LandDetailsNewActivity.getMapContext(this.activity),
                    LandMapActivity.class);
            intent.putExtra("type", LandDetailsNewActivity.getDetailType(this.activity));
            intent.putExtra("points", LandDetailsNewActivity.getMapPoint(this.activity));
            intent.putExtra("title", LandDetailsNewActivity.getMapTitle(this.activity));
            LandDetailsNewActivity.startMapActivity(this.activity, intent);
        }
    }

}
