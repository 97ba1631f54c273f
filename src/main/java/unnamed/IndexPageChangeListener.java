/*
 * When the banner pager settles on a page, marks that page's dot red and all other dots white. It
 * also records the index so the auto-scroll thread continues from the page the user chose.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.IndexActivity;

public final class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
	final IndexActivity activity;
	
	IndexPageChangeListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageSelected(int arg0) {
		activity.adImageViews[arg0]
				.setBackgroundResource(R.drawable.shape_dot_red);
		for (int i = 0; i < activity.adImageViews.length; i++) {
			if (arg0 != i)
				activity.adImageViews[i]
						.setBackgroundResource(R.drawable.shape_dot_white);
		}
		activity.setSelectedAdIndex(arg0);
	}

}
