/*
 * Animates the view's zoom from the scale in lastZoom by a further startZoom over the given
 * duration with ease-in-out timing, re-posting itself each frame, then reports the final scale and
 * recenters the image.
 */
package unnamed;

import com.solvivo.app.view.ImageViewTouchBase;

public final class AnimateZoomRunnable implements Runnable {
    final ImageViewTouchBase base;
    final float startZoom;
    final float lastZoom;
    final long startTime;
    final float duration;
    final float centerX;
    final float centerY;

    public AnimateZoomRunnable(ImageViewTouchBase touchBase, float duration,
            long elapse, float dzoom, float zoomscale, float fcenterX,
            float fcenterY) {
        base = touchBase;
        this.duration = duration;
        startTime = elapse;
        startZoom = dzoom;
        lastZoom = zoomscale;
        centerX = fcenterX;
        centerY = fcenterY;
    }

    public final void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(duration, now - startTime);
        float targetZoom = (float) base.easing.easeInOut(currentMs, startZoom,
                duration);
        // zoomTo takes an absolute scale, so the eased change is added to the starting scale;
        // clamping currentMs means the last frame evaluates the easing at exactly duration.
        base.zoomTo(lastZoom + targetZoom, centerX, centerY);
        if (currentMs < duration) {
            base.handler.post(this);
        } else {
        	base.onZoomChanged(base.getScale());
        	base.centerImage();
        }
    }
}
