/*
 * A HorizontalScrollView that passes each scroll change to a list of registered listeners before
 * the superclass handles it. It also offers a scroll that is repeated by a runnable posted 10 ms
 * later. Listeners are added through addScrollListener and receive the new left and top offsets.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import unnamed.ItemList;
import unnamed.OnScrollListener;
import unnamed.ScrollRunnable;

public class MyHScrollView extends HorizontalScrollView {

	/**
	 * Created in every constructor; its items list holds the listeners, and null entries are
	 * skipped when notifying.
	 */
	ItemList scrollListeners;
	
	public MyHScrollView(Context context) {
		super(context);
		scrollListeners = new ItemList();
	}

	public MyHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollListeners = new ItemList();
	}

	public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollListeners = new ItemList();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	//重写onScrollChanged于接口自定义监听器
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		//统一所有调用所有监听器
		if (scrollListeners != null) {
			ItemList list = scrollListeners;
			if (list.items != null && list.items.size() != 0) {
				// Listeners are called in the order they were added and get only the new offsets;
				// the old ones are not passed on.
				for (int index = 0; index < list.items.size(); index++) {
					if (list.items.get(index) != null) {
						list.items.get(index).onScrolled(l, t);
					}
				}
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	/**
	 * 对外提供接口——添加监听器
	 * @param listener
	 */
	public final void addScrollListener(OnScrollListener listener) {
		scrollListeners.items.add(listener);
	}
	
	/**
	 * 公开的发出移动指令的方法
	 * 
	 * @param x
	 */
	public final void scrollToDelayed(int x) {
		int thisScrollX = getScrollX();
		
		// Nothing happens when the view is already at x, so no runnable is posted; the vertical
		// offset is always set to 0.
		if (x != thisScrollX) {
			scrollTo(x, 0);
			// The ScrollRunnable gets this view and the same x, and runs 10 ms after the immediate
			// scroll.
			postDelayed(new ScrollRunnable(this, x), 10);
		}
	}
}
