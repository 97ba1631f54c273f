/*
 * Pairs a cached bitmap with its owning cache and a last-use time.
 */
package unnamed;

import android.graphics.Bitmap;

import com.solvivo.app.manager.cache.PictureCache;

/**
 * 缓存
 */
public final class CacheEntry {
    Bitmap bitmap;
    /**
     * Starts at zero; pool eviction drops the entries with the smallest value first.
     */
    long lastUsed;
    final PictureCache owner;

    CacheEntry(PictureCache cache, Bitmap bitmap) {
        super();
        this.lastUsed = 0;
        this.bitmap = null;
        this.owner = cache;
        this.bitmap = bitmap;
    }
}
