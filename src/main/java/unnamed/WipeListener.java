/*
 * Wipe callback for the Text_Rubbler view that schedules a VibrateRunnable 500 ms after each wipe
 * event.
 */
package unnamed;

import android.os.Handler;

import com.android.orderlier.view.Text_Rubbler;
import com.android.orderlier0.ui.GuaGuaLeActivity;

public final class WipeListener implements Text_Rubbler.onWipeListener {
    final GuaGuaLeActivity activity;

    public WipeListener(GuaGuaLeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWipe(int paramInt) {
        try {
            // new Handler() binds to the calling thread's Looper. Any exception, such as on a
            // thread without a Looper, is swallowed, and nothing is scheduled.
            new Handler().postDelayed(new VibrateRunnable(this), 500);
        } catch (Exception e) {
        }
    }
}
