/*
 * While the fragment's upload state is 1, posts message code 3 to the fragment's handler about
 * once a second. The thread ends as soon as the state reads anything else.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class ProgressPollThread extends Thread {

    final ReportInfoFragment fragment;

    public ProgressPollThread(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        while (ReportInfoFragment.getUploadState(this.fragment) == 1) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                (new ExceptionReporter(fragment.getActivity())).reportException(e);
                e.printStackTrace();
            }
            Message msg = ReportInfoFragment.getHandler(this.fragment).obtainMessage();
            msg.what = 3;
            ReportInfoFragment.getHandler(this.fragment).sendMessage(msg);
        }
        if (ReportInfoFragment.getUploadState(this.fragment) == 0)
            ;
    }

}
