package com.solvivo.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.AnimateScrollRunnable;
import unnamed.AnimateZoomRunnable;
import unnamed.ImageSetRunnable;

/**
 * An ImageView drawn through a matrix: a base matrix fits the picture to the view as the display
 * type says, and the support matrix holds the user's zoom and pan on top of it. A scale of 1 is
 * the fitted picture.
 */
public class ImageViewTouchBase extends ImageView {

	/** How the picture is fitted to the view before any zoom. */
	public enum DisplayType {
		NONE, FIT_TO_SCREEN, FIT_IF_BIGGER
	}

	/** Cubic easing with a start value of 0: the value moves from 0 to change over duration. */
	public static final class Easing {
		/**
		 * Starts at 0 and ends at change. Example: change 10, duration 300, time 150 gives t =
		 * -0.5 and 10 × 0.875 = 8.75.
		 */
		public double easeOut(double time, double change, double duration) {
			double t = time / duration - 1;
			return change * (t * t * t + 1);
		}

		/**
		 * Reaches exactly half of change at the midpoint. Example: change 10, duration 300, time
		 * 150 gives t = 1, then t = -1, and 5.
		 */
		public double easeInOut(double time, double change, double duration) {
			double t = time / (duration / 2);
			if (t < 1) {
				return change / 2 * t * t * t;
			}
			t -= 2;
			return change / 2 * (t * t * t + 2);
		}
	}

	public boolean userMoved = false;
	public boolean userScaled = false;
	public Handler handler = new Handler(Looper.getMainLooper());
	public Matrix supportMatrix = new Matrix();
	public Easing easing = new Easing();

	protected Matrix baseMatrix = new Matrix();
	protected final Matrix displayMatrix = new Matrix();
	protected final float[] matrixValues = new float[9];
	/**
	 * -1 means no bound was given. getMaxZoom then returns 3 and getMinZoom returns 1.
	 */
	protected float maxZoom = -1f;
	protected float minZoom = -1f;
	protected DisplayType displayType = DisplayType.NONE;
	private Runnable pendingImage;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	protected void init() {
		// The image matrix takes effect only with ScaleType.MATRIX, so every setImageMatrix call
		// depends on this.
		setScaleType(ScaleType.MATRIX);
	}

