package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class ElapsedTimerThread extends Thread {

    final ReportDraftActivity a;

    public ElapsedTimerThread(ReportDraftActivity activity) {
        super();
        a = activity;
    }

    @Override
    public final void run() {
        // Sends a tick every second while recording is in progress
        while (ReportDraftActivity.getPendingType(a) == 1) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException exception) {
                // An interrupt does not end the loop; the tick is still sent.
                new ExceptionReporter(a).reportException(exception);
                exception.printStackTrace();
            }
            Message message = ReportDraftActivity.getHandler(a).obtainMessage();
            message.what = 3;
            ReportDraftActivity.getHandler(a).sendMessage(message);
        }
        if (ReportDraftActivity.getPendingType(a) == 0) {
        }
    }
}
