/*
 * Worker thread that sends one message to the HIKVideoDetailActivity handler with what = 0 and a
 * null obj. Since it carries no data, the what code alone is the signal.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.HIKVideoDetailActivity;

public final class FavoriteRefreshThread extends Thread {
    final HIKVideoDetailActivity activity;

    public FavoriteRefreshThread(HIKVideoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message localMessage = HIKVideoDetailActivity.getHandler(this.activity).obtainMessage();
        localMessage.obj = null;
        localMessage.what = 0;
        HIKVideoDetailActivity.getHandler(this.activity).sendMessage(localMessage);
    }
}
