/*
 * Handler that passes the list carried in each message's obj to the land details screen as its
 * detail list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

import java.util.List;

public final class LandDetailsHandler extends Handler
{
    final LandDetailsNewActivity activity;


    public LandDetailsHandler(LandDetailsNewActivity activity)
    {
        super();
        this.activity = activity;
    }


    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg)
    {
        // msg.what is not checked: any message's obj is cast to List, and a null obj is passed on
        // as null.
        LandDetailsNewActivity.setDetailList(this.activity, (List) msg.obj);
    }
}
