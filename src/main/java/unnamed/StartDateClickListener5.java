/*
 * Opens the date picker for the start of the query range on the record list screen. Unlike
 * EndDateClickListener5, it needs no earlier choice, and QueryDateSetListener handles the picked
 * date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import java.util.Calendar;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class StartDateClickListener5 implements View.OnClickListener {
    final Statistic_CustomerReportRecordListActivity activity;

    public StartDateClickListener5(Statistic_CustomerReportRecordListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Set before the picker is shown, since the date-set callback reads it only later.
        Statistic_CustomerReportRecordListActivity.setSelectedIndex(activity, 0);
        // The picker opens on that calendar's date. Index 0 sends the result to the start date.
        new DatePickerDialog(activity, activity.dateSetListener, Statistic_CustomerReportRecordListActivity.getCalendar(activity).get(Calendar.YEAR), Statistic_CustomerReportRecordListActivity.getCalendar(activity).get(Calendar.MONTH), Statistic_CustomerReportRecordListActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();
    }
}
