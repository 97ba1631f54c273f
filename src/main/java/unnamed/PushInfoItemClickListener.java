/*
 * Handles taps on rows of the push-info list: a tap on the list's footer view does nothing, and a
 * tap on any other row opens LandDetailsNewActivity for the matching entry. It reads the static
 * PushInfoActivity.infoList that PushInfoLoadTask fills, so taps before a non-empty page has
 * loaded are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.PushInfoActivity;

public final class PushInfoItemClickListener implements AdapterView.OnItemClickListener {

	final PushInfoActivity activity;
	
	public PushInfoItemClickListener(PushInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.info("position", String.valueOf(position));
		if (activity.listView.footerLayout.equals(view))
		{
			
		} else {
			if (PushInfoActivity.infoList != null && PushInfoActivity.infoList.size() > 0) {
				// List positions are one ahead of infoList indices, so a tap at position 3 reads
				// entry 2.
				int $position = (position - 1);
				PushInfoActivity.getTudiApp(activity);
				MyApplication.getInstance();
				// 浏览满300条时提示休息
				if (PushInfoActivity.getCurrentFlag(activity) == 1) {
					// Only in mode 1 does a logged-in user whose browse record count has reached
					// 300 get the message and stay on the list; users who are not logged in are
					// never stopped here.
					if (PushInfoActivity.getTudiAppC(activity).isLogin && PushInfoActivity.getTudiAppD(activity).getBrowseRecord().getCount() >= 300) {
						PushInfoActivity.showMessage(activity, "看得太多伤眼睛，休息一下，明天再来吧~");
						return;
					}
				}
				
				String land = null;
				// 进入详情
				if (PushInfoActivity.getCurrentFlag(activity) == 1) {
					// Mode 1 entries are identified by sParcelId and every other mode by iID; that
					// id is sent as the land extra, along with the mode as type.
					land = PushInfoActivity.infoList.get($position).sParcelId;
				} else {
					land = PushInfoActivity.infoList.get($position).iID;
				}
				
				Intent intent = new Intent(PushInfoActivity.getContext(activity), LandDetailsNewActivity.class);
				intent.putExtra("land", land);
				intent.putExtra("type", PushInfoActivity.getCurrentFlag(activity));
				intent.putExtra("from", "  ");
				
				PushInfoActivity.startIntent(activity, intent);
			}
		}
	}

}
