/*
 * Click handler for project progress on land details. With no item count in the query result it
 * shows a toast; otherwise it opens ProjectProgressActivity with the parcel's name and id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.ProjectProgressActivity;

public final class ProjectProgressClickListener implements View.OnClickListener
{
    final LandDetailsNewActivity activity;
    final QueryResult queryResult;


    public ProjectProgressClickListener(
            LandDetailsNewActivity landDetailsNewActivity, QueryResult result)
    {
        super();
        activity = landDetailsNewActivity;
        queryResult = result;
    }


    @Override
    public final void onClick(View sender)
    {
        // StringUtils.isEmpty on itemcount decides whether there is data, and an empty value shows
        // the no-data toast instead of opening the screen.
        if (StringUtils.isEmpty(queryResult.itemcount)) LandDetailsNewActivity.showToast(
                activity, "暂无数据");
        else
        {
            final Intent intent = new Intent(activity, ProjectProgressActivity.class);
            // The name and id come from the activity's land detail, not from the query result held
            // here.
            intent.putExtra("name", LandDetailsNewActivity
                    .getLandDetail(activity).sParcelName);
            intent.putExtra("id", LandDetailsNewActivity.getLandDetail(activity).sParcelID);
            LandDetailsNewActivity.startProjectProgressActivity(activity, intent);
        }
    }

}
