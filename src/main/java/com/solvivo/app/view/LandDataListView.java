/*
 * A ListView that works out each gesture's direction from its first large move and then stops
 * handling move events itself if that direction is horizontal. On every later move it reports the
 * locked direction to touchDirectionListener, which must be set before such a move arrives. A down
 * event records the start point, and an up event re-arms detection for the next gesture.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import unnamed.ScrollLockCallback;

public class LandDataListView extends ListView {
	public ScrollLockCallback touchDirectionListener;
	float touchSlop = 50;
	float downX = 0;
	float downY = 0;
	/**
	 * True until the current gesture's direction is chosen; it is reset on each up.
	 */
	boolean detectingDirection = true;
	boolean verticalScroll;

	public LandDataListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			detectingDirection = true;
			break;
		case MotionEvent.ACTION_MOVE:
			float dX = Math.abs(event.getX() - downX);
			float dY = Math.abs(event.getY() - downY);
			// The first move past touchSlop (50 px of straight-line distance) after an up locks
			// the gesture's direction until the next up.
			if (detectingDirection && Math.sqrt(dX * dX + dY * dY) > touchSlop) {
				detectingDirection = false;
				// A tie counts as horizontal: for dX 40 and dY 40 the distance is about 56.6,
				// which is past the slop, so the gesture locks horizontal.
				if (dX >= dY)
					verticalScroll = false;
				else
					verticalScroll = true;
			} else {
				if (!detectingDirection) {
					if (verticalScroll) {
						touchDirectionListener.setVerticalScroll(true);
						result = super.onTouchEvent(event);
					} else {
						touchDirectionListener.setVerticalScroll(false);
						// Returning false without calling the superclass keeps the list from
						// scrolling during a horizontal gesture.
						result = false;
					}
					return result;
				}
			}
		}
		// Down, up, the locking move and any move made before the slop is passed all fall through
		// to normal list handling.
		result = super.onTouchEvent(event);
		return result;
	}
}
