/*
 * Image view that adds pinch zoom, double-tap zoom steps, panning and flinging. Every touch goes
 * to the scale detector, and to the gesture detector only while no pinch is in progress. The
 * separate listener classes call back into computeZoom, panImage and startFling. On finger-up, or
 * after a zoom, the image snaps back to the minimum scale if it has gone below it. Panning and
 * flinging are refused at a scale of exactly 1.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import unnamed.ImageGestureListener;
import unnamed.ImageScaleListener;
import unnamed.PanCallback;
import unnamed.ZoomCallback;

/**
 * Extends ImageViewTouchBase and adds zooming and panning functionalities.
 *
 */
public class ImageViewTouch extends ImageViewTouchBase {
	public boolean zoomEnabled = true;
	public boolean doubleTapEnabled = true;
	protected boolean scrollEnabled = true;

	protected ScaleGestureDetector.OnScaleGestureListener scaleListener;
	public ScaleGestureDetector scaleDetector;

	protected GestureDetector.OnGestureListener gestureListener;
	protected GestureDetector gestureDetector;

	protected int touchSlop;
	/**
	 * Zoom step for double taps, equal to one third of the maximum scale; it is not the same as
	 * getMinScale().
	 */
	protected float minScale;
	/**
	 * With a value of 1 the next step zooms in. With -1 the next step resets the zoom to 1.
	 */
	public int scaleDirection;
	
	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init() {
		super.init();
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		gestureListener = new ImageGestureListener(this);
		scaleListener = new ImageScaleListener(this);

		scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
		// The final true sets ignoreMultitouch, and the null handler makes the detector use the
		// calling thread's looper.
		gestureDetector = new GestureDetector(getContext(), gestureListener, null, true);

		scaleDirection = 1;
	}

	@Override
	protected final void updateDrawable(Drawable bitmap, Matrix initial_matrix, float applyScale, float applyMinScale) {
		super.updateDrawable(bitmap, initial_matrix, applyScale, applyMinScale);
		// Recomputed for each new drawable. For example, a maximum scale of 3 gives a step of 1.
		minScale = getMaxScale() / 3f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		scaleDetector.onTouchEvent(event);

		// Skipping gestures during a pinch keeps a two-finger zoom from also counting as a scroll
		// or fling.
		if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				if (getScale() < getMinScale()) zoomTo(getMinScale());
				break;
		}

		// Consumes every event so the view keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	protected final void onZoomCompleted(float deltaScale) {
		if (deltaScale < getMinScale()) zoomTo(getMinScale());
	}

	/**
	 * Trace with a step of 1 and a differentEstimate of 3: from scale 1, 1+2 ≤ 3 gives a target of
	 * 2. From 2, 4 > 3 flips the direction and the target is 3. The next call resets the direction
	 * and returns 1.
	 */
	public final float computeZoom(float origScale, float differentEstimate) {
		float addValue = minScale;
		float targetZoom = differentEstimate;

		if (scaleDirection == 1) {
			if (origScale+2*addValue <= differentEstimate) targetZoom = origScale+addValue;
			else scaleDirection = -1;
		}
		else {
			scaleDirection = 1;
			targetZoom = 1;
		}
		return targetZoom;
	}

	public final boolean panImage(MotionEvent e1, MotionEvent e2, float diffX, float diffY) {
		if (!scrollEnabled) return false;

		if (e1 == null || e2 == null) return false;
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;
		if (scaleDetector.isInProgress()) return false;
		if (getScale() == 1f) return false;

		userMoved = true;

		// The differences are negated before panning, so the image moves opposite to the passed
		// distances.
		panBy(-diffX, -diffY);
		invalidate();

		return true;
	}

	public static ZoomCallback getZoomCallback(ImageViewTouch touch) {
		return touch.zoomCallback;
	}

	public static PanCallback getPanCallback(ImageViewTouch touch) {
		return touch.panCallback;
	}

    private PanCallback panCallback;
    private ZoomCallback zoomCallback;
	public final boolean startFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		if (!scrollEnabled) return false;
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;
		if (scaleDetector.isInProgress()) return false;
		if (getScale() == 1f) return false;

		float diffX = e2.getX() - e1.getX();
		float diffY = e2.getY() - e1.getY();

		// A fling only happens when either axis is faster than 800. For example, velocities of 500
		// and 900 still fling.
		if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {

			userMoved = true;
			// Moves the image by half the distance between the first and last touch points.
			flingBy(diffX / 2, diffY / 2);
			invalidate();

			return true;
		}

		return false;
	}
}
