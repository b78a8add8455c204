/*
 * When run, scrolls the fragment's scroll view all the way down. fullScroll with FOCUS_DOWN also
 * moves focus toward the bottom.
 */
package unnamed;

import android.view.View;
import com.android.orderlier0.ui.ReportInfoFragment;

public final class ScrollToBottomRunnable2 implements Runnable {

    final ReportInfoFragment fragment;

    public ScrollToBottomRunnable2(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // This scrolls to the bottom.
        ReportInfoFragment.getScrollView(this.fragment).fullScroll(View.FOCUS_DOWN);
    }

}
