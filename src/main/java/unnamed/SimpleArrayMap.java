package unnamed;

import java.util.Map;

// A mapping from Objects to Objects.
public class SimpleArrayMap<K, V> {
	// Caches of small array objects to avoid spamming garbage. The cache
	// Object[] variable is a pointer to a linked list of array objects.
	// The first entry in the array is a pointer to the next array in the
	// list; the second entry is a pointer to the int[] hash code array for it.
	static Object[] cache ;
	/**
	 * Number of arrays in the linked cache list above, capped at 10 by freeArrays.
	 */
	static int cacheSize;
	static  Object[] twiceBaseCache ;
	static int twiceBaseCacheSize ;

	// Hashes of keys
    int[] hashes;
	
	// Keys and values, stored interleaved: the key of entry i is at 2*i,
	// its value at 2*i+1.
	Object[] array;

	// The current number of mappings in the ArrayMap.
	int size;

	// Create a new empty ArrayMap. The default capacity of an array map is 0,
	// and will grow once items are added to it.
	public SimpleArrayMap() {
		this.hashes = ArrayUtils.EMPTY_INTS;
		this.array = ArrayUtils.EMPTY_OBJECTS;
		this.size = 0;
	}


	/**
	 * Entries stay sorted by ascending hash over the first size slots, so equal hashes sit next to
	 * each other. The method returns the entry index if found, else ~insertion point.
	 */
	private int indexOf(Object key, int hash) {
		final int N = size;

		// Important fast case: if nothing is in here, nothing to look for.
		if (N == 0) {
			return ~0;
		}

		int index = ArrayUtils.binarySearch(this.hashes, N, hash);

		// If the hash code wasn't found, then we have no entry for this key.
		if (index < 0) {
			return index;
		}

		// If the key at the returned index matches, that's what we want.
		if (key.equals(array[index << 1])) {
			return index;
		}

		// Search for a matching key after the index.
		int end;
		for (end = index + 1; end < N && this.hashes[end] == hash; end++) {
			if (key.equals(array[end << 1])) return end;
		}

		// Search for a matching key before the index.
		for (int i = index - 1; i >= 0 && this.hashes[i] == hash; i--) {
			if (key.equals(array[i << 1])) return i;
		}

		// Key not found -- return negative value indicating where a
		// new entry for this key should go. We use the end of the
		// hash chain to reduce the number of array entries that will
		// need to be copied when inserting.
		return ~end;
	}
	/**
	 * A null key is stored with hash 0. Any non-null key whose hashCode is 0 shares the same
	 * chain, so keys are compared against null by identity.
	 */
	private int indexOfNull() {
		final int N = size;

		// Important fast case: if nothing is in here, nothing to look for.
		if (N == 0) {
			return ~0;
		}

		int index = ArrayUtils.binarySearch(this.hashes, N, 0);

		// If the hash code wasn't found, then we have no entry for this key.
		if (index < 0) {
			return index;
		}

		// If the key at the returned index matches, that's what we want.
		if (null == array[index << 1]) {
			return index;
		}

		// Search for a matching key after the index.
		int end;
		for (end = index + 1; end < N && this.hashes[end] == 0; end++) {
			if (null == array[end << 1]) return end;
		}

		// Search for a matching key before the index.
		for (int i = index - 1; i >= 0 && this.hashes[i] == 0; i--) {
			if (null == array[i << 1]) return i;
		}

		// Key not found -- return negative value indicating where a
		// new entry for this key should go. We use the end of the
		// hash chain to reduce the number of array entries that will
		// need to be copied when inserting.
		return ~end;
	}

	 
	 /**
	  * Only capacities 4 and 8 come from the caches. Reused arrays had slots 0 and 1 used as list
	  * links, so those are nulled before use. Other sizes are always freshly allocated.
	  */
	 final void allocArrays(final int size) {
		if (size == 8) {
			synchronized (SimpleArrayMap.class) {
				if (twiceBaseCache != null) {
					final Object[] array = twiceBaseCache;
					this.array = array;
					twiceBaseCache = (Object[]) array[0];
					this.hashes = (int[]) array[1];
					array[0]=array[1] = null;
					twiceBaseCacheSize--;
					return;
				}
			}
		} else if (size == 4) {
			synchronized (SimpleArrayMap.class) {
				if (cache != null) {
					final Object[] array = cache;
					this.array = array;
					cache = (Object[]) array[0];
					this.hashes = (int[]) array[1];
					array[0]=array[1] = null;
					cacheSize--;

					return;
				}
			}
		}

		this.hashes = new int[size];
		this.array = new Object[size << 1];
	}

