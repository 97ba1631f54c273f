/*
 * Holds a bitmap map capped at 10 entries that evicts the least recently used one, passing its
 * bitmap to SoftBitmapCache.releaseBitmap before removal.
 */
package com.solvivo.app.manager;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.SoftBitmapCache;

public final class ImageDownloader$2 extends LinkedHashMap<String, Bitmap> {
	private static final long serialVersionUID = -7190622541619388252L;

	/**
	 * Creates an access-ordered map.
	 */
	public ImageDownloader$2() {
		// The true flag orders entries by access, so get moves an entry to the newest end; 5 is
		// only the starting capacity.
		super(5, 0.75F, true);
	}

	/* (non-Javadoc)
	 * @see java.util.LinkedHashMap#removeEldestEntry(java.util.Map.Entry)
	 */
	@Override
	protected final boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
		if (size() > 10) {
			SoftBitmapCache.releaseBitmap(eldest.getValue());
			return true;
		}
		return false;
	}
}
