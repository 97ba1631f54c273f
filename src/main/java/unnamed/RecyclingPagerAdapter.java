/*
 * Pager adapter that reuses page views instead of building new ones. destroyItem removes a page
 * from the container and stores it in a ScrapViewCache under its position. instantiateItem takes
 * the cached view for that position, or else the last cached one, passes it or null to the
 * subclass's createView, and adds the result to the container. The page object returned is the
 * view itself, so isViewFromObject compares by identity.
 */
package unnamed;

import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
	private final ScrapViewCache recycler;

	public RecyclingPagerAdapter() {
		this(new ScrapViewCache());
	}

	// Sets the cache up for a single view type.
	private RecyclingPagerAdapter(ScrapViewCache recycler) {
		this.recycler = recycler;
		SparseArray<View>[] scrapArrays = new SparseArray[1];
		for (int i = 0; i < scrapArrays.length; i++) {
			scrapArrays[i] = new SparseArray<View>();
		}
		recycler.viewTypeCount = 1;
		recycler.mainScrap = scrapArrays[0];
		recycler.scrapViews = scrapArrays;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View view;
		if (this.recycler.viewTypeCount == 1) {
			view = ScrapViewCache.findScrapView(this.recycler.mainScrap, position);
		} else {
			int type = 0;
			if (this.recycler.scrapViews.length > type) {
				view = ScrapViewCache.findScrapView(this.recycler.scrapViews[type], position);
			} else {
				view = null;
			}
		}

		// createView may get null or a recycled view. It must return a view with no parent, since
		// addView throws for a child that already has one.
		view = this.createView(position, view);
		container.addView(view);
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		if (recycler.viewTypeCount == 1) {
			recycler.mainScrap.put(position, view);
		} else {
			int type = 0;
			recycler.scrapViews[type].put(position, view);
		}
		// setAccessibilityDelegate exists only from API 14, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			view.setAccessibilityDelegate(null);
		}
		return;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public abstract View createView(int position, View view);
}
