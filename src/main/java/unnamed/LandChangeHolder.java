/*
 * Caches the six text views of one LandChangeAdapter row so they are looked up only once per
 * inflated row.
 */
package unnamed;

import android.widget.TextView;

public final class LandChangeHolder {
	final LandChangeAdapter adapter;
    public TextView nameView;	
	public TextView areaView;	
	public TextView addressView;
	public TextView usingView;
	public TextView priceView;
	public TextView dateView;	
	
	public LandChangeHolder(LandChangeAdapter ladapter) {
		super();
		this.adapter = ladapter;
	}
}
