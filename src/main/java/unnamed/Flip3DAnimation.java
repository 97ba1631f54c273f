/*
 * Rotates a view about the vertical axis from 0 to 360 degrees over the animation's run. The pivot
 * is the x position passed to the constructor, with y at zero.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Full 360 degree rotation around the Y axis, pivoting at the given x position.
public final class Flip3DAnimation extends Animation
{
	public Flip3DAnimation(float centerX)
	{
		startAngle = 0.0F;
		endAngle = 360.0F;
		this.centerX = centerX;
		centerY = 0.0F;
		depth = 0.0F;
		forward = true;
	}

	private Camera camera;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final float endAngle;
	private final boolean forward;
	private final float startAngle;

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight)
	{
		super.initialize(width, height, parentWidth, parentHeight);
		// The camera is built here, so applyTransformation relies on the framework calling
		// initialize first.
		camera = new Camera();
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation)
	{
		float start = this.startAngle;
		// The angle grows linearly with interpolated time; at 0.5 it is 180 degrees.
		float angle = (this.endAngle - this.startAngle) * interpolatedTime + start;
		float pivotX = this.centerX;
		float pivotY = this.centerY;
		Camera camera = this.camera;
		Matrix matrix = transformation.getMatrix();
		camera.save();
		if (this.forward)
			camera.translate(0.0F, 0.0F, this.depth * interpolatedTime);
		else
			camera.translate(0.0F, 0.0F, this.depth * (1.0F - interpolatedTime));
		camera.rotateY(angle);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the pivot to the origin before the camera matrix and back after it makes the turn
		// happen around centerX instead of the left edge.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}
}
