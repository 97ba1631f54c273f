/*
 * setViewAdapter and setCurrentItem clamp the index and rebuild five rows through showItems. A
 * drag turns vertical distance into whole rows and moves the index, which notifies each change
 * listener. Scroll start and end go to two separate listener lists, and the adapter observer
 * rebuilds the rows on onChanged.
 */
package com.solvivo.app.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelItemChangeListener;
import unnamed.WheelScrollListener;
import unnamed.WheelScrollStateListener;
import unnamed.WheelTextAdapter;

/**
 * A vertical picker: shows the items around the current one (the current one highlighted in the
 * middle). Dragging up or down moves the current item by one per row height; listeners hear each
 * change and the start and end of each scroll.
 */
public class WheelView extends LinearLayout {
	private static final int VISIBLE_ITEMS = 5;

	/** The current item; currentIndex always holds the same value. */
	public int currentItem;
	public int currentIndex;
	public int displayMode;

	private WheelTextAdapter adapter;
	private final List<WheelItemChangeListener> changingListeners = new ArrayList<WheelItemChangeListener>();
	private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();
	private final List<WheelScrollStateListener> stateListeners = new ArrayList<WheelScrollStateListener>();
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			showItems();
		}
	};
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelTextAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		// With an empty adapter, min gives -1 and max lifts it to 0, so the index is 0 even when
		// there are no items.
		currentItem = currentIndex = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
		showItems();
	}

	public void setCurrentItem(int index) {
		resetCurrentItem(index);
	}

	/** Sets the current item (kept within the items) and tells the changing listeners. */
	public void resetCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getCount();
		currentItem = currentIndex = Math.max(0, Math.min(index, count - 1));
		showItems();
		// Iterates over a copy so a listener may add listeners during the callback; listeners fire
		// even when the index did not change.
		for (WheelItemChangeListener l : new ArrayList<WheelItemChangeListener>(changingListeners))
			l.onWheelChanged(currentItem);
	}

	public void addChangingListener(WheelItemChangeListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(WheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addScrollingListener(WheelScrollStateListener listener) {
		stateListeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		if (adapter == null)
			return;
		// Rows run from current-2 to current+2. Indices outside the adapter become blank views, so
		// the current item stays in the middle.
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			View row = i >= 0 && i < adapter.getCount() ? adapter.getView(i, null, this) : new View(getContext());
			row.setBackgroundColor(i == currentItem ? 0xFFDDEEFF : Color.TRANSPARENT);
			row.setMinimumHeight(rowHeight());
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private int rowHeight() {
		// 40 dp in pixels, for example 80 px at density 2.
		return (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Claims every touch, so the child rows never receive any.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging up gives positive rows, which means the next item. The division truncates,
			// so with 80 px rows a 170 px drag moves 2 rows.
			int rows = (int) ((lastY - event.getY()) / rowHeight());
			if (rows != 0 && adapter != null) {
				// Start callbacks fire on the first whole-row move, not on touch down.
				if (!scrolling) {
					scrolling = true;
					for (WheelScrollListener l : scrollingListeners)
						l.onScrollingStarted();
					for (WheelScrollStateListener l : stateListeners)
						l.onScrollStart();
				}
				// Only the consumed rows are subtracted, so the 10 px remainder carries into the
				// next move. At either end the rows are used up even when clamping stops the
				// index.
				lastY -= rows * rowHeight();
				resetCurrentItem(currentItem + rows);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (WheelScrollListener l : scrollingListeners)
					l.onScrollingFinished();
				for (WheelScrollStateListener l : stateListeners)
					l.onScrollEnd();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
