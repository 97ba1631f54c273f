package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one company land row's views so a recycled row skips the findViewById lookups.
 */
public final class CompanyLandViewHolder {
	public TextView tvTitle;
	public TextView tvLmj;
	public TextView tvJzmj;
	public TextView tvCjze;
	public TextView tvYjl;
	public TextView tvGhyt;
	public TextView tvNdsj;
	public ImageView ivSign;
	/**
	 * The adapter that created this holder, fixed at construction.
	 */
	final CompanyLandAdapter adapter;

	public CompanyLandViewHolder(CompanyLandAdapter companyLandAdapter) {
		adapter = companyLandAdapter;
	}
}
