/*
 * Receives the date chosen in the range pickers and stores it for whichever end the selected index
 * names: 0 for start, 1 for end, any other value ignored. It saves the year, month and day as
 * formatted strings, shows them joined by dashes in the date view, and joins them without
 * separators into the query time. After an end date is set, a start later than the end triggers a
 * toast and resets the end view to its placeholder.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class ReportDateSetListener3 implements DatePickerDialog.OnDateSetListener {
	final Statistic_CustomerReportRecordActivity activity;

	public ReportDateSetListener3(
			Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		// StartDateClickListener4 sets this index to 0 and EndDateClickListener4 sets it to 1,
		// each just before showing the picker.
		if (Statistic_CustomerReportRecordActivity.getSelectedIndex(this.activity) == 0) {
			Statistic_CustomerReportRecordActivity.setStartYear(this.activity,
					Statistic_CustomerReportRecordActivity.formatTwoDigits(year));
			// DatePicker months count from 0, so month + 1 gives the calendar month; for example,
			// 0 becomes 1.
			Statistic_CustomerReportRecordActivity
					.setStartMonth(
							this.activity,
							Statistic_CustomerReportRecordActivity
									.formatTwoDigits(month + 1));
			Statistic_CustomerReportRecordActivity.setStartDay(this.activity,
					Statistic_CustomerReportRecordActivity.formatTwoDigits(day));
			Statistic_CustomerReportRecordActivity.getStartDateView(
					this.activity).setText(
					Statistic_CustomerReportRecordActivity.getStartYear(this.activity) + "-"
							+ Statistic_CustomerReportRecordActivity.getStartMonth(this.activity) + "-"
							+ Statistic_CustomerReportRecordActivity.getStartDay(this.activity));
			// This undashed string is what LoadMoreRunnable4 sends as start_time and what
			// QueryConfirmListener compares.
			Statistic_CustomerReportRecordActivity.setStartTime(this.activity,
					Statistic_CustomerReportRecordActivity.getStartYear(this.activity)
							+ Statistic_CustomerReportRecordActivity.getStartMonth(this.activity)
							+ Statistic_CustomerReportRecordActivity.getStartDay(this.activity));
		} else if (1 == Statistic_CustomerReportRecordActivity
				.getSelectedIndex(this.activity)) {
			Statistic_CustomerReportRecordActivity.setEndYear(this.activity,
					Statistic_CustomerReportRecordActivity.formatTwoDigits(year));
			Statistic_CustomerReportRecordActivity
					.setEndMonth(
							this.activity,
							Statistic_CustomerReportRecordActivity
									.formatTwoDigits(month + 1));
			Statistic_CustomerReportRecordActivity.setEndDay(this.activity,
					Statistic_CustomerReportRecordActivity.formatTwoDigits(day));
			Statistic_CustomerReportRecordActivity.getEndDateView(this.activity).setText(
					Statistic_CustomerReportRecordActivity.getEndYear(this.activity) + "-"
							+ Statistic_CustomerReportRecordActivity.getEndMonth(this.activity) + "-"
							+ Statistic_CustomerReportRecordActivity.getEndDay(this.activity));
			Statistic_CustomerReportRecordActivity.setEndTime(this.activity,
					Statistic_CustomerReportRecordActivity.getEndYear(this.activity)
							+ Statistic_CustomerReportRecordActivity.getEndMonth(this.activity)
							+ Statistic_CustomerReportRecordActivity.getEndDay(this.activity));
			// String comparison matches date order only while both times share the same digit
			// layout.
			if (Statistic_CustomerReportRecordActivity.getStartTime(this.activity).compareTo(
					Statistic_CustomerReportRecordActivity.getEndTime(this.activity)) > 0) {
				Toast toast = Toast.makeText(this.activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// Only the view text is reset and the rejected end time stays stored, so
				// QueryConfirmListener's range check keeps failing until a valid end date is
				// picked.
				Statistic_CustomerReportRecordActivity
						.getEndDateView(this.activity).setText("请选择结束时间");
			}
		}
	}
}
