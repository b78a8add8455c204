/*
 * Runnable that starts the APK install through the activity, then tells its handler the download
 * has ended with arg1 3 and the text downend as obj; installApk runs before the message is queued.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.LoginActivity_New;

public final class DownloadEndTask implements Runnable {

    @Override
    public void run() {
        activity.installApk();
        Message r = activity.handler.obtainMessage();
        r.obj = "downend";
        r.arg1 = 3;
        activity.handler.sendMessage(r);
    }

    public DownloadEndTask(LoginActivity_New loginactivity_new) {
        activity = loginactivity_new;
    }

    final LoginActivity_New activity;
}
