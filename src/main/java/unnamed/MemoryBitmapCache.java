/*
 * Keeps bitmaps as strong references in an access-ordered LinkedHashMap alongside the base cache's
 * own entries. get touches the map to mark an entry as recently used, and evictEntry removes and
 * returns the least recently accessed bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class MemoryBitmapCache extends BaseCache{
	/**
	 * Initial capacity 10, load factor 1.1, and accessOrder true, so iteration runs from least to
	 * most recently accessed. The map is wrapped for synchronized access.
	 */
	private final Map<String, Bitmap> bitmapMap = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.1f, true));
	
	@Override
	public void remove(Object key) {
		bitmapMap.remove((String)key);
		super.remove((String)key);	
	}

	@Override
	public boolean put(Object key, Object value) {
		boolean putted = false;
		// A bitmap is held strongly here only when the base cache accepts it.
		if(super.put((String)key, (Bitmap)value)){
			bitmapMap.put((String)key, (Bitmap)value);
			putted = true;			
		}
		return putted;
	}

	@Override
	protected int sizeOf(Object value) {
		Bitmap bitmap = (Bitmap)value;
		// Bytes per row times the number of rows; for example, a 100 px wide ARGB_8888 bitmap has
		// 400 bytes per row, so at 50 px high it counts as 20000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	@Override
	protected Object evictEntry() {
		return removeEldest();
	}

	@Override
	public Object get(Object key) {
		// Returns value, while updates it's position in the LinkedHashMap to be the most recently accessed
		Bitmap result = null;
		// The result is discarded; the lookup only moves the entry to the most recently used end.
		bitmapMap.get((String)key);				
		result = (Bitmap)super.get((String)key);		
		return result;
	}

	@Override
	protected Reference createReference(Object value) {	
		Bitmap bitmap = (Bitmap)value;
		// A WeakReference alone does not keep the bitmap from being collected; the strong
		// reference lives in bitmapMap.
		return new WeakReference<Bitmap>(bitmap);
	}
	
	public MemoryBitmapCache(int sizeLimit){
		super(sizeLimit);
	}

	@Override
	public void clear() {
		bitmapMap.clear();
		super.clear();
	}
	
	private Bitmap removeEldest(){	    
	    Bitmap oldestValue = null;
	    // Iterating over a synchronized map requires holding the map's own lock.
	    synchronized (bitmapMap) {
	    	Iterator<Entry<String, Bitmap>> iterator = bitmapMap.entrySet().iterator();	    	
			if(iterator.hasNext()){
				oldestValue = iterator.next().getValue();
				iterator.remove();
			}
	        return oldestValue;
	    }
	}

}
