/*
 * Runs the activity's APK install step, then posts a message to HelpActivity's handler whose obj
 * is a five-slot string array holding "13" in its first slot and null in the rest; arg1 is left at
 * 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.HelpActivity;

public final class UpdateCheckRunnable
    implements Runnable {
    final HelpActivity activity;

    public UpdateCheckRunnable(HelpActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        activity.installApk();
        Message message = HelpActivity.getHandler(activity).obtainMessage();
        String as[] = new String[5];
        as[0] = "13";
        message.obj = as;
        HelpActivity.getHandler(activity).sendMessage(message);
    }
}
