/*
 * Pages through a fixed list whose entries are Views: each page adds its view to the container and
 * uses that same view as its key. isViewFromObject therefore compares by identity, and destroyItem
 * removes the view again.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class PagerImageAdapter<T> extends PagerAdapter{
	private List<T> items;
	public PagerImageAdapter(List<T> list){
		super();
		items=list;
	}
	@Override
	public final int getCount(){
		return items.size();
	}
	@Override
	public final boolean isViewFromObject(View paramView, Object paramObject){
		return paramView== paramObject;
	}
	@Override
	public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt){
		// The cast requires each list entry to be a View that has no other parent when its page is
		// created.
		paramViewGroup.addView((View) items.get(paramInt));
		return items.get(paramInt);
	}
	@Override
	public final void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject){
		paramViewGroup.removeView((View) paramObject);
	}
}
