/*
 * Opens the shared date picker for the filter's start date, with the activity calendar's current
 * day preselected.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.ReportInfoTday;

import java.util.Calendar;

public final class StartDateClickListener2 implements View.OnClickListener 
{
	final ReportInfoTday activity;
	
	
	public StartDateClickListener2(ReportInfoTday activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Index 0 is set before the picker opens; EndDateClickListener2 sets 1 before opening the
		// same dateSetListener.
		ReportInfoTday.setSelectedIndex(activity, 0);
		DatePickerDialog dpd = new DatePickerDialog(activity,
				activity.dateSetListener, activity.calendar.get(Calendar.YEAR),
				activity.calendar.get(Calendar.MONTH), activity.calendar
						.get(Calendar.DAY_OF_MONTH));
		dpd.show();
	}
}
