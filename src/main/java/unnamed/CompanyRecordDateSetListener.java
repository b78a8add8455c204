package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

/**
 * Stores the picked date in the field the date mode names: 0 for start, 1 for end. Any other mode
 * is ignored.
 */
public final class CompanyRecordDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ReportCompanyRecordActivity activity;

	public CompanyRecordDateSetListener(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		if (ReportCompanyRecordActivity.getDateMode(activity) == 0) {
			ReportCompanyRecordActivity.setStartYear(activity, ReportCompanyRecordActivity.formatDatePart(year));
			// DatePicker months are zero-based, hence the +1. For example, March arrives as 2 and
			// is stored as formatDatePart(3).
			ReportCompanyRecordActivity.setStartMonth(activity, ReportCompanyRecordActivity.formatDatePart(monthOfYear + 1));
			ReportCompanyRecordActivity.setStartDay(activity, ReportCompanyRecordActivity.formatDatePart(dayOfMonth));
			// The label shows the parts joined by dashes.
			ReportCompanyRecordActivity.getStartDateView(activity).setText(
					String.valueOf(ReportCompanyRecordActivity.getStartYear(activity)) + "-" + ReportCompanyRecordActivity.getStartMonth(activity) + "-"
							+ ReportCompanyRecordActivity.getStartDay(activity));
			// The stored date joins the same parts without separators, so it can be compared as a
			// string.
			ReportCompanyRecordActivity.setStartDate(
					activity,
					String.valueOf(ReportCompanyRecordActivity.getStartYear(activity)) + ReportCompanyRecordActivity.getStartMonth(activity)
							+ ReportCompanyRecordActivity.getStartDay(activity));
		} else if (1 == ReportCompanyRecordActivity.getDateMode(activity)) {
			ReportCompanyRecordActivity.setEndYear(activity, ReportCompanyRecordActivity.formatDatePart(year));
			ReportCompanyRecordActivity.setEndMonth(activity, ReportCompanyRecordActivity.formatDatePart(monthOfYear + 1));
			ReportCompanyRecordActivity.setEndDay(activity, ReportCompanyRecordActivity.formatDatePart(dayOfMonth));
			ReportCompanyRecordActivity.getEndDateView(activity).setText(
					String.valueOf(ReportCompanyRecordActivity.getEndYear(activity)) + "-" + ReportCompanyRecordActivity.getEndMonth(activity) + "-"
							+ ReportCompanyRecordActivity.getEndDay(activity));
			ReportCompanyRecordActivity.setEndDate(
					activity,
					String.valueOf(ReportCompanyRecordActivity.getEndYear(activity)) + ReportCompanyRecordActivity.getEndMonth(activity)
							+ ReportCompanyRecordActivity.getEndDay(activity));
			// 开始日期不能大于结束日期的验证
			final String sdate = ReportCompanyRecordActivity.getStartTime(activity);
			final String edate = ReportCompanyRecordActivity.getEndTime(activity);
			// String comparison orders dates correctly only while every part has a fixed width.
			if (sdate.compareTo(edate) > 0) {
				Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				ReportCompanyRecordActivity.getEndDateView(activity).setText("请选择结束时间");
			}
		}
	}
}
