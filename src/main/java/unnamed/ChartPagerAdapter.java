/*
 * Pages a fixed list of prebuilt chart views in a ViewPager. A view is added to the pager when its
 * page is created and removed when the page is destroyed, and each view serves as its own page
 * key.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

final class ChartPagerAdapter extends PagerAdapter {
	ViewPager pager;
	ArrayList<View> views;
	final LandDataByTimeFragment fragment;
	public ChartPagerAdapter(LandDataByTimeFragment landDataByTimeFragment, ViewPager chartPager, List<View> mViews) {
		super();
		fragment=landDataByTimeFragment;
		pager = chartPager;
		// This cast needs the list passed in to be an ArrayList, as the fragment's pageViews is.
		views = (ArrayList<View>) mViews;
	}
	@Override
	public int getCount() {
		return views.size();
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		pager.removeView(views.get(position));
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		pager.addView(views.get(position));
		return views.get(position);
	}
	
}
