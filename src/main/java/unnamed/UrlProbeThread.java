/*
 * Probes one URL with NetworkUtils.checkUrl off the main thread and posts the result code as arg2,
 * with the URL as obj, to IndexActivity's handler; a result of 1 is the code StartupHandler's
 * first branch retries on.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.IndexActivity;

public final class UrlProbeThread extends Thread {
    final IndexActivity activity;
    private final String url;

    public UrlProbeThread(IndexActivity activity1, String s) {
        activity = activity1;
        url = s;
    }

    @Override
    public final void run() {
        int i = NetworkUtils.checkUrl(url);
        Message message = activity.handler.obtainMessage();
        message.obj = url;
        message.arg2 = i;
        activity.handler.sendMessage(message);
    }
}
