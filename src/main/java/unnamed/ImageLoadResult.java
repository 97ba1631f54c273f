/*
 * Holder that bundles one image load outcome so it can travel as the single Observable argument.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 一次图片加载的结果，由ImageLoaderManager通知给观察者
 */
public final class ImageLoadResult {
	public String url;
	public Bitmap bitmap;
	public boolean success;

	public ImageLoadResult(String url, Bitmap bitmap, boolean success) {
		this.url = url;
		this.bitmap = bitmap;
		this.success = success;
	}
}
