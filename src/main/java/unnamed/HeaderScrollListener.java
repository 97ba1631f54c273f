/*
 * Bound to one row's scroll view, it mirrors each horizontal scroll of the header onto that row
 * and records the offset for rows inflated later, unless vertical scrolling has set the lock.
 */
package unnamed;

import com.solvivo.app.view.MyHScrollView;

final class HeaderScrollListener implements OnScrollListener {
	final AreaListAdapter adapter;
	MyHScrollView scrollView;

	public HeaderScrollListener(AreaListAdapter adapter,
			MyHScrollView scrollView) {
		this.adapter = adapter;
		this.scrollView = scrollView;
	}

	@Override
	public void onScrolled(int l, int y) {
		if (!adapter.fragment.scrollLocked) {
			scrollView.smoothScrollTo(l, y);
			adapter.fragment.scrollOffset = l;
		}
	}
}
