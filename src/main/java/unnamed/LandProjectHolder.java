/*
 * Keeps the title and message views of one land project row, tagged on that row's view.
 */
package unnamed;

import android.widget.TextView;

public final class LandProjectHolder {
    final LandProjectAdapter owner;
    TextView titleView;
    TextView messageView;

    public LandProjectHolder(LandProjectAdapter adapter) {
        owner = adapter;
    }
}
