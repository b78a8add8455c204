package unnamed;

/**
 * The views of one ArrayMap: MapCollections bound to the map it was made for.
 */
final class MapCollectionsEntrySet<K, V> extends MapCollections<K, V> {
    private final ArrayMap2<K, V> map;

    MapCollectionsEntrySet(ArrayMap2<K, V> map) {
        this.map = map;
    }

    @Override
    ArrayMap2<K, V> colGetMap() {
        return map;
    }
}
