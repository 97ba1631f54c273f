package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide target for a loaded bitmap: hands it to onLoaded.
 */
public abstract class BitmapLoadCallback extends SimpleTarget<Bitmap> {
	public abstract void onLoaded(Object bitmap);

	@Override
	public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
		// The bitmap is passed as an Object, and receivers cast it back.
		onLoaded(resource);
	}
}
