/*
 * Closes the customer report record list screen when its view is clicked, returning RESULT_OK to
 * whatever started it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class FinishClickListener7 implements View.OnClickListener {
    final Statistic_CustomerReportRecordListActivity activity;

    public FinishClickListener7(Statistic_CustomerReportRecordListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent data = new Intent();
        // The caller gets an empty result Intent before this screen
        // closes.
        activity.setResult(Activity.RESULT_OK, data);
        // setResult has to come before finish for the result to reach the caller.
        activity.finish();
    }
}
