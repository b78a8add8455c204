/*
 * Stores a date picked in a DatePickerDialog as the start or the end of a query range, according
 * to the activity's selected index. Index 0 fills the start, 1 fills the end, and any other index
 * changes nothing. Each date is kept as three twoDigits parts, shown joined by "-" and stored
 * joined without separators.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportRecordListActivity;

public final class ReportDateSetListener2 implements DatePickerDialog.OnDateSetListener {
	
	final ReportRecordListActivity activity;
	
	public ReportDateSetListener2(ReportRecordListActivity report) {
		this.activity = report;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		if (ReportRecordListActivity.getSelectedIndex(activity) == 0) {

			ReportRecordListActivity.setSelectedStart(activity, ReportRecordListActivity.twoDigits(year));

			// monthOfYear is zero-based in DatePicker, so the first month arrives as 0 and is
			// stored as twoDigits(1). In this branch setSelectedEnd holds the month and
			// setSelectedCustomer the day.
			ReportRecordListActivity.setSelectedEnd(activity, ReportRecordListActivity.twoDigits(monthOfYear + 1));
			ReportRecordListActivity.setSelectedCustomer(activity, ReportRecordListActivity.twoDigits(dayOfMonth));

			ReportRecordListActivity.getStartDateView(activity).setText(
					ReportRecordListActivity.getSelectedStart(activity) + "-"
							+ ReportRecordListActivity.getSelectedEnd(activity) + "-"
							+ ReportRecordListActivity.getSelectedCustomer(activity));
			ReportRecordListActivity.setStartTime(activity, ReportRecordListActivity.getSelectedStart(activity)
					+ ReportRecordListActivity.getSelectedEnd(activity)
					+ ReportRecordListActivity.getSelectedCustomer(activity));

		} else if (1 == ReportRecordListActivity.getSelectedIndex(activity)) {
			ReportRecordListActivity.setSelectedAttr(activity, ReportRecordListActivity.twoDigits(year));
			ReportRecordListActivity.setSelectedType(activity, ReportRecordListActivity.twoDigits(monthOfYear + 1));
			ReportRecordListActivity.setSelectedStatus(activity, ReportRecordListActivity.twoDigits(dayOfMonth));

			ReportRecordListActivity.getEndDateView(activity).setText(
					ReportRecordListActivity.getSelectedAttr(activity) + "-"
							+ ReportRecordListActivity.getSelectedType(activity) + "-"
							+ ReportRecordListActivity.getSelectedStatus(activity));
			ReportRecordListActivity.setEndTime(activity, ReportRecordListActivity.getSelectedAttr(activity)
					+ ReportRecordListActivity.getSelectedType(activity)
					+ ReportRecordListActivity.getSelectedStatus(activity));
			// Text order matches date order only while every part keeps a fixed width. A start
			// later than the end shows a centred warning and resets the end view's text. This
			// check runs only when the end date is picked.
			if (ReportRecordListActivity.getStartTime(activity).compareTo(ReportRecordListActivity.getEndTime(activity)) > 0) {
				Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				ReportRecordListActivity.getEndDateView(activity).setText("请选择结束时间");
			}

		}
	}
		}
