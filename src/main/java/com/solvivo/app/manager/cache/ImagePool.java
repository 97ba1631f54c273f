/*
 * Holds one cache pool for PictureCache. The table maps urls to CacheEntry and is checked with
 * containsKey in run. lock serialises disk access for the pool's type, and maxFileCount and
 * trimCount drive directory trimming in saveBitmap.
 */
package com.solvivo.app.manager.cache;

import java.util.Hashtable;

import unnamed.CacheEntry;

public class ImagePool extends Hashtable<String, CacheEntry> {
	private static final long serialVersionUID = 1L;
	final PictureCache owner;
	Object lock;

	public int maxSize;
	public int minSize;

	int maxFileCount;

	int trimCount;

	ImagePool(PictureCache cache, int max, int min, int maxFile, int trimCount) {
		this.owner = cache;
		this.lock = new Object();
		this.maxSize = max;
		this.maxFileCount = maxFile;
		this.minSize = min;
		this.trimCount = trimCount;
	}
}
