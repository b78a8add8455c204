/*
 * Implements java.util.Map on top of SimpleArrayMap's parallel hash and interleaved key/value
 * arrays, adding lazily built collection views and a bulk insert. The key, entry and value views
 * are created on first request through one shared MapCollections helper and cached in its fields,
 * so repeated calls return the same objects. putAll grows storage once up front and then inserts
 * each entry through put.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A {@link java.util.Map} backed by two arrays: one containing hash codes and one containing the interleaved key/value pairs.
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    /**
     * Null until the first view request; getCollection creates it then and reuses it afterwards.
     */
    MapCollections<K, V> collections;

	// Lazily creates the helper that provides the collection views
	private MapCollections<K, V> getCollection() {
		if (collections == null)
			collections = new BoundMapCollections(this);

		return collections;
	}

	@Override
	public Set<K> keySet() {
		MapCollections<K, V> mapCollections = getCollection();
		if (mapCollections.keySet == null)
			mapCollections.keySet = mapCollections.new KeySet();

		return mapCollections.keySet;
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		MapCollections<K, V> mapCollections = getCollection();
		if (mapCollections.entrySet == null)
			mapCollections.entrySet = mapCollections.new EntrySet();

		return mapCollections.entrySet;
	}

	@Override
	public java.util.Collection<V> values() {
		MapCollections<K, V> mapCollections = getCollection();
		if (mapCollections.values == null)
			mapCollections.values = mapCollections.new ValuesCollection();

		return mapCollections.values;
	}

	// Grows the backing arrays once before inserting all entries
	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		int size = this.size + map.size();
		if (this.hashes.length < size) {
			int[] hashes = this.hashes;
			Object[] array = this.array;
			super.allocArrays(size);
			if (this.size > 0) {
				System.arraycopy(hashes, 0, this.hashes, 0, this.size);
				// Keys and values are interleaved, so n entries occupy 2n slots; for example, size
				// 3 copies 6 array elements.
				System.arraycopy(array, 0, this.array, 0, (this.size << 1));
			}
			SimpleArrayMap.freeArrays(hashes, array, this.size);
		}
		// put still handles duplicate keys and any further growth; the preallocation above only
		// avoids repeated resizing when the keys are new.
		for (Entry<? extends K, ? extends V> entry : map.entrySet())
			put(entry.getKey(), entry.getValue());
	}

	public final boolean removeAllHelper(Collection<?> collection) {
		// Delegates to the static MapCollections.removeAllHelper with this map and returns its
		// boolean result unchanged.
		return MapCollections.removeAllHelper(this, collection);
	}
}
