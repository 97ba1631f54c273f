/*
 * Holds one shared, thread-safe map of soft references that callers fill and read through
 * getSoftCache, and recycles bitmaps on request.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 二级图片缓存：从强引用缓存中淘汰的图片以软引用保存，内存紧张时由系统回收
 */
public final class SoftBitmapCache {
	private static final Map<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

	private SoftBitmapCache() {
	}

	public static Map<String, SoftReference<Bitmap>> getSoftCache() {
		return softCache;
	}

	/** 释放不再缓存的图片 */
	public static void releaseBitmap(Bitmap bitmap) {
		// Null and already recycled bitmaps are skipped, so repeated calls do nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
