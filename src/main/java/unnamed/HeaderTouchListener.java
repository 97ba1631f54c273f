/*
 * Forwards touches on the header or the list to the header's horizontal scroll view while
 * scrolling is unlocked, so sideways drags on either move the header and, through its listeners,
 * every row.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.HorizontalScrollView;

import com.solvivo.app.tudi.R;

final class HeaderTouchListener implements OnTouchListener {
	final LandDataByAreaFragment fragment;

	HeaderTouchListener(LandDataByAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touch on the header itself clears the lock set by vertical list scrolling.
		if (v.getId() == R.id.area_head)
			fragment.scrollLocked = false;
		HorizontalScrollView headSrcrollView = (HorizontalScrollView) fragment.areaHead
				.findViewById(R.id.horizontalScrollView1);
		if (!fragment.scrollLocked) {
			headSrcrollView.onTouchEvent(event);
		}
		// Returning false leaves the touched view to handle the event as usual.
		return false;
	}
}
