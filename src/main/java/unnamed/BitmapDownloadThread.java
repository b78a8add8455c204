package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class BitmapDownloadThread extends Thread
{
    final RoundAsyncImageLoader loader;
    private final String url;
    private final String cacheKey;
    private final Handler handler;

    BitmapDownloadThread(RoundAsyncImageLoader loader, String url, String cacheKey, Handler handler)
    {
        super();
        this.loader = loader;
        this.url = url;
        this.cacheKey = cacheKey;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        Bitmap bitmap = loader.loadBitmapFile(url, cacheKey);
        // A null result is cached too. loadBitmap treats an empty reference as a miss, so the next
        // request loads again.
        loader.bitmapCache.put(cacheKey, new SoftReference<Bitmap>(bitmap));

        // The receiving handler ignores what and passes obj straight to the callback.
        Message message = handler.obtainMessage(0, bitmap);
        handler.sendMessage(message);
    }
}
