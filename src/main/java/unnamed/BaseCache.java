/*
 * A size-bounded cache that stores values behind references chosen by a subclass and records each
 * key's size in a parallel map. put makes room by asking the subclass which value to evict, then
 * drops the entry holding that value. All map and total-size updates run under the instance lock.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 限制总大小的内存缓存：值以引用保存，超出上限时由子类选出要淘汰的值
 */
public abstract class BaseCache<K, V> implements Cache<K, V> {
	private final Map<K, Reference<V>> references = new HashMap<K, Reference<V>>();
	private final Map<K, Integer> sizes = new HashMap<K, Integer>();
	private final int sizeLimit;
	/**
	 * The sum of every size in sizes, kept in step by forget, forgetValue, put and clear.
	 */
	private int cacheSize;

	public BaseCache(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	@Override
	public boolean put(K key, V value) {
		// sizeOf runs outside the lock.
		int valueSize = sizeOf(value);
		// 单个值超过上限时不缓存
		if (valueSize > sizeLimit) {
			return false;
		}
		synchronized (this) {
			// Replacing a key first subtracts its old size. For example, re-putting a size-4 value
			// under a full limit of 10 frees those 4 before any eviction.
			forget(key);
			while (cacheSize + valueSize > sizeLimit) {
				V evicted = evictEntry();
				// A null from evictEntry stops evicting, and the value is stored anyway, so
				// cacheSize can end above sizeLimit.
				if (evicted == null) {
					break;
				}
				// The evicted value is matched by identity (==) against each referent, and only
				// the first matching entry is removed.
				forgetValue(evicted);
			}
			references.put(key, createReference(value));
			sizes.put(key, Integer.valueOf(valueSize));
			cacheSize += valueSize;
		}
		return true;
	}

	@Override
	public synchronized V get(K key) {
		Reference<V> reference = references.get(key);
		// Returns null both for a missing key and for a reference whose value has been cleared; in
		// the second case the entry and its size stay until the key is removed.
		return reference == null ? null : reference.get();
	}

	@Override
	public synchronized void remove(K key) {
		forget(key);
	}

	@Override
	public synchronized void clear() {
		references.clear();
		sizes.clear();
		cacheSize = 0;
	}

	@Override
	public synchronized Collection<K> keys() {
		return new ArrayList<K>(references.keySet());
	}

	private void forget(K key) {
		references.remove(key);
		Integer size = sizes.remove(key);
		if (size != null) {
			cacheSize -= size.intValue();
		}
	}

	private void forgetValue(V value) {
		Iterator<Map.Entry<K, Reference<V>>> iterator = references.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<K, Reference<V>> entry = iterator.next();
			if (entry.getValue().get() == value) {
				iterator.remove();
				Integer size = sizes.remove(entry.getKey());
				if (size != null) {
					cacheSize -= size.intValue();
				}
				return;
			}
		}
	}

	/** 值占用的大小 */
	protected abstract int sizeOf(V value);

	/** 选出并移除要淘汰的值，没有可淘汰的返回null */
	protected abstract V evictEntry();

	/** 保存值所用的引用 */
	protected abstract Reference<V> createReference(V value);
}
