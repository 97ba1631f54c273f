/*
 * Opens the detail page for a tapped row in the user's published land or project list. Taps on the
 * header view, on any row while tab 2 is selected, or on an empty list do nothing. Otherwise the
 * row's iid and the activity type go into the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.MyLandOrProjectActivity;

public final class LandItemClickListener implements AdapterView.OnItemClickListener {
	final MyLandOrProjectActivity activity;

	public LandItemClickListener(MyLandOrProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (MyLandOrProjectActivity.getListView(this.activity).headerView.equals(view)) {
			return;
		}
		if (MyLandOrProjectActivity.getCurrentTab() == 2) {
			return;
		}
		if ((MyLandOrProjectActivity.publishList == null)
				|| (MyLandOrProjectActivity.publishList.size() <= 0)) {
			return;
		}
		Intent localIntent = new Intent(
				MyLandOrProjectActivity.getAppContext(this.activity), LandDetailsNewActivity.class);
		localIntent.putExtra("land",
				MyLandOrProjectActivity.publishList.get(position - 1).iid);
		localIntent.putExtra("type",
				MyLandOrProjectActivity.getType(this.activity));
		localIntent.putExtra("from", "  ");
		MyLandOrProjectActivity.startIntent(this.activity, localIntent);
	}
}
