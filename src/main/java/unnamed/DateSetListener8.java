/*
 * Formats a date chosen in a DatePickerDialog as zero-padded "yyyy-MM-dd" text and writes it into
 * the activity's start-date field, which HistoryQueryClickListener2 later cuts apart by fixed
 * character positions.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

public final class DateSetListener8 implements DatePickerDialog.OnDateSetListener {
	final LocationEmployeeHistoryPositionActivity activity;

	public DateSetListener8(LocationEmployeeHistoryPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String yearStr = new StringBuilder(String.valueOf(year)).toString();
		String monthStr = "";
		String dayStr = "";
		// DatePicker months are zero-based, so 8 becomes "09" and 9 becomes "10", which keeps the
		// month at two digits.
		if (monthOfYear < 9) {
			monthStr = "0" + (monthOfYear + 1);
		} else {
			monthStr = (monthOfYear + 1) + "";
		}
		// Days 1 to 9 get a leading zero, so 7 gives "07"; with a four-digit year the result is
		// ten characters long.
		if (dayOfMonth > 9) {
			dayStr = "" + dayOfMonth;
		} else {
			dayStr = "0" + dayOfMonth;
		}
		String result = yearStr + "-" + monthStr + "-" + dayStr + "";
		activity.startDateEdit.setText(result);

	}
}
