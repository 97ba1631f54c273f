/*
 * Keeps the full-screen image pager's title counter, zoom and page dots in step with the selected
 * page.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.ImagePagerActivity;
import com.solvivo.app.view.ImageViewTouch;

public final class ImagePagerPageListener implements
		ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;
	final String[] images;

	public ImagePagerPageListener(ImagePagerActivity activity, String[] images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The counter is 1-based: selecting page 0 of 5 images shows "1/5".
		activity.showMessage("返回", (arg0 + 1) + "/" + images.length, "");
		// The page being left is reset to zoom 1.0 before currentPosition changes, so returning to
		// it shows the whole image.
		if (activity.getCurrentPosition() != arg0)
			((ImageViewTouch) activity.getImageViews().get(activity.getCurrentPosition())).zoomTo(
					1.0f);
		activity.setCurrentPosition(arg0);
		// The chosen dot is marked first, and the loop then marks every other dot unselected.
		activity.getIndicators() [arg0].setBackgroundResource(R.drawable.page_indicator_selected);
		for (int i = 0; i < activity.getIndicators().length; i++) {
			if (arg0 != i) {
				activity.getIndicators()[i]
						.setBackgroundResource(R.drawable.page_indicator_unselected);
			}
		}
	}
}
