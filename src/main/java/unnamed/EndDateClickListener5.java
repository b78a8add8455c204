/*
 * Opens the date picker for the end of the query range on the record list screen, but only once a
 * start date has been picked. It writes 1 into the activity's selected index before showing the
 * picker. QueryDateSetListener reads that index to route the picked date to the end-date view and
 * end time.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import java.util.Calendar;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class EndDateClickListener5 implements View.OnClickListener {
    final Statistic_CustomerReportRecordListActivity activity;

    public EndDateClickListener5(Statistic_CustomerReportRecordListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The start-date view still showing its placeholder text means no start date has been
        // picked yet, so a centered toast asks for one instead.
        if (!"请选择开始时间".equals(Statistic_CustomerReportRecordListActivity.getStartDateView(activity).getText().toString())) {
            Statistic_CustomerReportRecordListActivity.setSelectedIndex(activity, 1);
            // The picker opens on the activity calendar's year, month and day, and reports to the
            // activity's dateSetListener.
            new DatePickerDialog(activity, activity.dateSetListener, Statistic_CustomerReportRecordListActivity.getCalendar(activity).get(Calendar.YEAR), Statistic_CustomerReportRecordListActivity.getCalendar(activity).get(Calendar.MONTH), Statistic_CustomerReportRecordListActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();
        } else {
            Toast toast = Toast.makeText(activity, "请先选择开始时间！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
