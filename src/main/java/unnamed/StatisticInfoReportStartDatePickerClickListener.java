/*
 * Opens a date picker for the report start date, starting from the activity's calendar. Date
 * target 0 is set first, which tells this choice apart from the end picker's target 1. Unlike the
 * end picker, it needs no earlier selection.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

import java.util.Calendar;

public final class StatisticInfoReportStartDatePickerClickListener implements View.OnClickListener {
	final Statistic_Info_Report_List_Activity activity;
	
	public StatisticInfoReportStartDatePickerClickListener(Statistic_Info_Report_List_Activity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Statistic_Info_Report_List_Activity.setDateTarget(activity, 0);
		DatePickerDialog localDatePickerDialog = new DatePickerDialog(
				activity,
				activity.dateSetListener,
				activity.calendar.get(Calendar.YEAR),
				activity.calendar.get(Calendar.MONTH),
				activity.calendar.get(Calendar.DAY_OF_MONTH));
		localDatePickerDialog.show();
	}
}
