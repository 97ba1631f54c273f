/*
 * Forwards touches on the table header or the list to the header's horizontal scroller; a touch on
 * the header clears headLocked first.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.solvivo.app.tudi.R;

final class TableTouchListener implements View.OnTouchListener {
	final LandDataByTimeFragment fragment;
	TableTouchListener(LandDataByTimeFragment landDataByTimeFragment) {
		fragment=landDataByTimeFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.layout_table_head)
			fragment.headLocked = false;
		
		HorizontalScrollView headScrollView = (HorizontalScrollView)
				fragment.tableHead.findViewById(R.id.horizontalScrollView1);
		if (!fragment.headLocked)
			headScrollView.onTouchEvent(event);
		
		// Returning false leaves the touch unconsumed, so the touched view still handles it
		// itself.
		return false;
	}
}
