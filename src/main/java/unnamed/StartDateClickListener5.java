package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class StartDateClickListener5 implements View.OnClickListener {
    final Statistic_CustomerReportRecordListActivity activity;

    public StartDateClickListener5(Statistic_CustomerReportRecordListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Statistic_CustomerReportRecordListActivity.setSelectedIndex(activity, 0);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on that
        // calendar's date. Index 0 sends the result to the start date.
        new DatePickerDialog(activity, activity.dateSetListener, Statistic_CustomerReportRecordListActivity.getCalendar(activity).get(1), Statistic_CustomerReportRecordListActivity.getCalendar(activity).get(2), Statistic_CustomerReportRecordListActivity.getCalendar(activity).get(5)).show();
    }
}
