package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class BitmapImageHandler extends Handler {
    final CircleAsyncImageLoader loader;
    private final CircleAsyncImageLoader.BitmapCallback callback;
    private final ImageView imageView;

    BitmapImageHandler(final CircleAsyncImageLoader loader,
            final CircleAsyncImageLoader.BitmapCallback bmcall, final ImageView imgView) {
        this.loader = loader;
        callback = bmcall;
        imageView = imgView;
    }

    @Override
    public final void handleMessage(final Message message) {
        callback.onBitmapLoaded((Bitmap) message.obj, this.imageView);
    }

}
