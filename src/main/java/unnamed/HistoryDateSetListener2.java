/*
 * Turns a date chosen in the picker into one end of the history query range. The activity's
 * selected filter index picks the end: 0 fills the start fields, 1 fills the end fields and then
 * checks the range. For each end the year, month and day are stored as separate strings, shown in
 * the text field joined by dashes, and concatenated with a time-of-day suffix into the query
 * string that LoadMorePageRunnable and SearchClickListener13 read.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.ArchiveHistoryListActivity;

public final class HistoryDateSetListener2 implements DatePickerDialog.OnDateSetListener {
    final ArchiveHistoryListActivity activity;

    public HistoryDateSetListener2(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (ArchiveHistoryListActivity.getSelectedFilterIndex(this.activity) == 0) {
            ArchiveHistoryListActivity.setQueryModelName(activity, ArchiveHistoryListActivity.formatTwoDigits(year));
            // DatePickerDialog reports months from 0, so 1 is added to get the calendar month
            // number.
            ArchiveHistoryListActivity.setQueryStatus(this.activity, ArchiveHistoryListActivity.formatTwoDigits(monthOfYear + 1));
            ArchiveHistoryListActivity.setQueryKeyword(this.activity, ArchiveHistoryListActivity.formatTwoDigits(dayOfMonth));
            ArchiveHistoryListActivity.getStartTimeEdit(this.activity).setText(ArchiveHistoryListActivity.getQueryModelName(activity) + "-" + ArchiveHistoryListActivity.getQueryStatus(activity) + "-" + ArchiveHistoryListActivity.getQueryKeyword(activity));
            ArchiveHistoryListActivity.setStartTime(this.activity, ArchiveHistoryListActivity.getQueryModelName(activity)+ArchiveHistoryListActivity.getQueryStatus(activity)+ArchiveHistoryListActivity.getQueryKeyword(activity)+"010101");
        } else if (1 == ArchiveHistoryListActivity.getSelectedFilterIndex(activity)) {
            ArchiveHistoryListActivity.setQueryOrder(this.activity, ArchiveHistoryListActivity.formatTwoDigits(year));
            ArchiveHistoryListActivity.setQueryUser(this.activity, ArchiveHistoryListActivity.formatTwoDigits(monthOfYear + 1));
            ArchiveHistoryListActivity.setQueryDept(this.activity, ArchiveHistoryListActivity.formatTwoDigits(dayOfMonth));
            ArchiveHistoryListActivity.getEndTimeEdit(this.activity).setText(ArchiveHistoryListActivity.getQueryOrder(activity) + "-" + ArchiveHistoryListActivity.getQueryUser(activity) + "-" + ArchiveHistoryListActivity.getQueryDept(activity));
            // The suffix 235959 places the end at the last second of the chosen day.
            ArchiveHistoryListActivity.setEndTime(this.activity, ArchiveHistoryListActivity.getQueryOrder(activity)+ArchiveHistoryListActivity.getQueryUser(activity)+ArchiveHistoryListActivity.getQueryDept(activity)+"235959");
            
            // String.compareTo compares character by character, so this works as a time comparison
            // only while both strings share the same digit layout; on a reversed range the end
            // label is reset, but the end time value already stored is kept.
            if (ArchiveHistoryListActivity.getStartTime(activity).compareTo(ArchiveHistoryListActivity.getEndTime(activity)) > 0) {
				Toast toastTime = Toast.makeText(activity, "查询的起始时间不能大于结束时间！",Toast.LENGTH_SHORT);
				toastTime.setGravity(Gravity.CENTER, 0, 0);
				toastTime
						.show();
				ArchiveHistoryListActivity.getEndTimeEdit(activity).setText("请选择结束时间");
			}
        }
    }
}
