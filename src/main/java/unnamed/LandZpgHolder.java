package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one land list row's views so a recycled row skips the findViewById lookups.
 */
public final class LandZpgHolder {
	public TextView nameView;
	public TextView addressView;
	public TextView areaView;
	public TextView purposeView;
	public TextView timeView;
	public TextView distanceView;
	public TextView remiseView;
	public ImageView stateView;
	public ImageView picView;
	/**
	 * Adapter that created this holder; the view fields stay null until the adapter fills them.
	 */
	final LandZpgAdapter adapter;

	public LandZpgHolder(LandZpgAdapter landZpgAdapter) {
		adapter = landZpgAdapter;
	}
}
