/*
 * Caches the views of one rank-list row so that getView does not look them up again when a row
 * view is reused.
 */
package unnamed;

import android.widget.TextView;

final class ItemHolder {
	final RankDataAdapter adapter;
	TextView numView;
	TextView nameView;
	TextView cityView;
	TextView priceView;

	TextView placeholder1View;
	TextView placeholder2View;
	TextView placeholder3View;

	ItemHolder(final RankDataAdapter adapter2) {
		adapter = adapter2;
	}
}
