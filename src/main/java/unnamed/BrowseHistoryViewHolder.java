/*
 * Caches one browse-history row's views so a recycled row is rebound without repeated findViewById
 * lookups.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

public final class BrowseHistoryViewHolder {
	TextView tvName;
	TextView tvType;
	TextView tvAddress;
	CheckBox cbItemSelect;//是否被勾选
	final BrowseHistoryAdapter adapter;

	public BrowseHistoryViewHolder(BrowseHistoryAdapter browseHistoryAdapter) {
		adapter = browseHistoryAdapter;
	}
}
