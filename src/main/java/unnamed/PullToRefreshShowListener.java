/*
 * Animation listener that shows the pull-to-refresh list's back-to-top view as soon as the
 * animation begins.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.solvivo.app.view.PullToRefreshListView;

public final class PullToRefreshShowListener implements Animation.AnimationListener {

	public PullToRefreshShowListener(PullToRefreshListView pulltorefreshlistview)
	{
		listView = pulltorefreshlistview;
	}

	final PullToRefreshListView listView;

	@Override
	public final void onAnimationStart(Animation animation)
	{
	    // Only a GONE view is made visible; an INVISIBLE view keeps its state.
	    if(PullToRefreshListView.getBackToTopView(listView).getVisibility() == View.GONE)
	        PullToRefreshListView.getBackToTopView(listView).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
	
}
