/*
 * Turns gestures detected on an ImageViewTouch into view actions: a double tap animates a zoom
 * around the touch point, a drag pans, a fling starts a fling, and a long press triggers the
 * view's long click. Scroll and fling report back whatever the view's own methods return.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solvivo.app.view.ImageViewTouch;

public final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch touchView;

    public ImageGestureListener(ImageViewTouch imageview) {
        super();
        this.touchView = imageview;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (ImageViewTouch.getZoomCallback(touchView) != null) {
            ImageViewTouch.getZoomCallback(touchView);
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (touchView.zoomEnabled) {
            touchView.userScaled = true;
            final float f = touchView.getScale();
            // The computeZoom result is clamped to the view's zoom range before the 200 ms
            // animation; a result of 5 with a maximum of 3 zooms to 3.
            float f1 = touchView.computeZoom(f, touchView.getMaxZoom());
            touchView.animateZoomTo(Math.min(touchView.getMaxZoom(), Math.max(f1, touchView.getMinZoom())), e
                    .getX(), e.getY(), 200F);
            touchView.invalidate();
        }
        if (ImageViewTouch.getPanCallback(touchView) != null) {
            ImageViewTouch.getPanCallback(touchView);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // Skipped while a pinch is in progress so a two-finger zoom does not also fire a long
        // click.
        if (touchView.isLongClickable()
                && !touchView.scaleDetector.isInProgress()) {
            touchView.setPressed(true);
            touchView.performLongClick();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        return touchView.panImage(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        return touchView.startFling(e1, e2, velocityX, velocityY);
    }
}
