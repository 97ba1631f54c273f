/*
 * Caches the keyword text view of one search row.
 */
package unnamed;

import android.widget.TextView;

public final class KeySearchViewHolder {
	TextView tvKeyword;
	final KeySearchAdapter adapter;

	public KeySearchViewHolder(KeySearchAdapter keySearchAdapter) {
		adapter = keySearchAdapter;
	}
}
