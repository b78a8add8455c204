package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Runs on the thread that created it, so onBitmapLoaded may touch the ImageView. message.obj is
 * null when loading failed.
 */
final class CallbackHandler extends Handler
{
    final RoundAsyncImageLoader loader;
    private final RoundAsyncImageLoader.BitmapCallback callback;
    private final ImageView imageView;

    CallbackHandler(RoundAsyncImageLoader loader, RoundAsyncImageLoader.BitmapCallback bitmapcallback, ImageView imageview)
    {
        super();
        this.loader = loader;
        callback = bitmapcallback;
        imageView = imageview;
    }

    @Override
    public final void handleMessage(Message message)
    {
        callback.onBitmapLoaded((Bitmap)message.obj, imageView);
    }
}
