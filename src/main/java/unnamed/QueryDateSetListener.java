/*
 * Receives the date picked in either query-range picker and stores it on the record list activity.
 * The activity's selected index says which picker was open. Index 0, set by
 * StartDateClickListener5, fills the start-date view and start time. Index 1, set by
 * EndDateClickListener5, fills the end-date view and end time. Each part goes through
 * padTwoDigits; the parts are shown joined by dashes and kept joined without them as the query
 * time.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class QueryDateSetListener implements DatePickerDialog.OnDateSetListener {
    final Statistic_CustomerReportRecordListActivity activity;

    public QueryDateSetListener(Statistic_CustomerReportRecordListActivity activity) {
        this.activity = activity;
    }

    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (Statistic_CustomerReportRecordListActivity.getSelectedIndex(activity) == 0) {
            // Year, month and day go into the pending start, end and key fields, in that order,
            // and are read back to build both strings.
            Statistic_CustomerReportRecordListActivity.setPendingStart(activity, Statistic_CustomerReportRecordListActivity.padTwoDigits(year));
            // DatePicker months count from 0, so monthOfYear 0 becomes 1 before padding, and 11
            // becomes 12.
            Statistic_CustomerReportRecordListActivity.setPendingEnd(activity, Statistic_CustomerReportRecordListActivity.padTwoDigits(monthOfYear + 1));
            Statistic_CustomerReportRecordListActivity.setPendingKey(activity, Statistic_CustomerReportRecordListActivity.padTwoDigits(dayOfMonth));
            Statistic_CustomerReportRecordListActivity.getStartDateView(activity).setText(Statistic_CustomerReportRecordListActivity.getPendingStart(activity) + "-" + Statistic_CustomerReportRecordListActivity.getPendingEnd(activity) + "-" + Statistic_CustomerReportRecordListActivity.getPendingKey(activity));
            // The stored start time is the same three parts with no separators, so it differs from
            // the view text only by the dashes.
            Statistic_CustomerReportRecordListActivity.setStartTime(activity, Statistic_CustomerReportRecordListActivity.getPendingStart(activity) + Statistic_CustomerReportRecordListActivity.getPendingEnd(activity) + Statistic_CustomerReportRecordListActivity.getPendingKey(activity));
        } else if (1 == Statistic_CustomerReportRecordListActivity.getSelectedIndex(activity)) {
            // For the end date, the same three parts use the pending name, attr and emp fields.
            Statistic_CustomerReportRecordListActivity.setPendingName(activity, Statistic_CustomerReportRecordListActivity.padTwoDigits(year));
            Statistic_CustomerReportRecordListActivity.setPendingAttr(activity, Statistic_CustomerReportRecordListActivity.padTwoDigits(monthOfYear + 1));
            Statistic_CustomerReportRecordListActivity.setPendingEmp(activity, Statistic_CustomerReportRecordListActivity.padTwoDigits(dayOfMonth));
            Statistic_CustomerReportRecordListActivity.getEndDateView(activity).setText(Statistic_CustomerReportRecordListActivity.getPendingName(activity) + "-" + Statistic_CustomerReportRecordListActivity.getPendingAttr(activity) + "-" + Statistic_CustomerReportRecordListActivity.getPendingEmp(activity));
            Statistic_CustomerReportRecordListActivity.setEndTime(activity, Statistic_CustomerReportRecordListActivity.getPendingName(activity) + Statistic_CustomerReportRecordListActivity.getPendingAttr(activity) + Statistic_CustomerReportRecordListActivity.getPendingEmp(activity));

            // Only an end pick is checked against the start here. A start picked after an existing
            // end is caught by QueryConfirmClickListener when the query runs.
            if (Statistic_CustomerReportRecordListActivity.getStartTime(activity).compareTo(Statistic_CustomerReportRecordListActivity.getEndTime(activity)) > 0) {
                Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Only the view is reset to its placeholder, and the end time keeps the rejected
                // value. On confirm, that placeholder makes QueryConfirmClickListener replace the
                // end time with its default.
                Statistic_CustomerReportRecordListActivity.getEndDateView(activity).setText("请选择结束时间");
            }
        }
    }
}
