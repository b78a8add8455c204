/*
 * Runnable posted by WipeListener that acts only while the activity's result view is null. It
 * requests share tips, vibrates once (100 ms off, 400 on, 100 off, 400 on, where -1 means no
 * repeat) and shows the result dialog.
 */
package unnamed;

import android.os.Vibrator;

import com.android.orderlier0.ui.GuaGuaLeActivity;

final class VibrateRunnable implements Runnable {
    final WipeListener listener;

    VibrateRunnable(WipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (GuaGuaLeActivity.getResultView(listener.activity) == null) {
            GuaGuaLeActivity.requestShareTips(listener.activity);
            ((Vibrator) listener.activity.getSystemService("vibrator")).vibrate(new long[] { 100L, 400L, 100L, 400L }, -1);
            GuaGuaLeActivity.showResultDialog(listener.activity);
        }
    }
}
