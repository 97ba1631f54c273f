package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

/** Test helper: touches on the map stand-in's view (a tap on a marker, a drag), and its info window. */
public final class MapGestures {
	public static void tap(MapView view, Marker marker) {
		Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
		// Taps 2 px above the marker's projected screen point.
		tap(view, p.x, p.y - 2);
	}

	public static void tap(MapView view, int x, int y) {
		// DOWN and UP at the same point, so it reads as a tap, not a drag.
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	public static void drag(MapView view, int dx, int dy) {
		// Starts at the view's centre and moves in four steps with integer division: dx 10 gives
		// +2, +5, +7, +10.
		int x = view.getWidth() / 2, y = view.getHeight() / 2;
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 4; i++)
			touch(view, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
		touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	/** The view of the info window shown, or null. */
	public static android.view.View infoView(BaiduMap map) {
		return map.infoWindow == null ? null : map.infoWindow.view;
	}

	public static java.util.List<Marker> markers(BaiduMap map) {
		return map.markers;
	}

	private static void touch(MapView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(e);
		// Recycled after dispatch, so listeners must not keep the event.
		e.recycle();
	}
}
