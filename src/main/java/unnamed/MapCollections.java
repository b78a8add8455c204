package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The key, value and entry views that ArrayMap hands out, each made once and kept in its field.
 * They read and write the map that colGetMap names, slot by slot.
 */
abstract class MapCollections<K, V> {
    KeySet keySet;
    EntrySet entrySet;
    ValuesCollection values;

    abstract SimpleArrayMap<K, V> colGetMap();

    /** Removes each key of the collection; true if the map lost any mapping. */
    static <K, V> boolean removeAllHelper(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        return size != map.size();
    }

    /** Walks the map's slots in index order; remove drops the slot last returned. */
    abstract class SlotIterator<T> implements Iterator<T> {
        int index;
        boolean removable;

        abstract T at(int i);

        public final boolean hasNext() {
            return index < colGetMap().size();
        }

        public final T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            removable = true;
            return at(index++);
        }

        public final void remove() {
            if (!removable) {
                throw new IllegalStateException();
            }
            removable = false;
            colGetMap().removeAt(--index);
        }
    }

    final class KeySet extends AbstractSet<K> {
        public Iterator<K> iterator() {
            return new SlotIterator<K>() {
                K at(int i) {
                    return colGetMap().keyAt(i);
                }
            };
        }

        public int size() {
            return colGetMap().size();
        }
    }

    final class ValuesCollection extends AbstractCollection<V> {
        public Iterator<V> iterator() {
            return new SlotIterator<V>() {
                V at(int i) {
                    return colGetMap().valueAt(i);
                }
            };
        }

        public int size() {
            return colGetMap().size();
        }
    }

    /** Its entries write setValue through to the map's slot. */
    final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        public Iterator<Map.Entry<K, V>> iterator() {
            return new SlotIterator<Map.Entry<K, V>>() {
                Map.Entry<K, V> at(final int i) {
                    return new AbstractMap.SimpleEntry<K, V>(colGetMap().keyAt(i), colGetMap().valueAt(i)) {
                        public V setValue(V value) {
                            super.setValue(value);
                            return colGetMap().setValueAt(i, value);
                        }
                    };
                }
            };
        }

        public int size() {
            return colGetMap().size();
        }
    }
}
