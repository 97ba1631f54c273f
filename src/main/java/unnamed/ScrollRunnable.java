/*
 * When run, scrolls the given MyHScrollView to the stored horizontal position with vertical offset
 * 0, so the scroll can be deferred.
 */
package unnamed;

import com.solvivo.app.view.MyHScrollView;

public final class ScrollRunnable implements Runnable {
	final MyHScrollView scrollView;
	final int position;
	
	public ScrollRunnable(MyHScrollView scrollView, int position) {
		super();
		this.scrollView = scrollView;
		this.position = position;
	}

	@Override
	public final void run() {
		scrollView.scrollTo(position, 0);
	}
}
