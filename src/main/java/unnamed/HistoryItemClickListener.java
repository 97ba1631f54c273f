/*
 * Item-click handler for the search history list: it returns the tapped entry's keyword to the
 * caller as the "keyword" extra with RESULT_OK and closes the search screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.LandKeySearchActivity;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final LandKeySearchActivity activity;

    public HistoryItemClickListener(final LandKeySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final Intent intent = new Intent();
        // Position n indexes the sift list directly, so each list row must map one-to-one onto a
        // list entry.
        intent.putExtra("keyword", ((Sift) LandKeySearchActivity.getSiftList(this.activity).get(n)).keyword);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
