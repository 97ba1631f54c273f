/*
 * Opens LandMapActivity for one parcel, passing sParceName as "title", through the adapter's
 * context, which must be an Activity for the cast to work.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.tudi.activity.LandMapActivity;

final class LandMapClickListener implements View.OnClickListener {
	final MapMarkerAdapter adapter;
	final ListInfo info;

	LandMapClickListener(MapMarkerAdapter mapMarkerAdapter, ListInfo a) {
		adapter = mapMarkerAdapter;
		info = a;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(adapter.context, LandMapActivity.class);
		i.putExtra("title", info.sParceName);
		// The "points" text is "0|" followed by Y, a comma, then X; for example, BY 30.5 and BX
		// 120.1 give "0|30.5,120.1".
		i.putExtra("points", "0" + "|" + info.fCoordinateBY + "," + info.fCoordinateBX);
		((Activity) adapter.context).startActivityForResult(i, 99);
	}

}
