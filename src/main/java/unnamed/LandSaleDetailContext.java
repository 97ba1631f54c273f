/*
 * Pairs a LandSaleDetailActivity with a Context; the constructor stores both in package-visible
 * fields and does nothing else.
 */
package unnamed;

import android.content.Context;

import com.solvivo.app.tudi.activity.LandSaleDetailActivity;

public final class LandSaleDetailContext {

	public LandSaleDetailContext(LandSaleDetailActivity landsaledetailactivity,
			Context context) {
		activity = landsaledetailactivity;
		this.context = context;
	}

	final LandSaleDetailActivity activity;
	Context context;
}
