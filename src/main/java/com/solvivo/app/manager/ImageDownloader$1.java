/*
 * Keeps bitmaps in a strong map capped at 20 entries, ordered by insertion, so the entry put
 * earliest is evicted first. The evicted bitmap is not dropped: it is wrapped in a SoftReference
 * and stored in SoftBitmapCache's soft cache under the same key.
 */
package com.solvivo.app.manager;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.SoftBitmapCache;

public class ImageDownloader$1 extends LinkedHashMap<String, Bitmap> {
	private static final long serialVersionUID = -7190622541619388252L;

	/* (non-Javadoc)
	 * @see java.util.LinkedHashMap#removeEldestEntry(java.util.Map.Entry)
	 */
	@Override
	protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
		if (size() > 20) {
			// move the evicted bitmap into the soft-reference cache
			SoftBitmapCache.getSoftCache().put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
			return true;
		}
		return false;
	}
}
