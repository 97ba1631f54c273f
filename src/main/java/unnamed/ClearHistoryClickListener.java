/*
 * Click handler that wipes the search history of the current search type: it deletes the matching
 * Sift rows from storage, empties the in-memory list and tells the adapter to redraw.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.LandKeySearchActivity;

public final class ClearHistoryClickListener implements View.OnClickListener {
    final LandKeySearchActivity activity;

    public ClearHistoryClickListener(final LandKeySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        LandKeySearchActivity.getSearchManager(this.activity).delete(Sift.class, "type=" + LandKeySearchActivity.getSearchType(this.activity));
        LandKeySearchActivity.getSiftList(this.activity).clear();
        LandKeySearchActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
