/*
 * Keeps the dot indicators in step with the chart pager: on each page change, the dot at the new
 * position gets the selected drawable and every other dot gets the unselected one.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.solvivo.app.tudi.R;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	final LandDataByTimeFragment fragment;
	IndicatorPageListener(LandDataByTimeFragment landDataByTimeFragment) {
		fragment=landDataByTimeFragment;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {
		// Needs one dot per page, or this index runs past the array.
		fragment.indicators[position].setBackgroundResource(R.drawable.page_indicator_selected);
		for (int i = 0; i < fragment.indicators.length; i++) {
			if (position != i)
				fragment.indicators[i].setBackgroundResource(R.drawable.page_indicator_unselected);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}
}
