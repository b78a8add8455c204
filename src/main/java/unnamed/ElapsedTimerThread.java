/*
 * Background loop that posts message 3 to the activity's handler about once a second while the
 * pending type is 1; ReportDraftHandler turns each tick into the mm:ss recording time.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class ElapsedTimerThread extends Thread {

    final ReportDraftActivity activity;

    public ElapsedTimerThread(ReportDraftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Sends a tick every second while recording is in progress
        while (ReportDraftActivity.getPendingType(activity) == 1) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException exception) {
                new ExceptionReporter(activity).reportException(exception);
                exception.printStackTrace();
            }
            Message message = ReportDraftActivity.getHandler(activity).obtainMessage();
            message.what = 3;
            ReportDraftActivity.getHandler(activity).sendMessage(message);
        }
        if (ReportDraftActivity.getPendingType(activity) == 0) {
        }
    }
}
