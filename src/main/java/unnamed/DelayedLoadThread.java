/*
 * Calls start on the fragment's locator from this thread rather than from the UI thread.
 */
package unnamed;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class DelayedLoadThread extends Thread {

    final ReportInfoFragment fragment;

    public DelayedLoadThread(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ReportInfoFragment.getLocator(this.fragment).start();
    }

}
