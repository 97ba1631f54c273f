/*
 * A touch listener for a land-rank fragment that clears the host's loading flag when the touch
 * lands on the area header view. It returns false in every case, so the touch is never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.solvivo.app.tudi.R;

final class ClearFocusOnTouchListener implements View.OnTouchListener {
	final LandRankFragment host;

	ClearFocusOnTouchListener(final LandRankFragment host2) {
		super();
		host = host2;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent motionEvent) {
		if (view.getId() == R.id.area_head) {
			host.loading = false;
		}
		boolean result;
		// Both branches give false, so the touch always goes on to the view's own handling
		// whatever the loading flag is.
		if (host.loading) {
			result = false;
		} else {
			result = false;
		}
		return result;
	}
}
