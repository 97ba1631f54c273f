/*
 * Pages a fixed set of images through a ViewPager. When page i is created, urls[i] is loaded into
 * imageViews[i], and that ImageView itself serves as the page key. urls and views are matched by
 * index, so views must hold at least urls.length entries.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
	
	ArrayList<ImageView> imageViews;

	String[] urls;
	String[] titles;
	ViewPager viewPager;
	protected ImageLoader imageLoader ;

	public ImagePagerAdapter(String[] urls, ViewPager viewPager, List<ImageView> views) {
		this.urls = urls;
		this.viewPager = viewPager;
		this.imageViews = (ArrayList<ImageView>) views;
		this.imageLoader = ImageLoader.getInstance();
	}
	
	public ImagePagerAdapter(String[] urls, String[] titles, ViewPager viewPager, List<ImageView> views) {
		this.urls = urls;
		this.titles = titles;
		this.viewPager = viewPager;
		this.imageViews = (ArrayList<ImageView>) views;
		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {		
		// The page count comes from urls alone, not from the number of views.
		return urls.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {		
		// An identity check is enough because instantiateItem returns the page's own view as its
		// key.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Views are added to and removed from the viewPager field, not from the container
		// argument.
		viewPager.removeView(imageViews.get(position));
    }

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
		imageLoader.displayImage(urls[position], imageViews.get(position));
    	viewPager.addView(imageViews.get(position));			       	
        return imageViews.get(position);
    }
	
	@Override
	public CharSequence getPageTitle(int position) {
		// titles is set only by the four-argument constructor.
		return titles[position];
	}

}
