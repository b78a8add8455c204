/*
 * Drives the recording timer. While the activity's record state is 1, it sleeps one second and
 * then posts message 3, which UploadMessageHandler turns into a one-second increment and an mm:ss
 * label.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

public final class RecordTimerThread extends Thread {
    final ReportRecordDetailActivity activity;

    public RecordTimerThread(final ReportRecordDetailActivity reportRecordDetailActivity) {
        super();
        this.activity = reportRecordDetailActivity;
    }

    @Override
    public final void run() {
        // Tick once per second while recording is active
        while (ReportRecordDetailActivity.getRecordState(activity) == 1) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt is reported and printed but does not end the loop, and message 3 is
                // still sent for that pass.
                new ExceptionReporter(activity).reportException(e);
                e.printStackTrace();
            }
            final Message obtainMessage = ReportRecordDetailActivity.getHandler(activity).obtainMessage();
            obtainMessage.what = 3;
            ReportRecordDetailActivity.getHandler(activity).sendMessage(obtainMessage);
        }
        if (ReportRecordDetailActivity.getRecordState(activity) == 0) {
            return;
        }
    }
}
