/*
 * Runnable that builds a loading animation for the view, stores it through a static setter, then
 * starts it on the view's image.
 */
package unnamed;

import com.solvivo.app.view.PageLoadingView;

public final class PageLoadingStarter implements Runnable 
{
	public PageLoadingStarter(PageLoadingView loadingView)
	{
		view = loadingView;
	}

	final PageLoadingView view;

	@Override
	public final void run()
	{
		PageLoadingView.setLoadingAnimation(PageLoadingView.createLoadingAnimation(view));
		PageLoadingView.getLoadingImageView(view).startAnimation(PageLoadingView.getLoadingAnimation());
	}
}
