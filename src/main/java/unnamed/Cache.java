/*
 * Key-value cache contract: put reports whether the value was stored, and keys returns the current
 * keys.
 */
package unnamed;

import java.util.Collection;

/**
 * 内存缓存接口
 */
public interface Cache<K, V> {
	boolean put(K key, V value);

	V get(K key);

	void remove(K key);

	void clear();

	Collection<K> keys();
}
