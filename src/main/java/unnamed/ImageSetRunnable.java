/*
 * Holds a drawable, a matrix and minimum and maximum scales and hands them unchanged to the view's
 * applyImageDrawable when run, so setting an image can be deferred to whatever later executes this
 * Runnable.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.solvivo.app.view.ImageViewTouchBase;

public final class ImageSetRunnable implements Runnable {
    public ImageSetRunnable(ImageViewTouchBase touchBase,
            Drawable drawable, Matrix matrix, float fminscale, float fmaxscale) {
        base = touchBase;
        this.drawable = drawable;
        this.matrix = matrix;
        this.fminscale = fminscale;
        this.fmaxscale = fmaxscale;
    }

    final ImageViewTouchBase base;
    final Drawable drawable;
    final Matrix matrix;
    final float fminscale;
    final float fmaxscale;

    public final void run() {
        base.applyImageDrawable(drawable, matrix, fminscale, fmaxscale);
    }

}
