/*
 * Opens HIKVideoDetailActivity from HIKVideoDetailMainActivity after a 300 ms sleep on a worker
 * thread, then finishes the main screen. If the sleep is interrupted, the trace is printed and no
 * screen switch happens.
 */
package unnamed;

import android.content.Intent;
import android.os.Looper;

import com.android.orderlier0.ui.HIKVideoDetailActivity;
import com.android.orderlier0.ui.HIKVideoDetailMainActivity;

import java.util.ArrayList;

public final class DelayedOpenThread extends Thread {
    final HIKVideoDetailMainActivity activity;
    private final int delayMillis;

    public DelayedOpenThread(HIKVideoDetailMainActivity activity) {
        super();
        this.activity = activity;
        this.delayMillis = 300;
    }

    @Override
    public final void run() {
        try {
            Looper.prepare();
            Thread.sleep(this.delayMillis);
            Intent localIntent = new Intent(this.activity, HIKVideoDetailActivity.class);
            // The camera list, current index and share type use the keys list, current and
            // share_type. VideoItemClickListener and VideoFavoriteHandler send the same keys.
            localIntent.putParcelableArrayListExtra("list", (ArrayList) HIKVideoDetailMainActivity.getCameraInfoList(this.activity));
            localIntent.putExtra("current", this.activity.current);
            localIntent.putExtra("share_type", HIKVideoDetailMainActivity.getShareType(this.activity));
            this.activity.startActivity(localIntent);
            this.activity.finish();
            Looper.myLooper().quit();
            Looper.loop();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
