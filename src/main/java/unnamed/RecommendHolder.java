/*
 * Holds the title, description and logo views of one recommendation row, stored as that row's view
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class RecommendHolder {
	final RecommendAdapter owner;
	public TextView titleView;
	public TextView descriptionView;
	public ImageView logoView;
	public RecommendHolder(RecommendAdapter adapter) {
		owner = adapter;
	}
}
