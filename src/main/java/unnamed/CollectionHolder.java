/*
 * Caches one CollectionAdapter row's child views so getView looks them up only when it inflates a
 * row, and keeps a reference to the owning adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public final class CollectionHolder {
	
	final CollectionAdapter adapter;
	TextView nameView;
	TextView typeView;
	TextView addressView;
	TextView recordTimeView;
	ImageView dealIcon;
	ImageView newDealIcon;
	
	public CollectionHolder(CollectionAdapter myCollectionActivity) {
		this.adapter = myCollectionActivity;
	}
}
