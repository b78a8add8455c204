/*
 * Time picker callback that writes the chosen hour and minute into the activity's start-date field
 * as unpadded text, so 9 and 5 give "9时5分".
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

public final class TimeSetListener2 implements TimePickerDialog.OnTimeSetListener {
	final LocationEmployeeHistoryPositionActivity activity;

	public TimeSetListener2(LocationEmployeeHistoryPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		String hourStr = new StringBuilder(hourOfDay + "").toString();
		String minuteStr = "";
		// Text like this is shorter than 10 characters, so the query button returns without
		// searching.
		activity.startDateEdit.setText(hourStr + "时" + minuteStr + minute + "分");
	}
}
