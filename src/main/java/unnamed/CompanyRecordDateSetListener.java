/*
 * Handles the date chosen in the date picker that the company record screen shares for both ends
 * of its query range. The activity's selected index picks the end: 0 fills the start date and 1
 * fills the end date. Each end keeps its padded year, month and day in three activity fields,
 * shows them joined with dashes, and stores them joined with no separator as the query time. When
 * the end date is set, it is checked against the start time.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

public final class CompanyRecordDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ReportCompanyRecordActivity activity;

	public CompanyRecordDateSetListener(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		if (ReportCompanyRecordActivity.getSelectedIndex(activity) == 0) {
			// The picker's month is zero-based, so one is added to get the calendar month. For
			// example, picking 5 March gives monthOfYear 2, and 3 is stored.
			ReportCompanyRecordActivity.setExtraStartDate(activity, ReportCompanyRecordActivity.padNumber(year));
			ReportCompanyRecordActivity.setExtraEndDate(activity, ReportCompanyRecordActivity.padNumber(monthOfYear + 1));
			ReportCompanyRecordActivity.setExtraKeyword(activity, ReportCompanyRecordActivity.padNumber(dayOfMonth));
			ReportCompanyRecordActivity.getStartDateText(activity).setText(
					String.valueOf(ReportCompanyRecordActivity.getExtraStartDate(activity)) + "-" + ReportCompanyRecordActivity.getExtraEndDate(activity) + "-"
							+ ReportCompanyRecordActivity.getExtraKeyword(activity));
			// The compact form, year then month then day with no separators, is the value used in
			// the query and in the range check below.
			ReportCompanyRecordActivity.setStartTime(
					activity,
					String.valueOf(ReportCompanyRecordActivity.getExtraStartDate(activity)) + ReportCompanyRecordActivity.getExtraEndDate(activity)
							+ ReportCompanyRecordActivity.getExtraKeyword(activity));
		} else if (1 == ReportCompanyRecordActivity.getSelectedIndex(activity)) {
			ReportCompanyRecordActivity.setExtraType(activity, ReportCompanyRecordActivity.padNumber(year));
			ReportCompanyRecordActivity.setExtraName(activity, ReportCompanyRecordActivity.padNumber(monthOfYear + 1));
			ReportCompanyRecordActivity.setExtraValue(activity, ReportCompanyRecordActivity.padNumber(dayOfMonth));
			ReportCompanyRecordActivity.getEndDateText(activity).setText(
					String.valueOf(ReportCompanyRecordActivity.getExtraType(activity)) + "-" + ReportCompanyRecordActivity.getExtraName(activity) + "-"
							+ ReportCompanyRecordActivity.getExtraValue(activity));
			ReportCompanyRecordActivity.setEndTime(
					activity,
					String.valueOf(ReportCompanyRecordActivity.getExtraType(activity)) + ReportCompanyRecordActivity.getExtraName(activity)
							+ ReportCompanyRecordActivity.getExtraValue(activity));
			// 开始日期不能大于结束日期的验证
			final String sdate = ReportCompanyRecordActivity.getStartTime(activity);
			final String edate = ReportCompanyRecordActivity.getEndTime(activity);
			// The times are compared as strings, so the order is correct only while each part has
			// the same width in both. If the start is later than the end, a toast is shown and the
			// end field goes back to its placeholder text.
			if (sdate.compareTo(edate) > 0) {
				Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				ReportCompanyRecordActivity.getEndDateText(activity).setText("请选择结束时间");
			}
		}
	}
}
