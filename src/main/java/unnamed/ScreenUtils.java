/*
 * Reads the default display's size in pixels through WindowManager. logScreenSize logs the size
 * two ways, through the older Display getters and through DisplayMetrics, while the two getters
 * return the DisplayMetrics values alone.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {

	public static void logScreenSize(Context context) {

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		// Display.getWidth and getHeight are deprecated Android APIs; the DisplayMetrics values
		// below are logged beside them.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		Logger.debug("width", String.valueOf(width));
		Logger.debug("height", String.valueOf(height));

		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics fills the caller's DisplayMetrics with the display's pixel size, which can
		// leave out system bars.
		wm.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		Logger.debug("width2", String.valueOf(screenWidth));
		Logger.debug("height2", String.valueOf(screenHeight));
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Follows the current orientation, so width and height swap when the device rotates.
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

}
