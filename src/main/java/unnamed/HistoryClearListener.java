/*
 * Clears the saved search history for the current tab, both in storage (rows matching type=<tab>)
 * and in that tab's in-memory list, then refreshes the adapter. For tabs other than 1 to 3, only
 * the stored rows are cleared.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.KeywordSearchActivity;

public final class HistoryClearListener implements View.OnClickListener {
	final KeywordSearchActivity activity;

	public HistoryClearListener(KeywordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSearchManager().clearSifts(Sift.class,
				"type=" + activity.getCurrentTab());
		switch (activity.getCurrentTab()) {
		case 1:
			activity.getTab1Sifts().clear();
			break;
		case 2:
			activity.getTab2Sifts().clear();
			break;
		case 3:
			activity.getTab3Sifts().clear();
			break;
		default:
			break;
		}
		// 刷新适配器
		activity.getAdapter().notifyDataSetChanged();
	}
}
