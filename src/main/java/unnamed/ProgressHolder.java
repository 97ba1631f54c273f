/*
 * Caches the image view and five text views of one progress row, so ProgressAdapter looks them up
 * only when the row view is first inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProgressHolder {
	final ProgressAdapter owner;
	public ImageView imageView;
	public TextView areaView;
	public TextView dateView;
	public TextView priceView;
	public TextView titleView;
	public TextView typeView;

	public ProgressHolder(ProgressAdapter adapter) {
		owner = adapter;
	}
}
