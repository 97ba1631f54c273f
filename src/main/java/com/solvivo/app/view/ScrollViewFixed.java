/*
 * Sums the absolute x and y movement across each gesture, starting from its down event. Once the
 * horizontal total exceeds the vertical total it declines to intercept moves; otherwise
 * ScrollView's own interception decides.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that does not intercept touch events while the gesture
 * has moved more horizontally than vertically.
 */
public class ScrollViewFixed extends ScrollView {
	private float lastX;
	private float lastY;
	private float totalDeltaX;
	private float totalDeltaY;

	public ScrollViewFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.lastX = ev.getX();
			this.lastY = ev.getY();
			this.totalDeltaX = 0;
			this.totalDeltaY = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			// The totals grow with every move, so a zigzag counts all of its travel; moves of 5 px
			// right then 3 px left give 8.
			this.totalDeltaX += Math.abs(curX - this.lastX);
			this.totalDeltaY += Math.abs(curY - this.lastY);
			this.lastX = curX;
			this.lastY = curY;
			// Returning false leaves the move to the child; a tie goes on to the normal check.
			if (totalDeltaX > this.totalDeltaY) {
				return false;
			}
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}
}
