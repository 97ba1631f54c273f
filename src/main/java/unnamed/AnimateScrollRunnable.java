/*
 * Pans an ImageViewTouchBase by a total of (startX, startY) over 300 ms with ease-out timing,
 * re-posting itself on the view's handler until time is up, then moves the image by any offset
 * getCenter reports.
 */
package unnamed;

import android.graphics.RectF;

import com.solvivo.app.view.ImageViewTouchBase;

public final class AnimateScrollRunnable implements Runnable {
    final ImageViewTouchBase base;
    final double startX;
    final double startY;
    double lastX;
    double lastY;
    final double duration;
    /**
     * Must come from System.currentTimeMillis, since run measures elapsed time against that clock.
     */
    final long startTime;

    public AnimateScrollRunnable(ImageViewTouchBase touchBase, long elapse,
            double startX, double startY) {
        this.base = touchBase;
        this.duration = 300;
        this.startTime = elapse;
        this.startX = startX;
        this.startY = startY;
        this.lastX = 0F;
        this.lastY = 0F;
    }

    public final void run() {
        long now = System.currentTimeMillis();
        double currentTime = Math.min(duration, now - startTime);
        double dx = base.easing.easeOut(currentTime, startX, duration);
        double dy = base.easing.easeOut(currentTime, startY, duration);

        // Eased values are cumulative, so only the change since the last frame is applied; if x
        // goes from 50 to 80 between frames, the view pans by 30.
        base.panBy(dx - lastX, dy - lastY);

        lastX = dx;
        lastY = dy;
        if (currentTime < duration) {
            base.handler.post(this);
        } else {
            RectF centerRect = base.getCenter(base.supportMatrix);
            if (centerRect.left != 0 || centerRect.top != 0) {
                base.moveBy(centerRect.left, centerRect.top);
            }
        }
    }
}
