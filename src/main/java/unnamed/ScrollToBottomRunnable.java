/*
 * Holds the activity so the scroll can be handed to anything that runs a Runnable, rather than
 * being done inline.
 */
package unnamed;

import android.view.View;
import com.android.orderlier0.ui.ReportDraftActivity;

public final class ScrollToBottomRunnable implements Runnable {

    final ReportDraftActivity activity;

    public ScrollToBottomRunnable(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This scrolls to the bottom.
        ReportDraftActivity.getScrollView(activity).fullScroll(View.FOCUS_DOWN);
    }
}
