/*
 * Opens LandDetailsNewActivity for the ListInfo it was built with and passes sParcelId under
 * "land". The adapter's context must be an Activity, because it is cast to one to call
 * startActivityForResult with request code 99.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

final class LandDetailsClickListener implements View.OnClickListener {
	final MapMarkerAdapter adapter;
	final ListInfo info;

	LandDetailsClickListener(MapMarkerAdapter mapMarkerAdapter, ListInfo a) {
		adapter = mapMarkerAdapter;
		info = a;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, LandDetailsNewActivity.class);
		intent.putExtra("land", info.sParcelId);
		intent.putExtra("from", "  ");
		((Activity) adapter.context).startActivityForResult(intent, 99);
	}

}