	/**
	 * Only arrays of capacity 4 or 8 are kept, at most 10 of each. Slot 0 links to the next cached
	 * array and slot 1 holds its hashes. Key/value slots from 2 up are cleared. For example, size
	 * 3 clears slots 5 down to 2.
	 */
	static void freeArrays(final int[] hashes, final Object[] array,
			final int size) {
		if (hashes.length == 8) {
			synchronized (SimpleArrayMap.class) {
				if (twiceBaseCacheSize < 10) {
					array[0] = twiceBaseCache;
					array[1] = hashes;
					for (int i = (size << 1) - 1; i >= 2; i--) {
						array[i] = null;
					}
					twiceBaseCache = array;
					twiceBaseCacheSize++;
				}
			}
		} else if (hashes.length == 4) {
			synchronized (SimpleArrayMap.class) {
				if (cacheSize < 10) {
					array[0] = cache;
					array[1] = hashes;
					for (int i = (size << 1) - 1; i >= 2; i--) {
						array[i] = null;
					}
					cache = array;
					cacheSize++;
				}
			}
		}
	}

	// Make the ArrayMap empty, returning its arrays to the cache.
	public void clear() {
		if (size != 0) {
			freeArrays(this.hashes, this.array, size);
			this.hashes = ArrayUtils.EMPTY_INTS;
			this.array = ArrayUtils.EMPTY_OBJECTS;
			size = 0;
		}
	}

	// Check whether a key exists in the array.
	//
	// Parameters: key The key to check.
	//
	// Returns true if the key exists, else false.
	public boolean containsKey(Object key) {
		return indexOfKey(key) >= 0;
	}

	public final int indexOfKey(Object key) {
		return key == null ? indexOfNull() : indexOf(key, key.hashCode());
	}

	/**
	 * Returns the entry index, not the array slot. A match at slot 3 gives entry 1. Returns -1
	 * when absent.
	 */
	final int indexOfValue(Object value) {
		final int N = size * 2;
		final Object[] array = this.array;
		if (value == null) {
			for (int i = 1; i < N; i += 2) {
				if (array[i] == null) {
					return i >> 1;
				}
			}
		} else {
			for (int i = 1; i < N; i += 2) {
				if (value.equals(array[i])) {
					return i >> 1;
				}
			}
		}
		return -1;
	}

	/*
	 * Check whether a value exists in the array. This requires a linear search
	 * through the entire array. Parameters : value The value to check. Returns true
	 * if the value exists, else false.
	 */
	public boolean containsValue(Object value) {
		return indexOfValue(value) >= 0;
	}

	// Retrieve a value from the array.
	//
	// Parameters: key The key of the value to retrieve.
	//
	//Returns the value stored in the array for which the key matches key, or null
	// if there is no such key.
	@SuppressWarnings("unchecked")
	public V get(Object key) {
		int index = indexOfKey(key);
		return index >= 0 ? (V) array[(index << 1) + 1] : null;
	}

	/*
	 * Return the key at the given index in the array. Parameters: index The desired
	 * index, must be between 0 and {@link #size()}-1. Returns the key stored at the
	 * given index.
	 */
	@SuppressWarnings("unchecked")
	public final K keyAt(int index) {
		return (K) array[index << 1];
	}

	/*
	 * Return the value at the given index in the array. Parameters: index The
	 * desired index, must be between 0 and {@link #size()}-1. Returns the value
	 * stored at the given index.
	 */
	@SuppressWarnings("unchecked")
	public final V valueAt(int index) {
		return ((V) array[(index << 1) + 1]);
	}

	/*
	 * Set the value at a given index in the array. Parameters: index The desired
	 * index, must be between 0 and {@link #size()}-1. value The new value to store
	 * at this index. Returns the previous value at the given index.
	 */
	@SuppressWarnings("unchecked")
	public final V setValueAt(int index, V value) {
		index = (index << 1) + 1;
		V old = (V) array[index];
		array[index] = value;
		return old;
	}

	// Return true if the array map contains no items.
	public boolean isEmpty() {
		// A size of 0 means the map is empty.
		return size <= 0;
	}

	// Add a new value to the array.
	//
	// Parameters : key The key the value is stored under.
	// value The value to store for the key.
	// Returns Returns the old value that was stored for the given key,
	// or null if there was no such key.
	@SuppressWarnings("unchecked")
	public V put(K key, V value) {
		final int hash;
		int index;
		if (key == null) {
			hash = 0;
			index = indexOfNull();
		} else {
			hash = key.hashCode();
			index = indexOf(key, hash);
		}
		if (index >= 0) {
			index = (index << 1) + 1;
			final V old = (V) array[index];
			array[index] = value;
			return old;
		}

		// Turns the negative search result back into the insertion point.
		index = ~index;
		if (size >= this.hashes.length) {
			// Growth goes 0→4, 4→8, then by half. For example, size 8 grows to 12 and size 12 to
			// 18.
			final int n = size >= 8 ? size
					+ (size >> 1)
					: size >= 4 ? 8
							: 4;

			final int[] ohashes = this.hashes;

			final Object[] oarray = this.array;
			allocArrays(n);

			if (this.hashes.length > 0) {
				System.arraycopy(ohashes, 0, this.hashes, 0, ohashes.length);
				System.arraycopy(oarray, 0, array, 0, oarray.length);
			}

			// The old arrays go back to the cache only if their capacity is 4 or 8.
			freeArrays(ohashes, oarray, size);
		}

		// Shifts later entries up one place to open a gap, which keeps the hash order intact.
		if (index < size) {
			System.arraycopy(this.hashes, index, this.hashes, index + 1, size
					- index);
			System.arraycopy(array, index << 1, array, index + 1 << 1,
					(size - index) << 1);
		}

		this.hashes[index] = hash;
		array[index << 1] = key;
		array[(index << 1) + 1] = value;
		size++;
		return null;
	}

