/*
 * Applies pinch gestures to an ImageViewTouch, zooming around the gesture focus by the detector's
 * scale factor, and only while the view's doubleTapEnabled flag is set.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.solvivo.app.view.ImageViewTouch;

public final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ImageViewTouch touchView;
    protected boolean scaling = false;

    public ImageScaleListener(ImageViewTouch imageview) {
        super();
        touchView = imageview;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float spanDiff = detector.getCurrentSpan()
                - detector.getPreviousSpan();
        float scaleFactor = detector.getScaleFactor();
        float targetZoom = touchView.getScale() * scaleFactor;
        if (touchView.doubleTapEnabled) {
            // The first event only sets scaling, so zooming starts on the next event whose span
            // changed. Since onScale always returns true, each event's movement counts as handled
            // and is not carried over.
            if (scaling && spanDiff != 0) {
                touchView.userScaled = true;
                // The lower bound sits 0.1 below the minimum zoom, so with a minimum of 1 a pinch
                // toward 0.8 stops at 0.9.
                touchView.zoomTo(Math.min(touchView.getMaxZoom(), Math.max(
                        targetZoom, touchView.getMinZoom() - 0.1f)),
                        detector.getFocusX(), detector.getFocusY());
                touchView.scaleDirection = 1;
                touchView.invalidate();
            } else if (!scaling) {
                scaling = true;
            }
        }
        return true;
    }
}
