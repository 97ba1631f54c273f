/*
 * Runnable that creates the loading animation for a PageLoadingView40, stores it statically, then
 * starts it on that view's loading image.
 */
package unnamed;

import com.solvivo.app.view.PageLoadingView40;

public final class PageLoadingStarter40 implements Runnable
{
	public PageLoadingStarter40(PageLoadingView40 loadingView)
	{
		view = loadingView;
	}

	final PageLoadingView40 view;

	@Override
	public final void run()
	{
		PageLoadingView40.setLoadingAnimation(PageLoadingView40.createLoadingAnimation(view));
		PageLoadingView40.getLoadingImageView(view).startAnimation(PageLoadingView40.getLoadingAnimation());
	}
}
