/*
 * Opens LandDetailsNewActivity for a tapped list row, unless the row is the footer or the list is
 * empty. For flag 1 the row's sParcelId is sent as "land", otherwise its iID, together with the
 * flag as "type".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class LandZpgItemClickListener implements
		AdapterView.OnItemClickListener {
	public LandZpgItemClickListener(LandZpgActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		if (!activity.listView.footerLayout.equals(view)
				&& LandZpgActivity.getListInfos(activity) != null
				&& LandZpgActivity.getListInfos(activity).size() > 0) {
			// Positions are shifted down by one before indexing getListInfos, so row 1 maps to
			// item 0.
			i--;
			LandZpgActivity.getAppInstance(activity);
			MyApplication.j();
			// For flag 1, a logged-in user whose store count has reached 300 gets a rest notice
			// instead of the detail screen.
			if (LandZpgActivity.getCurrentFlag(activity) == 1
					&& LandZpgActivity.getMyApp(activity).isLogin
					&& LandZpgActivity.getMyApplication(activity).getStore().getCount() >= 300) {
				LandZpgActivity.showToast(activity, "看得太多伤眼睛，休息一下，明天再来吧~");
				return;
			}
			String s = LandZpgActivity.getCurrentFlag(activity) == 1 ? ((ListInfo) LandZpgActivity
					.getListInfos(activity).get(i)).sParcelId
					: ((ListInfo) LandZpgActivity.getListInfos(activity).get(i)).iID;
			Intent intent = new Intent(LandZpgActivity.getCurrentContext(activity),
					LandDetailsNewActivity.class);
			intent.putExtra("land", s);
			intent.putExtra("type", LandZpgActivity.getCurrentFlag(activity));
			intent.putExtra("from", "  ");
			LandZpgActivity.handleIntent(activity, intent);
		}
	}

	final LandZpgActivity activity;
}
