/*
 * Click handler that opens DbVipActivity from land details, whichever view was tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.DbVipActivity;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/** <p>Title: DbVipClickListener.java</p> 
* <p>Description: DbVipClickListener</p> 
 */
public final class DbVipClickListener implements View.OnClickListener
{
    final LandDetailsNewActivity activity;


    public DbVipClickListener(LandDetailsNewActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onClick(View sender)
    {
        // The intent carries no extras, and the start goes through the activity's static helper
        // rather than startActivity.
        LandDetailsNewActivity.startDbVipActivity(this.activity, new Intent(this.activity,
                DbVipActivity.class));
    }

}
