/*
 * Receives the picked date from the date dialog and uses the activity's date index to store it as
 * the range start (index 0) or the range end (index 1). A start after the end, or an end before
 * the start, is rejected with a centered toast. Year, month and day each pass through twoDigits
 * and are kept in three activity fields per side. Their concatenation becomes the default start or
 * end date, and a dash-joined form is shown in the matching title view. Any other index leaves
 * everything unchanged.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

// 日期回调
public final class FreeListDateSetListener implements DatePickerDialog.OnDateSetListener {
	final Statistic_Check_FreeList_Activity activity;

	public FreeListDateSetListener(
			Statistic_Check_FreeList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month,
			int dayOfMonth) {
		// For index 0, the start side keeps year, month and day in the fields written by
		// setStartDate, setEndDate and setKeywordValue, in that order.
		if (Statistic_Check_FreeList_Activity.getDateIndex(activity) == 0) {
			Statistic_Check_FreeList_Activity.setStartDate(activity,
					Statistic_Check_FreeList_Activity.twoDigits(year));
			Statistic_Check_FreeList_Activity.setEndDate(activity,
					Statistic_Check_FreeList_Activity.twoDigits(month + 1));
			Statistic_Check_FreeList_Activity.setKeywordValue(activity,
					Statistic_Check_FreeList_Activity.twoDigits(dayOfMonth));

			// The comparison runs only when an end date has already been chosen; otherwise the
			// start is accepted as is.
			if (!"".equals(Statistic_Check_FreeList_Activity
					.getDefaultEndDate(activity))) {
				// This is a plain string compareTo on the concatenated parts, so it orders dates
				// chronologically only while each part has a fixed width and the parts compare
				// digit by digit from year to day.
				if ((Statistic_Check_FreeList_Activity.getStartDate(activity) + Statistic_Check_FreeList_Activity
						.getEndDate(activity) + Statistic_Check_FreeList_Activity
						.getKeywordValue(activity))
						.compareTo(Statistic_Check_FreeList_Activity
								.getDefaultEndDate(activity)) > 0) {
					Toast toast = Toast.makeText(activity, "起始时间不能大于结束时间!",
							Toast.LENGTH_SHORT);

					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					// A rejected start clears both its title and its default start date, and
					// QueryClickListener then reports the start time as missing.
					Statistic_Check_FreeList_Activity.getSearchDateTitle(
							activity).setText("");
					Statistic_Check_FreeList_Activity.setDefaultStartDate(
							activity, "");
				} else {
					Statistic_Check_FreeList_Activity.setDefaultStartDate(
							activity,
							Statistic_Check_FreeList_Activity
									.getStartDate(activity)
									+ Statistic_Check_FreeList_Activity
											.getEndDate(activity)
									+ Statistic_Check_FreeList_Activity
											.getKeywordValue(activity));
					Statistic_Check_FreeList_Activity.getSearchDateTitle(
							activity).setText(
							Statistic_Check_FreeList_Activity
									.getStartDate(activity)
									+ "-"
									+ Statistic_Check_FreeList_Activity
											.getEndDate(activity)
									+ "-"
									+ Statistic_Check_FreeList_Activity
											.getKeywordValue(activity));
				}
			} else {
				Statistic_Check_FreeList_Activity.setDefaultStartDate(activity,
						Statistic_Check_FreeList_Activity
								.getStartDate(activity)
								+ Statistic_Check_FreeList_Activity
										.getEndDate(activity)
								+ Statistic_Check_FreeList_Activity
										.getKeywordValue(activity));
				Statistic_Check_FreeList_Activity.getSearchDateTitle(activity)
						.setText(
								Statistic_Check_FreeList_Activity
										.getStartDate(activity)
										+ "-"
										+ Statistic_Check_FreeList_Activity
												.getEndDate(activity)
										+ "-"
										+ Statistic_Check_FreeList_Activity
												.getKeywordValue(activity));
			}
		} else if (1 == Statistic_Check_FreeList_Activity
				.getDateIndex(activity)) {
			// For index 1, the end side keeps year, month and day in the fields written by
			// setEmployeeName, setDepartmentName and setTimeValue.
			Statistic_Check_FreeList_Activity.setEmployeeName(activity,
					Statistic_Check_FreeList_Activity.twoDigits(year));
			Statistic_Check_FreeList_Activity.setDepartmentName(activity,
					Statistic_Check_FreeList_Activity.twoDigits(month + 1));
			Statistic_Check_FreeList_Activity.setTimeValue(activity,
					Statistic_Check_FreeList_Activity.twoDigits(dayOfMonth));

			if (!"".equals(Statistic_Check_FreeList_Activity
					.getDefaultStartDate(activity))) {
				// Mirrors the start check: an end that sorts before the chosen start is rejected,
				// and an equal end is accepted.
				if ((Statistic_Check_FreeList_Activity
						.getEmployeeName(activity)
						+ Statistic_Check_FreeList_Activity
								.getDepartmentName(activity) + Statistic_Check_FreeList_Activity
							.getTimeValue(activity)).compareTo(Statistic_Check_FreeList_Activity
						.getDefaultStartDate(activity)) < 0) {
					Toast toast = Toast.makeText(activity, "结束时间不能小于开始时间!",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					Statistic_Check_FreeList_Activity.getSearchDateTitle2(
							activity).setText("");
					// Clearing the default end date makes a later start pick skip its comparison
					// and makes a query report the end time as missing.
					Statistic_Check_FreeList_Activity.setDefaultEndDate(
							activity, "");
				} else {
					Statistic_Check_FreeList_Activity.setDefaultEndDate(
							activity,
							Statistic_Check_FreeList_Activity
									.getEmployeeName(activity)
									+ Statistic_Check_FreeList_Activity
											.getDepartmentName(activity)
									+ Statistic_Check_FreeList_Activity
											.getTimeValue(activity));
					Statistic_Check_FreeList_Activity.getSearchDateTitle2(
							activity).setText(
							Statistic_Check_FreeList_Activity
									.getEmployeeName(activity)
									+ "-"
									+ Statistic_Check_FreeList_Activity
											.getDepartmentName(activity)
									+ "-"
									+ Statistic_Check_FreeList_Activity
											.getTimeValue(activity));
				}
			} else {
				Statistic_Check_FreeList_Activity.setDefaultEndDate(activity,
						Statistic_Check_FreeList_Activity
								.getEmployeeName(activity)
								+ Statistic_Check_FreeList_Activity
										.getDepartmentName(activity)
								+ Statistic_Check_FreeList_Activity
										.getTimeValue(activity));
				Statistic_Check_FreeList_Activity.getSearchDateTitle2(activity)
						.setText(
								Statistic_Check_FreeList_Activity
										.getEmployeeName(activity)
										+ "-"
										+ Statistic_Check_FreeList_Activity
												.getDepartmentName(activity)
										+ "-"
										+ Statistic_Check_FreeList_Activity
												.getTimeValue(activity));
			}
		}
	}
}
