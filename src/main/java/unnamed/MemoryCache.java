package unnamed;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ImageLoader's memory cache: bitmaps by URL, least recently used first, kept under a quarter of
 * the heap. ImageLoader adds entries and keeps size (the bytes held) up to date, then calls
 * checkSize.
 */
final class MemoryCache {
	final Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
	long size = 0;
	private final long limit = Runtime.getRuntime().maxMemory() / 4;

	Bitmap get(String url) {
		return cache.get(url);
	}

	/** Drops the least recently used bitmaps until the cache fits its limit. */
	void checkSize() {
		synchronized (cache) {
			Iterator<Map.Entry<String, Bitmap>> it = cache.entrySet().iterator();
			while (size > limit && it.hasNext()) {
				size -= getSizeInBytes(it.next().getValue());
				it.remove();
			}
		}
	}

	static long getSizeInBytes(Bitmap bitmap) {
		return bitmap == null ? 0 : (long) bitmap.getRowBytes() * bitmap.getHeight();
	}
}
