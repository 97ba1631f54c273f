/*
 * Caches one land news row's city, title and time views.
 */
package unnamed;

import android.widget.TextView;

public final class LandInfoViewHolder {
	public TextView tvCity;
	public TextView tvTitle;
	public TextView tvTime;
	final LandInfoAdapter adapter;

	public LandInfoViewHolder(LandInfoAdapter landInfoAdapter) {
		adapter = landInfoAdapter;
	}
}
