/*
 * Opens land details for a tapped search result, passing the current tab as "type" and the
 * result's id as "land".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.KeywordSearchActivity;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

public final class KeywordResultClickListener implements
		AdapterView.OnItemClickListener {
	final KeywordSearchActivity activity;

	public KeywordResultClickListener(KeywordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// Tab 1 uses the parcel id and every other tab uses iID. The list position is shifted down
		// by one, so position 1 reads the first entry.
		String land = activity.getCurrentTab() == 1 ? activity.getListInfos()
				.get(position - 1).sParcelId : activity.getListInfos()
				.get(position - 1).iID;
		Intent appIntent = new Intent(activity.getAppContext(), LandDetailsNewActivity.class);
		appIntent.putExtra("land", land);
		appIntent.putExtra("type", activity.getCurrentTab());
		appIntent.putExtra("from", "  ");
		activity.sendIntent(appIntent);
	}
}
