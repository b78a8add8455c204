/*
 * Writes the hour and minute picked in a time picker into the info screen's search date view
 * without padding, so 9 and 5 give 9时5分; no reload follows.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final Statistic_Check_Info_New_Activity activity;
	public TimeSetListener(Statistic_Check_Info_New_Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay,
			int minute) {
		Statistic_Check_Info_New_Activity.getSearchDateView(activity).setText(hourOfDay + "时" + minute + "分");
	}
}
