/*
 * Click listener that finishes the GuagualeHistoryActivity it holds, without setting a result or
 * doing any other work first.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.GuagualeHistoryActivity;

public final class HistoryCloseListener implements View.OnClickListener {
    final GuagualeHistoryActivity activity;

    public HistoryCloseListener(GuagualeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
