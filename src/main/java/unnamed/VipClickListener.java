/*
 * Opens DbVipActivity from the rank fragment's activity on click. LandRankFragment attaches this
 * listener to the footer of town rankings.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.DbVipActivity;

final class VipClickListener implements View.OnClickListener {
	VipClickListener(LandRankFragment fragment) {
		rankFragment = fragment;
	}

	final LandRankFragment rankFragment;

	public final void onClick(View v) {
		rankFragment.getActivity().startActivity(
				new Intent(rankFragment.getActivity(), DbVipActivity.class));
	}
}
