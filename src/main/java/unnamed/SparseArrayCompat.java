package unnamed;

/**
 * Maps integer keys to objects.
 */
public final class SparseArrayCompat<E> implements Cloneable {
    /**
     * Sentinel put in place of removed values. While garbage is true such slots may exist, and
     * compact drops them.
     */
    private static final Object DELETED = new Object();
    private boolean garbage = false;

    /**
     * Creates a new SparseArray containing no mappings.
     */
    public SparseArrayCompat() {
        this((byte) 0);
    }

    private SparseArrayCompat(byte unused) {
		ArrayUtils.getVersion();
		
		// Starts with room for 13 mappings.
		mKeys = new int[13];
		mValues = new Object[13];
		mSize = 0;
	}
    
    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public final int size() {
        // size, keyAt and valueAt compact first, so indexes 0 to mSize-1 never land on a deleted
        // slot.
        if (garbage)
            compact();
        return mSize;
    }
    
    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     */
    public final int keyAt(int index) {
        if (garbage)
            compact();
        return mKeys[index];
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     */
    public final E valueAt(int index) {
        if (garbage)
            compact();
        return (E) mValues[index];
    }
    
    /**
     * Remove all mappings from this SparseArray.
     */
    public final void clear() {
        // Values are nulled so they can be collected. Keys are left in place, since mSize 0 hides
        // them.
        int n = mSize;
        Object[] values = mValues;
        
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        
        mSize = 0;
        garbage = false;
    }
    
    /**
     * Creates a copy of this SparseArray.
     * 
     * @return A copy of this SparseArray.
     */
    private SparseArrayCompat<E> copy() {
      SparseArrayCompat<E> sc = null;
      
      try {
        // The arrays are cloned so the copy never shares storage with this instance. The stored
        // values themselves are shared, not copied.
        sc = (SparseArrayCompat<E>) super.clone();
        sc.mKeys = mKeys.clone();
        sc.mValues = mValues.clone();
      } catch (CloneNotSupportedException ex) {
      }
      
      return sc;
    }
    
    /**
     * Creates a copy of this SparseArray.
     * 
     * @return A copy of this SparseArray.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation composes a string by iterating over its mappings. If
     * this map contains itself as a value, the string "(this Map)" will appear
     * in its place.
     */
    @Override
    public final String toString() {
        if (size() <= 0) {
            return "{}";
        }

        // Capacity estimate of 28 characters per mapping. Three mappings reserve 84 characters.
        StringBuilder buffer = new StringBuilder(mSize * 28);
        buffer.append('{');
        // Reads mSize directly, which is safe because size() above has already compacted.
        for (int i=0; i<mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // Guards against infinite recursion when the array holds itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
    
    private void compact() {
        int n = mSize;
        int[] keys = mKeys;
        Object[] values = mValues;
        
        int o = 0;
        
        // Stable in-place compaction: with keys [1,2,3] and 2 deleted, the result is [1,3] and
        // mSize 2. Vacated value slots are nulled.
        for (int i = 0; i < n; i++) {
        	Object val = values[i];
		
        	if (val != DELETED) {
        		if (i != o) {
        			keys[o] = keys[i];
        			values[o] = val; 
        			values[i] = null;
        		}
        		
        		o++;
        	}
        }
        
        garbage = false;
        mSize = o;
    }
    
    private int[] mKeys;
    private Object[] mValues;
    private int mSize;
}