	/*
	 * Remove an existing key from the array map. Parameters: key The key of the
	 * mapping to remove. Returns Returns the value that was stored under the key,
	 * or null if there was no such key.
	 */
	@SuppressWarnings("unchecked")
	public V remove(Object key) {
		int index = indexOfKey(key);
		return index >= 0 ? removeAt(index) : null;
	}

	/*
	 * Remove the key/value mapping at the given index. Parameters : index The
	 * desired index, must be between 0 and {@link #size()}-1. Returns : Returns the
	 * value that was stored at this index.
	 */
	@SuppressWarnings("unchecked")
	public final V removeAt(int index) {
		final Object old = array[(index << 1) + 1];
		if (size <= 1) {
			// Now empty.
			freeArrays(this.hashes, array, size);
			this.hashes = ArrayUtils.EMPTY_INTS;
			array = ArrayUtils.EMPTY_OBJECTS;
			size = 0;
		} else {
			// Shrinks when under a third full, never below 8. For example, capacity 18 with 5
			// entries becomes 8, and capacity 36 with 10 entries becomes 15.
			if (this.hashes.length > 8
					&& size < this.hashes.length / 3) {
				// Shrunk enough to reduce size of arrays. We don't allow
				// it to shrink smaller than 8 to avoid
				// flapping between that and 4.
				final int n = size > 8 ? size
						+ (size >> 1) : 8;

				final int[] ohashes = this.hashes;

				final Object[] oarray = array;
				allocArrays(n);
				// Size is decremented first, so the copies below use the new count.
				size--;

				if (index > 0) {
					System.arraycopy(ohashes, 0, this.hashes, 0, index);
					System.arraycopy(oarray, 0, array, 0, index << 1);
				}

				if (index < size) {
					System.arraycopy(ohashes, index + 1, this.hashes, index,
							size - index);
					System.arraycopy(oarray, index + 1 << 1, array, index << 1,
							size - index << 1);
				}
			} else {
				size--;
				if (index < size) {
					System.arraycopy(this.hashes, index + 1, this.hashes, index,
							size - index);

					System.arraycopy(array, index + 1 << 1, array, index << 1,
							size - index << 1);
				}
				// The vacated last pair is cleared so the removed objects are not kept reachable.
				array[size << 1] = null;
				array[(size << 1) + 1] = null;
			}
		}
		return (V) old;
	}

	/*
	 * Return the number of items in this array map. Returns the number of items in
	 * this array map.
	 */
	public int size() {
		return size;
	}

	/*
	 * Equal to any Map holding the same key/value mappings; always false if the
	 * other object does not implement the {@link java.util.Map} interface.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (object instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) object;
			if (size() != map.size()) {
				return false;
			}

			// Lookups on the other map can throw for null keys or foreign key types. Either case
			// counts as not equal.
			try {
				for (int i = 0; i < size; i++) {
					K key = keyAt(i);
					V mine = valueAt(i);
					Object theirs = map.get(key);
					if (mine == null) {
						// A null value only matches if the other map really holds the key, not if
						// the key is simply absent.
						if (theirs != null || !map.containsKey(key)) {
							return false;
						}
					} else if (!mine.equals(theirs)) {
						return false;
					}
				}
			} catch (NullPointerException ignored) {
				return false;
			} catch (ClassCastException ignored) {
				return false;
			}
			return true;
		}
		return false;
	}

	/*
	 * Sums, for each entry, the key's hash code XORed with the value's hash code.
	 */
	@Override
	public int hashCode() {
		// The stored hash is key.hashCode(), or 0 for null, so the sum follows the java.util.Map
		// hashCode rule.
		final int[] hashes = this.hashes;
		final Object[] array = this.array;
		final int M = size;
		int h = 0;
		for (int i = 0, v = 1; i < M; i++, v += 2) {
			final Object value = array[v];

			final int hash = hashes[i];

			h += hash ^ (value == null ? 0 : value.hashCode());
		}
		return h;
	}

	@Override
	public String toString() {
		if (isEmpty()) {
			return "{}";
		}

		final StringBuilder sb = new StringBuilder(size * 28);
		sb.append('{');
		for (int i = 0; i < size; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			final K key = keyAt(i);
			// A self-reference is printed as a placeholder to avoid endless recursion.
			if (key != this) {
				sb.append(key);
			} else {
				sb.append("(this Map)");
			}
			sb.append('=');
			final V value = valueAt(i);
			if (value != this) {
				sb.append(value);
			} else {
				sb.append("(this Map)");
			}
		}
		sb.append('}');
		return sb.toString();
	}

}
