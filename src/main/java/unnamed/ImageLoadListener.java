/*
 * Callback for a finished image load; success is false when the load for that url failed.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 图片加载回调
 */
public interface ImageLoadListener {
	void onImageLoaded(String url, Bitmap bitmap, boolean success);
}
