/*
 * Animation listener that hides the pull-to-refresh list's back-to-top view once the animation
 * finishes.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.solvivo.app.view.PullToRefreshListView;

public final class PullToRefreshHideListener implements Animation.AnimationListener {

	public PullToRefreshHideListener(PullToRefreshListView pulltorefreshlistview)
	{
		listView = pulltorefreshlistview;
	}

	final PullToRefreshListView listView;

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
	    // Only a visible view is changed; a view that is INVISIBLE or already GONE is left as it
	    // is.
	    if(PullToRefreshListView.getBackToTopView(listView).getVisibility() == View.VISIBLE)
	        PullToRefreshListView.getBackToTopView(listView).setVisibility(View.GONE);
	
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
}
