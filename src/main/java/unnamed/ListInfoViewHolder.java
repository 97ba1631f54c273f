/*
 * Caches the single text view of one ListInfo row.
 */
package unnamed;

import android.widget.TextView;

public final class ListInfoViewHolder {
	TextView tvKeyword;
	final ListInfoAdapter adapter;

	public ListInfoViewHolder(ListInfoAdapter listInfoAdapter) {
		adapter = listInfoAdapter;
	}
}
