// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a plain view that draws the markers and turns touches into map gestures.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These do nothing in this stub, unlike the SDK's view, which shows or hides its zoom and
	 * scale controls.
	 */
	public void showZoomControls(boolean show) {
	}

	public void showScaleControl(boolean show) {
	}

	/**
	 * These lifecycle calls do nothing here, whereas the SDK's view pauses, resumes and frees its
	 * map through them.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws only a flat colour and the marker bitmaps, with no map tiles, unlike the SDK's
		// view.
		canvas.drawColor(0xFFE9E5DC);
		Projection projection = map.getProjection();
		for (Marker m : map.markers) {
			Bitmap b = m.icon == null ? null : m.icon.getBitmap(getResources());
			if (b != null) {
				Point p = projection.toScreenLocation(m.getPosition());
				canvas.drawBitmap(b, p.x - b.getWidth() / 2, p.y - b.getHeight(), null);
			}
		}
	}

	/** A drag pans the map (a gesture: start, change, finish); a tap hits the top marker there or the map. */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Only a one-finger drag and a tap are handled, so this stub has no pinch zoom, unlike the
		// SDK's view.
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = e.getX();
			downY = lastY = e.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
				return true;
			if (!dragging && map.statusListener != null)
				map.statusListener.onMapStatusChangeStart(map.getMapStatus());
			dragging = true;
			MapStatus s = map.getMapStatus();
			map.moveTo(map.getProjection().fromScreenLocation(new Point(
					Math.round(s.targetScreen.x - e.getX() + lastX), Math.round(s.targetScreen.y - e.getY() + lastY))), Float.NaN);
			lastX = e.getX();
			lastY = e.getY();
			if (map.statusListener != null)
				map.statusListener.onMapStatusChange(map.getMapStatus());
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				if (map.statusListener != null)
					map.statusListener.onMapStatusChangeFinish(map.getMapStatus());
			} else {
				tap(Math.round(e.getX()), Math.round(e.getY()));
			}
			return true;
		default:
			return super.onTouchEvent(e);
		}
	}

	private void tap(int x, int y) {
		Projection projection = map.getProjection();
		for (int i = map.markers.size() - 1; i >= 0; i--) {
			Marker m = map.markers.get(i);
			Bitmap b = m.icon == null ? null : m.icon.getBitmap(getResources());
			int w = b == null ? 20 : b.getWidth(), h = b == null ? 20 : b.getHeight();
			Point p = projection.toScreenLocation(m.getPosition());
			if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y) {
				if (map.markerListener != null)
					map.markerListener.onMarkerClick(m);
				return;
			}
		}
		if (map.mapClickListener != null)
			map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
	}
}
