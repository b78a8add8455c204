/*
 * Forwards the click to the activity's startVideoCapture; the listener holds no state of its own
 * beyond the activity reference.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class ReportDraftCancelClickListener implements View.OnClickListener {

    final ReportDraftActivity activity;

    public ReportDraftCancelClickListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReportDraftActivity.startVideoCapture(activity);
    }
}
