package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class BitmapLoadThread extends Thread {
    final CircleAsyncImageLoader loader;
    private final String url;
    private final String cacheKey;
    private final Handler resultHandler;

    BitmapLoadThread(final CircleAsyncImageLoader loader, final String u,
            final String key, final Handler handler) {
        this.loader = loader;
        url = u;
        cacheKey = key;
        resultHandler = handler;
    }

    @Override
    public final void run() {
        final Bitmap bmp = loader.loadBitmapFile(url, cacheKey);

        loader.bitmapCache.put(cacheKey,
                new SoftReference<Bitmap>(bmp));
        final Message msg = resultHandler.obtainMessage(0, bmp);
        resultHandler.sendMessage(msg);

    }

}