	public void setDisplayType(DisplayType type) {
		// Changing the type clears the user flags. The picture is refitted only if it exists and
		// the view already has a width.
		if (type != displayType) {
			userMoved = false;
			userScaled = false;
			displayType = type;
			if (getDrawable() != null && getWidth() > 0) {
				refitImage();
			}
			requestLayout();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		applyImageDrawable(drawable, null, -1f, -1f);
	}

	/**
	 * Sets the picture with an initial user matrix and zoom bounds (-1 for the defaults). Before
	 * the view has a size the call is kept and run at the next layout.
	 */
	public void applyImageDrawable(Drawable drawable, Matrix initialMatrix, float minScale, float maxScale) {
		// Before layout the width is 0. Only the last call made before layout is kept and run.
		if (getWidth() <= 0) {
			pendingImage = new ImageSetRunnable(this, drawable, initialMatrix, minScale, maxScale);
			return;
		}
		updateDrawable(drawable, initialMatrix, minScale, maxScale);
	}

	protected void updateDrawable(Drawable drawable, Matrix initialMatrix, float minScale, float maxScale) {
		super.setImageDrawable(drawable);
		// Both bounds must be given, or both go back to the defaults. Swapped values are put in
		// order.
		if (minScale != -1f && maxScale != -1f) {
			minZoom = Math.min(minScale, maxScale);
			maxZoom = Math.max(minScale, maxScale);
		} else {
			minZoom = -1f;
			maxZoom = -1f;
		}
		baseMatrix.reset();
		if (drawable != null) {
			fitBaseMatrix(drawable);
		}
		supportMatrix.reset();
		if (initialMatrix != null) {
			supportMatrix.set(initialMatrix);
		}
		userMoved = false;
		userScaled = false;
		setImageMatrix(getImageViewMatrix(supportMatrix));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// pendingImage is cleared before running, so a runnable that sets it again is not wiped
		// out. It runs after super.onLayout, when the size is known.
		if (pendingImage != null) {
			Runnable run = pendingImage;
			pendingImage = null;
			run.run();
		} else if (changed && getDrawable() != null) {
			refitImage();
		}
	}

	/** Fits the picture to the view again under the user's matrix, and centres it. */
	private void refitImage() {
		// supportMatrix is kept, so the user's zoom and pan carry over onto the new fit.
		baseMatrix.reset();
		fitBaseMatrix(getDrawable());
		setImageMatrix(getImageViewMatrix(supportMatrix));
		centerImage();
	}

	private void fitBaseMatrix(Drawable drawable) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float width = drawable.getIntrinsicWidth();
		float height = drawable.getIntrinsicHeight();
		// A zero size leaves baseMatrix at identity, which the caller has just reset.
		if (width <= 0 || height <= 0 || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		float scale = 1f;
		if (displayType != DisplayType.NONE) {
			// Example: a view of 1080x1920 and a picture of 540x480 give scale min(2, 4) = 2,
			// drawn 1080x960 and moved down by 480. FIT_IF_BIGGER caps the scale at 1, giving
			// 540x480 moved by (270, 720).
			scale = Math.min(viewWidth / width, viewHeight / height);
			if (displayType == DisplayType.FIT_IF_BIGGER) {
				scale = Math.min(1f, scale);
			}
		}
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
	}

	protected Matrix getImageViewMatrix(Matrix matrix) {
		// The returned matrix is the shared displayMatrix, overwritten by the next call. Callers
		// that need to keep it must copy it, as getCenter does.
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(matrix);
		return displayMatrix;
	}

	public float getScale() {
		// Reads only the x scale of supportMatrix, so it assumes uniform scale and no rotation. A
		// value of 1 is the fitted picture.
		supportMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	public float getMaxZoom() {
		return maxZoom == -1f ? 3f : maxZoom;
	}

	public float getMinZoom() {
		return minZoom == -1f ? 1f : minZoom;
	}

	public float getMaxScale() {
		return getMaxZoom();
	}

	public float getMinScale() {
		return getMinZoom();
	}

	public void zoomTo(float scale) {
		zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
	}

	public void zoomTo(float scale, float centerX, float centerY) {
		// Only the maximum is enforced. A scale below getMinZoom is applied as given.
		if (scale > getMaxZoom()) {
			scale = getMaxZoom();
		}
		// The factor is relative to the current scale. Example: at 2, a target of 3 gives delta
		// 1.5.
		float delta = scale / getScale();
		supportMatrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(getImageViewMatrix(supportMatrix));
		centerImage();
	}

	/** Zooms to scale about the point over durationMs, one eased step a frame. */
	public void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
		if (scale > getMaxZoom()) {
			scale = getMaxZoom();
		}
		float oldScale = getScale();
		// The runnable gets the start time, the change in scale and the starting scale, and steps
		// the zoom from these.
		handler.post(new AnimateZoomRunnable(this, durationMs, System.currentTimeMillis(), scale - oldScale,
				oldScale, centerX, centerY));
	}

	/** Called when an animated zoom ends. */
	public void onZoomChanged(float scale) {
		onZoomCompleted(scale);
	}

	protected void onZoomCompleted(float scale) {
	}

	public void panBy(double dx, double dy) {
		supportMatrix.postTranslate((float) dx, (float) dy);
		setImageMatrix(getImageViewMatrix(supportMatrix));
		centerImage();
	}

	/** Moves the picture by the distance, eased over 300 ms. */
	public void flingBy(float dx, float dy) {
		handler.post(new AnimateScrollRunnable(this, System.currentTimeMillis(), dx, dy));
	}

	public void moveBy(float dx, float dy) {
		// Does not call centerImage, because centerImage itself moves through here.
		supportMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix(supportMatrix));
	}

	/** Centres a picture smaller than the view and closes gaps at the edges of a larger one. */
	public void centerImage() {
		RectF offset = getCenter(supportMatrix);
		if (offset.left != 0 || offset.top != 0) {
			moveBy(offset.left, offset.top);
		}
	}

	/** The move (in left, top) that centres or edges the picture drawn with this matrix. */
	public RectF getCenter(Matrix matrix) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return new RectF(0, 0, 0, 0);
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		new Matrix(getImageViewMatrix(matrix)).mapRect(rect);
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float dx = 0;
		float dy = 0;
		// Example: a view 1000 high with a picture 600 high whose top is at 100 gives dy = 200 -
		// 100 = 100. A picture 1500 high whose top is at 50 gives dy = -50.
		if (rect.height() < viewHeight) {
			dy = (viewHeight - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		if (rect.width() < viewWidth) {
			dx = (viewWidth - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		return new RectF(dx, dy, 0, 0);
	}
}
