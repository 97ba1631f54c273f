/*
 * Reads the saved search keywords of the current search type off the UI thread and shows them in
 * reversed order.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.LandKeySearchActivity;

import java.util.Collections;
import java.util.List;

public final class LoadHistoryTask extends AsyncTask<Object, Object, Object> {
    final LandKeySearchActivity activity;

    private LoadHistoryTask(final LandKeySearchActivity activity) {
        super();
        this.activity = activity;
    }

    public LoadHistoryTask(final LandKeySearchActivity activity, final byte b) {
        this(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final Object o) {
        final List<Sift> list = (List<Sift>) o;
        super.onPostExecute(list);
        // A null or empty result leaves the current list as it was, so a failed read shows nothing
        // new.
        if (list != null && list.size() > 0) {
            LandKeySearchActivity.setSiftList(this.activity, list);
            // The list is reversed in place after being stored, so [a, b, c] becomes [c, b, a]
            // before refreshList draws it.
            Collections.reverse(LandKeySearchActivity.getSiftList(this.activity));
            LandKeySearchActivity.refreshList(this.activity);
        }
    }

    @Override
    protected Object doInBackground(final Object... array) {
        List<Sift> loadHistory = null;
        try {
            loadHistory = this.loadHistory();
        } catch (Exception ex) {
        }
        return loadHistory;
    }

    private List<Sift> loadHistory() {
        // The condition selects rows whose type equals the activity's search type, the same filter
        // the clear-history handler deletes by.
        return LandKeySearchActivity.getSearchManager(this.activity).query(Sift.class, "type=" + LandKeySearchActivity.getSearchType(this.activity));
    }
}
