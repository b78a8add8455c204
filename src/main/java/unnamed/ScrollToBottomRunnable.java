package unnamed;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class ScrollToBottomRunnable implements Runnable {

    final ReportDraftActivity a;

    public ScrollToBottomRunnable(ReportDraftActivity activity) {
        a = activity;
    }

    @Override
    public final void run() {
        // 130 is View.FOCUS_DOWN, so this scrolls to the bottom.
        ReportDraftActivity.getScrollView(a).fullScroll(130);
    }
}
