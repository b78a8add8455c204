/*
 * Worker thread that waits delayMillis (300 ms) and then posts a message with what = 2 to the
 * HIKVideoDetailActivity handler. VideoFavoriteHandler treats that code as the switch to
 * HIKVideoDetailMainActivity. An interrupt during the wait skips the message.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.android.orderlier0.ui.HIKVideoDetailActivity;

public final class DelayedSwitchThread extends Thread {
    final HIKVideoDetailActivity activity;
    private final int delayMillis;

    public DelayedSwitchThread(HIKVideoDetailActivity activity) {
        super();
        this.activity = activity;
        this.delayMillis = 300;
    }

    @Override
    public final void run() {
        try {
            Looper.prepare();
            Thread.sleep(this.delayMillis);
            Message localMessage = HIKVideoDetailActivity.getHandler(this.activity).obtainMessage();
            localMessage.what = 2;
            HIKVideoDetailActivity.getHandler(this.activity).sendMessage(localMessage);
            Looper.myLooper().quit();
            Looper.loop();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
