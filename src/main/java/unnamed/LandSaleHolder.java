/*
 * Caches the title, summary and image views of one LandSaleAdapter row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class LandSaleHolder {
	final LandSaleAdapter adapter;
	public TextView titleView;
	public TextView summaryView;
	public ImageView imageView;
	
	public LandSaleHolder(LandSaleAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
