/*
 * Moves one table row to the header scroller's position and records that x offset in the fragment,
 * unless headLocked is set.
 */
package unnamed;

import com.solvivo.app.view.MyHScrollView;

final class ScrollSyncListener implements OnScrollListener {
	final LandDataAdapter adapter;
	MyHScrollView scrollView;

	public ScrollSyncListener( LandDataAdapter landDataAdapter, MyHScrollView scrollView1) {
		super();
		adapter=landDataAdapter;
		scrollView = scrollView1;
	}

	@Override
	public void onScrolled(int scrollX2, int scrollY2) {
		if (!adapter.fragment.headLocked) {
			scrollView.smoothScrollTo(scrollX2, scrollY2);
			adapter.fragment.scrollX = scrollX2;
		}
	}
}
