/*
 * Caches one featured-land row's views, including the picture view, for reuse across binds.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChoicenessLandViewHolder {
	public TextView titleView;
	public TextView areaView;
	public TextView purposeView;
	public TextView priceView;
	public TextView addressView;
	public ImageView imageView;
	final ChoicenessLandAdapter adapter;

	public ChoicenessLandViewHolder(ChoicenessLandAdapter choicenessLandAdapter) {
		adapter = choicenessLandAdapter;
	}
}
