/*
 * Shows an image from a URL in an ImageView through Universal Image Loader's shared instance. With
 * logo false it builds options that skip memory and disk caching and decode as RGB_565. With logo
 * true it uses the loader's default options.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageDisplayHelper {
	private static DisplayImageOptions displayOptions = null;

	public static void displayImage(String url, ImageView iv, Boolean logo) {
		// logo is unboxed here, so a null Boolean throws NullPointerException.
		if (!logo) {
			// Built again on each call and stored in the static field.
			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisc(false)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			ImageLoader.getInstance().displayImage(url, iv, displayOptions);
		} else {
			ImageLoader.getInstance().displayImage(url, iv);
		}
	}
}
