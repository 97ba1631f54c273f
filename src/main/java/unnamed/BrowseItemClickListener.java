package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.activity.MyBrowseActivity;

/**
 * Item click handler for the browse history list that opens a record's detail page, unless a
 * logged-in user has already viewed 300 land records.
 */
public final class BrowseItemClickListener implements AdapterView.OnItemClickListener {
	final MyBrowseActivity activity;

	public BrowseItemClickListener(MyBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		MyBrowseActivity.getActivityContext(this.activity);
		MyApplication.getInstance();

		// 查看的是“地”，且已经查看达到300个，就不能再查看了
		int type = Integer.parseInt(((BrowseHistory) MyBrowseActivity.getHistoryList(this.activity)
				.get(position)).type);
		
		// Only type 1 records count toward the cap, and only when the user is logged in; every other
		// record always opens.
		if (type == 1 && MyBrowseActivity.getMyApp(this.activity).isLogin
				&& MyBrowseActivity.getTudiApp(this.activity).getViewCounter().getCount() >= 300) {
			MyBrowseActivity.showToast(this.activity, "看得太多伤眼睛，休息一下，明天再来吧~");
		} else {
			MyBrowseActivity.openLandDetail(this.activity, position);
		}
	}
}
