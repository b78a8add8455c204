package unnamed;

/**
 * The views of one ArrayMap: MapCollections bound to the map it was made for.
 */
final class BoundMapCollections<K, V> extends MapCollections<K, V> {
    private final SimpleArrayMap<K, V> map;

    BoundMapCollections(SimpleArrayMap<K, V> map) {
        this.map = map;
    }

    @Override
    SimpleArrayMap<K, V> colGetMap() {
        return map;
    }
}
