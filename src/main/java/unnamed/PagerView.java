package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off (pagingEnabled false, e.g. with a single page).
 */
public class PagerView extends ViewPager {
	public boolean pagingEnabled = true;

	public PagerView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With paging off, both methods return false: no swipe starts, and touches still reach the
		// child views.
		return pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}
}
