/*
 * Wraps another Cache so that storing a key first evicts one existing key the comparator treats as
 * equal, keeping at most one entry per comparator class. Lookups, removal, clearing and key
 * listing pass straight to the delegate.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;

public final class ComparatorBoundedCache<K, V> implements Cache<K, V> {
	private final Cache<K, V> delegate;
	private final Comparator<K> maxAgeFinder;

	public ComparatorBoundedCache(Cache<K, V> delegate,
			Comparator<K> maxAgeFinder) {
		this.delegate = delegate;
		this.maxAgeFinder = maxAgeFinder;
	}

	@Override
	public final boolean put(K key, V value) {
		// The scan and eviction run under the delegate's lock; the insert below runs after the
		// lock is released.
		synchronized(delegate){
			K toRemove = null;
			Collection<K> keys=delegate.keys();
			for(K k : keys) {
				// Only the first key comparing equal to the new key is removed. For example, if
				// the comparator compares keys by their URL without its size suffix, storing a new
				// size of one URL drops the old size.
				if (this.maxAgeFinder.compare(key, k) == 0) {
					toRemove = k;
					break;
				}
			}

			if (toRemove != null) {
				this.delegate.remove(toRemove);
			}
		}

		return this.delegate.put(key, value);
	}

	@Override
	public final V get(K key) {
		return this.delegate.get(key);
	}

	@Override
	public final void remove(K key) {
		this.delegate.remove(key);
	}

	@Override
	public final void clear() {
		this.delegate.clear();
	}

	@Override
	public final Collection<K> keys() {
		return this.delegate.keys();
	}
}
